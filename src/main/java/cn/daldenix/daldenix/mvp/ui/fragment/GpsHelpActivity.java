/*
 * Help page that explains why location access is needed and sends the user to the matching system
 * settings. The "isGps" intent extra picks the path: true opens the location-source settings,
 * false opens this app's details page so permission can be granted. When the user comes back,
 * onRestart checks the same flag and closes the page once GPS is on or location permission is
 * held; otherwise the page stays. Clicks on the close icon, link text and open button all arrive
 * at onViewClicked, which tells them apart by view id.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.GpsUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

import org.greenrobot.eventbus.EventBus;

public class GpsHelpActivity extends SuperActivity {
    @BindView(R.id.gpsHelpClose)
    AppCompatImageView close;
    @BindView(R.id.gpsHelpGoogleUrl)
    AppCompatTextView gpsHelpGoogleUrl;
    @BindView(R.id.gpsHelpText1)
    AppCompatTextView gpsHelpText1;
    @BindView(R.id.gpsHelpText2)
    AppCompatTextView gpsHelpText2;
    @BindView(R.id.gpsHelpOpenBtn)
    AppCompatButton gpsHelpOpenBtn;
    /**
     * Read from the "isGps" extra in initData, false when the extra is absent; both the open
     * button and onRestart branch on it.
     */
    private boolean isGps;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, -1);
        // The returned layout id is what the base class inflates for this page.
        return R.layout.dialog_fragment_gps_helper;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Posted to the default EventBus each time initData runs; subscribers to MessageEvent
        // receive it.
        EventBus.getDefault().post(new MessageEvent(69, -1L));

        isGps = getIntent().getBooleanExtra("isGps", false);
        gpsHelpOpenBtn.setText(ViewUtil.getTransText("key_open", this, R.string.key_open));
        // Background is built by ThemeHelper from the saved theme color and 25dp converted to
        // pixels.
        gpsHelpOpenBtn.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25f)));
        // OR-ing the underline flag keeps the existing paint flags and only adds the underline, so
        // the text reads as a link.
        gpsHelpGoogleUrl.setPaintFlags(gpsHelpGoogleUrl.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        gpsHelpText1.setText(ViewUtil.getTransText("google_gps_help_text1", this, R.string.google_gps_help_text1));
        gpsHelpText2.setText(ViewUtil.getTransText("google_gps_help_text2", this, R.string.google_gps_help_text2));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R.id.gpsHelpClose, R.id.gpsHelpGoogleUrl, R.id.gpsHelpOpenBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gpsHelpClose:
                finish();
                break;
            case R.id.gpsHelpGoogleUrl:
                // Opens the Bluetooth LE help page through ACTION_VIEW in whatever app handles web
                // links.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://source.android.com/devices/bluetooth/ble"));
                startActivity(intent);
                break;
            case R.id.gpsHelpOpenBtn:
                // True sends the user to the location switch, false to this app's permission page,
                // matching the checks in onRestart.
                if (isGps) {
                    openGpsSetting();
                } else {
                    openAppSetting();
                }
                break;
        }
    }

    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.logV("ss", "onResume");
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the user returns from the settings screen; the page closes as soon
        // as the missing setting is in place and stays open if it is not.
        super.onRestart();
        if (isGps) {
            if (GpsUtils.isOPen(this)) {
                finish();
            }
        } else {
            if (PermissionUtil.checkLocationPermisson(this)) {
                finish();
            }
        }
        LogUtil.logV("ss", "onRestart");
    }

    private void openAppSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // "package:" plus this package name targets this app's own details screen rather than the
        // app list.
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void openGpsSetting() {
        try {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // With MATCH_DEFAULT_ONLY, null means no activity handles the location-settings
            // action; the general settings screen is used instead, so the button still leads
            // somewhere.
            ResolveInfo info = getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                intent.setAction(Settings.ACTION_SETTINGS);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Any exception thrown while starting settings is caught and ignored, leaving the help
            // page open.
            startActivity(intent);
        } catch (Exception e) {
        }

    }
}
