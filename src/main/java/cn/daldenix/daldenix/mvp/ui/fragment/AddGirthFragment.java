/*
 * Lets the user set eight body girth values (neck, shoulder, upper arm, chest, waist, hip, thigh,
 * calf) on ruler widgets and save them as a new record. initData loads the active account and
 * user, copies the latest stored record (or zeros) into bustInfo, and positions each ruler from it
 * in centimetres or inches according to the account's ruler unit. The confirm button reads every
 * ruler back into bustInfo in hundredths of a centimetre, inserts it through GreenDaoManager and
 * passes it to the injected presenter for upload. On a user-operation success the fragment shows a
 * toast, posts an event carrying hip and waist, and finishes its host activity.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasueBoundariesInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ManualRecordActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.ManualRecordListAdapter;
import cn.daldenix.daldenix.widget.RulerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddGirthFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener
{
    /**
     * rulerView is the neck ruler; each ruler is paired with the same bustInfo field in
     * gatherData, setRulerFirstScale and onViewClicked, so changing a pairing means changing all
     * three methods.
     */
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.rulerView_shoulder)
    RulerView rulerViewShoulder;
    @BindView(R.id.rulerView_arm)
    RulerView rulerViewArm;
    @BindView(R.id.rulerView_hip)
    RulerView rulerViewHip;
    @BindView(R.id.rulerView_chest)
    RulerView rulerViewChest;
    @BindView(R.id.rulerView_waist)
    RulerView rulerViewWaist;
    @BindView(R.id.rulerView_thigh)
    RulerView rulerViewThigh;
    @BindView(R.id.rulerView_shank)
    RulerView rulerViewShank;
    @BindView(R.id.btn_confirm_target_weight)
    AppCompatButton btnConfirm;
    @BindView(R.id.ruler_data_part_neck)
    AppCompatTextView rulerDataPartNeck;
    @BindView(R.id.ruler_data_part_shoulder)
    AppCompatTextView rulerDataPartShoulder;
    @BindView(R.id.ruler_data_part_arm)
    AppCompatTextView rulerDataPartArm;
    @BindView(R.id.ruler_data_part_chest)
    AppCompatTextView rulerDataPartChest;
    @BindView(R.id.ruler_data_part_waist)
    AppCompatTextView rulerDataPartWaist;
    @BindView(R.id.ruler_data_part_hip)
    AppCompatTextView rulerDataPartHip;
    @BindView(R.id.ruler_data_part_thigh)
    AppCompatTextView rulerDataPartThigh;
    @BindView(R.id.ruler_data_part_shank)
    AppCompatTextView rulerDataPartShank;
    @BindView(R.id.nestScroll)
    NestedScrollView mNestedScrollView;

    private ManualRecordListAdapter mAdpter;
    private ArrayList<MeasueBoundariesInfo> mData;

    /**
     * Working record held in hundredths of a centimetre: filled by gatherData, overwritten from
     * the rulers in onViewClicked, then read again in onUserOperatingResponseSuccess.
     */
    private BustInfo bustInfo;
    private User user;
    /**
     * Set in gatherData and read for the ruler unit, uid and active suid; it stays null when no
     * account could be loaded.
     */
    private AccountInfo accountInfo;
    /**
     * Read once at the start of initData and applied to ruler scales, label drawables and the
     * confirm button.
     */
    private int themeColor;

    @Override
    public void setupFragmentComponent(AppComponent appComponent)
    {
        // Building the component with a UserModule bound to this view and injecting it sets
        // mPresenter, which onViewClicked needs for the upload.
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    public static AddGirthFragment newInstance()
    {
        Bundle args = new Bundle();
        // Arguments are an empty Bundle; nothing is read back from them.
        AddGirthFragment fragment = new AddGirthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_add_girth, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        Log.i(TAG, "initData");
        // Must be read before gatherData, which colours the rulers with it.
        themeColor = SpHelper.getThemeColor();
        // 储存现有体围数据至bustInfo
        gatherData();
        // Runs after gatherData because each list entry copies a value out of bustInfo.
        initAdapterData();
        initRcy();
        //初始化一些部位数据名称
        rulerDataPartNeck.setText(ViewUtil.getTransText("neck_short",getContext(),R.string.neck_short));
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartNeck);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartShoulder);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartArm);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartChest);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartWaist);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartHip);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartThigh);
        ThemeHelper.setTextViewDrawableColor(themeColor,rulerDataPartShank);
        rulerDataPartShoulder.setText(ViewUtil.getTransText("shoulder_short",getContext(),R.string.shoulder_short));
        rulerDataPartArm.setText(ViewUtil.getTransText("upper_arm_short",getContext(),R.string.upper_arm_short));
        rulerDataPartChest.setText(ViewUtil.getTransText("bust_short",getContext(),R.string.bust_short));
        rulerDataPartWaist.setText(ViewUtil.getTransText("waist_short",getContext(),R.string.waist_short));
        rulerDataPartHip.setText(ViewUtil.getTransText("hipline_short",getContext(),R.string.hipline_short));
        rulerDataPartThigh.setText(ViewUtil.getTransText("thigh_short",getContext(),R.string.thigh_short));
        rulerDataPartShank.setText(ViewUtil.getTransText("shank_short",getContext(),R.string.shank_short));

        btnConfirm.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        btnConfirm.setText(ViewUtil.getTransText("confirm_add",getContext(),R.string.confirm_add));
        // 拖动标尺时阻止外层NestedScrollView拦截触摸事件
        stopNestedScrollViewScroll(rulerView);
        stopNestedScrollViewScroll(rulerViewArm);
        stopNestedScrollViewScroll(rulerViewShoulder);
        stopNestedScrollViewScroll(rulerViewChest);
        stopNestedScrollViewScroll(rulerViewShank);
        stopNestedScrollViewScroll(rulerViewHip);
        stopNestedScrollViewScroll(rulerViewThigh);
        stopNestedScrollViewScroll(rulerViewWaist);
    }

    private void gatherData()
    {
        // A fresh record is created on every call, so earlier ruler edits are dropped if this runs
        // again.
        bustInfo = new BustInfo();
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo==null)
        {
            // Without an account (or, below, a user) an event with code 63 is posted and the
            // method returns before any ruler is coloured, scaled or given a unit.
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        user = GreenDaoManager.loadUser(accountInfo.getUid(),accountInfo.getActive_suid());
        if (user==null)
        {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // Only the eight girth values are copied, not ids or times; onViewClicked sets those
        // itself.
        BustInfo currentRulerInfo = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(),accountInfo.getActive_suid());
        if (currentRulerInfo!=null)
        {
            bustInfo.setShoudler(currentRulerInfo.getShoudler());
            bustInfo.setNeckgirth(currentRulerInfo.getNeckgirth());
            bustInfo.setCalfgirth(currentRulerInfo.getCalfgirth());
            bustInfo.setThighgirth(currentRulerInfo.getThighgirth());
            bustInfo.setWaistline(currentRulerInfo.getWaistline());
            bustInfo.setHipline(currentRulerInfo.getHipline());
            bustInfo.setBust(currentRulerInfo.getBust());
            bustInfo.setUpperarmgirth(currentRulerInfo.getUpperarmgirth());
        }
        else
        {
            // No saved record, so every ruler starts from zero.
            bustInfo.setShoudler(0);
            bustInfo.setNeckgirth(0);
            bustInfo.setCalfgirth(0);
            bustInfo.setThighgirth(0);
            bustInfo.setWaistline(0);
            bustInfo.setHipline(0);
            bustInfo.setBust(0);
            bustInfo.setUpperarmgirth(0);
        }
        // 设置颜色
        rulerView.setLargeScaleColor(themeColor);
        rulerViewShoulder.setLargeScaleColor(themeColor);
        rulerViewArm.setLargeScaleColor(themeColor);
        rulerViewChest.setLargeScaleColor(themeColor);
        rulerViewWaist.setLargeScaleColor(themeColor);
        rulerViewHip.setLargeScaleColor(themeColor);
        rulerViewThigh.setLargeScaleColor(themeColor);
        rulerViewShank.setLargeScaleColor(themeColor);
        // Must come after the copy above, since the initial positions are read from bustInfo.
        setRulerFirstScale();
        // A ruler unit of 0 labels the rulers in centimetres; any other value uses inches,
        // matching the branch in setRulerFirstScale.
        setRulerViewsUtil(accountInfo.getRuler_unit()==0?getString(R.string.cm):getString(R.string.inch));
    }

    /**
     * Converts stored hundredths of a centimetre into ruler units: for example 9144 becomes 91.44
     * on a centimetre ruler, or 9144 / 100 / 2.54 = 36.0 on an inch ruler.
     */
    private void setRulerFirstScale()
    {
        if (accountInfo.getRuler_unit()==0)
        {
            rulerView.setFirstScale(((float) bustInfo.getNeckgirth())/100f);
            rulerViewShoulder.setFirstScale(((float)bustInfo.getShoudler())/100f);
            rulerViewArm.setFirstScale(((float)bustInfo.getUpperarmgirth())/100f);
            rulerViewChest.setFirstScale(((float) bustInfo.getBust())/100f);
            rulerViewWaist.setFirstScale(((float)bustInfo.getWaistline())/100f);
            rulerViewHip.setFirstScale(((float)bustInfo.getHipline())/100f);
            rulerViewThigh.setFirstScale(((float) bustInfo.getThighgirth())/100f);
            rulerViewShank.setFirstScale(((float) bustInfo.getCalfgirth())/100f);
        }
        else
        {
            rulerView.setFirstScale(((float) bustInfo.getNeckgirth())/100f/2.54f);
            rulerViewShoulder.setFirstScale(((float)bustInfo.getShoudler())/100f/2.54f);
            rulerViewArm.setFirstScale(((float)bustInfo.getUpperarmgirth())/100f/2.54f);
            rulerViewChest.setFirstScale(((float) bustInfo.getBust())/100f/2.54f);
            rulerViewWaist.setFirstScale(((float)bustInfo.getWaistline())/100f/2.54f);
            rulerViewHip.setFirstScale(((float)bustInfo.getHipline())/100f/2.54f);
            rulerViewThigh.setFirstScale(((float) bustInfo.getThighgirth())/100f/2.54f);
            rulerViewShank.setFirstScale(((float) bustInfo.getCalfgirth())/100f/2.54f);
        }
    }

    /**
     * Gives all eight rulers the same unit label, so they always show one unit together.
     */
    private void setRulerViewsUtil(String strUtil)
    {
        rulerView.setUnit(strUtil);
        rulerViewShoulder.setUnit(strUtil);
        rulerViewArm.setUnit(strUtil);
        rulerViewChest.setUnit(strUtil);
        rulerViewWaist.setUnit(strUtil);
        rulerViewHip.setUnit(strUtil);
        rulerViewThigh.setUnit(strUtil);
        rulerViewShank.setUnit(strUtil);
    }

    /**
     * Builds eight entries in the same part order as the rulers, each with its label, stored value
     * in hundredths of a centimetre, icon and a false flag.
     */
    private void initAdapterData()
    {
        mData = new ArrayList<>();
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("neck_short",getContext(),R.string.neck_short),bustInfo.getNeckgirth(), R.drawable.neck_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("shoulder_short",getContext(),R.string.shoulder_short),bustInfo.getShoudler(), R.drawable.shoudler_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("upper_arm_short",getContext(),R.string.upper_arm_short),bustInfo.getUpperarmgirth(), R.drawable.arm_measure_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("bust_short",getContext(),R.string.bust_short),bustInfo.getBust(), R.drawable.chest_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("waist_short",getContext(),R.string.waist_short),bustInfo.getWaistline(), R.drawable.waist_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("hipline_short",getContext(),R.string.hipline_short),bustInfo.getHipline(), R.drawable.hip_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("thigh_short",getContext(),R.string.thigh_short),bustInfo.getThighgirth(), R.drawable.thigh_measure_icon_true,false));
        mData.add(new MeasueBoundariesInfo(ViewUtil.getTransText("shank_short",getContext(),R.string.shank_short),bustInfo.getCalfgirth(), R.drawable.leg_measure_icon_true,false));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
    }

    private void initRcy()
    {
    }


    /**
     * Turns the rulers' current positions into a new record, stamps it with ids and a time, saves
     * it locally and starts the upload; no check stops a press that leaves a ruler at zero.
     */
    @OnClick(R.id.btn_confirm_target_weight)
    public void onViewClicked()
    {
        // This is the inverse of setRulerFirstScale, with the result rounded to the nearest
        // hundredth. For example, 35.55 cm gives 3555, and 14.0 in gives round(14.0*100*2.54) = 3556.
        if (accountInfo.getRuler_unit()==0)
        {
            bustInfo.setNeckgirth(Math.round(rulerView.currentScale*100f));
            bustInfo.setShoudler(Math.round(rulerViewShoulder.currentScale*100f));
            bustInfo.setUpperarmgirth(Math.round(rulerViewArm.currentScale*100f));
            bustInfo.setBust(Math.round(rulerViewChest.currentScale*100f));
            bustInfo.setWaistline(Math.round(rulerViewWaist.currentScale*100f));
            bustInfo.setHipline(Math.round(rulerViewHip.currentScale*100f));
            bustInfo.setThighgirth(Math.round(rulerViewThigh.currentScale*100f));
            bustInfo.setCalfgirth(Math.round(rulerViewShank.currentScale*100f));
        }
        else
        {
            bustInfo.setNeckgirth(Math.round(rulerView.currentScale*100f*2.54f));
            bustInfo.setShoudler(Math.round(rulerViewShoulder.currentScale*100f*2.54f));
            bustInfo.setUpperarmgirth(Math.round(rulerViewArm.currentScale*100f*2.54f));
            bustInfo.setBust(Math.round(rulerViewChest.currentScale*100f*2.54f));
            bustInfo.setWaistline(Math.round(rulerViewWaist.currentScale*100f*2.54f));
            bustInfo.setHipline(Math.round(rulerViewHip.currentScale*100f*2.54f));
            bustInfo.setThighgirth(Math.round(rulerViewThigh.currentScale*100f*2.54f));
            bustInfo.setCalfgirth(Math.round(rulerViewShank.currentScale*100f*2.54f));
        }

        // Measured time is in whole seconds, since integer division drops the milliseconds.
        bustInfo.setMeasured_time(System.currentTimeMillis()/1000);
        bustInfo.setDevice_id("123");
        // The girths were converted to hundredths of a centimetre above, whichever unit the rulers
        // showed.
        bustInfo.setUnit(0);
        bustInfo.setSynchronize(1);
        bustInfo.setUid(accountInfo.getUid());
        bustInfo.setSuid(accountInfo.getActive_suid());
        // Each press gets a new id, the MD5 of a random UUID string, so pressing twice stores two
        // separate records.
        bustInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

        // The local insert happens before the upload and does not depend on its outcome.
        GreenDaoManager.insertRulerData(bustInfo);
        mPresenter.uploadRulersData(bustInfo);
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType)
    {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data)
    {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response)
    {

    }

    @Override
    public void setData(Object data)
    {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType)
    {

    }

    @Override
    public void uploadPhotoFailure()
    {

    }

    /**
     * Of all the presenter callbacks in this class, only this one acts on a response; it ends the
     * screen after a save.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType)
    {
        ToastUtils.showShort(ViewUtil.getTransText("save_success",getContext(),R.string.save_success));
        // The cast assumes the host is a ManualRecordActivity; any other host would throw here,
        // while a null host (fragment detached) is only skipped when finishing.
        ManualRecordActivity manualRecordActivity = (ManualRecordActivity) getActivity();
        MessageEvent event = new MessageEvent(65, -1L);
        // Values go back to centimetres: a stored hipline of 9144 is sent as 91.44 and a waistline
        // of 7000 as 70.0.
        event.setgValue2((float) (bustInfo.getHipline() / 100.0));
        event.setgValue3((float) (bustInfo.getWaistline() / 100.0));
        // The event with code 65 is posted before the activity is finished, so subscribers receive
        // hip and waist even if finishing is skipped.
        EventBus.getDefault().post(event);
        if (manualRecordActivity != null)
        {
            manualRecordActivity.finish();
        }
    }

    @Override
    public void showLoading()
    {
        setLoading();
    }

    @Override
    public void hideLoading()
    {
        setLoadingComplete();
    }

    @Override
    public void showMessage(String message)
    {

    }

    @Override
    public void launchActivity(Intent intent)
    {

    }

    @Override
    public void killMyself()
    {

    }


    /**
     * Touch start point shared by all eight ruler listeners; this works because each gesture
     * begins with ACTION_DOWN, which overwrites it.
     */
    private float x_temp01 = 0f, y_temp01 = 0f, x_temp02 = 0f, y_temp02 = 0f;

    /**
     * Lets a ruler keep a sideways drag by deciding, on each touch event, whether the outer
     * NestedScrollView may take over the gesture.
     */
    private void stopNestedScrollViewScroll(RulerView rulerView)
    {
        rulerView.setOnTouchListener((v, event)->
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    x_temp01 = event.getX();
                    y_temp01 = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    x_temp02 = event.getX();
                    y_temp02 = event.getY();
                    break;
            }
            // Offsets are measured from the last ACTION_DOWN; on ACTION_DOWN itself both are 0,
            // which falls into the vertical branch below and leaves interception allowed.
            float offX = event.getX() - x_temp01;
            float offY = event.getY() - y_temp01;
            if (event.getAction() == MotionEvent.ACTION_MOVE)
            {
                mNestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
            else if (event.getAction() == MotionEvent.ACTION_UP)
            {
                mNestedScrollView.requestDisallowInterceptTouchEvent(false);
            }
            // This check runs last, so it overrides the MOVE/UP choice above: a drag from (100,
            // 200) to (160, 210) gives 60 against 10 and blocks the scroll view, while one to
            // (110, 260) gives 10 against 60 and lets it scroll.
            if (Math.abs(offX) > Math.abs(offY))
            {
                LogUtil.logV(TAG, "左右移动");
                mNestedScrollView.requestDisallowInterceptTouchEvent(true);
            }
            else
            {
                LogUtil.logV(TAG, "上下移动");
                mNestedScrollView.requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event unconsumed, so the ruler's own touch handling still
            // moves the scale.
            return false;
        });
    }
}
