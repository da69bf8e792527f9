/*
 * Collects a Wi-Fi name and password in two fields, prefilled from the values SpHelper saved last
 * time, and passes them on with the scale's BindInfo. initData reads the "bind" extra into
 * bindInfo and sets colours and translated texts. onViewClicked checks the name, saves both values
 * and starts the status screen with three extras. Nothing here talks to the scale itself.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

/**
 * Asks for the Wi-Fi network the scale in "bind" should join. The name and password are kept for
 * next time and handed to DeviceApStatusActivity, which sends them to the scale and shows the
 * outcome. Back leaves the scale without Wi-Fi.
 */
public class ApSettingActivity extends SuperActivity {

    /**
     * Filled in from the layout by ApSettingActivity_ViewBinding using these IDs.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_ap_setting_tips)
    AppCompatTextView tvApSettingTips;
    @BindView(R.id.edt_ap_setting_ssid)
    AppCompatEditText edtApSettingSsid;
    @BindView(R.id.edt_ap_setting_psw)
    AppCompatEditText edtApSettingPsw;
    @BindView(R.id.btn_ap_setting_next)
    AppCompatButton btnApSettingNext;

    /**
     * Parcelable from the "bind" extra; it is not read here, only forwarded under the same key.
     */
    private BindInfo bindInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_ap_setting;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        bindInfo = getIntent().getParcelableExtra("bind");
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.ap_setting));
        tvApSettingTips.setText(ViewUtil.getTransText(this, R.string.ap_setting_tips));
        edtApSettingSsid.setHint(ViewUtil.getTransText(this, R.string.ap_setting_wifi_name));
        edtApSettingPsw.setHint(ViewUtil.getTransText(this, R.string.ap_setting_wifi_psw));
        // Prefilled with the last saved name and password, so a retry needs no retyping.
        edtApSettingSsid.setText(SpHelper.getWifiSSid());
        edtApSettingPsw.setText(SpHelper.getWifiPsw());
        btnApSettingNext.setText(ViewUtil.getTransText(this, R.string.next));
        btnApSettingNext.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    @OnClick({R.id.back, R.id.btn_ap_setting_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // The name is trimmed, but the password is kept exactly as typed, spaces included, and may
        // be empty.
        String ssid = edtApSettingSsid.getEditableText().toString().trim();
        String psw = edtApSettingPsw.getEditableText().toString();
        // A blank or all-space name shows a toast and stops here, saving nothing.
        if (StringUtils.isTrimEmpty(ssid)) {
            ToastUtils.showShort(ViewUtil.getTransText(this, R.string.ap_setting_wifi_name_empty));
            return;
        }
        // Saved before leaving, so the next time this screen opens it is prefilled with these
        // values.
        SpHelper.putWifiSSid(ssid);
        SpHelper.putWifiPsw(psw);
        // DeviceApStatusActivity reads the keys "bind", "ssid" and "psw", so the names here must
        // match the ones it uses.
        Intent intent = new Intent(this, DeviceApStatusActivity.class);
        intent.putExtra("bind", bindInfo);
        intent.putExtra("ssid", ssid);
        intent.putExtra("psw", psw);
        startActivity(intent);
    }
}
