/*
 * Looks up every view that HeightMeasureActivity needs by resource id inside a source view and
 * stores it in the activity's fields, failing at once if an id is missing or the view has the
 * wrong type. Four of those views (history, compare, confirm and the height button) also get a
 * debouncing click listener that forwards to the activity's single onViewClicked method. Those
 * four views are also kept in this class so that unbind can detach their listeners. unbind undoes
 * the whole binding exactly once: it clears the activity's fields and the four listeners, and a
 * second call throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.HeightView;

public class HeightMeasureActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private HeightMeasureActivity target;

  /**
   * Kept only so that unbind can remove this view's listener; the activity's own field for the
   * view is cleared separately.
   */
  private View ivHistoryClickView;

  private View heightCompareClickView;

  private View confirmBtnClickView;

  private View clamHeightBtnClickView;

  public HeightMeasureActivity_ViewBinding(HeightMeasureActivity target) {
    // The decor view holds the inflated content, so every required lookup below fails unless the
    // activity's layout has already been set.
    this(target, target.getWindow().getDecorView());
  }

  public HeightMeasureActivity_ViewBinding(final HeightMeasureActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.babyHeightAvt = Utils.findRequiredViewAsType(source, R.id.baby_height_avt, "field 'babyHeightAvt'", AppCompatImageView.class);
    target.babyName = Utils.findRequiredViewAsType(source, R.id.baby_name, "field 'babyName'", AppCompatTextView.class);
    target.heightMeasureResult = Utils.findRequiredViewAsType(source, R.id.height_measure_result, "field 'heightMeasureResult'", AppCompatTextView.class);
    target.heightMeasureResultTitle = Utils.findRequiredViewAsType(source, R.id.height_measure_result_title, "field 'heightMeasureResultTitle'", AppCompatTextView.class);
    target.heightMeasureResultUnit = Utils.findRequiredViewAsType(source, R.id.height_measure_result_unit, "field 'heightMeasureResultUnit'", AppCompatTextView.class);
    // Clickable views are first found as a plain View, so one reference can be cast for the field
    // and also receive the listener; the description names both the field and the handler for
    // error messages.
    view = Utils.findRequiredView(source, R.id.ivHistory, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = Utils.castView(view, R.id.ivHistory, "field 'ivHistory'", AppCompatTextView.class);
    ivHistoryClickView = view;
    // The debouncing listener ignores clicks that arrive before the main thread resets it, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and the activity tells the buttons apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_compare, "field 'heightCompare' and method 'onViewClicked'");
    target.heightCompare = Utils.castView(view, R.id.height_compare, "field 'heightCompare'", AppCompatTextView.class);
    heightCompareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.heightMeasureTopCl = Utils.findRequiredViewAsType(source, R.id.height_measure_top_cl, "field 'heightMeasureTopCl'", ConstraintLayout.class);
    target.heightRuler = Utils.findRequiredViewAsType(source, R.id.height_ruler, "field 'heightRuler'", HeightView.class);
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.heightUnit, "field 'heightUnit'", AppCompatTextView.class);
    target.heightRsPoint = Utils.findRequiredViewAsType(source, R.id.heightRsPoint, "field 'heightRsPoint'", AppCompatImageView.class);
    target.heightMeasureMidResult = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_result, "field 'heightMeasureMidResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onViewClicked'");
    target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", AppCompatButton.class);
    confirmBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clamHeightBtn, "field 'clamHeightBtn' and method 'onViewClicked'");
    target.clamHeightBtn = Utils.castView(view, R.id.clamHeightBtn, "field 'clamHeightBtn'", AppCompatImageView.class);
    clamHeightBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HeightMeasureActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views, so they are not held beyond the layout's
    // lifetime.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.babyHeightAvt = null;
    target.babyName = null;
    target.heightMeasureResult = null;
    target.heightMeasureResultTitle = null;
    target.heightMeasureResultUnit = null;
    target.ivHistory = null;
    target.heightCompare = null;
    target.heightMeasureTopCl = null;
    target.heightRuler = null;
    target.heightUnit = null;
    target.heightRsPoint = null;
    target.heightMeasureMidResult = null;
    target.confirmBtn = null;
    target.clamHeightBtn = null;

    // Each anonymous listener captures target, so it must be removed from its view; otherwise the
    // view would keep the activity reachable.
    ivHistoryClickView.setOnClickListener(null);
    ivHistoryClickView = null;
    heightCompareClickView.setOnClickListener(null);
    heightCompareClickView = null;
    confirmBtnClickView.setOnClickListener(null);
    confirmBtnClickView = null;
    clamHeightBtnClickView.setOnClickListener(null);
    clamHeightBtnClickView = null;
  }
}
