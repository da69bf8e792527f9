/*
 * Shows a live reading from a Bluetooth body scale, then the final weight, BMI and body-fat values
 * with their health grades for the person passed in the intent. initData registers the screen with
 * WLDeviceMgr, asks for Bluetooth and location, and sends the person's profile to ICDeviceManager.
 * Once location is granted, it connects to the account's bound scales or scans for one. Readings
 * arrive through onReceiveWeightData or onReceiveMeasureStepData, and both run the same display
 * path. They share the weightUnit, isMeasureing, wt and weightResultForSave fields. onDestroy
 * removes every delegate, stops the scan and cancels the animation.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBfrGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.WeightFormatUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLConstant;
import cn.daldenix.daldenix.devicemgr.WLDMBleStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMConnectStateDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDataDelegate;
import cn.daldenix.daldenix.devicemgr.WLDMDevice;
import cn.daldenix.daldenix.devicemgr.WLDMInitDelegate;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.devicemgr.WLScanDelegate;
import cn.daldenix.daldenix.devicemgr.data.WLWeightData;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.entity.DeviceInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.icomon.icdevicemanager.ICDeviceManager;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TestActivity extends SuperActivity
        implements WLDMDataDelegate, WLDMConnectStateDelegate,
        WLDMBleStateDelegate, WLScanDelegate, WLDMInitDelegate {
    /**
     * Request code for the system enable-Bluetooth dialog, matched in onActivityResult.
     */
    private static final int REQUEST_BLUE = 23;
    @BindView(R.id.white_ball)
    AppCompatImageView whiteBall;
    @BindView(R.id.main_clock)
    AppCompatImageView mainClock;
    @BindView(R.id.layout_clock)
    RelativeLayout layoutClock;
    @BindView(R.id.weight_measure_result)
    AppCompatTextView weightMeasureResult;
    @BindView(R.id.tips_measuring)
    AppCompatTextView tipsMeasuring;
    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.iv_weight)
    AppCompatImageView ivWeight;
    @BindView(R.id.test_weight)
    AppCompatTextView testWeight;
    @BindView(R.id.iv_bmi)
    AppCompatImageView ivBmi;
    @BindView(R.id.test_bmi)
    AppCompatTextView testBmi;
    @BindView(R.id.iv_bfr)
    AppCompatImageView ivBfr;
    @BindView(R.id.test_bfr)
    AppCompatTextView testBfr;
    @BindView(R.id.testRoot)
    ConstraintLayout testRoot;
    @BindView(R.id.main_bottom_root)
    ConstraintLayout mainBottomRoot;
    @BindView(R.id.close)
    AppCompatImageView close;
    @BindView(R.id.measure_weight_result)
    AppCompatTextView measureWeightResult;
    @BindView(R.id.measure_weight_result_status)
    AppCompatTextView measureWeightResultStatus;
    @BindView(R.id.measure_weight_bmi)
    AppCompatTextView measureWeightBmi;
    @BindView(R.id.measure_weight_bmi_status)
    AppCompatTextView measureWeightBmiStatus;
    @BindView(R.id.measure_weight_fp)
    AppCompatTextView measureWeightFp;
    @BindView(R.id.measure_weight_fp_status)
    AppCompatTextView measureWeightFpStatus;
    /**
     * Copy of accountInfo's bfa_type, taken in initData and used in setBottomView to grade body
     * fat.
     */
    private int bfaType;
    /**
     * Becomes true on the first stable reading and is never cleared, so the bottom-panel tap
     * message shows from then on.
     */
    private boolean isStabilized;
    /**
     * Holds only the scale divisions of the latest reading, which UnitUtil.getPoint reads to
     * choose the number of decimal places.
     */
    private WeightInfo wt;
    /**
     * Guards startRotate so that one animation runs at a time. It is cleared on a stable result or
     * when Bluetooth turns off, and the next reading restarts the rotation.
     */
    private boolean isMeasureing;
    /**
     * Infinite rotation of whiteBall. It stays null until startRotate passes its checks, so each
     * use is null-checked.
     */
    private ObjectAnimator valueAnimator;
    private AccountInfo accountInfo;
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        testWeight.setText(ViewUtil.getTransText("weight", this, R.string.weight));
        testBmi.setText(ViewUtil.getTransText("bmi", this, R.string.bmi));
        testBfr.setText(ViewUtil.getTransText("bfr", this, R.string.bfr));

        wt = new WeightInfo();

        accountInfo = new AccountInfo();

        // Default is 1, which updateUser maps to ICBFATypeWLA02 unless a logged-in account
        // overrides it.
        accountInfo.setBfa_type(1);
        Log.i(TAG,"initData");
        int color = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, color);
        testRoot.setBackgroundColor(color);
        ivWeight.setColorFilter(color);
        ivBmi.setColorFilter(color);
        ivBfr.setColorFilter(color);
        measureWeightResultStatus.setTextColor(color);
        measureWeightBmiStatus.setTextColor(color);
        measureWeightFpStatus.setTextColor(color);
        // The person must be passed as the "value" extra, because updateUser and setBottomView
        // dereference user without a null check.
        user = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", 0);
        // Runs before the delegates are added. It only asks to turn the adapter on and does not
        // wait for the answer.
        requestBluePermission();
        WLDeviceMgr.shared().addDataDelegate(this);
        WLDeviceMgr.shared().addConnectStateDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        WLDeviceMgr.shared().addInitDelegate(this);
        WLDeviceMgr.shared().addBleStateDelegate(this);
        // May at once init the manager and connect or scan if location is already granted, so it
        // comes after the delegates are registered to catch the resulting callbacks.
        requestPermission();
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            AccountInfo info = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
            if (info != null) {
                accountInfo.setWeight_unit(info.getWeight_unit());
                accountInfo.setBfa_type(info.getBfa_type());
            }
            // weightUnit is set only for a logged-in user. Otherwise it keeps the int default 0.
            // bfaType below always follows accountInfo, whose bfa_type updateUser also reads.
            weightUnit = accountInfo.getWeight_unit();
        }
        bfaType = accountInfo.getBfa_type();
        // Runs last so that accountInfo already holds the logged-in account's units and bfa_type
        // when the profile is sent.
        updateUser();
    }

    /**
     * Shows the system enable dialog at most once per activity, because applyBluePermisson is
     * never reset. For example, on the first refusal onActivityResult raises refuseCount to 1 and
     * calls back here, and the flag is already true, so only the warning toast appears.
     */
    public void requestBluePermission() {
        if (!isBleEnabled()) {
            if (refuseCount <= 2 && !applyBluePermisson) {
                applyBluePermisson = true;
                Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enabler, REQUEST_BLUE);
            } else {
                ToastUtils.showShort(ViewUtil.getTransText("warn_bluetooth_close", this, R.string.warn_bluetooth_close));
            }
        }
    }

    /**
     * Builds the scale's user profile from user and accountInfo and hands it to ICDeviceManager,
     * which uses it for the BMI and body-fat values it reports.
     */
    private void updateUser() {
        ICUserInfo info = new ICUserInfo();
        // Sex 0 maps to male; any other value maps to female.
        info.sex = user.getSex() == 0 ? ICConstant.ICSexType.ICSexTypeMale : ICConstant.ICSexType.ICSexTypeFemal;
        if (user.getPeople_type() == 0) {
            //普通模式
            info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
        } else {
            //运动模式
            info.peopleType = ICConstant.ICPeopleType.ICPeopleTypeSportman;
        }
        // WLA02 is the default; only an account bfa_type of exactly 0 selects WLA01.
        info.bfaType = ICConstant.ICBFAType.ICBFATypeWLA02;
        if (accountInfo != null) {
            if (accountInfo.getBfa_type() == 0) {
                info.bfaType = ICConstant.ICBFAType.ICBFATypeWLA01;
            }
        }
        info.height = user.getHeight();
        info.age = CalcAge.getAge(user.getBirthday());
        // Ruler unit 1 selects inches; every other value keeps centimetres.
        ICConstant.ICRulerUnit unit = ICConstant.ICRulerUnit.ICRulerUnitCM;
        if (accountInfo != null) {
            if (accountInfo.getRuler_unit() == 1) {
                unit = ICConstant.ICRulerUnit.ICRulerUnitInch;
            }
        }
        info.rulerUnit = unit;
        // The kitchen unit is always grams here.
        ICConstant.ICKitchenScaleUnit unit1 = ICConstant.ICKitchenScaleUnit.ICKitchenScaleUnitG;
        info.kitchenUnit = unit1;
        // Weight unit codes are mapped as 1 Jin, 2 Lb and 3 St, and anything else, including 0,
        // gives kilograms.
        ICConstant.ICWeightUnit unit2 = ICConstant.ICWeightUnit.ICWeightUnitKg;
        if (accountInfo != null) {
            int weightUnit = accountInfo.getWeight_unit();
            switch (weightUnit) {
                case 1:
                    unit2 = ICConstant.ICWeightUnit.ICWeightUnitJin;
                    break;
                case 2:
                    unit2 = ICConstant.ICWeightUnit.ICWeightUnitLb;
                    break;
                case 3:
                    unit2 = ICConstant.ICWeightUnit.ICWeightUnitSt;
                    break;
                default:
                    break;
            }
        }
        info.weightUnit = unit2;
        Log.i(TAG, info.toString());
        ICDeviceManager.shared().updateUserInfo(info);
    }

    private static final int REQUEST_LOCATION = 20;
    private static final int REQUEST_LOC_BG = 22;
    /**
     * Number of times the user has declined the enable-Bluetooth dialog. It is reset to 0 when
     * they accept.
     */
    private int refuseCount;
    /**
     * Set when the enable dialog is first launched, which blocks any later launch from
     * requestBluePermission.
     */
    private boolean applyBluePermisson;

    /**
     * Both the granted path here and onRequestPermissionsResult do the same two steps: init the
     * manager, then add bound scales or scan.
     */
    private void requestPermission() {
        if (PermissionUtil.checkLocationPermisson(this)) {
            WLDeviceMgr.shared().initWithContext(getApplication());
            addOrScan();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Timber.e("onRequestPermissionsResult");
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result, fine location, is checked. If it is denied nothing further
            // happens, so the screen never connects to a scale.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                WLDeviceMgr.shared().initWithContext(getApplication());
                addOrScan();
            }
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_test;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private int intentType;
    /**
     * Display unit code: 0 kg, 2 lb, 3 st. It is set from the account in initData and overwritten
     * by onReceiveUnit.
     */
    private int weightUnit;
    /**
     * Latest stable result. It is rebuilt from scratch on every stable reading rather than updated
     * in place.
     */
    private WeightInfo weightResultForSave;

    /**
     * Called for every reading. A non-stable one only refreshes the large number and the waiting
     * tip, while a stable one also fills the result panel and the grades.
     */
    @Override
    public void onReceiveWeightData(WLDMDevice wlDevice, WLWeightData data) {

        // Starts the rotation on the first reading of a measurement. Later readings are ignored
        // while isMeasureing is true.
        startRotate();
        wt.setLb_scale_division(data.lb_scale_division);
        wt.setKg_scale_division(data.kg_scale_division);
        //小数位数
        int digitNum = UnitUtil.getPoint(wt, weightUnit);
        // Live values use the decimal count chosen from the scale division, while the stable
        // result below is formatted through the bean with a fixed argument of 1.
        weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(data.weight_kg, digitNum, weightUnit, true));
        tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));

        // Ending the animator stops its infinite repeat. Clearing isMeasureing lets the next
        // measurement start a fresh rotation.
        if (data.isStabilized) {
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            CalcAge.checkCnAge(user, data);
            Animation hyperspaceJump = AnimationUtils.loadAnimation(
                    this, R.anim.anim_textview
            );
            weightMeasureResult.startAnimation(hyperspaceJump);
            // A new object per stable reading keeps the weight, BMI, body fat, both weights and
            // both divisions of one reading together for setBottomView.
            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg(data.weight_kg);
            weightResultForSave.setBmi(data.bmi);
            weightResultForSave.setBfr(data.bodyFatPercent);
            weightResultForSave.setWeight_lb(data.weight_lb);
            weightResultForSave.setKg_scale_division(data.kg_scale_division);
            weightResultForSave.setLb_scale_division(data.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));

            double bfr = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
            setBottomView(weightResultForSave);
        }
    }

    /**
     * Fills the three status labels from the result and user. The weight status comes from the
     * user's height and the kilogram weight, the BMI status from the BMI and scale type, and the
     * body-fat status from bfaType, sex, age and body fat.
     */
    private void setBottomView(WeightInfo tourWeightInfo) {
        boolean isEleScale;
        boolean isIgrip2;
        // The scale type stays UNKNOW unless Igrip2Util matches the result against the saved
        // language, in which case Igrip2_v1 is passed to both grade lookups.
        KoScaleType scaleType = KoScaleType.UNKNOW;
        isEleScale = KoreaUtil.isEleScale(tourWeightInfo.getElectrode(), null);
        isIgrip2 = Igrip2Util.isIgrip2(tourWeightInfo, SpHelper.getLanguage());
        if (isIgrip2) {
            scaleType = KoScaleType.Igrip2_v1;
        }
        double bmi = DecimalUtil.formatDouble1(tourWeightInfo.getBmi());
        measureWeightBmi.setText(String.valueOf(bmi));
        double bfr = tourWeightInfo.getBfr();
        measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
        measureWeightResultStatus.setText(CalcWeight.getHealthStrRescourId(this, user.getHeight(), tourWeightInfo.getWeight_kg()));
        measureWeightBmiStatus.setText(CalcUtil.getBmiStandardResourceId(this, tourWeightInfo.getBmi(), isEleScale, scaleType));
        // Uses the bfaType field, which matches the bfa_type sent to the scale.
        measureWeightFpStatus.setText(CalcBfrGrade.getBfrGradeString(this, bfaType, user.getSex(), CalcAge.getAge(user.getBirthday()), bfr, scaleType));
    }

    @Override
    public void onDMConnectState(WLDMDevice wlDevice, WLConstant.WLConnectState wlConnectState) {

    }

    @Override
    public void onDMBleState(WLConstant.WLBleState wlBleState) {

        // When Bluetooth turns off, the rotation is ended, isMeasureing is cleared and scanning
        // stops.
        if (wlBleState == WLConstant.WLBleState.Off) {
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            WLDeviceMgr.shared().stopScan();
        }
    }

    @Override
    public void onDMInit(boolean b) {

    }

    /**
     * Starts the spinning ball only when no measurement is running and mainClock sits below the
     * window's top edge (getY above 0). Otherwise the call does nothing.
     */
    private void startRotate() {
        if (!isMeasureing) {
            if (mainClock.getY() <= 0) {
                //待机
            } else {
                isMeasureing = true;
                //工作
                int[] mWhiteBallOut = new int[2];
                whiteBall.getLocationInWindow(mWhiteBallOut);
                int[] mMainClockOut = new int[2];
                mainClock.getLocationInWindow(mMainClockOut);
                valueAnimator = ObjectAnimator.ofFloat(whiteBall, "rotation", new float[]{0F, 360F});
                // Pivots are in pixels relative to whiteBall, and the integer divisions truncate
                // first. For example, a 40 px ball and a 300 px clock give a pivotX of 20 - 12 = 8
                // and a pivotY of 150 - 20 - 22 = 108.
                float pivotX = whiteBall.getWidth() / 2 - 12;
                float pivotY = mainClock.getHeight() / 2 - whiteBall.getWidth() / 2 - 22;
                whiteBall.setPivotX(pivotX);
                whiteBall.setPivotY(pivotY);
                valueAnimator.setDuration(3000);
                valueAnimator.setInterpolator(new LinearInterpolator());
                // One full turn every 3000 ms at constant speed, repeating until end() or cancel()
                // is called.
                valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
                valueAnimator.setStartDelay(50);
                valueAnimator.start();
            }
        }
    }

    /**
     * Reads the bound devices stored for the saved uid. If there are any, all of them are handed
     * to the manager and no scan runs; otherwise a scan starts with this activity as the scan
     * delegate.
     */
    public void addOrScan() {
        List<BindInfo> devices = GreenDaoManager.loadAccountBindDevices(SPUtils.getInstance().getLong("uid"));
        //有已绑定设备，执行add（）
        if (devices != null && devices.size() > 0) {
            ArrayList<ICDevice> list = new ArrayList<>();
            for (BindInfo item : devices) {
                // Only the MAC address is set on each ICDevice. The manager is left to find and
                // connect the scale by that address.
                ICDevice icDevice = new ICDevice();
                icDevice.setMacAddr(item.getMac());
                list.add(icDevice);
            }
            WLDeviceMgr.shared().addDevices(list);
            //没有已绑定设备，执行搜索
        } else {
            WLDeviceMgr.shared().startScan(this);
        }
    }

    /**
     * The delegates are removed before super.onDestroy so that no callback can touch the views
     * after they are gone.
     */
    @Override
    protected void onDestroy() {
        WLDeviceMgr.shared().removeInitDelegate(this);
        WLDeviceMgr.shared().removeBleStateDelegate(this);
        WLDeviceMgr.shared().removeConnectStateDelegate(this);
        WLDeviceMgr.shared().removeDataDelegate(this);
        WLDeviceMgr.shared().stopScan();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * Device types 4 and 9 are skipped. The first device of any other type is added and the scan
     * is stopped, so a scan connects at most one scale.
     */
    @Override
    public void onScanResult(DeviceInfo deviceInfo) {
        if (deviceInfo.getDevice_type() == 4 || deviceInfo.getDevice_type() == 9) {
            return;
        }
        ICDevice icDevice = new ICDevice();
        icDevice.setMacAddr(deviceInfo.getMac());

        WLDeviceMgr.shared().addDevice(icDevice);
        //扫到称了就结束扫描
        WLDeviceMgr.shared().stopScan();

    }

    @Override
    public void onReceiveWeightCenterData(ICDevice icDevice, ICWeightCenterData icWeightCenterData) {

    }

    /**
     * Reacts to the scale reporting its unit. When the saved language is "ko" the reported unit is
     * ignored and weightUnit keeps its value.
     */
    @Override
    public void onReceiveUnit(ICDevice icDevice, ICConstant.ICWeightUnit icWeightUnit) {
        if ("ko".equals(SPUtils.getInstance().getString("language"))) {
            return;
        }
        // Lb gives 2 and St gives 3; every other unit, including Jin, gives 0 (kilograms). Only
        // readings after this call use the new unit.
        switch (icWeightUnit) {
            case ICWeightUnitLb:
                weightUnit = 2;
                break;
            case ICWeightUnitSt:
                weightUnit = 3;
                break;
            default:
                weightUnit = 0;
                break;
        }
    }

    @Override
    public void onReceiveBattery(ICDevice icDevice, int i) {

    }

    @Override
    public void onReceiveDeviceInfo(ICDevice icDevice, ICDeviceInfo icDeviceInfo) {

    }

    @Override
    public void onReceiveUpgradePercent(ICDevice icDevice, ICConstant.ICUpgradeStatus icUpgradeStatus, int i) {

    }

    /**
     * Second route for readings, keyed by measure step. A weight-data step updates the live
     * number, and a measure-over step shows the final result. All other steps are ignored, and in
     * both handled steps o is cast to ICWeightData.
     */
    @Override
    public void onReceiveMeasureStepData(ICDevice icDevice, ICConstant.ICMeasureStep icMeasureStep, Object o) {
        if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureWeightData)) {
            ICWeightData data = (ICWeightData) o;
            wt.setLb_scale_division(data.lb_scale_division);
            wt.setKg_scale_division(data.kg_scale_division);
            //小数位数
            int digitNum = UnitUtil.getPoint(wt, weightUnit);
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithValue(data.weight_kg, digitNum, weightUnit, true));
            tipsMeasuring.setText(ViewUtil.getTransText("tips_wait_data_stabilized", this, R.string.tips_wait_data_stabilized));

        } else if (icMeasureStep.equals(ICConstant.ICMeasureStep.ICMeasureStepMeasureOver)) {
            // Same stable-result path as in onReceiveWeightData, except that it does not call
            // startRotate or CalcAge.checkCnAge.
            ICWeightData data = (ICWeightData) o;
            isStabilized = true;
            isMeasureing = false;
            if (valueAnimator != null) {
                valueAnimator.end();
            }
            Animation hyperspaceJump = AnimationUtils.loadAnimation(
                    this, R.anim.anim_textview
            );
            weightMeasureResult.startAnimation(hyperspaceJump);
            weightResultForSave = new WeightInfo();
            weightResultForSave.setWeight_kg(data.weight_kg);
            weightResultForSave.setBmi(data.bmi);
            weightResultForSave.setBfr(data.bodyFatPercent);
            weightResultForSave.setWeight_lb(data.weight_lb);
            weightResultForSave.setKg_scale_division(data.kg_scale_division);
            weightResultForSave.setLb_scale_division(data.lb_scale_division);
            tipsMeasuring.setText(ViewUtil.getTransText("measure_stable_tip", this, R.string.measure_stable_tip));
            weightMeasureResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            measureWeightResult.setText(WeightFormatUtil.getDisplayStrWithBean(weightResultForSave, weightUnit, 1, true));
            double bmi = DecimalUtil.formatDouble1(weightResultForSave.getBmi());
            measureWeightBmi.setText(String.valueOf(bmi));
            double bfr = weightResultForSave.getBfr();
            measureWeightFp.setText(CalcUtil.getOnePointPercentValue(bfr));
            setBottomView(weightResultForSave);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BLUE) {
            // -1 is Activity.RESULT_OK, meaning the user turned Bluetooth on.
            if (resultCode == -1) {
                Log.i(TAG, "同意开启蓝牙");
                refuseCount = 0;
            } else {
                Log.i(TAG, "拒绝开启蓝牙");
                // Only the first refusal re-enters requestBluePermission, and there it just shows
                // the warning toast, because applyBluePermisson is already true.
                if (refuseCount > 0) return;
                refuseCount++;
                requestBluePermission();
            }

        }
    }

    @OnClick({R.id.main_bottom_root, R.id.close, 2131298065})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_bottom_root:
                // The tap shows the limit message only after a stable result has arrived; before
                // that it does nothing.
                if (isStabilized) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_tourist_limit_tips", this, R.string.warn_tourist_limit_tips));
                }
                break;
            case R.id.close:
                finish();
                break;
        }
    }
}
