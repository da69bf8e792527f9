/*
 * Works as a LoginContract view, wired to LoginPresenter through DaggerLoginComponent with a
 * LoginModule that holds this activity. A tap on the delete button checks the trimmed password,
 * hashes it and asks the presenter to delete the account. The success reply arrives in
 * onDataSuccess. It removes the bound scales from the device manager and deletes the account's
 * rows from the local database. It then resets the stored settings and login state, closes the
 * main and settings screens and opens the launch screen. The loading and message callbacks are
 * empty, so nothing is shown while the request runs.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.DaoSession;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;
import cn.daldenix.daldenix.runstar.RSLaunchActivity;

import cn.icomon.icdevicemanager.model.device.ICDevice;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the account after the user enters its password (sent hashed like every password). On
 * success the session is cleared as on logout and the launch screen opens.
 */
public class AccountDelActivity extends SuperActivity<LoginPresenter> implements LoginContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_account_del_tips)
    AppCompatTextView tvAccountDelTips;
    @BindView(R.id.edt_account_del_psw)
    AppCompatEditText edtAccountDelPsw;
    @BindView(R.id.btn_account_del)
    AppCompatButton btnAccountDel;

    /**
     * Injects mPresenter; without it the null check in onViewClicked silently skips the request.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLoginComponent
                .builder()
                .appComponent(appComponent)
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_account_del;
    }

    /**
     * The saved theme colour drives the status bar, the toolbar and the button's rounded
     * background (corner radius 25dp).
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        int themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, themeColor);
        toolbar.setBackgroundColor(themeColor);
        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText(this, R.string.delete_account));
        tvAccountDelTips.setText(ViewUtil.getTransText(this, R.string.account_del_tips));
        edtAccountDelPsw.setHint(ViewUtil.getTransText(this, R.string.login_psw));
        // Keeps spaces out of the password field; the trim below also drops any surrounding
        // whitespace.
        ViewUtil.setEditTextInhibitInputSpace(edtAccountDelPsw);
        btnAccountDel.setText(ViewUtil.getTransText(this, R.string.delete_account));
        btnAccountDel.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    @OnClick({R.id.back, R.id.btn_account_del})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // A password of only spaces trims to empty and shows warn_psw_input, and no request is
        // sent.
        String psw = edtAccountDelPsw.getEditableText().toString().trim();
        if (StringUtils.isTrimEmpty(psw)) {
            ToastUtils.showShort(ViewUtil.getTransText(this, R.string.warn_psw_input));
            return;
        }
        if (mPresenter != null) {
            // Sends an MD5 of an MD5. For "abc" the string "abchx" is hashed first, then that hex
            // result is hashed again.
            mPresenter.delAccount(MD5Util.getMD5String(MD5Util.getMD5String(psw + "hx")));
        }
    }

    /**
     * The deletion reply (the presenter reports it as -1). Errors never get here: the presenter
     * shows "deleted_failed" itself.
     */
    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {
        Log.i(TAG, "account deleted");
        ToastUtils.showShort(ViewUtil.getTransText(this, R.string.delete_succeseful));
        // The bound scales are looked up under the uid, so they go before the uid is reset.
        List<BindInfo> bindInfos = getBindedList();
        // When getBindedList returns null, no scales are removed, but the database rows and
        // settings below are still cleared.
        if (bindInfos != null) {
            List<ICDevice> devices = new ArrayList<>();
            for (BindInfo bindInfo : bindInfos) {
                // Entries without a MAC are skipped because the MAC is the only field set on the
                // device to remove.
                if (bindInfo.getMac() != null) {
                    ICDevice device = new ICDevice();
                    device.setMacAddr(bindInfo.getMac());
                    devices.add(device);
                }
            }
            // Still called with an empty list when every entry lacked a MAC.
            WLDeviceMgr.shared().removeDevices(devices);
        }
        // As its text says, the account's row, its users and their weights, heights and girths go
        // too, looked up under the same uid.
        long uid = SpHelper.getUid();
        // Weights, heights and girths are deleted before the users and the account row; each
        // deleteInTx removes its whole list in one transaction.
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        session.getWeightInfoDao().deleteInTx(GreenDaoManager.loadWeightDataByUid(uid));
        session.getHeightInfoDao().deleteInTx(GreenDaoManager.loadHeightDataByUid(uid));
        session.getBustInfoDao().deleteInTx(GreenDaoManager.loadAccountBusts(uid));
        session.getUserDao().deleteInTx(GreenDaoManager.loadAccountUserList(uid));
        AccountInfo account = GreenDaoManager.loadAccountInfo(uid);
        if (account != null) {
            session.getAccountInfoDao().delete(account);
        }
        // Stored hashes and Fitbit tokens are overwritten with empty strings rather than removed.
        SpHelper.putMd5PinNum("");
        SpHelper.putMd5Psw("");
        SpHelper.putLastCustomerBindDevice("");
        SpHelper.putFitbitToken("");
        SpHelper.putFitbitReFreshToken("");
        SpHelper.putFitInfo("");
        SpHelper.putFitbitUid("");
        SPUtils.getInstance().put("token", "");
        SPUtils.getInstance().put("refresh_token", "");
        // isLogin false and uid 0 mark the session as ended; the uid was read above, before this
        // reset.
        SPUtils.getInstance().put("isLogin", false);
        SPUtils.getInstance().put("uid", 0L);
        SPUtils.getInstance().put("sortUserMap", "");
        SpHelper.showNoBfrTips(false);
        SpHelper.putString("TargetWeightStatusMap", "");
        SpHelper.putString("DevBfaMap", "");
        SpHelper.putBoolean("HideBindEmailDialog", false);
        SpHelper.putString("SETTING_RULER_TYPE", "");
        SpHelper.logoutClearSettings();

        // Unlike the deletes above, these two calls take no uid.
        GreenDaoManager.delBindAll();
        GreenDaoManager.delAllDevices();

        // Closes the main and settings screens before opening the launch screen, then this screen
        // finishes too.
        ActivityUtils.finishActivity(MainActivity.class);
        ActivityUtils.finishActivity(SystemSettingActivity.class);
        ActivityUtils.startActivity(RSLaunchActivity.class);
        finish();
    }

    /**
     * Empty: this screen sends no password-reset request.
     */
    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int requestType) {

    }

    /**
     * Empty, so no progress indicator appears while the deletion request runs.
     */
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
}
