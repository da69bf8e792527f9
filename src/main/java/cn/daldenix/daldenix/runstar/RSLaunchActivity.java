/*
 * Launch screen that sends a returning user on automatically or, if there is no stored user, shows
 * login and register buttons. onCreate sets a full-screen layout and binds the views, and initData
 * asks the presenter for configs and feedback questions, then styles and labels the two buttons.
 * When started with ACTION_MAIN, a 3-second timer reads the stored uid and PIN hash and opens
 * either MainActivity or the PIN screen. The presenter calls getFeedbackSuccess with the
 * questions, which are saved to the local database. A double back press within 2 seconds ends the
 * whole process, and the timer is disposed in onDestroy.
 */
package cn.daldenix.daldenix.runstar;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.RxUtils;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.LoginActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.PinNum1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.RegisterStepOneActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.util.NetWorkUnit;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Description:
 * runstar app的启动页面
 */
public class RSLaunchActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View,BaseActivityInitStepImpl {

    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Holds the launch timer so onDestroy can dispose it and stop it from opening a screen after
     * this activity is gone; it stays null when the start was not ACTION_MAIN.
     */
    private Disposable mDisposable;  //默认3s 延迟登录功能
    /**
     * Time of the last back press; it starts at 0, so the first press always shows the warning.
     */
    private long mExitTime;//退出时间
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a DeviceModule bound to this view, and injection fills
        // mPresenter, which initData uses.
        DaggerDeviceComponent
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.rs_activity_launch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both network requests are sent before the timer starts; the feedback request is skipped
        // when the language contains "ko", and its result comes back through getFeedbackSuccess.
        mPresenter.getConfigs(this);
        if (!SpHelper.getLanguage().contains("ko")) mPresenter.getFeedbackDatas();
        initTheme();
        setTranslateTextViews();
        // Only an ACTION_MAIN start runs auto-login; any other start, including a null intent,
        // shows the buttons at once.
        if (getIntent() != null && Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            // Emits once after 3000 ms, and the callback then decides where to go; thread
            // switching is left to RxUtils.rxSchedulerHelper().
            mDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS)
                    .onBackpressureLatest()
                    .compose(RxUtils.rxSchedulerHelper())  //Rxjava 线程调度
                    .subscribe(aLong -> {
                        long uid=SpHelper.getUid();
                        Intent intent=new Intent();
                        // A uid of 0 or less means no stored user, so the screen stays and reveals
                        // the login and register buttons.
                        if(uid>0){
                            // An empty or whitespace-only PIN hash skips the PIN check; otherwise
                            // PinNum1Activity opens with extra type=1.
                            if(StringUtils.isTrimEmpty(SpHelper.getMd5PinNum())){
                                intent.setClass(this, MainActivity.class);
                            }else {
                                intent.putExtra("type",1);
                                intent.setClass(this, PinNum1Activity.class);
                            }
                            startActivity(intent);
                            // Finishing here keeps back from the next screen from returning to the
                            // launch page.
                            finish();
                        }else {
                            setTvsVisible();
                        }
                    });
        }else {
            setTvsVisible();
        }
    }

    @Override//设置字体
    public void initTheme() {
        ThemeHelper.setAllTextViewTypeface(this);
        // Both buttons get the same white shape built with a 21 dp value.
        tvLogin.setBackground(ThemeHelper.getShape(ColorUtils.getColor(R.color.white), SizeUtils.dp2px(21)));
        tvRegister.setBackground(ThemeHelper.getShape(ColorUtils.getColor(R.color.white), SizeUtils.dp2px(21)));
    }

    @Override//设置国际化文本
    public void setTranslateTextViews() {
        // 设置国际化文字
        tvLogin.setText(ViewUtil.getTransText(R.string.login));
        tvRegister.setText(ViewUtil.getTransText(R.string.register));
    }

    private void setTvsVisible(){
        tvRegister.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.VISIBLE);
    }

    /**
     * Both buttons open their screen without finishing this one, so back returns here.
     */
    @OnClick({R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:  // 登录app
                ActivityUtils.startActivity(this, LoginActivity.class);
                break;
            case R.id.tv_register:  //注册app
                ActivityUtils.startActivity(this, RegisterStepOneActivity.class);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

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
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume; when offline only a toast is shown, and when online the
        // INTERNET permission request is fired and its result ignored.
        if (!NetWorkUnit.isNetworkConnected(this)) {
            ToastUtils.showShort(ViewUtil.getTransText("network_anomaly", this, R.string.network_anomaly));
        } else {
            rxPermissions.request(Manifest.permission.INTERNET).subscribe();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mDisposable) mDisposable.dispose();
    }

    @Override
    public void onBackPressedSupport() {
        // Example: mExitTime 0, press at 10000 ms gives 10000 > 2000, so a warning; a press at
        // 11500 ms gives 1500, which closes all activities and kills the process; a press at 12500
        // ms instead would warn again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {//如果两次按键时间间隔大于2秒，则不退出
            ToastUtils.showShort(ViewUtil.getTransText("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
        // Updated after either branch, so each press measures from the one before it.
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {

    }

    /**
     * 获取意见反馈数据后保存
     */
    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {
        // The language check is repeated so nothing is stored for "ko"; a null or empty list
        // leaves the stored questions untouched.
        if (!SpHelper.getLanguage().contains("ko") && data != null && data.size() > 0) {
            GreenDaoManager.saveOrReplaceQuestionList(data);
        }
    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so content is laid out behind the status bar, with stable
        // insets.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Turns off swipe-to-close on this screen.
        setEnableGesture(false);//关闭手势滑动
    }

    @Override
    public void refreshViews() {

    }
}
