/*
 * Wires an AddGirthFragment to the views inside a given root view and can later undo that wiring.
 * The constructor looks up each required view by id, casts it, and stores it in the matching
 * fragment field, throwing if one is missing or of the wrong type. It also attaches the
 * confirm-button click handler. unbind() clears every field and detaches that handler, and it may
 * be called only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.RulerView;

public class AddGirthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind() sets it to null, which is how a second unbind() is detected.
   */
  private AddGirthFragment target;

  /**
   * Button kept separately so unbind() can remove its click listener after target.btnConfirm has
   * been cleared.
   */
  private View btnConfirmView;

  public AddGirthFragment_ViewBinding(final AddGirthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the quoted description appears in
    // that error message to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.btn_confirm_target_weight, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm_target_weight, "field 'btnConfirm'", AppCompatButton.class);
    btnConfirmView = view;
    // The debouncing listener drops repeated taps arriving in quick succession, so onViewClicked()
    // normally runs once per tap burst rather than once per raw click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Eight RulerView fields and eight AppCompatTextView fields are filled in pairs, each ruler
    // lookup followed by a text view lookup; any missing or mistyped view aborts the constructor
    // partway through.
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.rulerDataPartNeck = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_neck, "field 'rulerDataPartNeck'", AppCompatTextView.class);
    target.rulerViewShoulder = Utils.findRequiredViewAsType(source, R.id.rulerView_shoulder, "field 'rulerViewShoulder'", RulerView.class);
    target.rulerDataPartShoulder = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_shoulder, "field 'rulerDataPartShoulder'", AppCompatTextView.class);
    target.rulerViewArm = Utils.findRequiredViewAsType(source, R.id.rulerView_arm, "field 'rulerViewArm'", RulerView.class);
    target.rulerDataPartArm = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_arm, "field 'rulerDataPartArm'", AppCompatTextView.class);
    target.rulerViewChest = Utils.findRequiredViewAsType(source, R.id.rulerView_chest, "field 'rulerViewChest'", RulerView.class);
    target.rulerDataPartChest = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_chest, "field 'rulerDataPartChest'", AppCompatTextView.class);
    target.rulerViewWaist = Utils.findRequiredViewAsType(source, R.id.rulerView_waist, "field 'rulerViewWaist'", RulerView.class);
    target.rulerDataPartWaist = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_waist, "field 'rulerDataPartWaist'", AppCompatTextView.class);
    target.rulerViewHip = Utils.findRequiredViewAsType(source, R.id.rulerView_hip, "field 'rulerViewHip'", RulerView.class);
    target.rulerDataPartHip = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_hip, "field 'rulerDataPartHip'", AppCompatTextView.class);
    target.rulerViewThigh = Utils.findRequiredViewAsType(source, R.id.rulerView_thigh, "field 'rulerViewThigh'", RulerView.class);
    target.rulerDataPartThigh = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_thigh, "field 'rulerDataPartThigh'", AppCompatTextView.class);
    target.rulerViewShank = Utils.findRequiredViewAsType(source, R.id.rulerView_shank, "field 'rulerViewShank'", RulerView.class);
    target.rulerDataPartShank = Utils.findRequiredViewAsType(source, R.id.ruler_data_part_shank, "field 'rulerDataPartShank'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AddGirthFragment target = this.target;
    // Calling unbind() twice throws instead of silently succeeding, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.rulerView = null;
    target.rulerDataPartNeck = null;
    target.rulerViewShoulder = null;
    target.rulerDataPartShoulder = null;
    target.rulerViewArm = null;
    target.rulerDataPartArm = null;
    target.rulerViewChest = null;
    target.rulerDataPartChest = null;
    target.rulerViewWaist = null;
    target.rulerDataPartWaist = null;
    target.rulerViewHip = null;
    target.rulerDataPartHip = null;
    target.rulerViewThigh = null;
    target.rulerDataPartThigh = null;
    target.rulerViewShank = null;
    target.rulerDataPartShank = null;
    target.mNestedScrollView = null;

    // Removing the listener stops the anonymous handler, which captures target, from calling into
    // the fragment after unbinding.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
