/*
 * Shows a privacy-agreement web page inside a layout container and lets the user continue to
 * registration only after ticking an agreement toggle. initData localizes the texts, puts the
 * toggle and the next button in their unaccepted state, builds the page URL from stored settings
 * and device data, and loads it through AgentWeb using the two client objects declared as fields.
 * Taps on the agreement text or its icon flip the text view's selected flag, and that flag drives
 * the button's selected and clickable flags, the icon image and the button colour. The next button
 * checks its own selected flag before opening the first registration step. The loading callbacks
 * of the view contract are passed on to the base class's loading indicator.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tencent.mars.xlog.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public class PrivacyAgreementActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.web_privacy_agreement)
    LinearLayoutCompat mWebPrivacyAgreement;
    @BindView(R.id.ckb_privacy_agreement)
    AppCompatTextView mCkbPrivacyAgreement;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton mBtnPrivacyAgreementNext;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.iv_ckb)
    AppCompatImageView ckb;
    /**
     * Theme colour read once in initData; it tints the icon at startup and again after every
     * toggle in onViewClicked.
     */
    private int color;
    /**
     * Full page address built in initData and handed to AgentWeb.
     */
    private String applyUrl;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoading() {
        // Both loading callbacks are handled by the SuperActivity loading helpers, so a presenter
        // can drive the indicator without knowing this screen.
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
    public void onDataSuccess(RegisterOrLoginResponse registerResponse, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_privacy_agreement;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        color = SpHelper.getThemeColor();
        // The icon is tinted only when it has been bound.
        if (ckb != null) {
            ckb.setColorFilter(color);
        }
        toolbarTitle.setText(ViewUtil.getTransText("privacy_agreement", this, R.string.privacy_agreement));
        mCkbPrivacyAgreement.setText(ViewUtil.getTransText("tips_privacy_agreement", this, R.string.tips_privacy_agreement));
        mBtnPrivacyAgreementNext.setText(ViewUtil.getTransText("next", this, R.string.next));
        // Start in the unaccepted state: the toggle is off and the button is neither selected nor
        // clickable. onViewClicked also checks the button's selected flag, so a tap that still
        // reaches the handler shows the hint toast instead of moving on.
        mCkbPrivacyAgreement.setSelected(false);
        mBtnPrivacyAgreementNext.setSelected(false);
        mBtnPrivacyAgreementNext.setClickable(false);
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        String country = SPUtils.getInstance().getString("country");
        String deviceModelName = DeviceUtils.getModel();
        // Query values are joined as they are, with no encoding. For example, language "en",
        // country "US" and model "X1" give
        // APP_PRIVACY_URL?language=en&app_ver=1.0.4&os_type=0&country=US&source=2007&device_model=X1.
        applyUrl = Api.APP_PRIVACY_URL + "?language=" + SpHelper.getLanguage() + "&app_ver=1.0.4&os_type=0&country=" + country + "&source=2007&device_model=" + deviceModelName;


        // AgentWeb creates the WebView and adds it as a child of the container with -1/-1 layout
        // params, which are MATCH_PARENT for both width and height. The two client fields below
        // are already assigned when this runs, because field initializers finish during
        // construction, before initData is called.
        AgentWeb.with(this)
                .setAgentWebParent(mWebPrivacyAgreement, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb 的父控件
                .useDefaultIndicator() // 使用默认进度条
                .setWebViewClient(mWebViewClient)
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb() // 创建AgentWeb
                .ready()
                .go(applyUrl); // WebView载入该url地址的页面并显示

    }

    /**
     * Only logs load progress; the titles reported by the page are passed to the superclass and
     * not shown.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Timber.e("onProgressChanged " + newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Logs page start and finish and keeps link navigation inside the embedded view.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Timber.e("onPageStarted  " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Timber.e("onPageFinished  " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Timber.e("shouldOverrideUrlLoading  " + url);
            // Every link is loaded in this same WebView, and returning true tells the WebView the
            // load is already handled, so navigation stays on this screen.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            new MaterialDialog(PrivacyAgreementActivity.this,MaterialDialog.getDEFAULT_BEHAVIOR())
                    .message(null,
                            ViewUtil.getTransText("warn_web_ssl_fail", PrivacyAgreementActivity.this, R.string.warn_web_ssl_fail)
                            ,null)
                    .negativeButton(null,
                            ViewUtil.getTransText("cancel", PrivacyAgreementActivity.this, R.string.cancel)
                            ,new Function1<MaterialDialog, Unit>() {
                                @Override
                                public Unit invoke(MaterialDialog materialDialog) {
                                    handler.cancel();
                                    return null;
                                }
                            })
                    .positiveButton(null,
                            ViewUtil.getTransText("ssl_fail_continue", PrivacyAgreementActivity.this, R.string.ssl_fail_continue)
                            ,materialDialog -> {
                                handler.proceed();
                                return null;
                            })
                    .show();
        }
    };


    /**
     * The text and the icon share one branch, so a tap on either toggles the same state. From the
     * initial state, one tap sets selected to true: the button becomes selected and clickable, the
     * pressed icon is shown, and the button background becomes a ThemeHelper shape in the theme
     * colour with 25 dp converted to pixels. A second tap restores the grey #bcbcbc shape and the
     * normal icon.
     */
    @OnClick({R.id.ckb_privacy_agreement, R.id.btn_privacy_agreement_next, R.id.iv_ckb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ckb_privacy_agreement:
            case R.id.iv_ckb:
                mCkbPrivacyAgreement.setSelected(!mCkbPrivacyAgreement.isSelected());
                if (mCkbPrivacyAgreement.isSelected()) {
                    mBtnPrivacyAgreementNext.setSelected(true);
                    mBtnPrivacyAgreementNext.setClickable(true);
                    ckb.setImageResource(R.drawable.ckb_pressed_bg);
                    mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
                } else {
                    mBtnPrivacyAgreementNext.setClickable(false);
                    mBtnPrivacyAgreementNext.setSelected(false);
                    ckb.setImageResource(R.drawable.ckb_normal_bg);
                    mBtnPrivacyAgreementNext.setBackgroundDrawable(ThemeHelper.getShape(Color.parseColor("#bcbcbc"), SizeUtils.dp2px(25)));
                }
                // The tint is applied again after each image swap, so the icon matches the theme
                // in both states.
                ckb.setColorFilter(color);
                break;

            case R.id.btn_privacy_agreement_next:
                // The button's selected flag stands for acceptance; it is set only in the toggle
                // branch above.
                if (mBtnPrivacyAgreementNext.isSelected()) {
                    ActivityUtils.startActivity(this, RegisterStepOneActivity.class);
                    // Closing this screen after starting the registration step means Back from
                    // that step does not return to the agreement.
                    finish();
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("tips_privacy_agreement2", this, R.string.tips_privacy_agreement2));
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse checkMeasureInfo) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse userOperatingResponse, int requestType) {
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int requestType) {
    }
}
