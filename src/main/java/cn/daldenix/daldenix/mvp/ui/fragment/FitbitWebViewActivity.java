/*
 * Shows a Fitbit page through the web view base class and builds a device component for itself, so
 * the presenter field gets injected. Every device-view callback is left empty. Presenter results,
 * loading states, messages, and launch or close requests therefore have no visible effect on this
 * screen.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;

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
import cn.daldenix.daldenix.mvp.ui.activity.BaseWebViewActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;

import com.jess.arms.di.component.AppComponent;

import java.util.List;

/**
 * A Fitbit web page (URL in "type", header in "title", as BaseWebViewActivity) with the device
 * presenter injected.
 */
public class FitbitWebViewActivity extends BaseWebViewActivity<DevicePresenter> implements DeviceContract.View {

    /**
     * The module receives this activity as the contract view. Inject then fills the presenter from
     * the app component's shared objects plus that module.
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
    public void onOperationSuccess(DeviceOperatingResponse resp, int operation) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse resp, int operation) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int isConn, List<WeightInfo> list) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse response, int operation) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int operation) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> questionInfos) {

    }

    /**
     * No progress indicator is shown while the presenter works.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Messages from the presenter are dropped, not shown to the user.
     */
    @Override
    public void showMessage(String message) {

    }

    /**
     * Launch requests are ignored, and no activity is started.
     */
    @Override
    public void launchActivity(Intent intent) {

    }

    /**
     * Does not finish the activity, so a close request leaves the page open.
     */
    @Override
    public void killMyself() {

    }
}
