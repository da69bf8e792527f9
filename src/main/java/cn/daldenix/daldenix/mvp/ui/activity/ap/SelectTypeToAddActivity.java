/*
 * Shows the "choose how to add a device" screen. It runs three flows: Bluetooth pairing, QR
 * scanning and serial-number entry. The Bluetooth path goes in order: location permission (request
 * 999), then enabling Bluetooth (998), then the location-services check through GpsHelpActivity,
 * then the bind screen. Each stage is resumed from onRequestPermissionsResult, onActivityResult or
 * onRestart. A scanned QR code is sent to the presenter. Its answers come back through
 * onOperationSuccess: type 120 is the device lookup, which triggers bindv2, and type 121 is the
 * bind result, which is saved to the local database and opens ApSettingActivity. EventBus is
 * registered in initData and unregistered in onDestroy, and event 88 closes the screen.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.GpsUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.ProductInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.AddDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.BaseWebViewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.bind.BindDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.mvp.ui.fragment.GpsHelpActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SelectTypeToAddActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.back)
  AppCompatImageView back;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.device_add_bl)
  AppCompatImageView deviceAddBl;
  @BindView(R.id.device_add_sn)
  AppCompatImageView deviceAddSn;
  @BindView(R.id.device_add_qr)
  AppCompatImageView deviceAddQr;
  @BindView(R.id.device_add_bl_tv)
  AppCompatTextView deviceAddBlTv;
  @BindView(R.id.device_add_tv)
  AppCompatTextView deviceAddTv;
  @BindView(R.id.device_add_sn_tv)
  AppCompatTextView deviceAddSnTv;
  @BindView(R.id.devicesHistory)
  AppCompatButton devicesHistory;
  @BindView(R.id.ll_blue_qr_code)
  LinearLayoutCompat ll_blue_qr_code;
  @BindView(R.id.ll_blue_sn_code)
  LinearLayoutCompat ll_blue_sn_code;
  @BindView(R.id.ll_tips)
  LinearLayoutCompat ll_tips;
  @BindView(R.id.tv_add_device_no_bluetooth)
  AppCompatTextView tvAddDeviceNoBluetooth;
  @BindView(R.id.tv_add_device_tips)
  AppCompatTextView tvAddDeviceTips;



  /**
   * The injection has to run before the presenter is used. mPresenter is filled through the
   * component built here with a DeviceModule bound to this view.
   */
  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerDeviceComponent
        .builder()
        .appComponent(appComponent)
        .deviceModule(new DeviceModule(this))
        .build()
        .inject(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    // The status bar is tinted with the saved theme color before the layout id is returned. The
    // same color drives the toolbar, icons and texts in initData.
    StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
    return R.layout.activity_type_to_add;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // This guard prevents a second registration if initData runs again. EventBus rejects
    // registering the same subscriber twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    int themeColor = SpHelper.getThemeColor();
    toolbar.setBackgroundColor(themeColor);
    toolbarTitle.setTextColor(Color.WHITE);
    toolbarTitle.setText(ViewUtil.getTransText("select_pairing_type", this, R.string.select_pairing_type));
    deviceAddBlTv.setText(ViewUtil.getTransText("add_device_bluetooth", this, R.string.add_device_bluetooth));
    // Both Wi-Fi-based options add a second line from the "only_wifi" text, so the label reads as
    // two lines.
    deviceAddTv.setText(ViewUtil.getTransText("add_device_qr", this, R.string.add_device_qr)
        + "\n" + ViewUtil.getTransText("only_wifi", this, R.string.only_wifi));
    deviceAddSnTv.setText(ViewUtil.getTransText("add_device_sn", this, R.string.add_device_sn)
        + "\n" + ViewUtil.getTransText("only_wifi", this, R.string.only_wifi));
    devicesHistory.setText(ViewUtil.getTransText("history_record", this, R.string.history_record));
    // The QR and SN rows start hidden. The Bluetooth row stays visible, and the tips and the
    // no-Bluetooth link are shown only when the saved language is "ko".
    ll_blue_qr_code.setVisibility(View.GONE);
    ll_blue_sn_code.setVisibility(View.GONE);
    if (SpHelper.getLanguage().equals("ko")) {
      ll_tips.setVisibility(View.VISIBLE);
      tvAddDeviceNoBluetooth.setVisibility(View.VISIBLE);
    }
    deviceAddBl.setColorFilter(themeColor);
    deviceAddQr.setColorFilter(themeColor);
    deviceAddSn.setColorFilter(themeColor);
    back.setColorFilter(Color.WHITE);
    ThemeHelper.setTextColo(themeColor, this, deviceAddBlTv, deviceAddTv, deviceAddSnTv, tvAddDeviceTips, tvAddDeviceNoBluetooth);
    // The history button background is a themed shape with a 25 dp corner value, converted to
    // pixels for the current screen density.
    devicesHistory.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
  }

  @OnClick({R.id.back, R.id.ll_blue_dev, R.id.ll_blue_qr_code, R.id.ll_blue_sn_code,  R.id.tv_add_device_no_bluetooth, R.id.devicesHistory})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.ll_blue_dev:
        // Fine location permission is checked first. Without it, the request goes out with code
        // 999 and the flow continues in onRequestPermissionsResult. With it, the device manager is
        // initialised if needed, then Bluetooth and location services are checked before the bind
        // screen opens.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
          if (!WLDeviceMgr.shared().isInit()) {
            WLDeviceMgr.shared().initWithContext(getApplicationContext());
          }
          // If Bluetooth is off, the system enable dialog is launched with request 998.
          // onActivityResult picks up the flow from there.
          if (!isBleEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 998);
          } else {
            // The bind screen opens only when location services are not needed or are already on.
            // Otherwise the flag is set so that onRestart can resume the flow after
            // GpsHelpActivity.
            if (GpsUtils.needOpenGps() && !GpsUtils.isOPen(this)) {
              isGoingGpsSetting = true;
              Intent intent = new Intent(this, GpsHelpActivity.class);
              intent.putExtra("isGps", true);
              ActivityUtils.startActivity(intent);
            } else {
              startBindDeviceActivity();
            }
          }

        } else {
          ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 999);
        }
        break;
      case R.id.ll_blue_qr_code:
        statQrScan();
        break;
      case R.id.ll_blue_sn_code:
        ActivityUtils.startActivity(AddDeviceBySnActivity.class);
        break;
      case R.id.tv_add_device_no_bluetooth:
        Intent intent1= new Intent(this, BaseWebViewActivity.class);
        // The "type" extra carries the Korean Bluetooth FAQ address for the web view, and "title"
        // holds the translated FAQ heading.
        intent1.putExtra("type", Api.APP_KO_BLUETOOTH_FAQ_URL);
        intent1.putExtra("title", ViewUtil.getTransText("FAQ", this, R.string.FAQ));
        ActivityUtils.startActivity(intent1);
        break;
      case R.id.devicesHistory:
        ToastUtils.showShort("Coming soon...");
        break;
    }
  }

  private void startBindDeviceActivity() {
    // Korean-language users go to AddDeviceActivity and everyone else goes to BindDeviceActivity.
    // The constant is on the left so a null language just takes the else branch.
    if ("ko".equals(SpHelper.getLanguage())) {
      ActivityUtils.startActivity(AddDeviceActivity.class);
    } else
      ActivityUtils.startActivity(BindDeviceActivity.class);
  }


  @Override
  protected void onRestart() {
    super.onRestart();
    // Runs when the user comes back from GpsHelpActivity or the system settings. The flag is
    // cleared first, so later restarts do not reopen the bind screen. If location services are
    // still off, nothing happens and the user stays on this screen.
    if (isGoingGpsSetting) {
      isGoingGpsSetting = false;
      if (GpsUtils.isOPen(this)) {
        startBindDeviceActivity();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MessageEvent event) {
    // Code 88 is a request to close this screen. onOperationSuccess posts it itself after a bind
    // succeeds, and any other poster closes this screen the same way.
    if (event.getEventCode() == 88) {
      finish();
    }
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 998 is the Bluetooth enable dialog. If accepted, the same location-services check as the
    // click path runs. If refused, only a warning toast is shown.
    if (requestCode == 998) {
      // 用户手动打开了蓝牙
      if (resultCode == RESULT_OK) {
        if (GpsUtils.needOpenGps()) {
          if (!GpsUtils.isOPen(this)) {
            isGoingGpsSetting = true;
            ActivityUtils.startActivity(GpsHelpActivity.class);
          } else {
            startBindDeviceActivity();
          }
        } else {
          startBindDeviceActivity();
        }

      } else {
        ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
      }
    } else if (requestCode == 667 && resultCode == RESULT_OK) {
      if (data != null) {
        String result = data.getStringExtra("codedContent");
        Timber.e("二维码 " + result);
        mPresenter.getDeviceInfo(result);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 999) {
      // An empty grantResults array, which happens when the request is interrupted, counts as a
      // denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // 用户点了同意
        WLDeviceMgr.shared().initWithContext(getApplication());
        if (isBleEnabled()) {
          if (GpsUtils.needOpenGps()) {
            if (!GpsUtils.isOPen(this)) {
              isGoingGpsSetting = true;
              Intent intent = new Intent(this, GpsHelpActivity.class);
              intent.putExtra("isGps", true);
              ActivityUtils.startActivity(intent);
            } else {
              startBindDeviceActivity();
            }
          } else {
            startBindDeviceActivity();
          }
        } else {
          Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
          startActivityForResult(enableBtIntent, 998);
        }
      } else {             //用户点了不同意
        // On denial, GpsHelpActivity opens with isGps=false, so it explains the missing permission
        // rather than location services.
        Intent intent = new Intent(this, GpsHelpActivity.class);
        intent.putExtra("isGps", false);
        ActivityUtils.startActivity(intent);
      }
    }
  }

  @Override
  public void showMessage(String message) {

  }

  private void statQrScan() {
    PackageManager pm = getPackageManager();
    // The camera permission is requested only when the device has both a camera and autofocus.
    // Without either, tapping does nothing and shows no message.
    if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)
        && pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
      rxPermissions
          .request(Manifest.permission.CAMERA)
          .subscribe(new Observer<Boolean>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
              // The permission result arrives as a single Boolean. When granted, the scanner opens
              // in non-full-screen mode with request 667. When denied, a toast explains what is
              // missing.
              if (aBoolean) {
                Intent intent = new Intent(SelectTypeToAddActivity.this, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setFullScreenScan(false);
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, 667);
              } else {
                ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", SelectTypeToAddActivity.this, R.string.warn_miss_camera_storage_permission));
              }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
          });
    }
  }

  @Override
  public void getFeedbackSuccess(List<QuestionInfo> data) {

  }

  @Override
  public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

  }

  @Override
  public void userOperatingSuccess(UserOperatingResponse operatingResponse, int requestType) {

  }

  /**
   * Set whenever the flow sends the user to GpsHelpActivity to turn on location services, and read
   * by onRestart. For example: permission granted, Bluetooth on, location off, so the flag becomes
   * true and the helper opens. When the user returns with location on, onRestart clears the flag
   * and opens the bind screen.
   */
  private boolean isGoingGpsSetting;

  @Override
  public void onOperationSuccess(DeviceOperatingResponse operatingResponse, int requestType) {
    // 120 is the answer to the QR lookup. The device is bound only if no local bind record exists
    // for its id, or if the record is marked deleted (is_deleted not 0). An active record only
    // produces the "already bound" toast.
    if (requestType == 120) {
      BindInfo bindInfo = GreenDaoManager.loadBindInfoByDevId( operatingResponse.getDevice_info().getId());
      if (null != bindInfo && bindInfo.getIs_deleted() == 0) {
        ToastUtils.showShort(ViewUtil.getTransText("key_dev_already_bind", this, R.string.key_dev_already_bind));
      } else
        mPresenter.bindv2(operatingResponse.getDevice_info().getId());
    } else if (requestType == 121) {
      ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));

      BindInfo bind_device = operatingResponse.getBind_device();
      DeviceInfo device_info = operatingResponse.getDevice_info();
      ProductInfo product_info = operatingResponse.getProduct_info();
      // The device record stores its server id in device_id as well, before it is saved locally.
      device_info.setDevice_id(device_info.getId());

      // The bind record, the device and the product are each saved or updated in the local
      // database before any event is posted. Subscribers can therefore read the new rows when they
      // react.
      GreenDaoManager.saveOrUpdateBindDevice(bind_device);

      GreenDaoManager.saveOrUpdateDevice(device_info);

      GreenDaoManager.saveOrUpdateProductEntity(product_info);

      // Event 67 with -1 is posted only for devices whose communication_type is 0.
      if (device_info.getCommunication_type() == 0) {
        EventBus.getDefault().post(new MessageEvent(67, (long) -1));
      }
      setLoadingComplete();
      Intent intent = new Intent(this, ApSettingActivity.class);
      intent.putExtra("bind", bind_device);
      startActivity(intent);
      // Event 891 carries the bound device's type, plus its MAC address as the extra. Event 88
      // then closes this screen and any other subscriber that treats 88 as a close request.
      EventBus.getDefault().post(new MessageEvent(891, operatingResponse.getBind_device().getType()).setExtra(operatingResponse.getBind_device().getMac()));
      EventBus.getDefault().post(new MessageEvent(88, -1L));

      finish();
    } else if (requestType == 124) {
      // 124 needs no handling here beyond stopping the loading indicator.
      setLoadingComplete();
    }
  }

  @Override
  public void onUploadWeightSuccess(WeightInfo weight, int requestType, List<WeightInfo> listWeightInfo) {

  }

  @Override
  public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

  }

  @Override
  public void getCalDataSuccess(SerCalResp da) {

  }

  @Override
  public void showLoading() {
    setLoading();
  }

  @Override
  public void hideLoading() {
    setLoadingComplete();
  }


}
