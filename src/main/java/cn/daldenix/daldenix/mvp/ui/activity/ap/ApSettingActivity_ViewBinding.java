/*
 * Connects an ApSettingActivity to its layout. The constructor fills seven view fields by ID and
 * routes clicks on Back and Next to onViewClicked, which tells them apart by view ID. unbind
 * clears the fields and the two listeners and may be called only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

/**
 * Binds the toolbar, the tip, the Wi-Fi name and password fields and the Next button; Back and
 * Next go to onViewClicked.
 */
public class ApSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, so a second unbind throws instead of clearing again.
   */
  private ApSettingActivity target;

  /**
   * Held only so unbind can detach the listener from these views.
   */
  private View viewBack;

  private View viewBtnApSettingNext;

  public ApSettingActivity_ViewBinding(ApSettingActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ApSettingActivity_ViewBinding(final ApSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a second click if it arrives before the main thread has run
    // the re-enable step that the first click posted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tvApSettingTips = Utils.findRequiredViewAsType(source, R.id.tv_ap_setting_tips, "field 'tvApSettingTips'", AppCompatTextView.class);
    // Both text fields must exist with these IDs; a missing or wrongly typed view throws
    // IllegalStateException here.
    target.edtApSettingSsid = Utils.findRequiredViewAsType(source, R.id.edt_ap_setting_ssid, "field 'edtApSettingSsid'", AppCompatEditText.class);
    target.edtApSettingPsw = Utils.findRequiredViewAsType(source, R.id.edt_ap_setting_psw, "field 'edtApSettingPsw'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_ap_setting_next, "field 'btnApSettingNext' and method 'onViewClicked'");
    target.btnApSettingNext = Utils.castView(view, R.id.btn_ap_setting_next, "field 'btnApSettingNext'", AppCompatButton.class);
    viewBtnApSettingNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its views. Clearing the listeners below lets the
    // views drop the activity, which each anonymous listener holds as target.
    target.toolbar = null;
    target.back = null;
    target.toolbarTitle = null;
    target.tvApSettingTips = null;
    target.edtApSettingSsid = null;
    target.edtApSettingPsw = null;
    target.btnApSettingNext = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnApSettingNext.setOnClickListener(null);
    viewBtnApSettingNext = null;
  }
}
