/*
 * Lets the user record a height measurement and sends it to the presenter. initData loads the
 * account, the active user and the most recent height record, and sets up the ruler in cm or
 * inches. It then schedules the ruler to jump to the starting value after 500 ms. The ruler
 * listener keeps heightCm and heightInch in step, and the date picker sets recordSecond.
 * Confirming builds a HeightInfo, saves it locally and uploads it. onUserOperatingResponseSuccess
 * then either finishes the host activity or, for users under 16, first sends a profile update with
 * the new height.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.widget.HeightView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

public class AddHeightFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener, OnTimeSelectListener {


    @BindView(R.id.height_pick_date)
    AppCompatTextView heightPickDate;
    @BindView(R.id.height_unit)
    AppCompatTextView heightUnit;
    @BindView(R.id.height_ruler)
    HeightView heightRuler;
    @BindView(R.id.heightRsPoint)
    AppCompatImageView heightRsPoint;
    @BindView(R.id.height_measure_mid_result)
    AppCompatTextView heightMeasureMidResult;
    @BindView(R.id.height_add_btn)
    AppCompatButton heightAddBtn;
    private AccountInfo ac;
    private User mUser;
    private HeightInfo heightInfo;
    /**
     * Measurement time in epoch seconds; 0 means "not chosen", and the save step then uses the
     * current time.
     */
    private long recordSecond;
    /**
     * The height in both units; whichever unit the ruler shows is the source and the other is
     * derived from it.
     */
    private double heightCm, heightInch;
    private TimePickerView mPickerView;
    private SimpleDateFormat dateFormat;
    private String lang;
    private int htUnit,color;
    /**
     * Posts the delayed ruler positioning; its pending callbacks are cleared in onDestroyView.
     */
    private Handler handler = new Handler();
    /**
     * Ruler index for the starting height, equal to ten times the value in the active unit.
     */
    private int firstCurIndex;
    private boolean isFirstShowIndex;

    public static AddHeightFragment newInstance() {
        Bundle args = new Bundle();
        AddHeightFragment fragment = new AddHeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_height, container, false);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The account must be loaded before the user, the theme-dependent views and the ruler unit
        // can be set up, because each reads uid, active_suid or ruler_unit from it.
        Log.i(TAG,"initData");
        lang = SpHelper.getLanguage();
        // Only used to show today's date on the date label below; it is reset to 0 at the end of
        // this method.
        recordSecond = System.currentTimeMillis() / 1000L;
        ac = AccountHelper.loadAccount();
        color = SpHelper.getThemeColor();
        heightAddBtn.setBackground(ThemeHelper.getShape(color,SizeUtils.dp2px(25)));
        mUser = GreenDaoManager.loadUser(ac.getUid(), ac.getActive_suid());
        heightRsPoint.setColorFilter(color);
        heightRuler.setHighLightColor(color);
        htUnit = ac.getRuler_unit();
        heightRuler.setInch(htUnit == 1);

        List<HeightInfo> list = GreenDaoManager.loadLatelyHeightData(ac.getUid(), ac.getActive_suid());
        // With no stored height record, the profile height is the starting value; otherwise the
        // newest record is used, and a stored inch value of zero or less is recalculated from cm.
        if (list == null || list.size() <= 0) {
            heightCm = mUser.getHeight();
            heightInch = CalcUtil.rulerCmToInch(heightCm);
        } else {
            heightCm = list.get(0).getHeight_cm();
            heightInch = list.get(0).getHeight_inch();
            if (heightInch <= 0) {
                heightInch = CalcUtil.rulerCmToInch(heightCm);
            }
        }
        heightPickDate.setText(TimeFormatUtil.getYearMonthDay(recordSecond));
        heightAddBtn.setText(ViewUtil.getTransText("confirm",getContext() , R.string.confirm));
        // Korean locale is chosen whenever the language string contains "ko"; all other languages
        // use the device locale.
        if (lang.contains("ko")) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREAN);
        } else {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }
        if (htUnit == 0) {
            heightUnit.setText("(cm)");
            // The cast truncates, for example 170.56 cm gives index 1705; at ten indexes per unit,
            // 2540 lines span 254 cm and 1000 lines span 100 inches, the same length.
            firstCurIndex = (int) (heightCm * 10);
            heightRuler.setLines(2540);
        } else {
            firstCurIndex = (int) (heightInch * 10);
            heightRuler.setLines(1000);
            heightUnit.setText("(inch)");
        }
        initTimePv();
        // The label starts with the cm value; the listener replaces it once the ruler reports a
        // change, using feet/inches text in inch mode.
        heightMeasureMidResult.setText(String.valueOf(heightCm));
        // Each ruler change rounds the value in the active unit and converts it to the other unit,
        // so both fields are ready for the save in onViewClicked.
        heightRuler.setOnItemChangedListener((index, value) -> {
            if (htUnit == 0) { //cm
                heightCm = DecimalUtil.formatDouble1(value);
                heightInch = CalcUtil.rulerCmToInch(heightCm);
                heightMeasureMidResult.setText(String.valueOf(heightCm));
            } else { //inch
                heightInch = DecimalUtil.formatDouble1(value);
                heightCm = CalcUtil.rulerInchToCm(heightInch);
                heightMeasureMidResult.setText(CalcUtil.rulerInchToFtInStr(heightInch));
            }
            Timber.e("setOnItemChangedListener +" + "index "+ index + " value "+value);
        });

        // Runs on the main thread after 500 ms; onDestroyView removes it if the view goes away
        // first.
        handler.postDelayed(() -> heightRuler.setCurrentLineIndex(firstCurIndex), 500);
        // Resetting means an untouched date picker makes the save use the time of the tap, not the
        // time the screen opened.
        recordSecond = 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // A null token removes every pending callback and message, including the delayed ruler
            // positioning.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initTimePv() {
        // Builds a year/month/day picker: the type array turns off hours, minutes and seconds, and
        // empty labels drop the unit suffixes.
        PickerOptions pvOptions = new PickerOptions(-1);
        pvOptions.context = getContext();
        pvOptions.textColorConfirm = color;
        pvOptions.textColorCancel = Color.parseColor("#333333");
        pvOptions.textContentConfirm = ViewUtil.getTransText("confirm",getContext() , R.string.confirm);
        pvOptions.textContentCancel = ViewUtil.getTransText("cancel",getContext() , R.string.cancel);
        pvOptions.textSizeSubmitCancel = 15;
        pvOptions.lineSpacingMultiplier = 2.5f;
        pvOptions.textSizeTitle = 15;
        pvOptions.textSizeContent = 18;
        // Selections come back through onTimeSelect on this fragment.
        pvOptions.timeSelectListener = this;

        pvOptions.label_year = "";
        pvOptions.label_month = "";
        pvOptions.label_day = "";
        pvOptions.type = new boolean[]{true, true, true, false, false, false};
        // The end date is now, so the picker offers no future dates.
        pvOptions.endDate = Calendar.getInstance();
        mPickerView = new TimePickerView(pvOptions);
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        ManualRecordActivity activity = (ManualRecordActivity) getActivity();
        if (requestType == 3 || requestType == 4) {
            int age = CalcAge.getAge(mUser.getBirthday());
            if (age < 16) {
                mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(), (int) (heightInfo.getHeight_cm()), mUser.getTarget_weight(), mUser.getPeople_type(), mUser.getPhoto());
                return;
            }
            if (activity != null) activity.finish();
        } else {
            if (activity != null) activity.finish();
        }
    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Date milliseconds become epoch seconds, the unit the saved record stores.
        recordSecond = date.getTime() / 1000L;
        heightPickDate.setText(TimeFormatUtil.getYearMonthDay(recordSecond));
    }

    @OnClick({R.id.height_add_btn, R.id.height_pick_date}) 
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.height_add_btn:
                // A new record is built on every tap, so each confirmation stores a separate
                // entry.
                heightInfo = new HeightInfo();
                heightInfo.setUid(ac.getUid());
                heightInfo.setSuid(ac.getActive_suid());
                heightInfo.setDevice_id("123");
                heightInfo.setHeight_cm((float) heightCm);
                if (heightInch <= 0) {
                    heightInch = CalcUtil.rulerCmToInch(heightCm);
                }
                heightInfo.setHeight_inch((float) heightInch);
                // Height is also stored as cm times 100 in a long, for example 170.5 cm becomes
                // 17050.
                heightInfo.setHeight((long) ((float) heightCm * 100.0));
                if (recordSecond > 0) {
                    heightInfo.setMeasured_time(recordSecond);
                } else {
                    heightInfo.setMeasured_time(System.currentTimeMillis() / 1000L);
                }
                // Called before saving so that whatever it sets on heightInfo is persisted and
                // uploaded.
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                String md5 = UUID.randomUUID().toString();
                // The record id is the MD5 of a random UUID, giving each tap a distinct id.
                heightInfo.setData_id(MD5Util.getMD5String(md5));
                // The record is saved locally before the upload starts, so it stays in the
                // database whether or not the upload succeeds.
                GreenDaoManager.saveOrUpdateHeightData(heightInfo);
                mPresenter.uploadHeightData(SPUtils.getInstance().getString("token"), heightInfo);
                break;
            case R.id.height_pick_date:
                mPickerView.show();
                break;
        }
    }

    /**
     * Left empty; this screen reacts only to onUserOperatingResponseSuccess and the loading
     * callbacks.
     */
    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void uploadPhotoFailure() {
    }

    @Override
    public void launchActivity(Intent intent) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    /**
     * Does nothing here; the screen is closed through activity.finish() in
     * onUserOperatingResponseSuccess.
     */
    @Override
    public void killMyself() {

    }
}
