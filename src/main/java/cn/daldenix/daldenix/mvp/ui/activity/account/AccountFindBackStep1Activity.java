/*
 * Collects the first page of account recovery: an email and a nickname. The activity gets its
 * LoginPresenter from DaggerLoginComponent and fills its translated labels in initData. On the
 * submit click it checks both fields, then hands the email and a new User carrying the nickname to
 * mPresenter.resetaccount, with 1 as the first argument. When success comes back through the
 * LoginContract.View callback onDataSuccess, the email and User that the click handler saved in
 * fields are forwarded to AccountFindBackStep2Activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.widget.ClearEdittext;
import cn.daldenix.daldenix.widget.EmailAutoCompleteTextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

public class AccountFindBackStep1Activity extends SuperActivity<LoginPresenter>
        implements LoginContract.View {
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_find_account_email)
    EmailAutoCompleteTextView etFindAccountEmail;
    @BindView(R.id.et_find_account_line)
    View etFindAccountLine;
    @BindView(R.id.root_find_account_email)
    ConstraintLayout rootFindAccountEmail;
    @BindView(R.id.et_find_account_nick)
    ClearEdittext etFindAccountNick;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;

    /**
     * Set by onViewClicked and read later by onDataSuccess, so the next screen always gets the
     * email from the most recent submit; it is null before any click.
     */
    private String account;
    private User user;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The theme is set before the layout id is handed back for inflation, because a theme
        // applied after the views exist would not restyle them.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_acc_find_back_step1;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");

        String transKey = "key_find_back_account";

        String toolbarTitleString = ViewUtil.getTransText(transKey, this,
                R.string.key_find_back_account);
        // The translated title gets the step counter on a second line, here step 1 of 4.
        toolbarTitle.setText(toolbarTitleString + "\n(1/4)");
        StatuBarUtil.setStatuBarColor(this,
                ContextCompat.getColor(this, R.color.white));
        etFindAccountEmail.setHint(ViewUtil.getTransText("warn_email_input", this,
                R.string.warn_email_input));
        etFindAccountNick.setHint(ViewUtil.getTransText("warn_nick_input", this,
                R.string.warn_nick_input));
        modifyPswSubmit.setText(ViewUtil.getTransText("next", this,
                R.string.next));
        // Gives the button a shape in the saved theme colour; 25 dp is converted to pixels for the
        // current screen density.
        modifyPswSubmit.setBackground(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils
                .dp2px(25)));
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
    public void showMessage(@NonNull String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {
        Intent intent = new Intent(this,
                AccountFindBackStep2Activity.class);
        intent.putExtra("email", account);
        intent.putExtra("user", user);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int requestType) {

    }

    @OnClick(R.id.modify_psw_submit)
    public void onViewClicked() {
        // The text is trimmed once here so the stored account and the value sent are the same
        // string; an empty or all-blank field stops at the first check below.
        account = etFindAccountEmail.getEditableText().toString().trim();
        String nick = etFindAccountNick.getEditableText().toString().trim();

        // The email is checked before the nickname, so when both are empty only the email warning
        // toast appears.
        if (StringUtils.isTrimEmpty(account)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_email_input", this, R.string
                    .warn_email_input));
            return;
        }
        if (StringUtils.isTrimEmpty(nick)) {
            ToastUtils.showShort(ViewUtil.getTransText("warn_nick_input", this, R.string
                    .warn_nick_input));
            return;
        }

        // A fresh User is built on each press and holds only the nickname at this step; step two
        // adds sex, birthday and height to the same object after it is passed on.
        user = new User();
        user.setNickname(nick);

        mPresenter.resetaccount(1, account, user, 0, "", "");
    }
}
