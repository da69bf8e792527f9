/*
 * Binds SystemSettingActivity's settings screen. Thirty-one views are assigned to the activity's
 * fields, and twenty of them also get a debouncing click listener that passes the tapped view to
 * the activity's single onViewClicked(View) handler. Each clickable view is kept in its own holder
 * field here so unbind can remove its listener. Unbind first nulls all thirty-one activity fields,
 * then detaches and drops the twenty listeners. The lookups run in a fixed order and stop at the
 * first missing or mistyped view, leaving the later fields unassigned.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  private SystemSettingActivity target;

  /**
   * One holder per clickable row. Each is set when its listener is attached and used only by
   * unbind, and all twenty are non-null once construction completes.
   */
  private View settingUnitView;

  private View settingTargetWeightView;

  private View settingMyAdviceView;

  private View settingPinView;

  private View googleFitView;

  private View fitBitView;

  private View languageView;

  private View feedbackView;

  private View settingFaqView;

  private View settingModifyPswView;

  private View settingPrivacyView;

  private View settingAboutUsView;

  /**
   * Holds the view with id tv_log_out, which is bound to the activity field tvLogout; the holder's
   * name follows the id, not the field.
   */
  private View tvLogOutView;

  private View settingDeleteAccView;

  private View settingThemeView;

  private View settingModifyEmailView;

  /**
   * Holds samsung_health, which is bound to the activity field samsungHealthTv.
   */
  private View samsungHealthView;

  private View settingAgreeView;

  /**
   * Holds setting_bfa_change, whose activity field is named BfaChange.
   */
  private View settingBfaChangeView;

  private View tvOfflineMeasureSettingView;

  /**
   * Uses the window's decor view, so the content view must already be set.
   */
  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; after construction, only the holder fields keep
    // those views.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Looked up as a plain View so the same object serves as the field value and as the listener
    // holder. A missing setting_unit reports both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_unit, "field 'settingUnit' and method 'onViewClicked'");
    target.settingUnit = Utils.castView(view, R.id.setting_unit, "field 'settingUnit'", AppCompatTextView.class);
    settingUnitView = view;
    // Every clickable row shares onViewClicked, which receives the tapped view p0, so the handler
    // must tell the rows apart by that view, for example by its id. A tap on setting_unit arrives
    // with p0 being that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same pattern for setting_target_weight: a double tap within the debounce reaches
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.setting_target_weight, "field 'settingTargetWeight' and method 'onViewClicked'");
    target.settingTargetWeight = Utils.castView(view, R.id.setting_target_weight, "field 'settingTargetWeight'", AppCompatTextView.class);
    settingTargetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The debounce flag in ButterKnife's listener is static. After any tap, a tap on a different
    // row is also dropped until the posted re-enable has run.
    view = Utils.findRequiredView(source, R.id.setting_my_advice, "field 'settingMyAdvice' and method 'onViewClicked'");
    target.settingMyAdvice = Utils.castView(view, R.id.setting_my_advice, "field 'settingMyAdvice'", AppCompatTextView.class);
    settingMyAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_pin is bound to settingPin and routed to the same handler as the other rows.
    view = Utils.findRequiredView(source, R.id.setting_pin, "field 'settingPin' and method 'onViewClicked'");
    target.settingPin = Utils.castView(view, R.id.setting_pin, "field 'settingPin'", AppCompatTextView.class);
    settingPinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // google_fit and fit_bit follow, each a required AppCompatTextView with its own holder.
    view = Utils.findRequiredView(source, R.id.google_fit, "field 'googleFit' and method 'onViewClicked'");
    target.googleFit = Utils.castView(view, R.id.google_fit, "field 'googleFit'", AppCompatTextView.class);
    googleFitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fit_bit, "field 'fitBit' and method 'onViewClicked'");
    target.fitBit = Utils.castView(view, R.id.fit_bit, "field 'fitBit'", AppCompatTextView.class);
    fitBitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id language is bound to the activity field language, and its holder is languageView.
    view = Utils.findRequiredView(source, R.id.language, "field 'language' and method 'onViewClicked'");
    target.language = Utils.castView(view, R.id.language, "field 'language'", AppCompatTextView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", AppCompatTextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_faq, "field 'settingFaq' and method 'onViewClicked'");
    target.settingFaq = Utils.castView(view, R.id.setting_faq, "field 'settingFaq'", AppCompatTextView.class);
    settingFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_modify_psw lands in settingModifyPsw; a missing id throws with a description naming
    // both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_modify_psw, "field 'settingModifyPsw' and method 'onViewClicked'");
    target.settingModifyPsw = Utils.castView(view, R.id.setting_modify_psw, "field 'settingModifyPsw'", AppCompatTextView.class);
    settingModifyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_privacy, "field 'settingPrivacy' and method 'onViewClicked'");
    target.settingPrivacy = Utils.castView(view, R.id.setting_privacy, "field 'settingPrivacy'", AppCompatTextView.class);
    settingPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onViewClicked'");
    target.settingAboutUs = Utils.castView(view, R.id.setting_about_us, "field 'settingAboutUs'", AppCompatTextView.class);
    settingAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_log_out is cast to TextView rather than AppCompatTextView, so any TextView subclass under
    // that id passes. Its holder is tvLogOutView and its field is tvLogout.
    view = Utils.findRequiredView(source, R.id.tv_log_out, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_log_out, "field 'tvLogout'", TextView.class);
    tvLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_delete_acc is wired like the rest; the handler decides what a tap does, not this
    // binding.
    view = Utils.findRequiredView(source, R.id.setting_delete_acc, "field 'settingDeleteAcc' and method 'onViewClicked'");
    target.settingDeleteAcc = Utils.castView(view, R.id.setting_delete_acc, "field 'settingDeleteAcc'", AppCompatTextView.class);
    settingDeleteAccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_theme and setting_modify_email come next, both AppCompatTextViews routed to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.setting_theme, "field 'settingTheme' and method 'onViewClicked'");
    target.settingTheme = Utils.castView(view, R.id.setting_theme, "field 'settingTheme'", AppCompatTextView.class);
    settingThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modify_email, "field 'settingModifyEmail' and method 'onViewClicked'");
    target.settingModifyEmail = Utils.castView(view, R.id.setting_modify_email, "field 'settingModifyEmail'", AppCompatTextView.class);
    settingModifyEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // unit_line, lineBfa, the scroll view, the sounds text and the sb_measure_sound SwitchButton
    // are bound without listeners, so unbind only nulls them.
    target.unitLine = Utils.findRequiredViewAsType(source, R.id.unit_line, "field 'unitLine'", View.class);
    target.lineBfa = Utils.findRequiredViewAsType(source, R.id.lineBfa, "field 'lineBfa'", View.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.measureSounds = Utils.findRequiredViewAsType(source, R.id.sounds_off, "field 'measureSounds'", AppCompatTextView.class);
    // sbMeasureSound must be a SwitchButton from the imported switch library; no change listener
    // is attached to it here.
    target.sbMeasureSound = Utils.findRequiredViewAsType(source, R.id.sb_measure_sound, "field 'sbMeasureSound'", SwitchButton.class);
    // samsung_health is stored in samsungHealthTv, a field whose name does not follow the id,
    // while its holder samsungHealthView does.
    view = Utils.findRequiredView(source, R.id.samsung_health, "field 'samsungHealthTv' and method 'onViewClicked'");
    target.samsungHealthTv = Utils.castView(view, R.id.samsung_health, "field 'samsungHealthTv'", AppCompatTextView.class);
    samsungHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // setting_agree goes to settingAgree with the shared handler.
    view = Utils.findRequiredView(source, R.id.setting_agree, "field 'settingAgree' and method 'onViewClicked'");
    target.settingAgree = Utils.castView(view, R.id.setting_agree, "field 'settingAgree'", AppCompatTextView.class);
    settingAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_google and v_samsung are plain Views bound to vGoogleLine and vSamsung, with no listener.
    target.vGoogleLine = Utils.findRequiredViewAsType(source, R.id.v_google, "field 'vGoogleLine'", View.class);
    target.vSamsung = Utils.findRequiredViewAsType(source, R.id.v_samsung, "field 'vSamsung'", View.class);
    // setting_bfa_change is bound to the capitalised field BfaChange; the description string
    // repeats that name, so an error message shows BfaChange.
    view = Utils.findRequiredView(source, R.id.setting_bfa_change, "field 'BfaChange' and method 'onViewClicked'");
    target.BfaChange = Utils.castView(view, R.id.setting_bfa_change, "field 'BfaChange'", AppCompatTextView.class);
    settingBfaChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vAgree = Utils.findRequiredViewAsType(source, R.id.v_agree, "field 'vAgree'", View.class);
    // This is the last clickable row. Only vOfflineMeasureSetting is left after it, so a missing
    // v_offline_measure_setting fails after all twenty listeners are already attached.
    view = Utils.findRequiredView(source, R.id.tv_offline_measure_setting, "field 'tvOfflineMeasureSetting' and method 'onViewClicked'");
    target.tvOfflineMeasureSetting = Utils.castView(view, R.id.tv_offline_measure_setting, "field 'tvOfflineMeasureSetting'", AppCompatTextView.class);
    tvOfflineMeasureSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The final lookup; once it succeeds, all thirty-one fields and all twenty holders are set.
    target.vOfflineMeasureSetting = Utils.findRequiredViewAsType(source, R.id.v_offline_measure_setting, "field 'vOfflineMeasureSetting'", View.class);
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // Throws if the binding is already unbound, so the listeners below are removed at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one activity fields are nulled first and the listeners after them. Views without
    // a listener have no holder and appear only in this first block.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.settingUnit = null;
    target.settingTargetWeight = null;
    target.settingMyAdvice = null;
    target.settingPin = null;
    target.googleFit = null;
    target.fitBit = null;
    target.language = null;
    target.feedback = null;
    target.settingFaq = null;
    target.settingModifyPsw = null;
    target.settingPrivacy = null;
    target.settingAboutUs = null;
    target.tvLogout = null;
    target.settingDeleteAcc = null;
    target.settingTheme = null;
    target.settingModifyEmail = null;
    target.unitLine = null;
    target.lineBfa = null;
    target.scrollView = null;
    target.measureSounds = null;
    target.sbMeasureSound = null;
    target.samsungHealthTv = null;
    target.settingAgree = null;
    target.vGoogleLine = null;
    target.vSamsung = null;
    target.BfaChange = null;
    target.vAgree = null;
    target.tvOfflineMeasureSetting = null;
    target.vOfflineMeasureSetting = null;

    // Setting each listener to null drops the anonymous listener, which holds the final target
    // reference, so the view no longer keeps the activity reachable through it.
    settingUnitView.setOnClickListener(null);
    settingUnitView = null;
    settingTargetWeightView.setOnClickListener(null);
    settingTargetWeightView = null;
    settingMyAdviceView.setOnClickListener(null);
    settingMyAdviceView = null;
    settingPinView.setOnClickListener(null);
    settingPinView = null;
    googleFitView.setOnClickListener(null);
    googleFitView = null;
    fitBitView.setOnClickListener(null);
    fitBitView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingFaqView.setOnClickListener(null);
    settingFaqView = null;
    settingModifyPswView.setOnClickListener(null);
    settingModifyPswView = null;
    settingPrivacyView.setOnClickListener(null);
    settingPrivacyView = null;
    settingAboutUsView.setOnClickListener(null);
    settingAboutUsView = null;
    tvLogOutView.setOnClickListener(null);
    tvLogOutView = null;
    settingDeleteAccView.setOnClickListener(null);
    settingDeleteAccView = null;
    settingThemeView.setOnClickListener(null);
    settingThemeView = null;
    settingModifyEmailView.setOnClickListener(null);
    settingModifyEmailView = null;
    samsungHealthView.setOnClickListener(null);
    samsungHealthView = null;
    settingAgreeView.setOnClickListener(null);
    settingAgreeView = null;
    settingBfaChangeView.setOnClickListener(null);
    settingBfaChangeView = null;
    // The holders are detached in the same order they were bound in the constructor, from
    // setting_unit through tv_offline_measure_setting.
    tvOfflineMeasureSettingView.setOnClickListener(null);
    tvOfflineMeasureSettingView = null;
  }
}
