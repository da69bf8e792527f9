/*
 * Lets the user choose a height unit (cm or inch) and a weight unit (kg, lb or st:lb). initData
 * loads the account and shows its current choices by tinting each chosen label with the theme
 * color and showing its check icon. Each click in onViewClicked swaps that highlight, writes the
 * new unit into the shared account object, sends it through the presenter's setUnit and saves the
 * account locally. Weight changes are also pushed to every bound scale through updateWtUnit. When
 * the presenter reports success, onUserOperatingResponseSuccess marks data for sync and saves the
 * account again.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class UnitSettingActivity extends SuperActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_unit_cm)
    AppCompatImageView ivUnitCm;
    @BindView(R.id.unit_cm)
    AppCompatTextView unitCm;
    @BindView(R.id.rl_unit_cm)
    RelativeLayout rl_unit_cm;

    @BindView(R.id.line1)
    View line1;

    @BindView(R.id.iv_unit_inch)
    AppCompatImageView ivUnitInch;
    @BindView(R.id.unit_inch)
    AppCompatTextView unitInch;
    @BindView(R.id.rl_unit_inch)
    RelativeLayout rl_unit_inch;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;

    @BindView(R.id.iv_unit_kg)
    AppCompatImageView ivUnitKg;
    @BindView(R.id.unit_kg)
    AppCompatTextView unitKg;
    @BindView(R.id.rl_unit_kg)
    RelativeLayout rl_unit_kg;

    @BindView(R.id.line4)
    View line4;

    @BindView(R.id.iv_unit_lb)
    AppCompatImageView ivUnitLb;
    @BindView(R.id.unit_lb)
    AppCompatTextView unitLb;
    @BindView(R.id.rl_unit_lb)
    RelativeLayout rl_unit_lb;

    @BindView(R.id.unit_change_tips)
    AppCompatTextView unit_change_tips;

    @BindView(R.id.iv_unit_st)
    AppCompatImageView ivUnitSt;
    @BindView(R.id.unit_st)
    AppCompatTextView unitSt;
    @BindView(R.id.rl_unit_st)
    RelativeLayout rl_unit_st;

    @BindView(R.id.weight_unit)
    AppCompatTextView weightUnit;

    /**
     * Passed straight to setTextColor and setColorFilter, so it holds a resolved color value; it
     * is read once in initData.
     */
    private int themColor;
    /**
     * The one account object that the clicks edit in place; while it is null, every click is
     * ignored.
     */
    private AccountInfo account;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the user component with this activity as the view; inject fills in mPresenter,
        // which onViewClicked needs before the first click.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        themColor = SpHelper.getThemeColor();
        toolbarTitle.setText(ViewUtil.getTransText("setting_unit",this,R.string.setting_unit));
        heightUnit.setText(ViewUtil.getTransText("height_unit",this,R.string.height_unit));
        weightUnit.setText(ViewUtil.getTransText("weight_unit",this,R.string.weight_unit));
        unit_change_tips.setText(ViewUtil.getTransText("unit_tip_key",this,R.string.unit_tip_key));
        // A fixed label, unlike the translated texts above.
        unitSt.setText("st:lb");
        account = AccountHelper.loadAccount();
        // Without a stored account the screen posts event 63 with -1 and stops. No unit is
        // highlighted, and the null check in onViewClicked turns every click into a no-op.
        if (account == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Tinting every check icon up front lets the code below pick a unit just by making its
        // icon visible.
        ivUnitCm.setColorFilter(themColor);
        ivUnitInch.setColorFilter(themColor);
        ivUnitKg.setColorFilter(themColor);
        ivUnitLb.setColorFilter(themColor);
        ivUnitKg.setColorFilter(themColor);
        ivUnitSt.setColorFilter(themColor);

        // Ruler unit 1 means inch; any other value shows cm.
        if (account.getRuler_unit() == 1) {
            unitInch.setTextColor(themColor);
            ivUnitInch.setVisibility(View.VISIBLE);
        } else {
            unitCm.setTextColor(themColor);
            ivUnitCm.setVisibility(View.VISIBLE);
        }

        // Weight unit 0 is kg, 2 is lb and 3 is st; any other value, 1 included, falls back to
        // showing kg.
        switch (account.getWeight_unit()) {
            case 0:
                unitKg.setTextColor(themColor);
                ivUnitKg.setVisibility(View.VISIBLE);
                break;
            case 2:
                unitLb.setTextColor(themColor);
                ivUnitLb.setVisibility(View.VISIBLE);
                break;
            case 3:
                unitSt.setTextColor(themColor);
                ivUnitSt.setColorFilter(themColor);
                ivUnitSt.setVisibility(View.VISIBLE);
                break;
            default:
                unitKg.setTextColor(themColor);
                ivUnitKg.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        account = AccountHelper.loadAccount();
    }

    @OnClick({R.id.rl_unit_cm, R.id.unit_cm, R.id.rl_unit_inch, R.id.unit_inch, R.id.rl_unit_kg,
            R.id.unit_kg, R.id.rl_unit_lb, R.id.unit_lb, R.id.unit_st, R.id.rl_unit_st,
            2131297148, 2131297149, 2131297150, 2131297151, 2131297152})
    public void onViewClicked(View view) {
        if (account == null)
            return;
        // Each pair of cases covers a row and its label, so tapping either one has the same
        // effect.
        switch (view.getId()) {
            case R.id.rl_unit_cm:
            case R.id.unit_cm:
                // Returns before any change or save while the label is in the selected state.
                if (unitCm.isSelected())
                    return;
                unitCm.setTextColor(themColor);
                // The height label that was not chosen goes back to a fixed gray.
                unitInch.setTextColor(Color.parseColor("#6b6a6a"));
                ivUnitCm.setVisibility(View.VISIBLE);
                ivUnitInch.setVisibility(View.GONE);
                // The height unit is kept both in the account and in SPUtils under height_unit; cm
                // is 0 and inch is 1.
                account.setRuler_unit(0);
                SPUtils.getInstance().put("height_unit", 0);
                Log.i(TAG, "setUnit cm");
                // Height changes pass the unchanged weight unit with false as the last argument,
                // while the weight cases below pass true.
                mPresenter.setUnit(account.getWeight_unit(), 0, 0,false);
                break;

            case R.id.rl_unit_inch:
            case R.id.unit_inch:
                if (unitInch.isSelected())
                    return;
                unitInch.setTextColor(themColor);
                unitCm.setTextColor(Color.parseColor("#6b6a6a"));
                ivUnitInch.setVisibility(View.VISIBLE);
                ivUnitCm.setVisibility(View.GONE);
                account.setRuler_unit(1);
                SPUtils.getInstance().put("height_unit", 1);
                Log.i(TAG, "setUnit inch");
                mPresenter.setUnit(account.getWeight_unit(), 1, 0,false);
                break;

            case R.id.rl_unit_kg:
            case R.id.unit_kg:
                if (unitKg.isSelected())
                    return;
                unitKg.setTextColor(themColor);
                unitLb.setTextColor(Color.parseColor("#6b6a6a"));
                unitSt.setTextColor(Color.parseColor("#6b6a6a"));
                ivUnitKg.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);
                account.setWeight_unit(0);
                Log.i(TAG, "setUnit kg");
                // Must come after setWeight_unit, because updateWtUnit reads the new unit from
                // account.
                updateWtUnit();
                // For example, with the ruler unit at 1 (inch), choosing kg sends setUnit(0, 1, 0,
                // true).
                mPresenter.setUnit(0, account.getRuler_unit(), 0, true);
                break;

            case R.id.unit_lb:
            case R.id.rl_unit_lb:
                if (unitLb.isSelected())
                    return;
                unitLb.setTextColor(themColor);
                unitKg.setTextColor(Color.parseColor("#6b6a6a"));
                unitSt.setTextColor(Color.parseColor("#6b6a6a"));
                ivUnitLb.setVisibility(View.VISIBLE);
                ivUnitKg.setVisibility(View.GONE);
                ivUnitSt.setVisibility(View.GONE);
                account.setWeight_unit(2);
                Log.i(TAG, "setUnit lb");
                updateWtUnit();
                mPresenter.setUnit(2, account.getRuler_unit(), 0, true);
                break;

            case R.id.unit_st:
            case R.id.rl_unit_st:
                if (unitSt.isSelected())
                    return;
                unitSt.setTextColor(themColor);
                unitKg.setTextColor(Color.parseColor("#6b6a6a"));
                unitLb.setTextColor(Color.parseColor("#6b6a6a"));
                ivUnitSt.setVisibility(View.VISIBLE);
                ivUnitLb.setVisibility(View.GONE);
                ivUnitKg.setVisibility(View.GONE);
                account.setWeight_unit(3);
                Log.i(TAG, "setUnit st");
                updateWtUnit();
                mPresenter.setUnit(3, account.getRuler_unit(), 0, true);
                break;
        }
        // Reached by every click that passes the null check and does not hit a selected-state
        // return, including ids that match no case.
        GreenDaoManager.saveOrUpdateAccount(account);
    }

    /**
     * Pushes the account's weight unit to each device bound to the uid stored in SPUtils. A
     * binding with a MAC address gets the unit plus the user's profile. A binding without one
     * falls back to its device record and gets only the unit, sent to its BLE address, and only
     * when the device's serial number is exactly twelve characters long. A serial of eleven
     * characters, or a missing device record, is skipped.
     */
    private void updateWtUnit() {
        List<BindInfo> bindDeviceList = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        if (bindDeviceList != null) {
            for (BindInfo deviceInfo : bindDeviceList) {
                String mac = deviceInfo.getMac();
                if (!StringUtils.isEmpty(mac)) {
                    Timber.e("updateWtUnit" + account.getWeight_unit());
                    WLDeviceMgr.shared().setWeightUint(mac, account.getWeight_unit());
                    // Loads the user given by the account's uid and active suid, so the scale
                    // receives that profile along with the new unit.
                    User user = GreenDaoManager.loadUser(account.getUid(), account.getActive_suid());
                    WLDeviceMgr.shared().updateUserInfo(user, account);
                    // Skips the serial-number fallback for bindings that already had a MAC
                    // address.
                    continue;
                }
                DeviceInfo device = GreenDaoManager.loadDeviceByDeviceId(deviceInfo.getDevice_id());
                if (null != device && null != device.getSn() && device.getSn().length() == 12) {
                    WLDeviceMgr.shared().setWeightUint(device.getMac_ble(), account.getWeight_unit());
                }
            }
        }
    }

    /**
     * The loading, message and navigation callbacks of the view contract are left empty on this
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int type) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int operatingType) {
        // Once the presenter reports success, this marks local data as needing a sync and saves
        // the account again.
        SPUtils.getInstance().put("is_need_sync", true);
        GreenDaoManager.saveOrUpdateAccount(account);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int localId) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }


    @Override
    public void uploadPhotoFailure() {

    }


    @Override
    public Activity getActivity() {
        // Returns this activity itself.
        return this;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.act_unit_setting;
    }
}
