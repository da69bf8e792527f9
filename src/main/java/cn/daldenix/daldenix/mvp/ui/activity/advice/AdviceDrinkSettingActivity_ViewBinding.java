/*
 * Connects the drink-setting activity to its layout by looking up each view by id under a root
 * view, casting it to the field's type and storing it in the activity's field. Twelve of those
 * views also get a DebouncingOnClickListener that forwards to the activity's single onViewClicked
 * handler, and each is kept in a private field of this binder. The constructor must run after the
 * layout is set, since every lookup is required. unbind must then be called exactly once: it
 * clears the activity's fields and removes each kept view's listener, and a second call throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.kyleduo.switchbutton.SwitchButton;

public class AdviceDrinkSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written and whose handler receives clicks; unbind sets it to null,
   * and that null is how a repeated unbind is detected.
   */
  private AdviceDrinkSettingActivity target;

  /**
   * Each view given a click listener is held here so unbind can remove that listener later; back,
   * the remind-time row and the three common-mode start, gap and end rows have no field in the
   * activity, so these references are the only handle on them.
   */
  private View customerSelectAllView;
  private View customerEditView;
  private View customerAddView;
  private View customerCancelView;
  private View customerDeleteView;
  private View remindTextEditView;
  private View everyDayTargetView;
  private View backView;
  private View remindTimeView;
  private View modeCommonStartView;
  private View modeCommonGapView;
  private View modeCommonEndView;

  /**
   * Uses the activity window's decor view as the search root, so the activity's content view must
   * already be set when this runs, or the first required lookup fails and construction throws.
   */
  public AdviceDrinkSettingActivity_ViewBinding(AdviceDrinkSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run top to bottom and each one throws if its id is absent under source or the view is
   * not of the requested class, so one missing or mistyped view aborts the whole binding, and
   * fields assigned before it stay set on the activity. The quoted description string names the
   * field or method in that error message. Fields are assigned directly on target, so they must be
   * visible from this package.
   */
  public AdviceDrinkSettingActivity_ViewBinding(final AdviceDrinkSettingActivity target,
      View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvDrinkEveryDayTargetTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_every_day_target_title, "field 'tvDrinkEveryDayTargetTitle'", TextView.class);
    target.tvDrinkEveryDayTargetValue = Utils.findRequiredViewAsType(source, R.id.tv_drink_every_day_target_value, "field 'tvDrinkEveryDayTargetValue'", TextView.class);
    target.tvDrinkEveryDayTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_drink_every_day_target_unit, "field 'tvDrinkEveryDayTargetUnit'", TextView.class);
    target.tvDrinkTimingRemindTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_timing_remind_title, "field 'tvDrinkTimingRemindTitle'", TextView.class);
    target.sbTimingRemind = Utils.findRequiredViewAsType(source, R.id.sb_timing_remind, "field 'sbTimingRemind'", SwitchButton.class);
    target.tvDrinkRemindTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_time_title, "field 'tvDrinkRemindTimeTitle'", TextView.class);
    target.ivDrinkRemindTime = Utils.findRequiredViewAsType(source, R.id.iv_drink_remind_time, "field 'ivDrinkRemindTime'", ImageView.class);
    target.tvDrinkRemindTimeContent = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_time_content, "field 'tvDrinkRemindTimeContent'", TextView.class);
    target.llDrinkRemindMode = Utils.findRequiredViewAsType(source, R.id.ll_drink_remind_mode, "field 'llDrinkRemindMode'", LinearLayoutCompat.class);
    target.ivDrinkRemindModeBg = Utils.findRequiredViewAsType(source, R.id.iv_drink_remind_mode_bg, "field 'ivDrinkRemindModeBg'", ImageView.class);
    target.tvDrinkRemindModeCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_title, "field 'tvDrinkRemindModeCommonTitle'", TextView.class);
    target.sbDrinkRemindModeCommon = Utils.findRequiredViewAsType(source, R.id.sb_drink_remind_mode_common, "field 'sbDrinkRemindModeCommon'", SwitchButton.class);
    target.llDrinkRemindModeCommon = Utils.findRequiredViewAsType(source, R.id.ll_drink_remind_mode_common, "field 'llDrinkRemindModeCommon'", LinearLayoutCompat.class);
    target.tvDrinkRemindModeCommonStartTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_start_title, "field 'tvDrinkRemindModeCommonStartTitle'", TextView.class);
    target.tvDrinkRemindModeCommonStartValue = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_start_value, "field 'tvDrinkRemindModeCommonStartValue'", TextView.class);
    target.tvDrinkRemindModeCommonGapTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_gap_title, "field 'tvDrinkRemindModeCommonGapTitle'", TextView.class);
    target.tvDrinkRemindModeCommonGapValue = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_gap_value, "field 'tvDrinkRemindModeCommonGapValue'", TextView.class);
    target.tvDrinkRemindModeCommonEndTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_end_title, "field 'tvDrinkRemindModeCommonEndTitle'", TextView.class);
    target.tvDrinkRemindModeCommonEndValue = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_common_end_value, "field 'tvDrinkRemindModeCommonEndValue'", TextView.class);
    target.tvDrinkRemindModeCustomerTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_mode_customer_title, "field 'tvDrinkRemindModeCustomerTitle'", TextView.class);
    target.sbDrinkRemindModeCustomer = Utils.findRequiredViewAsType(source, R.id.sb_drink_remind_mode_customer, "field 'sbDrinkRemindModeCustomer'", SwitchButton.class);
    // A view that is both a field and a click target is fetched once as a plain View. castView
    // checks its type only for the field assignment, while the untyped reference receives the
    // listener and is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_drink_remind_mode_customer_select_all, "field 'tvDrinkRemindModeCustomerSelectAll' and method 'onViewClicked'");
    target.tvDrinkRemindModeCustomerSelectAll = Utils.castView(view, R.id.tv_drink_remind_mode_customer_select_all, "field 'tvDrinkRemindModeCustomerSelectAll'", TextView.class);
    customerSelectAllView = view;
    // The debouncing listener ignores a click that arrives while an earlier click on a bound view
    // is still being handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target forwards to this same method with the tapped view, so the activity
        // must tell the twelve sources apart, for example by the view's id; adding a new clickable
        // id needs a matching branch there.
        target.onViewClicked(p0);
      }
    });
    // Container and list for the customer mode; the RecyclerView is only bound here, and its
    // adapter and layout manager must be set up elsewhere.
    target.llDrinkRemindModeCustomer = Utils.findRequiredViewAsType(source, R.id.ll_drink_remind_mode_customer, "field 'llDrinkRemindModeCustomer'", LinearLayoutCompat.class);
    target.rcyDrinkRemindModeCustomer = Utils.findRequiredViewAsType(source, R.id.rcy_drink_remind_mode_customer, "field 'rcyDrinkRemindModeCustomer'", RecyclerView.class);
    // Two operation bars for the customer list are bound: a normal one holding edit and add, and
    // an edit one holding cancel and delete. Each button's click goes to onViewClicked like the
    // others.
    target.rlDrinkRemindModeCustomerOperateNormal = Utils.findRequiredViewAsType(source, R.id.rl_drink_remind_mode_customer_operate_normal, "field 'rlDrinkRemindModeCustomerOperateNormal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drink_remind_mode_customer_edit, "field 'tvDrinkRemindModeCustomerEdit' and method 'onViewClicked'");
    target.tvDrinkRemindModeCustomerEdit = Utils.castView(view, R.id.tv_drink_remind_mode_customer_edit, "field 'tvDrinkRemindModeCustomerEdit'", TextView.class);
    customerEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drink_remind_mode_customer_add, "field 'tvDrinkRemindModeCustomerAdd' and method 'onViewClicked'");
    target.tvDrinkRemindModeCustomerAdd = Utils.castView(view, R.id.tv_drink_remind_mode_customer_add, "field 'tvDrinkRemindModeCustomerAdd'", TextView.class);
    customerAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDrinkRemindModeCustomerOperateEdit = Utils.findRequiredViewAsType(source, R.id.rl_drink_remind_mode_customer_operate_edit, "field 'rlDrinkRemindModeCustomerOperateEdit'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_drink_remind_mode_customer_cancel, "field 'tvDrinkRemindModeCustomerCancel' and method 'onViewClicked'");
    target.tvDrinkRemindModeCustomerCancel = Utils.castView(view, R.id.tv_drink_remind_mode_customer_cancel, "field 'tvDrinkRemindModeCustomerCancel'", TextView.class);
    customerCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drink_remind_mode_customer_delete, "field 'tvDrinkRemindModeCustomerDelete' and method 'onViewClicked'");
    target.tvDrinkRemindModeCustomerDelete = Utils.castView(view, R.id.tv_drink_remind_mode_customer_delete, "field 'tvDrinkRemindModeCustomerDelete'", TextView.class);
    customerDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDrinkRemindTextTitle = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_text_title, "field 'tvDrinkRemindTextTitle'", TextView.class);
    target.rlDrinkRemindText = Utils.findRequiredViewAsType(source, R.id.rl_drink_remind_text, "field 'rlDrinkRemindText'", RelativeLayout.class);
    target.tvDrinkRemindTextContent = Utils.findRequiredViewAsType(source, R.id.tv_drink_remind_text_content, "field 'tvDrinkRemindTextContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_drink_remind_text_edit, "field 'tvDrinkRemindTextEdit' and method 'onViewClicked'");
    target.tvDrinkRemindTextEdit = Utils.castView(view, R.id.tv_drink_remind_text_edit, "field 'tvDrinkRemindTextEdit'", TextView.class);
    remindTextEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llMainUserCanSetting = Utils.findRequiredViewAsType(source, R.id.ll_main_user_can_setting, "field 'llMainUserCanSetting'", LinearLayoutCompat.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.ll_remind, "field 'llRemind'", LinearLayoutCompat.class);
    // Bound as a plain View with no cast, so any view class in the layout under this id is
    // accepted.
    target.vDrinkRemindTime = Utils.findRequiredView(source, R.id.v_drink_remind_time, "field 'vDrinkRemindTime'");
    // The daily-target row is both stored in a field and made clickable, unlike the remind-time
    // row further down, which is clickable only.
    view = Utils.findRequiredView(source, R.id.rl_drink_every_day_target, "field 'rlDrinkEveryDayTarget' and method 'onViewClicked'");
    target.rlDrinkEveryDayTarget = Utils.castView(view, R.id.rl_drink_every_day_target, "field 'rlDrinkEveryDayTarget'", RelativeLayout.class);
    everyDayTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlDrinkRemindModeCommon = Utils.findRequiredViewAsType(source, R.id.rl_drink_remind_mode_common, "field 'rlDrinkRemindModeCommon'", RelativeLayout.class);
    target.rlDrinkRemindModeCustomer = Utils.findRequiredViewAsType(source, R.id.rl_drink_remind_mode_customer, "field 'rlDrinkRemindModeCustomer'", RelativeLayout.class);
    // From here on the views are bound for clicks only: the description names just the method,
    // nothing is assigned on target, and the view reference lives solely in this binder.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drink_remind_time, "method 'onViewClicked'");
    remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drink_remind_mode_common_start, "method 'onViewClicked'");
    modeCommonStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drink_remind_mode_common_gap, "method 'onViewClicked'");
    modeCommonGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_drink_remind_mode_common_end, "method 'onViewClicked'");
    modeCommonEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the clearing below still has the
    // activity while this binder already counts as unbound.
    AdviceDrinkSettingActivity target = this.target;
    // A second unbind, or an unbind after one that threw partway, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the activity no longer holds the view tree after unbind;
    // any field read after this point is null, so code such as late callbacks must check for that.
    target.toolbarTitle = null;
    target.tvDrinkEveryDayTargetTitle = null;
    target.tvDrinkEveryDayTargetValue = null;
    target.tvDrinkEveryDayTargetUnit = null;
    target.tvDrinkTimingRemindTitle = null;
    target.sbTimingRemind = null;
    target.tvDrinkRemindTimeTitle = null;
    target.ivDrinkRemindTime = null;
    target.tvDrinkRemindTimeContent = null;
    target.llDrinkRemindMode = null;
    target.ivDrinkRemindModeBg = null;
    target.tvDrinkRemindModeCommonTitle = null;
    target.sbDrinkRemindModeCommon = null;
    target.llDrinkRemindModeCommon = null;
    target.tvDrinkRemindModeCommonStartTitle = null;
    target.tvDrinkRemindModeCommonStartValue = null;
    target.tvDrinkRemindModeCommonGapTitle = null;
    target.tvDrinkRemindModeCommonGapValue = null;
    target.tvDrinkRemindModeCommonEndTitle = null;
    target.tvDrinkRemindModeCommonEndValue = null;
    target.tvDrinkRemindModeCustomerTitle = null;
    target.sbDrinkRemindModeCustomer = null;
    target.tvDrinkRemindModeCustomerSelectAll = null;
    target.llDrinkRemindModeCustomer = null;
    target.rcyDrinkRemindModeCustomer = null;
    target.rlDrinkRemindModeCustomerOperateNormal = null;
    target.tvDrinkRemindModeCustomerEdit = null;
    target.tvDrinkRemindModeCustomerAdd = null;
    target.rlDrinkRemindModeCustomerOperateEdit = null;
    target.tvDrinkRemindModeCustomerCancel = null;
    target.tvDrinkRemindModeCustomerDelete = null;
    target.tvDrinkRemindTextTitle = null;
    target.rlDrinkRemindText = null;
    target.tvDrinkRemindTextContent = null;
    target.tvDrinkRemindTextEdit = null;
    target.llMainUserCanSetting = null;
    target.llRemind = null;
    target.vDrinkRemindTime = null;
    target.rlDrinkEveryDayTarget = null;
    target.rlDrinkRemindModeCommon = null;
    target.rlDrinkRemindModeCustomer = null;

    // The listeners capture target, so each is removed to stop the views from keeping the activity
    // reachable and to stop clicks reaching a destroyed activity. These fields are non-null here
    // because the constructor either assigned all twelve or threw before this binder existed.
    customerSelectAllView.setOnClickListener(null);
    customerSelectAllView = null;
    customerEditView.setOnClickListener(null);
    customerEditView = null;
    customerAddView.setOnClickListener(null);
    customerAddView = null;
    customerCancelView.setOnClickListener(null);
    customerCancelView = null;
    customerDeleteView.setOnClickListener(null);
    customerDeleteView = null;
    remindTextEditView.setOnClickListener(null);
    remindTextEditView = null;
    everyDayTargetView.setOnClickListener(null);
    everyDayTargetView = null;
    backView.setOnClickListener(null);
    backView = null;
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
    modeCommonStartView.setOnClickListener(null);
    modeCommonStartView = null;
    modeCommonGapView.setOnClickListener(null);
    modeCommonGapView = null;
    modeCommonEndView.setOnClickListener(null);
    modeCommonEndView = null;
  }
}
