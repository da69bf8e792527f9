/*
 * Shows the account's own page: a header with the active user's name, avatar and email or ID, a
 * list of the account's users, and shortcuts to devices, adding a member and settings. Each time
 * the page becomes visible, gatherData reloads the account, active user and user list from local
 * storage and moves the active user to the top; the list adapter is then built or fed the new
 * data. Row clicks either open the user editor or ask the injected presenter to delete a user. The
 * clicked index stays in currentPostion, so onUserOperatingResponseSuccess can remove that same
 * row, clean its stored data and, if the top row went, fall back to the main user. EventBus code
 * 89 triggers a full refresh, and the subscription lasts from initData to onDestroyView.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.GsonUtil;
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
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoKoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MyDeviceActivity;
import cn.daldenix.daldenix.mvp.ui.activity.SystemSettingActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.UserListAdapter;
import cn.daldenix.daldenix.widget.RcyLine;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing OnItemChildClickListener lets initAdapter route the list rows' child views to
 * onItemChildClick here.
 */
public class MineFragment extends SurperFragment<UserPresenter>
        implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.top_root)
    ConstraintLayout topRoot;
    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.user_email)
    AppCompatTextView userEmail;
    @BindView(R.id.arrow)
    AppCompatImageView arrow;
    @BindView(R.id.rcy_user_list)
    RecyclerView rcyUserList;
    @BindView(R.id.device_manager)
    AppCompatImageView deviceManager;
    @BindView(R.id.add_member)
    AppCompatImageView addMember;
    @BindView(R.id.system_setting)
    AppCompatImageView systemSetting;
    @BindView(R.id.menu_setting)
    AppCompatTextView menu_setting;
    @BindView(R.id.menu_add_user)
    AppCompatTextView menu_add_user;
    @BindView(R.id.menu_device)
    AppCompatTextView menu_device;
    /**
     * Null until gatherData finds both an account and its active user. The same list object is
     * reordered by turnToFirst and handed to the adapter.
     */
    @Nullable
    private List<User> mUserList;


    private String email;

    private AccountInfo accountInfo;
    private User mUser;


    /**
     * Stays -1 until the header or a row is clicked. The deletion callback reads it later, so it
     * must still hold the index of the row whose deletion was requested.
     */
    private int currentPostion = -1;

    private UserListAdapter mAdapter;

    private LinearLayoutManager llManager;
    /**
     * Re-read from SpHelper in both initData and onSupportVisible, so a changed theme is applied
     * the next time the page is shown.
     */
    private int themeColor;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the user component around this view and injects it, which fills mPresenter
        // through MineFragment_MembersInjector.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }


    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }


    /**
     * Lets initData skip loading while the page is not shown, leaving that work to
     * onSupportVisible.
     */
    private boolean isViSible;

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Log.v(TAG, "我的页面出现");
        isViSible = true;
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(getActivity(), themeColor);
        setThemeColorToViews();
        gatherData();
        // Without an account the page keeps only the new theme colors; the header and list keep
        // whatever they showed before.
        if (accountInfo == null) {
            return;
        }
        fillUserInfo();
        // The first visible pass builds the adapter. Later passes reattach the adapter and layout
        // manager if the list lost them, then refresh the main id, unit, color and data.
        if (mAdapter == null){
            initAdapter();
        }else {
            if (rcyUserList.getAdapter() == null){
                rcyUserList.setAdapter(mAdapter);
            }
            if (rcyUserList.getLayoutManager() == null){
                llManager = new LinearLayoutManager(getContext());
                rcyUserList.setLayoutManager(llManager);
            }
            mAdapter.setMainUid(accountInfo.getMsuid());
            mAdapter.setUnit(accountInfo.getWeight_unit());
            mAdapter.setColor(themeColor);
            mAdapter.setNewData(mUserList);
        }
    }

    private void setThemeColorToViews() {
        ThemeHelper.setBgColor(themeColor, topRoot);
        ThemeHelper.setImageColore(themeColor, getContext(), deviceManager, addMember, systemSetting);
        ThemeHelper.setRcyShadowColor(rcyUserList, themeColor);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isViSible = false;
        Log.i(TAG, "我的页面隐藏");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // EventBus rejects registering the same subscriber twice, so the check keeps repeated
        // initData calls from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(getActivity(), themeColor);
        setThemeColorToViews();
        // Loads data here only when the page is already visible; otherwise the next
        // onSupportVisible does it.
        if (isViSible){
            gatherData();
            fillUserInfo();
            initAdapter();
        }
    }

    private void fillUserInfo() {
        ViewUtil.fillUserNameAndAvatar(userName, userAvatar, mUser, getContext());
        // Falls back to showing the active sub-user's id when no email has been saved.
        if (StringUtils.isEmpty(email)) {
            userEmail.setText("ID: " + accountInfo.getActive_suid());
        } else {
            userEmail.setText(email);
        }
        // Each menu label comes from ViewUtil.getTransText with a text key and a string resource
        // id.
        String deviceText = ViewUtil.getTransText("device_manager", getContext(), R.string.device_manager);
        String addMemberText = ViewUtil.getTransText("add_member", getContext(), R.string.add_member);
        String systemSetting = ViewUtil.getTransText("system_setting", getContext(), R.string.system_setting);
        menu_device.setText(deviceText);
        menu_add_user.setText(addMemberText);
        menu_setting.setText(systemSetting);
    }

    private void gatherData() {

        accountInfo = AccountHelper.loadAccount();
        // A missing account or user posts event code 63 and returns early, so mUser and mUserList
        // keep their earlier values.
        if (accountInfo == null){
            LogUtil.logV(TAG, "gatherData ->accountInfo=null");
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        LogUtil.logV(TAG, "gatherData ->" + accountInfo.toString());
        if (mUser == null) {
            LogUtil.logV(TAG, "gatherData  mUser ==null");
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        email = SPUtils.getInstance().getString("email");
        // Putting the active user first matters elsewhere: gotoUserInfoAct and the deletion
        // callback both treat index 0 as the active user.
        if (mUserList.size() > 1){
            turnToFirst(accountInfo.getActive_suid());
        }
    }

    // Moves the user with the given suid to the front of the list
    private void turnToFirst(long sUid){
        int i = 0;
        // When nothing matches, the loop ends with i equal to the size. For example, for suids [5,
        // 7, 9] and sUid 9, i stops at 2 and the list becomes [9, 5, 7]. With sUid 4, i reaches 3
        // and is turned into -1, so nothing moves.
        for (; i < mUserList.size(); i++) {
            if (mUserList.get(i).getSuid() == sUid){
                break;
            }
        }
        if (i >= mUserList.size()) {
            i = -1;
        }
        if (i != -1){
            User remove = mUserList.remove(i);
            mUserList.add(0, remove);
        }
    }

    @OnClick({R.id.top_root,R.id.device_manager, R.id.add_member, R.id.system_setting})
    public void onViewClicked(View view) {
        // The switch runs only when ViewUtil.isFastDoubleClick returns true.
        if (ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.top_root:
                    // The header opens the top row, which after gatherData is the active user.
                    currentPostion = 0;
                    gotoUserInfoAct(0);
                    break;
                case R.id.device_manager:
                    ActivityUtils.startActivity(MyDeviceActivity.class);
                    break;

                case R.id.add_member:
                    // Adding is refused once the list holds 24 users; a null list skips the check.
                    if (mUserList != null && mUserList.size() >= 24) {
                        ToastUtils.showShort(ViewUtil.getTransText("warn_24_users_tips", getContext(), R.string.warn_24_users_tips));
                        return;
                    }
                    Intent intent ;
                    // Any saved language containing "ko" selects the Korean form, here and in
                    // gotoUserInfoAct.
                    if (SpHelper.getLanguage().contains("ko")){
                        intent = new Intent(getActivity(), FillUserInfoKoActivity.class);
                    }else {
                        intent = new Intent(getActivity(), FillUserInfoActivity.class);
                    }
                    // The editor receives type 51 here, 52 for the top row and 55 for other rows.
                    intent.putExtra("type", 51);
                    startActivity(intent);

                    break;
                case R.id.system_setting:
                    ActivityUtils.startActivity(SystemSettingActivity.class);
                    break;

            }
        }

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        Log.i("我的页面", " " + currentPostion);
        // When no row exists at the stored index, the device user list is only resynced and no
        // local data is deleted.
        User item = mAdapter.getItem(currentPostion);
        if (item == null) {
            WLDeviceMgr.shared().setUserList(accountInfo);
            return;
        }
        GreenDaoManager.delUseByKey(item.getId());
        // The saved sort map is keyed by the user's creation time in millis, so that entry is
        // dropped and the map is written back as JSON.
        String sortStr = SPUtils.getInstance().getString("sortUserMap");
        if (!StringUtils.isTrimEmpty(sortStr)) {
            HashMap<Long, Integer> sortMap = GsonUtil.jsonToMap(sortStr);
            if (sortMap != null) {
                sortMap.remove(TimeUtils.string2Millis(item.getCreated_at()));
                SPUtils.getInstance().put("sortUserMap", GsonUtil.beanToJson(sortMap));
            }
        }
        mAdapter.remove(currentPostion);
        // Removing the top row removes the active user. The main user is loaded by the account's
        // main suid, then by SpHelper's main id, which also becomes the account's main suid. If
        // both fail, event code 63 is posted and the method returns before the offline-flag
        // cleanup and the device sync.
        if (currentPostion == 0) {
            User user_  = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
            Log.i(TAG, "删除角色后" + accountInfo.getUid() + accountInfo.getMsuid());
            if (user_ ==null){
                user_ = GreenDaoManager.loadUser(accountInfo.getUid(), SpHelper.getMainId());
                if (user_ != null)
                    accountInfo.setMsuid(SpHelper.getMainId());
            }
            if (user_ ==null){
                EventBus.getDefault().post(new MessageEvent(63, -1L));
                return;
            }
            // The active user is reset to the main user and saved. The header is redrawn, and the
            // list is reordered so the main user leads.
            accountInfo.setActive_suid(accountInfo.getMsuid());
            GreenDaoManager.saveOrUpdateAccount(accountInfo);
            ViewUtil.fillUserNameAndAvatar(userName, userAvatar, user_, getContext());
            turnToFirst(accountInfo.getMsuid());
            mAdapter.setNewData(mUserList);
            // The device manager gets the main user's record freshly loaded from the database.
            User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getMsuid());
            WLDeviceMgr.shared().updateUserInfo(user, accountInfo);
        }
        // Drop the deleted user's offline-measure flag
        if (SpHelper.isUserSupportOfflineMeasure(item.getSuid())){
            SpHelper.removeUserSupportOfflineMeasure(item.getSuid());
            EventBus.getDefault().post(new MessageEvent(789, -1L));
        }

        // Every path that gets here resyncs the device manager's user list after the local
        // changes.
        WLDeviceMgr.shared().setUserList(accountInfo);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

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

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {

    }

    @Override
    public void killMyself() {
    }

    @Override
    public void setData(@Nullable Object data) {

    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored before the switch because the deletion response arrives later and reads this
        // index.
        currentPostion = position;
        switch (view.getId()) {
            case R.id.root_view:
                gotoUserInfoAct(currentPostion);
                break;
            case R.id.btnDelete:
                User user = mAdapter.getData().get(position);
                // The main user cannot be deleted; a toast is shown and no request is sent.
                if (accountInfo.getMsuid().equals(user.getSuid())) {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_cant_delete_main_user", getContext(), R.string.warn_cant_delete_main_user));
                    return;
                }
                // The saved token and the sub-user id go to the presenter. On success,
                // onUserOperatingResponseSuccess does the local cleanup.
                mPresenter.delsub(SPUtils.getInstance().getString("token"), user.getSuid());

                break;
        }
    }


    /**
     * Runs on the main thread because it may redraw views. Only event code 89 is handled, by
     * running the same refresh as becoming visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        switch (messageEvent.getEventCode()) {
            case 89:
                onSupportVisible();
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Unregisters before the views are torn down, so no event can reach views that are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void gotoUserInfoAct(int position) {
        Intent intent;
        if (SpHelper.getLanguage().contains("ko")){
            intent = new Intent(getActivity(), FillUserInfoKoActivity.class);
        }else {
            intent = new Intent(getActivity(), FillUserInfoActivity.class);
        }
        // Builds the adapter if no visible pass has done so yet.
        if (mAdapter == null){
            initAdapter();
        }
        User item = mAdapter.getItem(position);
        if (item == null) {
            Log.i(TAG, "User 为null ");
            return;
        }
        intent.putExtra("value", item);
        // Index 0 is the active user because gatherData moved it to the front.
        if (position == 0) {
            intent.putExtra("type", 52);
        } else {
            intent.putExtra("type", 55);
        }
        ActivityUtils.startActivity(intent);
    }

    private void initAdapter() {
        // Reloads the account when gatherData has not set it.
        if (accountInfo == null)
            accountInfo = AccountHelper.loadAccount() ;
        mAdapter = new UserListAdapter(mUserList, accountInfo.getMsuid());
        mAdapter.setColor(themeColor);
        mAdapter.setUnit(accountInfo.getWeight_unit());
        llManager = new LinearLayoutManager(getContext());
        rcyUserList.setLayoutManager(llManager);
        // Rows are separated by a 0.5dp divider.
        RcyLine rcyLine = new RcyLine(getContext(), 0, SizeUtils.dp2px(0.5f), Color.parseColor("#d4d4d4"));
        rcyUserList.addItemDecoration(rcyLine);
        rcyUserList.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
    }

}
