/*
 * Binds the ruler measurement screen into a RulerMeasureActivity. The bound views are the title
 * texts, the RulerView with its unit label, eight body-part buttons (neck, shoulder, arm, chest,
 * waist, hip, leg, shank), a confirm button, eight DashLineView and text-label pairs, and two
 * image views. All nine buttons use the same click path: each gets a DebouncingOnClickListener
 * that passes the tapped view to the activity's onViewClicked. The constructor needs every ID to
 * be present with the expected type. unbind nulls all the fields and removes all nine listeners,
 * and it throws if called a second time.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.DashLineView;
import cn.daldenix.daldenix.widget.RulerView;

public class RulerMeasureActivity_ViewBinding implements Unbinder {
  private RulerMeasureActivity target;

  /**
   * Each of these fields holds one clickable view whose listener unbind must clear. view7f0900d6
   * holds btn_neck and view7f09014b holds confirm_measure_boundaries, and the others follow the
   * button order used in the constructor.
   */
  private View view7f0900d6;

  private View view7f0900de;

  private View view7f0900c5;

  private View view7f0900ca;

  private View view7f0900e1;

  private View view7f0900d3;

  private View view7f0900d4;

  private View view7f0900dd;

  private View view7f09014b;

  public RulerMeasureActivity_ViewBinding(RulerMeasureActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public RulerMeasureActivity_ViewBinding(final RulerMeasureActivity target, View source) {
    this.target = target;

    View view;
    // Views without listeners are found and cast in one findRequiredViewAsType call, which throws
    // and names toolbarTitle if the ID is missing or the view is not a TextView.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.ruler_unit = Utils.findRequiredViewAsType(source, R.id.ruler_unit, "field 'ruler_unit'", AppCompatTextView.class);
    // Clickable views are found and cast in separate steps because the uncast View is also stored
    // in view7f0900d6 and used to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_neck, "field 'btnNeck' and method 'onViewClicked'");
    target.btnNeck = Utils.castView(view, R.id.btn_neck, "field 'btnNeck'", AppCompatButton.class);
    view7f0900d6 = view;
    // Each listener keeps a reference to target until unbind clears it, and passes the tapped view
    // on so onViewClicked can branch on which button was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shoulder, "field 'btnShoulder' and method 'onViewClicked'");
    target.btnShoulder = Utils.castView(view, R.id.btn_shoulder, "field 'btnShoulder'", AppCompatButton.class);
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_arm, "field 'btnArm' and method 'onViewClicked'");
    target.btnArm = Utils.castView(view, R.id.btn_arm, "field 'btnArm'", AppCompatButton.class);
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chest, "field 'btnChest' and method 'onViewClicked'");
    target.btnChest = Utils.castView(view, R.id.btn_chest, "field 'btnChest'", AppCompatButton.class);
    view7f0900ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_waist, "field 'btnWaist' and method 'onViewClicked'");
    target.btnWaist = Utils.castView(view, R.id.btn_waist, "field 'btnWaist'", AppCompatButton.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hip, "field 'btnHip' and method 'onViewClicked'");
    target.btnHip = Utils.castView(view, R.id.btn_hip, "field 'btnHip'", AppCompatButton.class);
    view7f0900d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_leg, "field 'btnLeg' and method 'onViewClicked'");
    target.btnLeg = Utils.castView(view, R.id.btn_leg, "field 'btnLeg'", AppCompatButton.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shank, "field 'btnShank' and method 'onViewClicked'");
    target.btnShank = Utils.castView(view, R.id.btn_shank, "field 'btnShank'", AppCompatButton.class);
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares onViewClicked with the body-part buttons, so only the passed view
    // tells the handler that this tap means confirm rather than choosing a part.
    view = Utils.findRequiredView(source, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries' and method 'onViewClicked'");
    target.confirmMeasureBoundaries = Utils.castView(view, R.id.confirm_measure_boundaries, "field 'confirmMeasureBoundaries'", AppCompatButton.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The eight line and label pairs get no listeners and are only stored for the activity to
    // update. Their parts are neck, shoulder, chest, arm, waist, hip, thigh and leg.
    target.neckLine = Utils.findRequiredViewAsType(source, R.id.neck_line, "field 'neckLine'", DashLineView.class);
    target.tvNeck = Utils.findRequiredViewAsType(source, R.id.tv_neck, "field 'tvNeck'", AppCompatTextView.class);
    target.shoulderLine = Utils.findRequiredViewAsType(source, R.id.shoulder_line, "field 'shoulderLine'", DashLineView.class);
    target.tvShoulder = Utils.findRequiredViewAsType(source, R.id.tv_shoulder, "field 'tvShoulder'", AppCompatTextView.class);
    target.chestLine = Utils.findRequiredViewAsType(source, R.id.chest_line, "field 'chestLine'", DashLineView.class);
    target.tvChest = Utils.findRequiredViewAsType(source, R.id.tv_chest, "field 'tvChest'", AppCompatTextView.class);
    target.armLine = Utils.findRequiredViewAsType(source, R.id.arm_line, "field 'armLine'", DashLineView.class);
    target.tvArm = Utils.findRequiredViewAsType(source, R.id.tv_arm, "field 'tvArm'", AppCompatTextView.class);
    target.waistLine = Utils.findRequiredViewAsType(source, R.id.waist_line, "field 'waistLine'", DashLineView.class);
    target.tvWaist = Utils.findRequiredViewAsType(source, R.id.tv_waist, "field 'tvWaist'", AppCompatTextView.class);
    target.hipLine = Utils.findRequiredViewAsType(source, R.id.hip_line, "field 'hipLine'", DashLineView.class);
    target.tvHip = Utils.findRequiredViewAsType(source, R.id.tv_hip, "field 'tvHip'", AppCompatTextView.class);
    target.thighLine = Utils.findRequiredViewAsType(source, R.id.thigh_line, "field 'thighLine'", DashLineView.class);
    target.tvThigh = Utils.findRequiredViewAsType(source, R.id.tv_thigh, "field 'tvThigh'", AppCompatTextView.class);
    target.legLine = Utils.findRequiredViewAsType(source, R.id.leg_line, "field 'legLine'", DashLineView.class);
    target.tvLeg = Utils.findRequiredViewAsType(source, R.id.tv_leg, "field 'tvLeg'", AppCompatTextView.class);
    target.ruleCurse = Utils.findRequiredViewAsType(source, R.id.rule_curse, "field 'ruleCurse'", AppCompatImageView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    RulerMeasureActivity target = this.target;
    // Reading target into a local variable lets the method mark itself unbound first and still
    // null the activity's fields through the local reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so any use of a view after
    // unbind fails with a null reference instead of touching a stale view.
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.rulerView = null;
    target.ruler_unit = null;
    target.btnNeck = null;
    target.btnShoulder = null;
    target.btnArm = null;
    target.btnChest = null;
    target.btnWaist = null;
    target.btnHip = null;
    target.btnLeg = null;
    target.btnShank = null;
    target.confirmMeasureBoundaries = null;
    target.neckLine = null;
    target.tvNeck = null;
    target.shoulderLine = null;
    target.tvShoulder = null;
    target.chestLine = null;
    target.tvChest = null;
    target.armLine = null;
    target.tvArm = null;
    target.waistLine = null;
    target.tvWaist = null;
    target.hipLine = null;
    target.tvHip = null;
    target.thighLine = null;
    target.tvThigh = null;
    target.legLine = null;
    target.tvLeg = null;
    target.ruleCurse = null;
    target.body = null;

    // Removing each listener also drops the anonymous listener's captured reference to target. The
    // holder field is cleared only after that, because the view is needed to remove the listener.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900ca.setOnClickListener(null);
    view7f0900ca = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900d3.setOnClickListener(null);
    view7f0900d3 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
  }
}
