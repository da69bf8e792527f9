/*
 * Shows the Fitbit linking screen and keeps a switch in step with the account's stored
 * Fitbit-bound flag. Turning the switch on starts an AppAuth authorization through ICFitbitUtil.
 * The returned code is exchanged for tokens, which arrive in onResult, are saved to preferences
 * and sent to the presenter to bind. Turning it off marks the account unbound locally and asks the
 * presenter to unbind. The presenter answers through onUserOperatingResponseSuccess with a request
 * type, and a successful unbind then revokes the token; accountInfo, loaded in initData, is the
 * state all these paths read and update.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.ICFitbitUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.UserAccess;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.callback.FitbitCallBack;
import cn.daldenix.daldenix.widget.SwitchPlus;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.TokenResponse;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class FitBitActivity extends SuperActivity<UserPresenter> implements UserContract.View, FitbitCallBack {
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;
    @BindView(R.id.tv3)
    AppCompatTextView tv3;
    @BindView(R.id.tv_name_fitbit)
    AppCompatTextView fitbitName;

    /**
     * Loaded once in initData; when no account is stored it stays null and initData installs no
     * switch listener.
     */
    private AccountInfo accountInfo;
    /**
     * Request code passed to the authorization request and matched in onActivityResult to pick out
     * its result.
     */
    private int RC_AUTH_CODE = 93;


    /**
     * Builds the Dagger user component with this activity as the module's view and injects it,
     * which sets mPresenter through the members injector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_fit_bit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        switchBtn.setActColor(SpHelper.getThemeColor());
        tv3.setTextColor(SpHelper.getThemeColor());
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("fit_bit",this, R.string.fit_bit));
        tv.setText(ViewUtil.getTransText("fit_bit_tips",this, R.string.fit_bit_tips));

        // If the translated text contains FAQ in any case, it is split so only that word sits in
        // tv3, the theme-coloured clickable view. For example, "See FAQ" gives tv2 "See " and tv3
        // "FAQ". Otherwise tv2 is emptied and the whole text becomes the link.
        String look_faq =ViewUtil.getTransText("look_faq",this, R.string.look_faq);
        if (look_faq.toUpperCase().contains("FAQ")){
            tv2.setText(look_faq.replaceAll("(?i)FAQ",""));
            tv3.setText("FAQ");
        }else {
            tv2.setText("");
            tv3.setText(look_faq);
        }
        fitbitName.setText(ViewUtil.getTransText("fit_bit",this, R.string.fit_bit));

        accountInfo = AccountHelper.loadAccount();
        // Without an account, this posts event code 63 with -1 and stops, so the switch keeps its
        // default state and gets no click handler.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        if (accountInfo.isFitbitBound()) {
            switchBtn.setChecked(true);
        } else {
            switchBtn.setChecked(false);
        }

        // Acts on the switch state read at click time: checked starts authorization, unchecked
        // unbinds.
        switchBtn.setOnClickListener(v -> {
            if (switchBtn.isChecked()) {
                LogUtil.logV(TAG, "去授权fitbit");
                ICFitbitUtil.getInstance().doAuthorization(this, RC_AUTH_CODE);
            } else {
                // The local flag is saved as unbound before the server call, so the stored account
                // reads unbound even if the request then fails.
                accountInfo.setFitbitBound(false);
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                LogUtil.logV(TAG, "去解绑fitbit");
                mPresenter.unbindFit(SPUtils.getInstance().getString("token"));
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Timber.e("onRestart");
        // Resyncs the switch with the stored flag when the screen returns from being stopped, as
        // when the user comes back from the authorization page. The null checks cover an initData
        // that stopped early.
        if (null != switchBtn && null != accountInfo) {
            switchBtn.setChecked(accountInfo.isFitbitBound());
        }
    }

    /**
     * These view callbacks have no effect on this screen.
     */
    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    /**
     * Request types handled are 2 bind succeeded, 3 unbind succeeded, 4 unbind failed and 5 bind
     * failed; other types are ignored. Only 2 and 3 save the account, and only 3 goes on to revoke
     * the token.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        if (requestType == 2) {
            ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful",this, R.string.bind_succeseful));
            accountInfo.setFitbitBound(true);
            switchBtn.setChecked(true);
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
        } else if (requestType == 3) {
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_success",this, R.string.fit_bit_unbind_success));
            accountInfo.setFitbitBound(false);
            switchBtn.setChecked(false);
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            revokeFitbitToke();
        } else if (requestType == 4) {
            accountInfo.setFitbitBound(false);
            switchBtn.setChecked(false);
            ToastUtils.showShort(ViewUtil.getTransText("fit_bit_unbind_fail",this, R.string.fit_bit_unbind_fail));
        }else if (requestType == 5) {
            switchBtn.setChecked(false);
            ToastUtils.showShort(ViewUtil.getTransText("bind_failed",this, R.string.bind_failed));
        }

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    /**
     * Opens the Fitbit FAQ page in the web view activity with a translated title.
     */
    @OnClick(R.id.tv3)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv3) {
            Intent intent = new Intent(this, BaseWebViewActivity.class);
            intent.putExtra("type", Api.APP_FAQ_FIT);
            intent.putExtra("title", ViewUtil.getTransText("FAQ",this, R.string.FAQ));
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_AUTH_CODE) {
            // Both values are read from the same intent. An exception wins and is only logged, and
            // a null response without an exception is ignored; in neither case is the switch
            // changed here.
            AuthorizationResponse response = AuthorizationResponse.fromIntent(data);
            AuthorizationException ex = AuthorizationException.fromIntent(data);
            if (ex != null) {
                LogUtil.logV(TAG, "fitbit 授权错误 " + ex.getLocalizedMessage());
            } else {
                if (response != null) {
                    LogUtil.logV(TAG, "获取授权码回来");
                    // Exchanges the authorization code for tokens; the outcome comes back through
                    // onResult on this activity.
                    ICFitbitUtil.getInstance().exChangeFitbitToken(response, this, this);
                }
            }
        }
    }

    /**
     * Runs only after the server confirms the unbind (request type 3).
     */
    private void revokeFitbitToke() {
        // Registers the domain name used by the revoke request with its base URL (the "FitbitApi"
        // setting, else Fitbit's). This must happen before the presenter issues the call.
        RetrofitUrlManager.getInstance().putDomain("fitTokenRevoke", SpHelper.getString("FitbitApi", "https://api.fitbit.com/"));
        mPresenter.fitBitTokenRevoke();
    }

    @Override
    public void onResult(TokenResponse tokenResponse, AuthorizationException exception, UserAccess userAccess) {
        if (exception == null) {
            SpHelper.putFitbitUid(userAccess.getUserId());
            SpHelper.putFitbitExpTime(userAccess.getExpirationDate());
            SpHelper.putFitbitToken(userAccess.getAccessToken());
            SpHelper.putFitbitReFreshToken(userAccess.getRefreshToken());
            SpHelper.putFitInfo(GsonUtil.beanToJson(userAccess));
            LogUtil.logV(TAG, "开始绑定");
            mPresenter.bindFitbit(userAccess);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
