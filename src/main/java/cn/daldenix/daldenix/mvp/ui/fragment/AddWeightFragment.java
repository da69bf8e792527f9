/*
 * Lets the active user record a new weight by hand, store it locally and upload it. initData first
 * loads the account and user through gatherData, then seeds the shown value from the latest stored
 * record or from a norm weight based on sex and height. It then sets up either a ruler (kg or lb)
 * or two stone/pound wheels, and places a four-colour bar against three standard-weight
 * boundaries. The confirm button runs uploadWeight, which builds and inserts a WeightInfo and
 * hands it to the presenter. onUploadWeightSuccess then marks that same record as synchronized and
 * closes the host activity, so initData must have run before any upload.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcBmiGrade;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.CalcWeight;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.widget.CustomSeekBar;
import cn.daldenix.daldenix.widget.ProgressItem;
import cn.daldenix.daldenix.widget.RulerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddWeightFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.target_result)
    AppCompatTextView targetResult;
    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton btnConfirmTargetWeight;
    @BindView(R.id.ll_weight_status_obesity)
    AppCompatTextView llWeightStatusObesity;
    @BindView(R.id.ll_weight_status_overweight)
    AppCompatTextView llWeightStatusOverweight;
    @BindView(R.id.ll_weight_status_standard)
    AppCompatTextView llWeightStatusStandard;
    @BindView(R.id.ll_weight_status_thin)
    AppCompatTextView llWeightStatusThin;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.bar_standard)
    CustomSeekBar barStandard;
    @BindView(R.id.last_weight)
    AppCompatTextView lastWeight;
    @BindView(R.id.weight_left)
    AppCompatTextView weightLeft;
    @BindView(R.id.weight_mid)
    AppCompatTextView weightMid;
    @BindView(R.id.weight_right)
    AppCompatTextView weightRight;

    @BindView(R.id.ll_weight_standard)
    LinearLayout llWeightStandard;
    @BindView(R.id.ll_weight_status)
    LinearLayout llWeightStatus;

    @BindView(R.id.wheel_left)
    WheelView wheelLeft;
    @BindView(R.id.wheel_right)
    WheelView wheelRight;

    /**
     * Created in gatherData; initRightWheel uses it to format 0.1-pound steps to one decimal.
     */
    private DecimalFormat onePointFormat;
    /**
     * Record built by uploadWeight; onUploadWeightSuccess updates this same object, so the
     * callback relies on uploadWeight having run first.
     */
    private WeightInfo info;
    private User user;
    /**
     * Latest stored weight of the active sub-user, used only to seed the starting value and scale
     * divisions.
     */
    private WeightInfo weightInfo;
    private AccountInfo accountInfo;
    /**
     * Copy of the account weight unit: 0 shows a kg ruler, 3 shows the stone/pound wheels, and any
     * other value shows a pound ruler.
     */
    private int weightUint;

    /**
     * Each coloured span is 250 of 1000, or 25% of the bar, which matches the 25-point bands used
     * by onProgressChanged and viewScrollToWith4Part.
     */
    private float totalSpan = 1000;
    private float blueSpan = 250;
    private float greenSpan = 250;
    private float yellowSpan = 250;
    /**
     * The orange span fills the last quarter of the bar.
     */
    private float darkGreySpan = 250;
    private ArrayList<ProgressItem> progressItemList;
    private ProgressItem mProgressItem;
    /**
     * Bar position, kept in 0..100; it starts at 25 until viewScrollToWith4Part computes the real
     * value.
     */
    private int progress = 25;
    private double dProgress;

    /**
     * Set from the ruler's current scale at upload time, in the unit the ruler shows.
     */
    private double weight=50.01f;
    /**
     * Current weight in kg; the ruler listener converts a pound reading back to kg before storing
     * it here.
     */
    private double displayValue=2;
    private double disLbValue =2;

    /**
     * Decimal places for the boundary labels; it is 2 unless a stored record gives a value through
     * UnitUtil.getPoint.
     */
    private int point=2;
    private int color;
    private ArrayList<String> leftData;
    private ArrayList<String> rightData;

    /**
     * Scale divisions copied into each new record; they stay 2 unless the latest record supplies
     * its own.
     */
    private int kgScale=2;
    private int lbScale=2;


    public static AddWeightFragment newInstance() {
        Bundle args = new Bundle();
        AddWeightFragment fragment = new AddWeightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component with a UserModule bound to this view; inject sets mPresenter
        // through AddWeightFragment_MembersInjector.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_add_weight, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        gatherData();
        // gatherData leaves accountInfo or user null when either cannot be loaded, and it has
        // already posted its event, so every view is left unconfigured.
        if (accountInfo == null || user == null) {
            return;
        }
        // The bar only shows a status, so it is disabled and its progress is set only in code.
        barStandard.setEnabled(false);
        barStandard.setFocusable(false);
        barStandard.setSelected(false);
        color = SpHelper.getThemeColor();
        llWeightStatusThin.setText(ViewUtil.getTransText("thin",getContext(), R.string.thin));
        llWeightStatusStandard.setText(ViewUtil.getTransText("standard",getContext(), R.string.standard));
        llWeightStatusOverweight.setText(ViewUtil.getTransText("overweight", getContext(),R.string.overweight));
        llWeightStatusObesity.setText(ViewUtil.getTransText("obesity", getContext(),R.string.obesity));
        btnConfirmTargetWeight.setBackgroundDrawable(ThemeHelper.getShape(color, SizeUtils.dp2px(25)));
        btnConfirmTargetWeight.setText(ViewUtil.getTransText("confirm_add",getContext(), R.string.confirm_add));
        targetResult.setTextColor(color);
        rulerView.setLargeScaleColor(color);
        weightInfo = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());

        // With no record, or a weight that is not positive, the height-based norm weight is used
        // and labelled as the standard weight; 2.2046226 converts kg to lb, so 60 kg becomes about
        // 132.28 lb.
        if (weightInfo == null || weightInfo.getWeight_kg() <= 0) {
            double normWeight = CalcWeight.getNormWeight(user.getSex(), user.getHeight(), false);
            displayValue = normWeight;
            disLbValue = normWeight * 2.2046226;
            String last_weight = CalcUtil.getWeightValueDisplay(displayValue, weightUint, 2, disLbValue);
            lastWeight.setText(ViewUtil.getTransText("standard_weight", getContext(),R.string.standard_weight).concat(" ").concat(last_weight));
            targetResult.setText(last_weight);
        } else {
            // A stored record supplies its own kg and lb values, its scale divisions and its
            // decimal places.
            displayValue = weightInfo.getWeight_kg();
            disLbValue = weightInfo.getWeight_lb();
            kgScale=weightInfo.getKg_scale_division();
            lbScale=weightInfo.getLb_scale_division();
            point=UnitUtil.getPoint(weightInfo,weightUint);
            String last_weight = UnitUtil.getDisplayStr(weightInfo, weightUint, 1, true);
            lastWeight.setText(ViewUtil.getTransText("last_weight", getContext(),R.string.last_weight).concat(" ").concat(last_weight));
            targetResult.setText(last_weight);
        }
        // Unit 3 enters weight as whole stone plus pounds on two wheels, so the ruler is hidden.
        if (weightUint ==3) {
            initLeftWheel();
            initRightWheel();
            rulerView.setVisibility(View.GONE);
        }else {

            // A range of 250 kg matches 551 lb, since 250 × 2.2046226 ≈ 551.16.
            if (weightUint == 0) {
                rulerView.setMaxScale(250);
            } else {
                rulerView.setMaxScale(551);
            }
            double value1Point = CalcUtil.get1pointWeightValue(displayValue, accountInfo.getWeight_unit());
            rulerView.setFirstScale((float) value1Point);
            rulerView.setOnChooseResulterListener(new RulerView.OnChooseResulterListener() {
                @Override
                public void onEndResult(String result) {
                    if (weightUint==0){
                        displayValue=Float.parseFloat(result);
                    }else {
                        displayValue=Float.parseFloat(result)/2.2046226;
                    }
                }
                @Override
                public void onScrollResult(String result) {
                    // Only the label changes while scrolling; the unit suffix follows weightUint.
                    String unit = weightUint ==0 ?"kg":"lb";
                    targetResult.setText(result+unit);
                }
            });
        }

        // initSeekBar positions the bar itself; the boundaries are fetched again below only to
        // fill the three labels.
        initSeekBar();
        int calStanType = SpHelper.calStanType();
        double[] wtStandardValue = NewHealthRange.getWtStandardValue(calStanType, user.getSex(), user.getHeight(), 0, KoScaleType.UNKNOW);
        // Labels use the account unit and the point decimals, with the pound value derived from
        // kg.
        weightLeft.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[0], accountInfo.getWeight_unit(), point, wtStandardValue[0] * 2.2046226));
        weightMid.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[1], accountInfo.getWeight_unit(), point, wtStandardValue[1] * 2.2046226));
        weightRight.setText(CalcUtil.getWeightValueDisplay(wtStandardValue[2], accountInfo.getWeight_unit(), point, wtStandardValue[2] * 2.2046226));
        // A weight that is not positive cannot be mapped to a band, so the thumb is placed at 50,
        // where the yellow band starts.
        if (displayValue>0){
            viewScrollToWith4Part(displayValue, wtStandardValue[0], wtStandardValue[1], wtStandardValue[2]);
        }else {
            barStandard.setProgress(50);

        }

    }

    /**
     * Loads the account and its active user; if either is missing it posts MessageEvent(63, -1L)
     * and returns, leaving weightUint at 0.
     */
    private void gatherData() {
        onePointFormat = new DecimalFormat("0.0");
        accountInfo= AccountHelper.loadAccount();
        if (accountInfo==null){
            EventBus.getDefault().post(new MessageEvent(63,-1L));
            return;
        }
        user=GreenDaoManager.loadUser(accountInfo.getUid(),accountInfo.getActive_suid());
        if (user==null){
            EventBus.getDefault().post(new MessageEvent(63,-1L));
            return;
        }
        weightUint=accountInfo.getWeight_unit();
    }

    /**
     * Fills the left wheel with whole stones 0 to 39 and starts it at the stone part of
     * displayValue.
     */
    private void initLeftWheel(){
        leftData = new ArrayList<>();
        for (int j = 0; j < 40; j++) {
            leftData.add(String.valueOf(j));
        }
        wheelLeft.setTextSize(14f);
        wheelLeft.setDividerType(WheelView.DividerType.WRAP);
        wheelLeft.setLabel("st");
        wheelLeft.setTextColorCenter(color);
        wheelLeft.setDividerColor(Color.WHITE);
        wheelLeft.setLineSpacingMultiplier(2.0f);
        wheelLeft.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return leftData.size();
            }

            @Override
            public Object getItem(int index) {
                return leftData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        // Combines the selected stone with the right wheel's pounds into a label such as
        // "10:5.3st:lb"; this reads rightData, which initRightWheel fills.
        wheelLeft.setOnItemSelectedListener(index -> {
            String s = leftData.get(index);
            int currentItem = wheelRight.getCurrentItem();
            String s1 = rightData.get(currentItem);
            targetResult.setText(s.concat(":").concat(s1).concat("st:lb"));
        });
        wheelLeft.setCurrentItem(CalcUtil.kgToGetSt1(displayValue));
    }
    /**
     * Builds 140 pound steps, 0.0 to 13.9, and picks the step whose one-decimal text matches the
     * pound remainder of displayValue. For example, a remainder of 5.26 formats as "5.3" and
     * selects index 53; with no match the wheel stays at index 0.
     */
    private void initRightWheel() {
        double value = 0.0;
        double kgToGetStLb = CalcUtil.kgToGetStLb(displayValue);
        int index1 = 0;
        rightData = new ArrayList<>();
        for (int k = 0; k < 140; k++) {
            // Formatting each step to one decimal hides the drift that builds up from adding 0.1f
            // repeatedly.
            String format = onePointFormat.format(value);
            if (format.equals(onePointFormat.format(kgToGetStLb))) {
                index1 = k;
            }
            // Some locales format with a comma; replacing it keeps the text readable by
            // Double.parseDouble in uploadWeight.
            String replaceAll = format.replaceAll(",", ".");
            rightData.add(replaceAll);
            value += 0.1f;
        }

        wheelRight.setTextSize(14f);
        wheelRight.setDividerType(WheelView.DividerType.WRAP);
        wheelRight.setLabel("lb");
        wheelRight.setTextColorCenter(color);
        wheelRight.setDividerColor(Color.WHITE);
        wheelRight.setLineSpacingMultiplier(2.0f);
        wheelRight.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return rightData.size();
            }

            @Override
            public Object getItem(int index) {
                return rightData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        wheelRight.setOnItemSelectedListener(index -> {
            String pb = rightData.get(index);
            int currentItem = wheelLeft.getCurrentItem();
            String s1 = leftData.get(currentItem);
            targetResult.setText(s1.concat(":").concat(pb).concat("st:lb"));
        });
        wheelRight.setCurrentItem(index1);
    }

    /**
     * Gives the custom bar four equal coloured items. The listener swaps the thumb drawable by
     * band: 0–24 blue, 25–49 green, 50–74 yellow and 75–100 orange.
     */
    private void initSeekBar() {
        int calStanType = SpHelper.calStanType();
        double[] wtStandardValue = NewHealthRange.getWtStandardValue(calStanType, user.getSex(), user.getHeight(), 0, KoScaleType.UNKNOW);
        progressItemList = new ArrayList<ProgressItem>();
        // blue span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = blueSpan / totalSpan * 100;
        mProgressItem.color = R.color.seek_bar_color_blue;
        progressItemList.add(mProgressItem);
        // green span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = greenSpan / totalSpan * 100;
        mProgressItem.color = R.color.seek_bar_color_green;
        progressItemList.add(mProgressItem);
        // yellow span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = yellowSpan / totalSpan * 100;
        mProgressItem.color = R.color.seek_bar_color_yellow;
        progressItemList.add(mProgressItem);
        // orange span
        mProgressItem = new ProgressItem();
        mProgressItem.progressItemPercentage = darkGreySpan / totalSpan * 100;
        mProgressItem.color = R.color.seek_bar_color_orange;
        progressItemList.add(mProgressItem);
        barStandard.initData(progressItemList);
        // Shows the default progress of 25 first; the call at the end of this method moves it to
        // the computed position.
        barStandard.setProgress(progress);
        barStandard.invalidate();
        barStandard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress >= 0 && progress < 25) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_blue_bg));
                }
                if (progress >= 25 && progress < 50) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_green_bg));
                }
                if (progress >= 50 && progress < 75) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_yellow_bg));
                }
                if (progress >= 75 && progress <= 100) {
                    seekBar.setThumb(getResources().getDrawable(R.drawable.shape_seekbar_thumb_orange_bg));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        viewScrollToWith4Part(displayValue, wtStandardValue[0], wtStandardValue[1], wtStandardValue[2]);
    }

    @OnClick({R.id.btn_confirm_target_weight})
    public void onViewClicked(View v) {
        int i = v.getId();
        if (i == R.id.btn_confirm_target_weight) {
            uploadWeight();
        }
    }


    private void uploadWeight() {
        // Reads the ruler's value whatever the unit is; the stone branch below takes its weight
        // from the wheels instead.
        weight=rulerView.currentScale;
        info = new WeightInfo();
        info.setSuid(accountInfo.getActive_suid());
        info.setUid(accountInfo.getUid());
        info.setKg_scale_division(kgScale);
        info.setLb_scale_division(lbScale);
        info.setDevice_id("123");
        // Measured time is stored in seconds.
        info.setMeasured_time(System.currentTimeMillis()/1000);
        TimeFormatUtil.AddAvgKey(info);
        // A synchronize value of 1 marks the record as not yet uploaded; onUploadWeightSuccess
        // resets it to 0.
        info.setSynchronize(1);
        // An MD5 of a random UUID gives each record its own data id.
        info.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
        // Case 0 takes kg directly. Case 3 converts stone and pounds, such as "10" and "5.3",
        // through CalcUtil.stTokg. Case 2 treats the ruler value as pounds, so 154 lb gives about
        // 69.85 kg. Any other unit leaves the weight and BMI fields unset.
        switch (accountInfo.getWeight_unit()) {
            case 0:
                info.setWeight_kg(weight);
                info.setWeight_lb(weight * 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(),weight));
                break;
            case 3:
                int currentItem = wheelLeft.getCurrentItem();
                String s = leftData.get(currentItem);
                int currentItem1 = wheelRight.getCurrentItem();
                String s1 = rightData.get(currentItem1);
                double v = CalcUtil.stTokg(Integer.parseInt(s), Double.parseDouble(s1));
                info.setWeight_kg(v);
                info.setWeight_lb(v * 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(),v));
                break;
            case 2:
                info.setWeight_lb(rulerView.currentScale);
                info.setWeight_kg(weight / 2.2046226);
                info.setBmi(CalcBmiGrade.getBmi(user.getHeight(),weight / 2.2046226));
                break;
        }
        // For users under 6, BMI is stored as 0.
        if (CalcAge.getAge(user.getBirthday())<6){
            info.setBmi(0);
        }
        // A non-negative id means the row was inserted; keeping that id lets UpdateWeightInfo on
        // success target the same row.
        long insertId = GreenDaoManager.insertWeightData(info);
        if (insertId >= 0) {
            info.setId(insertId);
        }
        info.setSuid(accountInfo.getActive_suid());
        // Grams are derived from the kg value that was just set.
        info.setWeight_g(info.getWeight_kg() * 1000);
        Log.i(TAG,"uploadWt");
        info.setApp_ver("1.0.4");
        // The result comes back through onUploadWeightSuccess.
        mPresenter.uploadweightdata(info,null,null);

    }

    /**
     * Maps a weight onto 0..100, with each band 25 points wide. For example, with boundaries of
     * 50, 60 and 70, a weight of 65 gives 50 + 25 × 5/10 = 62.5, and a weight of 40 gives 25 ×
     * 40/50 = 20. Above the high boundary the band width is reused, so 80 or more reaches 100.
     */
    private void viewScrollToWith4Part(double meCurValue, double lowBoundary, double midBoundary, double highBoundary) {
        if (meCurValue >= highBoundary) {
            double v1 = meCurValue - highBoundary;
            double v2 = highBoundary - midBoundary;
            if (v1 >= v2) {
                dProgress = 100;
            } else {
                dProgress = 100 * (v1 / v2) * 0.25 + 100 * 0.75;
            }
        } else if (meCurValue >= midBoundary) {
            double v1 = meCurValue - midBoundary;
            double v2 = highBoundary - midBoundary;
            dProgress = 100 * (v1 / v2) * 0.25 + 100 * 0.5;
        } else if (meCurValue >= lowBoundary) {
            double v1 = meCurValue - lowBoundary;
            double v2 = midBoundary - lowBoundary;
            dProgress = 100 * (v1 / v2) * 0.25 + 100 * 0.25;
        } else {
            dProgress = 25 * meCurValue / lowBoundary;
        }
        // Clamping bounds overshoot. If two boundaries are equal, the division gives NaN or
        // Infinity; the int cast makes NaN 0 and Infinity Integer.MAX_VALUE, which the clamp
        // reduces to 100.
        progress = (int) dProgress;
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        barStandard.setProgress(progress);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int tag) {
        info.setSynchronize(0);
        GreenDaoManager.UpdateWeightInfo(info);
        ToastUtils.showShort(ViewUtil.getTransText("save_success",getContext(), R.string.save_success));
        List<WeightInfo> infoList1 = GreenDaoManager.loadWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 2);
        if (infoList1 != null) {
            try {
                if (infoList1.size() == 1) {
                    LogUtil.logV(TAG, "只有一条数据更新信息");
                    String targetWeightStatus = SpHelper.getString("TargetWeightStatusMap");
                    if (!StringUtils.isTrimEmpty(targetWeightStatus)) {
                        HashMap<String, String> map = GsonUtil.jsonToStrMap(targetWeightStatus);
                        if (user.getTarget_weight() > info.getWeight_kg()) {
                            map.put(String.valueOf(user.getSuid()), "1");
                        } else {
                            map.put(String.valueOf(user.getSuid()), "0");
                        }
                        SpHelper.putString("TargetWeightStatusMap", GsonUtil.beanToJson(map));
                        mPresenter.setting("WLWeightDirectionDic", map);
                    }
                }
            } catch (Exception e) {

            }
        }
        // The cast assumes the fragment is hosted by ManualRecordActivity.
        ManualRecordActivity activity = (ManualRecordActivity) getActivity();
        if (activity != null) {
            activity.finish();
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
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int tag) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse data, int tag) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

}
