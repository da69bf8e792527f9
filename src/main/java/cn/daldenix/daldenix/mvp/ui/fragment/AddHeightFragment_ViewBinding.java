/*
 * Wires an AddHeightFragment to the views inside a given root view and can later undo it. The
 * constructor looks up each required view by id, casts it, and stores it in the fragment. It sends
 * clicks on both the date label and the confirm button to onViewClicked(View), which tells them
 * apart by view id. unbind() clears the fields and both listeners, and it may be called only once.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.HeightView;

public class AddHeightFragment_ViewBinding implements Unbinder {
  private AddHeightFragment target;

  /**
   * Kept so unbind() can detach the date label's listener after the field is cleared.
   */
  private View heightPickDateView;

  /**
   * Kept so unbind() can detach the confirm button's listener after the field is cleared.
   */
  private View heightAddBtnView;

  public AddHeightFragment_ViewBinding(final AddHeightFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched type throws, and the quoted description in the error names the
    // field and method involved.
    view = Utils.findRequiredView(source, R.id.height_pick_date, "field 'heightPickDate' and method 'onViewClicked'");
    target.heightPickDate = Utils.castView(view, R.id.height_pick_date, "field 'heightPickDate'", AppCompatTextView.class);
    heightPickDateView = view;
    // The clicked view is passed through, so onViewClicked can switch on its id; repeated quick
    // taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only display data or host the ruler get no listener.
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.height_unit, "field 'heightUnit'", AppCompatTextView.class);
    target.heightRuler = Utils.findRequiredViewAsType(source, R.id.height_ruler, "field 'heightRuler'", HeightView.class);
    target.heightRsPoint = Utils.findRequiredViewAsType(source, R.id.heightRsPoint, "field 'heightRsPoint'", AppCompatImageView.class);
    target.heightMeasureMidResult = Utils.findRequiredViewAsType(source, R.id.height_measure_mid_result, "field 'heightMeasureMidResult'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.height_add_btn, "field 'heightAddBtn' and method 'onViewClicked'");
    target.heightAddBtn = Utils.castView(view, R.id.height_add_btn, "field 'heightAddBtn'", AppCompatButton.class);
    heightAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHeightFragment target = this.target;
    // A second unbind() throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heightPickDate = null;
    target.heightUnit = null;
    target.heightRuler = null;
    target.heightRsPoint = null;
    target.heightMeasureMidResult = null;
    target.heightAddBtn = null;

    // Both listeners capture target, so detaching them keeps clicks from reaching the fragment
    // after unbinding.
    heightPickDateView.setOnClickListener(null);
    heightPickDateView = null;
    heightAddBtnView.setOnClickListener(null);
    heightAddBtnView = null;
  }
}
