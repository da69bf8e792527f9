/*
 * Screen for linking or unlinking Google Fit. A stored integer under "GoogleBindType" and the
 * permission check in ICGoogleFitUtil together decide whether the switch is on and which of the
 * two rows is shown. The link is set to 1 in bindSuccess and to 2 when the user turns the switch
 * off. Turning the switch on or tapping the login row either marks the link at once, when
 * permission is already held, or asks for permission; that answer comes back through
 * onActivityResult. initData uses the view fields that GoogleFitActivity_ViewBinding fills in.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.ICGoogleFitUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.api.Api;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.widget.SwitchPlus;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

public class GoogleFitActivity extends SuperActivity {
    /**
     * Request code for the Google Fit permission request.
     */
    static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 533;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.switch_btn)
    SwitchPlus switchBtn;
    @BindView(R.id.tv3)
    AppCompatTextView tv3;
    @BindView(R.id.tv)
    AppCompatTextView tv;
    @BindView(R.id.tv2)
    AppCompatTextView tv2;
    @BindView(R.id.tv_name_google_fit)
    AppCompatTextView nameGoogleFit;
    @BindView(R.id.rl_google_check)
    RelativeLayout rlGoogleCheck;
    @BindView(R.id.rl_google_login)
    RelativeLayout rlGoogleLogin;
    /**
     * Filled in initData and only checked for null there.
     */
    private AccountInfo accountInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_google_fit;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        switchBtn.setActColor(SpHelper.getThemeColor());
        tv3.setTextColor(SpHelper.getThemeColor());
        toolbarTitle.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));

        nameGoogleFit.setText(ViewUtil.getTransText("google_fit", this, R.string.google_fit));
        Log.i(TAG, "initData");
        accountInfo = AccountHelper.loadAccount();
        // With no saved account, the event (63, -1L) is posted and the switch state, listeners and
        // texts below are never set up.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        refreshGoogleViews();
        // A stored 2 keeps the switch off even when the permission is still granted; any other
        // value shows the switch on exactly when the permission is held.
        if (SPUtils.getInstance().getInt("GoogleBindType") == 2) {
            switchBtn.setChecked(false);
        } else {
            switchBtn.setChecked(ICGoogleFitUtil.getInstance().hasPermissions(GoogleFitActivity.this));
        }
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Only touches by the user count. The setChecked calls in bindSuccess and
            // onActivityResult run with the button not pressed, so they do not trigger another
            // bind or unbind.
            if (!buttonView.isPressed()) return;
            if (isChecked) {
                if (ICGoogleFitUtil.getInstance().hasPermissions(GoogleFitActivity.this)) {
                    bindSuccess();
                } else {
                    buildFitnessClient();
                }
            } else {
                // Unlinking only stores 2 and leaves the granted permission in place, which is why
                // refreshGoogleViews checks both conditions.
                SPUtils.getInstance().put("GoogleBindType", 2);
                refreshGoogleViews();
            }
        });
        rlGoogleLogin.setOnClickListener(v -> {
            if (ICGoogleFitUtil.getInstance().hasPermissions(GoogleFitActivity.this)) {
                bindSuccess();
            } else {
                buildFitnessClient();
            }
        });
        tv.setText(ViewUtil.getTransText("google_fit_tips", this, R.string.google_fit_tips));
        String faq = ViewUtil.getTransText("look_faq", this, R.string.look_faq);
        // The localized text is split so that the word "FAQ" goes alone into the themed tv3, which
        // is the clickable view. For example, "See FAQ" gives tv2 "See " and tv3 "FAQ", with the
        // match ignoring case. Text without the word goes entirely into tv3.
        if (faq.toUpperCase().contains("FAQ")) {
            tv2.setText(faq.replaceAll("(?i)FAQ", ""));
            tv3.setText("FAQ");
        } else {
            tv2.setText("");
            tv3.setText(faq);
        }
    }

    private void refreshGoogleViews() {
        // The link counts as made only when the permission is held and the stored type is 1. For
        // example, with the permission held but the type at 2, the login row stays visible.
        boolean googleFitBind = ICGoogleFitUtil.getInstance().hasPermissions(this) && SPUtils.getInstance().getInt("GoogleBindType") == 1;
        rlGoogleLogin.setVisibility(googleFitBind ? View.GONE : View.VISIBLE);
        rlGoogleCheck.setVisibility(googleFitBind ? View.VISIBLE : View.GONE);
    }

    private void buildFitnessClient() {
        // The user's answer arrives later in onActivityResult.
        ICGoogleFitUtil.getInstance().requestPermission(GOOGLE_FIT_PERMISSIONS_REQUEST_CODE, this);
    }

    private void bindSuccess() {

        // The switch is set by code, so the listener's isPressed guard ignores this change.
        switchBtn.setChecked(true);
        SPUtils.getInstance().put("GoogleBindType", 1);
        ToastUtils.showShort(ViewUtil.getTransText("bind_succeseful", this, R.string.bind_succeseful));
        refreshGoogleViews();
    }

    @OnClick({R.id.tv3})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv3) {
            // The FAQ page opens only when ViewUtil.isFastDoubleClick() returns true.
            if (ViewUtil.isFastDoubleClick()) {
                Intent intent = new Intent(this, BaseWebViewActivity.class);
                intent.putExtra("type", Api.APP_FAQ_GOOGLE_FIT);
                intent.putExtra("title", ViewUtil.getTransText("FAQ", this, R.string.FAQ));
                ActivityUtils.startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result marks the link as made. For any other result, the sign-in status is
        // read from the returned intent, if present, only to log its message and code.
        if (resultCode == RESULT_OK) {
            bindSuccess();

        } else {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result != null) {
                LogUtil.logV("google fit 绑定失败", result.getStatus().getStatusMessage() + " code" + result.getStatus().getStatusCode());
            }
            ToastUtils.showShort(ViewUtil.getTransText("bind_failed", this, R.string.bind_failed));
            // Turning the switch off here leaves GoogleBindType unchanged, because the listener
            // ignores changes it did not get from a touch.
            switchBtn.setChecked(false);
            refreshGoogleViews();
        }
    }

}
