/*
 * Builds the "mine" screen from the stored account: a list of users, plus account and
 * system-setting entry lists, each in its own RecyclerView, and a logout button. initData and
 * onSupportVisible run the same chain. That chain reloads the lists from RsMineManager and
 * AccountHelper, applies the theme colour and translated labels, then rebinds the adapters, so
 * every return to the fragment rebuilds the screen. The user list shows either its first three
 * entries or all of them, toggled by the more row. Deleting a user and logging out go through the
 * injected UserPresenter, and its callbacks onUserOperatingResponseSuccess and onDataSuccess clear
 * local storage and then refresh or leave the screen.
 */
package cn.daldenix.daldenix.runstar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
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
import cn.daldenix.daldenix.mvp.ui.activity.AboutUsActivity;
import cn.daldenix.daldenix.mvp.ui.activity.AccountDelActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoKoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FitBitActivity;
import cn.daldenix.daldenix.mvp.ui.activity.GoogleFitActivity;
import cn.daldenix.daldenix.mvp.ui.activity.LanguageSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ModifyPswActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MyDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.PinActivity;
import cn.daldenix.daldenix.mvp.ui.activity.QuestionFeedbackActivity;
import cn.daldenix.daldenix.mvp.ui.activity.TargetWeightSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.UnitSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountBindEmailActivity;
import cn.daldenix.daldenix.mvp.ui.activity.account.AccountModifyEmailStep1Activity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.FeedbackListAndHistoryActivity;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemInfo;
import cn.daldenix.daldenix.runstar.entiy.RsMineItemUserInfo;
import cn.daldenix.daldenix.util.JudgeNormalDialogManger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the UserContract.View the presenter reports back to; only onDataSuccess and
 * onUserOperatingResponseSuccess act, and the other view callbacks are empty.
 */
public class RsMineFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseActivityInitStepImpl {

    @BindView(R.id.iv_rs_mine_user_add)
    ImageView ivRsMineUserAdd;
    @BindView(R.id.v_top_status_bar)
    View vTopStatusBar;
    @BindView(R.id.tv_rs_mine_app_name)
    TextView tvRsMineAppName;

    @BindView(R.id.rcy_user)
    RecyclerView rcyUser;
    @BindView(R.id.ll_rs_user_more)
    LinearLayoutCompat llRsUserMore;
    @BindView(R.id.tv_rs_mine_user_more)
    TextView tvRsMineUserMore;
    @BindView(R.id.rcy_account)
    RecyclerView rcyAccount;
    @BindView(R.id.rcy_setting)
    RecyclerView rcySetting;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.iv_rs_mine_user_more)
    ImageView ivRsMineUserMore;
    @BindView(R.id.tv_rs_mine_user)
    TextView tvRsMineUser;
    @BindView(R.id.tv_rs_mine_account)
    TextView tvRsMineAccount;
    @BindView(R.id.tv_rs_mine_setting)
    TextView tvRsMineSetting;

    private View viewRoot;
    /**
     * Full user list built from the stored account; delete results are matched against it.
     */
    private List<RsMineItemUserInfo> listUser = new ArrayList<>();
    /**
     * Users actually handed to the user adapter; it is always filled from index 0 of listUser in
     * order, so a position in it names the same user in listUser.
     */
    private List<RsMineItemUserInfo> listUserShow = new ArrayList<>();
    private List<RsMineItemInfo> listAccount = new ArrayList<>();
    private List<RsMineItemInfo> listSetting = new ArrayList<>();
    private RsMineUserAdapter adapterUser;
    private RsMineAdapter adapterAccount;
    private RsMineAdapter adapterSetting;
    private AccountInfo accountInfo;
    /**
     * Whether the user list is expanded; initLists never resets it, so the choice survives
     * refreshes while the fragment instance lives.
     */
    private boolean isUserMore = false;

    private JudgeNormalDialogManger judgeNormalDialogManger;
    private MaterialDialog dialogJudgeLogout;

    /**
     * Position of the user whose delete button was last tapped, kept until the server reply
     * reaches onUserOperatingResponseSuccess.
     */
    private int nPositionDelUser = 0;
    private int themeColor;

    /**
     * Arguments are an empty Bundle; nothing is read from them.
     */
    public static RsMineFragment newInstance() {
        RsMineFragment fragment = new RsMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injection fills mPresenter through RsMineFragment_MembersInjector, with UserModule bound
        // to this fragment as the view.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view;
        // viewRoot is kept so initTheme can walk every TextView under it.
        viewRoot = inflater.inflate(R.layout.rs_fragment_mine, container, false);
        return viewRoot;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setTopStatusBarHeight(getContext(), vTopStatusBar);
        LogUtil.logV(TAG, "initData");
        // The lists must be filled before refreshViews hands them to the adapters.
        initLists();
        initTheme();
        setTranslateTextViews();
        refreshViews();
    }

    private void initLists() {
        listAccount.clear();
        listAccount.addAll(RsMineManager.getAccountList());

        listSetting.clear();
        listSetting.addAll(RsMineManager.getSettingList());

        initUserList();
    }

    /**
     * With no stored account this returns early, leaving listUser and listUserShow as they were
     * while accountInfo becomes null.
     */
    private void initUserList() {
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        listUser.clear();
        listUser.addAll(RsMineManager.getUserList(accountInfo));

        initUserShowList();
    }

    private void initUserShowList() {
        listUserShow.clear();
        if (isUserMore) {
            listUserShow.addAll(listUser);
        } else {
            // Collapsed view caps at three entries: with 5 users nMax is 3 and users 0 to 2 show;
            // with 2 users nMax is 2.
            int nMax = listUser.size() > 3 ? 3 : listUser.size();
            for (int i = 0; i < nMax; i++) {
                listUserShow.add(listUser.get(i));
            }
        }
    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
        // The logout button gets a shape built from the theme colour and 21dp converted to pixels.
        tvLogout.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(21)));
        ThemeHelper.setAllTextViewTypeface(viewRoot);
    }

    @Override
    public void setTranslateTextViews() {
        tvRsMineUser.setText(ViewUtil.getTransText(R.string.rs_mine_user));
        tvRsMineAccount.setText(ViewUtil.getTransText(R.string.rs_mine_account));
        tvRsMineSetting.setText(ViewUtil.getTransText(R.string.system_setting));
        tvLogout.setText(ViewUtil.getTransText(R.string.log_out));
    }

    @Override
    public void refreshViews() {
        // The label and icon are set first from isUserMore, and the user adapter is bound last,
        // after the two menu lists.
        setUserMoreTv();
        refreshAdapterAccount();
        refreshAdapterSetting();
        refreshAdapterUser();
    }

    @Override
    public void setData(Object data) {

    }

    @OnClick({R.id.iv_rs_mine_user_add, R.id.ll_rs_user_more, R.id.tv_logout})
    public void onViewClicked(View view) {
        // The click switch only runs when ViewUtil.isFastDoubleClick() returns true; otherwise the
        // tap does nothing.
        if (ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_rs_mine_user_add:
                    // At 24 or more users a warning toast shows and the form is not opened.
                    if (listUser != null && listUser.size() >= 24) {
                        ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                        return;
                    }
                    Intent intent;
                    // The form is chosen here by whether the saved language code contains "ko".
                    if (SpHelper.getLanguage().contains("ko")) {
                        intent = new Intent(getActivity(), FillUserInfoKoActivity.class);
                    } else {
                        intent = new Intent(getActivity(), FillUserInfoActivity.class);
                    }

                    // New users open the form with type 51; goUserInfoActivity uses 52 or 55 for
                    // existing users.
                    intent.putExtra("type", 51);
                    startActivity(intent);
                    break;
                case R.id.ll_rs_user_more:
                    // Toggling flips the flag, updates label and icon, rebuilds the shown subset
                    // and pushes it to the adapter, in that order.
                    isUserMore = !isUserMore;
                    setUserMoreTv();
                    initUserShowList();
                    refreshAdapterUser();
                    break;
                case R.id.tv_logout:
                    // Logout asks for confirmation first; only the confirm callback calls
                    // presenter.logout with the saved token, and the result comes back through
                    // onDataSuccess.
                    getJudgeNormalDialogManger().showJudgeDialog(
                            dialogJudgeLogout,
                            false,
                            ViewUtil.getTransText(R.string.warn_logout),
                            "",
                            ViewUtil.getTransText(R.string.confirm),
                            ViewUtil.getTransText(R.string.cancel),
                            () -> {
                                if (mPresenter != null) {
                                    mPresenter.logout(SPUtils.getInstance().getString("token"));
                                }
                            }, null);
                    break;
                default:
                    break;
            }
        }
    }

    public void setUserMoreTv() {
        tvRsMineUserMore.setText(ViewUtil.getTransText(isUserMore ? R.string.close_up : R.string.more));
        ivRsMineUserMore.setImageResource(isUserMore ? R.mipmap.rs_icon_mine_close_up : R.mipmap.rs_icon_mine_more);
    }

    private void refreshAdapterUser() {
        // isTurn is true when every user fits in the collapsed view: 3 users hide the more row, 4
        // show it. The adapter is told the same through setNoMore.
        boolean isTurn = listUser.size() < 4;
        llRsUserMore.setVisibility(isTurn ? View.GONE : View.VISIBLE);
        // The adapter is reused only while it is still attached to rcyUser; after the view is
        // recreated the RecyclerView has no adapter, so a new one with fresh listeners is made.
        if (adapterUser != null && rcyUser.getAdapter() != null) {
            adapterUser.setNoMore(isTurn);
            adapterUser.setAccountInfo(accountInfo);
            adapterUser.setNewData(listUserShow);
        } else {
            adapterUser = new RsMineUserAdapter(listUserShow);
            adapterUser.setAccountInfo(accountInfo);
            adapterUser.setOnItemChildClickListener((adapter, view, position) -> {
                switch (view.getId()) {
                    case R.id.bt_delete:
                        // The position is saved before the request so the reply handler can find
                        // the same user.
                        nPositionDelUser = position;
                        User user = RsMineManager.getUserInList(position, listUserShow);
                        if (user == null) {
                            LogUtil.logV(TAG, "onItemChildClick user is null");
                            return;
                        }

                        if (accountInfo != null && mPresenter != null) {
                            // The user whose suid equals the account's msuid cannot be deleted; a
                            // toast explains and no request is sent.
                            if (accountInfo.getMsuid().equals(user.getSuid())) {
                                ToastUtils.showShort(ViewUtil.getTransText("warn_cant_delete_main_user", getContext(), R.string.warn_cant_delete_main_user));
                                return;
                            }
                            // The delete result arrives in onUserOperatingResponseSuccess, which
                            // uses nPositionDelUser to find the user.
                            mPresenter.delsub(SPUtils.getInstance().getString("token"), user.getSuid());
                        }
                        break;
                    case R.id.ll_root:
                        goUserInfoActivity(position);
                        break;
                    default:
                        break;
                }
            });
            adapterUser.setNoMore(isTurn);
            rcyUser.setAdapter(adapterUser);
        }
    }

    private void goUserInfoActivity(int position) {
        User user = RsMineManager.getUserInList(position, listUserShow);
        if (user == null) {
            LogUtil.logV(TAG, "goUserInfoActivity user is null");
            return;
        }

        // The Korean form is chosen via SpHelper.isKorean() here, while the add button checks the
        // language code for "ko".
        Intent intent = new Intent(getActivity(), SpHelper.isKorean() ? FillUserInfoKoActivity.class : FillUserInfoActivity.class);
        intent.putExtra("value", user);
        // The first shown user opens with type 52, every other position with 55.
        intent.putExtra("type", position == 0 ? 52 : 55);
        ActivityUtils.startActivity(intent);
    }

    private void refreshAdapterAccount() {
        // Same reuse rule as the user adapter: rebind data if still attached, else build and
        // attach a new adapter.
        if (adapterAccount != null && rcyAccount.getAdapter() != null) {
            adapterAccount.setNewData(listAccount);
        } else {
            adapterAccount = new RsMineAdapter(listAccount);
            // The listener reads listAccount at tap time, so it sees whatever the latest initLists
            // put there.
            adapterAccount.setOnItemClickListener((adapter, view, position) -> onAdapterClick(listAccount.get(position)));
            rcyAccount.setAdapter(adapterAccount);
        }
    }

    private void refreshAdapterSetting() {
        if (adapterSetting != null && rcySetting.getAdapter() != null) {
            adapterSetting.setNewData(listSetting);
        } else {
            adapterSetting = new RsMineAdapter(listSetting);
            adapterSetting.setOnItemClickListener((adapter, view, position) -> onAdapterClick(listSetting.get(position)));
            rcySetting.setAdapter(adapterSetting);
        }
    }

    /**
     * Item ids come from the RsMineManager lists; a null item, id 8 or any unknown id does
     * nothing.
     */
    private void onAdapterClick(RsMineItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }
        switch (itemInfo.getnItemID()) {
            case 1:
                //我的设备
                ActivityUtils.startActivity(MyDeviceActivity.class);
                break;
            case 2:
                //绑定邮箱
                if (StringUtils.isTrimEmpty(SpHelper.getEmail())) {
                    ActivityUtils.startActivity(AccountBindEmailActivity.class);
                } else {
                    ActivityUtils.startActivity(AccountModifyEmailStep1Activity.class);
                }
                break;
            case 3:
                //修改密码
                ActivityUtils.startActivity(ModifyPswActivity.class);
                break;
            case 4:
                //账户注销
                ActivityUtils.startActivity(AccountDelActivity.class);
                break;
            case 5:
                //FAQ
                IntentUtils.toFaq(getActivity());
                break;

            case 6:
                //目标体重
                ActivityUtils.startActivity(TargetWeightSettingActivity.class);
                break;
            case 7:
                // 公英制
                ActivityUtils.startActivity(UnitSettingActivity.class);
                break;
            case 9:
                // 密码
                ActivityUtils.startActivity(PinActivity.class);
                break;
            case 10:
                // googlefit
                ActivityUtils.startActivity(GoogleFitActivity.class);
                break;
            case 11:
                // fitbit
                ActivityUtils.startActivity(FitBitActivity.class);
                break;
            case 12:
                // 语言
                ActivityUtils.startActivity(LanguageSettingActivity.class);
                break;
            case 13:
                // Korean-language users get the inquiry screen; others get the feedback list and
                // history.
                if (SpHelper.getLanguage().contains("ko")) {
                    //이용문의
                    ActivityUtils.startActivity(QuestionFeedbackActivity.class);
                } else {
                    //建议
                    ActivityUtils.startActivity(FeedbackListAndHistoryActivity.class);
                }
                break;
            case 14:
                // Chinese-language users get the Chinese privacy page, everyone else the general
                // one.
                if (SpHelper.isChinese()) {
                    //内地
                    IntentUtils.toPrivacyChinese(getActivity());
                } else {
                    IntentUtils.toPrivacy(getActivity());
                }
                break;
            case 15:
                ActivityUtils.startActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Created lazily on first logout tap and bound to the hosting activity at that moment.
     */
    private JudgeNormalDialogManger getJudgeNormalDialogManger() {
        if (judgeNormalDialogManger == null) {
            judgeNormalDialogManger = new JudgeNormalDialogManger(getActivity());
        }
        return judgeNormalDialogManger;
    }

    @Override
    public void onSupportVisible() {
        // Repeats the initData chain so user edits, theme colour and language saved elsewhere show
        // when the fragment becomes visible again.
        super.onSupportVisible();
        LogUtil.logV(TAG, "onSupportVisible");
        initLists();
        initTheme();
        setTranslateTextViews();
        refreshViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the logout dialog if one is held, so it does not outlive the fragment's view.
        if (dialogJudgeLogout != null) {
            dialogJudgeLogout.dismiss();
        }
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
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {
        LogUtil.logV(TAG, "onDataSuccess logout success");
        // Only request type 171 clears state; any other type just logs.
        if (requestType == 171) {
            // Clears the last bound device, Fitbit tokens and fit info, then the login tokens,
            // login flag and user sort map.
            SpHelper.putLastCustomerBindDevice("");
            SpHelper.putFitbitToken("");
            SpHelper.putFitbitReFreshToken("");
            SpHelper.putFitInfo("");
            SpHelper.putFitbitUid("");

            SPUtils.getInstance().put("token", "");
            SPUtils.getInstance().put("refresh_token", "");
            SPUtils.getInstance().put("isLogin", false);
            SPUtils.getInstance().put("sortUserMap", "");

            // Resets stored tips, per-account maps and flags, then the remaining per-account
            // settings through logoutClearSettings.
            SpHelper.showNoBfrTips(false);
            SpHelper.putString("TargetWeightStatusMap", "");
            SpHelper.putString("DevBfaMap", "");
            SpHelper.putBoolean("HideBindEmailDialog", false);
            SpHelper.putString("SETTING_RULER_TYPE", "");
            SpHelper.logoutClearSettings();

            // Local database bindings and device records are wiped so the next login starts
            // without them.
            GreenDaoManager.delBindAll();
            GreenDaoManager.delAllDevices();

            // MainActivity is finished before the launch screen starts, so back does not return to
            // the logged-out UI.
            ActivityUtils.finishActivity(MainActivity.class);
            ActivityUtils.startActivity(RSLaunchActivity.class);
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        // Without a stored account nothing is cleaned up or refreshed.
        if (accountInfo == null) {
            return;
        }
        // The lookup uses listUser before initUserList reloads it; this works because listUserShow
        // positions match listUser positions.
        User user = RsMineManager.getUserInList(nPositionDelUser, listUser);

        if (user != null) {
            GreenDaoManager.delUseByKey(user.getId());
            //删除用户排序
            String sortUserMap = SPUtils.getInstance().getString("sortUserMap");
            if (!StringUtils.isTrimEmpty(sortUserMap)) {
                HashMap<Long, Integer> sortMap = GsonUtil.jsonToMap(sortUserMap);
                if (sortMap != null) {
                    sortMap.remove(TimeUtils.string2Millis(user.getCreated_at()));
                    SPUtils.getInstance().put("sortUserMap", GsonUtil.beanToJson(sortMap));
                }
            }
            // When the user at position 0 was deleted, the msuid user is reloaded from the
            // database. If it is missing, event 63 is posted and the method stops without
            // refreshing the list. Otherwise that user becomes active, the account is saved, and
            // WLDeviceMgr gets the new user.
            if (nPositionDelUser == 0) {
                User masterUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
                if (masterUser == null) {
                    EventBus.getDefault().post(new MessageEvent(63, -1L));
                    return;
                }

                accountInfo.setActive_suid(accountInfo.getMsuid());
                GreenDaoManager.saveOrUpdateAccount(accountInfo);
                WLDeviceMgr.shared().updateUserInfo(masterUser, accountInfo);
            }
            // If the deleted user was marked for offline measuring, the mark is removed and event
            // 789 is posted.
            if (SpHelper.isUserSupportOfflineMeasure(user.getSuid())) {
                SpHelper.removeUserSupportOfflineMeasure(user.getSuid());
                EventBus.getDefault().post(new MessageEvent(789, -1L));
            }
        }
        // Rebuilds the user lists from the stored account, rebinds the adapter, then passes the
        // account to WLDeviceMgr for its user list.
        initUserList();
        refreshAdapterUser();
        WLDeviceMgr.shared().setUserList(accountInfo);
    }

}
