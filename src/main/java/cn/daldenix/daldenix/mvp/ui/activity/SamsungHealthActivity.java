/*
 * Lets the user turn a Samsung Health link on and off and keeps the stored bind flag in SpHelper
 * in step with the outcome. Turning the switch on asks ICSamsungUtil to connect, and results come
 * back through the SamsungCallBack methods. A failed connection or a refused permission clears the
 * flag, unchecks the switch and shows a dialog, while a granted permission sets the flag. Turning
 * the switch off disconnects and clears the flag right away. Of the UserContract.View methods,
 * only getActivity and the loading hooks do anything here.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.ICSamsungUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.callback.SamsungCallBack;
import cn.daldenix.daldenix.widget.SwitchPlus;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;

public class SamsungHealthActivity extends SuperActivity<UserPresenter>
    implements UserContract.View, SamsungCallBack {
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.tv_name_samsung)
  AppCompatTextView nameSamsung;
  @BindView(R.id.switch_btn)
  SwitchPlus switchBtn;
  @BindView(R.id.tv)
  AppCompatTextView tv;

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Builds the Dagger user component with a UserModule around this activity as its view, then
    // injects the activity.
    DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.act_samsung;
  }

  /**
   * Assigned in initData before the switch listener that uses it is attached, so the listener
   * never sees it unset.
   */
  private ICSamsungUtil icSamsungUtil;

  @Override
  public void initData(Bundle savedInstanceState) {
    // Registers this activity as the receiver of connection, permission and exception callbacks on
    // the util returned by setListener.
    icSamsungUtil = ICSamsungUtil.getInstance(this).setListener(this);
    StatuBarUtil.setStatuBarColor(SamsungHealthActivity.this, Color.WHITE);
    toolbarTitle.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
    nameSamsung.setText(ViewUtil.getTransText("samsung_health", this, R.string.samsung_health));
    switchBtn.setActColor(SpHelper.getThemeColor());
    // The switch starts from the stored bind flag. The change listener is attached only after this
    // and the setChecked call below, so restoring the state starts no connection from that
    // listener.
    switchBtn.setChecked(SpHelper.getSamsungHealthSBind());
    tv.setText(ViewUtil.getTransText("samsung_connect_tips", this, R.string.samsung_connect_tips));
    // Needs both the stored flag and a current permission check. When the flag is false, the
    // switch stays unchecked from the call above even if permission is held.
    if (SpHelper.getSamsungHealthSBind() && ICSamsungUtil.getInstance(this).isPermissionAcquired()) {
      switchBtn.setChecked(true);
    }
    switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        LogUtil.logV(TAG, "去申请三星权限 ");
        // This only starts the connection. The bind flag is set later in onPermissionChange, once
        // permission is reported as granted.
        icSamsungUtil.connect(SamsungHealthActivity.this);
      } else {
        icSamsungUtil.disConnect();
        // Switching off clears the flag at once, without waiting for any callback.
        SpHelper.putSamsungHealthSBind(false);
      }
    });
  }

  @Override
  public void killMyself() {

  }

  @Override
  public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

  }

  @Override
  public void onUploadWeightSuccess(WeightInfo response, int requestType) {

  }

  @Override
  public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {

  }

  @Override
  public void getCalDataSuccess(SerCalResp da) {

  }

  @Override
  public void uploadPhotoFailure() {

  }

  @Override
  public void getUnknowDataList(RegisterOrLoginResponse response) {

  }

  @Override
  public Activity getActivity() {
    return SamsungHealthActivity.this;
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void launchActivity(Intent intent) {

  }

  @Override
  public void showLoading() {
    // Forwards to the base class loading indicator. exception and showPermissionAlarmDialog also
    // end that indicator.
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onConnectChange(int connectStateCode, HealthConnectionErrorResult partialErrors) {
    // 2 means the connection failed
    if (connectStateCode == 2) {
      // Any other state code is ignored. Only a failure resets the flag and the switch, which
      // happens inside the dialog method.
      showConnectionFailureDialog(partialErrors);
    }
  }

  @Override
  public void onPermissionChange(boolean isPermissionAcquired) {
    LogUtil.logV(TAG, "onPermissionChange " + isPermissionAcquired);
    if (!isPermissionAcquired) {
      SpHelper.putSamsungHealthSBind(false);
      // Unchecking keeps the switch in line with the cleared flag. The null check means a call
      // with no bound switch still clears the flag and shows the dialog.
      if (null != switchBtn) {
        switchBtn.setChecked(false);
      }
      // The dialog method also ends the loading indicator started while connecting.
      showPermissionAlarmDialog();
    } else {
      SpHelper.putSamsungHealthSBind(true);
    }
  }

  @Override
  public void exception(Exception e) {
    // Any exception from the util is reported to the user as a bind failure and ends the loading
    // indicator, but the stored flag and the switch are left as they are.
    ToastUtils.showShort(ViewUtil.getTransText("bind_failed", this, R.string.bind_failed));
    setLoadingComplete();
  }

  private void showConnectionFailureDialog(HealthConnectionErrorResult error) {
    // Returns before touching the flag or the switch when the activity is finishing, so a late
    // failure then leaves the stored flag unchanged.
    if (isFinishing()) {
      return;
    }
    // The flag is cleared and the switch unchecked before a message is chosen, so both happen
    // whatever the user does with the dialog.
    SpHelper.putSamsungHealthSBind(false);
    switchBtn.setChecked(false);
    String message = "";

    // Only errors that have a resolution get a message chosen by error code. For example, code 6
    // picks samsung_req_enable, while an unlisted code such as 3 falls to samsung_req_available.
    if (error.hasResolution()) {
      switch (error.getErrorCode()) {
        case 2:
          message = ViewUtil.getTransText("samsung_msg_install", this, R.string.samsung_msg_install);
          break;
        case 4:
          message = ViewUtil.getTransText("samsung_req_upgrade", this, R.string.samsung_req_upgrade);
          break;
        case 6:
          message = ViewUtil.getTransText("samsung_req_enable", this, R.string.samsung_req_enable);
          break;
        case 9:
          message = ViewUtil.getTransText("samsung_req_agree", this, R.string.samsung_req_agree);
          break;
        default:
          message = ViewUtil.getTransText("samsung_req_available", this,
              R.string.samsung_req_available);
          break;
      }
    } else {
      message = ViewUtil.getTransText("samsung_connect_not_available", this,
          R.string.samsung_connect_not_available);
    }

    // Cancel only returns, so dismissing the dialog changes nothing beyond the reset already done
    // above.
    MaterialDialog alert = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
    alert.message(null, message, null)
        .negativeButton(null,
            ViewUtil.getTransText("cancel", this, R.string.cancel), (MaterialDialog dialog) -> {
              return null;
            })
        .positiveButton(null, ViewUtil.getTransText("confirm", this, R.string.confirm),
            (MaterialDialog dialog) -> {
              // Confirm calls resolve only when a resolution exists, so with the not-available
              // message it does nothing further.
              if (error.hasResolution()) {
                error.resolve(SamsungHealthActivity.this);
              }
              return null;
            })
        .show();
  }

  private void showPermissionAlarmDialog() {
    // Loading is stopped before the finishing check, so the indicator ends even when no dialog is
    // shown.
    setLoadingComplete();
    if (isFinishing()) {
      return;
    }
    MaterialDialog alert = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
    alert.message(null,
            ViewUtil.getTransText("samsung_msg_permission_not_grant", this,
                R.string.samsung_msg_permission_not_grant), null)
        .negativeButton(null, ViewUtil.getTransText("cancel", this, R.string.cancel),
            (MaterialDialog dialog) -> {
              return null;
            })
        .positiveButton(null,
            ViewUtil.getTransText("confirm", this, R.string.confirm),
            (MaterialDialog dialog) -> {
              return null;
            })
        .show();
  }
}
