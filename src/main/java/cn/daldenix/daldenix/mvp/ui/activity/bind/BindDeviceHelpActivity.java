/*
 * Shows the help (FAQ) page for binding a device when no device is found. Dagger gives it a
 * DevicePresenter, with this activity as the DeviceContract view. ButterKnife binds the views in
 * onCreate, and initData applies the saved theme color and translated texts. The long tips text
 * scrolls inside its own TextView, and the back button finishes the activity. Every DeviceContract
 * and loading callback is implemented empty, so presenter results do not change this screen.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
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
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * 绑定设备FAQ页面
 */
public class BindDeviceHelpActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_bind_notice_title)
    TextView tvBindNoticeTitle;
    @BindView(R.id.tv_bind_notice_content)
    TextView tvBindNoticeContent;
    
    /**
     * Theme color loaded from SpHelper in initTheme and applied to the status bar and toolbar.
     */
    private int nThemeColor;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_bind_device_help;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Passing this activity into DeviceModule makes it the view that the injected
        // DevicePresenter reports to.
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTheme();
        setTranslateTextViews();
    }

    /**
     * 设置主题
     */
    private void initTheme(){
        nThemeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this,nThemeColor);
        toolbar.setBackgroundColor(nThemeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        // The back arrow and the title are forced to white so they stay readable on the themed
        // toolbar.
        ThemeHelper.setImageColore(Color.WHITE, this, back);
    }

    /**
     * 设置翻译
     */
    private void setTranslateTextViews(){
        // Each lookup passes a key name together with the resource id of the matching string.
        toolbarTitle.setText(ViewUtil.getTransText("FAQ",this, R.string.FAQ));
        tvBindNoticeTitle.setText(ViewUtil.getTransText("bind_no_device_found",this, R.string.bind_no_device_found));
        tvBindNoticeContent.setText(ViewUtil.getTransText("bind_device_bind_tips3",this, R.string.bind_device_bind_tips3));
        // Lets the TextView scroll its own text when the tips are longer than the view's height.
        tvBindNoticeContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            // Closes the page and returns to the previous screen.
            finish();
        }
    }

    /**
     * Required by the view contract but left empty, so messages, launch requests and kill requests
     * from the presenter are ignored here.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    /**
     * Data callbacks from DevicePresenter are no-ops on this screen, whatever request type they
     * carry.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int type) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    /**
     * Loading indicators are not shown, because this page starts no requests of its own.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
