/*
 * Shows the height records returned by GreenDaoManager.loadHeightDataNotCal for the account uid,
 * and lets the user claim one record for a member or delete checked records in a batch. Tapping a
 * row's claim button stores its index in uploadPosition and its record in selected, then opens a
 * member sheet. Picking a member, or coming back from adding one, sets the record's suid and asks
 * the presenter to update it. A delete tap collects the checked data ids into delList and sends
 * them to the presenter. Results come back through onUserOperatingResponseSuccess, which updates
 * the database, trims the adapter and posts an EventBus event, while check changes come back
 * through onViewClickCallBack, which sets the footer state.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.adapter.AberrantDataUserAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.HeightClamAdapter;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;
import cn.daldenix.daldenix.widget.RcyLine;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * 异常数据重声明
 */
public class HeightDataCalmAct extends SuperActivity<UserPresenter> implements UserContract.View, IViewClickListener {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.heightClamRcy)
    RecyclerView heightClamRcy;
    /**
     * Footer holding select-all, cancel and delete; changeSelectType hides it in state 0 and shows
     * it in states 1 and 2.
     */
    @BindView(R.id.height_select_root)
    ConstraintLayout heightSelectRoot;
    @BindView(R.id.height_select_all)
    AppCompatTextView heightSelectAll;
    @BindView(R.id.height_clam_del_btn)
    AppCompatButton heightClamDelBtn;
    @BindView(R.id.height_cancel)
    AppCompatTextView heightCancel;

    private HeightClamAdapter clamAdapter;

    private AberrantDataUserAdapter dataUserAdapter;
    /**
     * Member picker built once in initBottomView and shown again for every claim.
     */
    private BottomSheetDialog btsDialog;
    private AppCompatImageView ivAddUser;
    private RecyclerView rcyUserList;
    /**
     * Adapter index of the row whose claim button was last tapped; -1 means no tap yet, and the
     * claim branch of the response handler removes a row only when it is not -1.
     */
    private int uploadPosition = -1;
    /**
     * Record being claimed, set together with uploadPosition before the sheet opens, then given a
     * suid and sent to the presenter; null until a claim button is tapped.
     */
    private HeightInfo selected;

    /**
     * Loaded first in initData, because initBottomView and changeSelectType tint views with it.
     */
    private int themeColor;
    private List<HeightInfo> heightInfos;
    /**
     * Data ids chosen for deletion, rebuilt on each delete tap and cleared after a successful
     * delete; while it is null, a requestType 3 response does nothing.
     */
    private List<String> delList;
    private User user;
    private AccountInfo accountInfo;

    /**
     * A requestType of 3 takes the batch-delete path using delList; any other type is handled as
     * the reply to a single claim update.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        if (requestType == 3){
            if (delList != null) {
                List<HeightInfo> data = clamAdapter.getData();
                List<HeightInfo> tempData = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // A listed row is dropped from the displayed list even when the database
                    // lookup returns null; only rows not in delList go into tempData. For example,
                    // rows A, B, C with delList [B] leave [A, C].
                    if (delList.contains(data.get(i).getData_id())) {
                        HeightInfo heightInfo = GreenDaoManager.loadHeightByDataId(data.get(i).getData_id(), 0L);
                        if (heightInfo != null) {
                            Timber.e("数据库查询：" + heightInfo.toString());
                            heightInfo.setIs_deleted(1L);
                            heightInfo.setSys(0);
                            GreenDaoManager.saveOrUpdateHeightData(heightInfo);
                            EventBus.getDefault().post(new MessageEvent(75, -1L));
                        }
                    } else {
                        tempData.add(data.get(i));
                    }
                }
                // Replacing the adapter data with the kept rows and then clearing delList and
                // resetting to state 0 leaves the footer hidden with nothing checked.
                clamAdapter.setNewData(tempData);
                delList.clear();
                changeSelectType(0);
            }
        }else{
            // The claimed record is saved with sys 0, and its row is removed by the stored
            // position rather than by looking it up again.
            if (uploadPosition != -1) {
                selected.setSys(0);
                GreenDaoManager.saveOrUpdateHeightData(selected);
                clamAdapter.remove(uploadPosition);
                EventBus.getDefault().post(new MessageEvent(75, -1L));
            }
        }
    }

    /**
     * Empty, like the other UserContract.View callbacks below apart from
     * onUserOperatingResponseSuccess, so those results change nothing on this screen.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse dataList) {

    }

    /**
     * Builds the Dagger user component with a UserModule wrapping this view and injects this
     * activity, which fills mPresenter through HeightDataCalmAct_MembersInjector.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {

        // The stored theme is set before the returned layout is inflated, so its style applies to
        // the views.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        Window window = getWindow();

        //去除半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        //设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Window.setStatusBarColor exists only from API 21, hence the version check; the flag
        // changes above let the white color be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }


        return R.layout.act_height_data_calm;
    }

    /**
     * Order matters: themeColor and accountInfo are read before initBottomView, which tints with
     * the color and uses the active suid.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();

        toolbarTitle.setText(ViewUtil.getTransText("data_claim", HeightDataCalmAct.this, R.string.data_claim));
        heightClamDelBtn.setText(ViewUtil.getTransText("delete", HeightDataCalmAct.this, R.string.delete));
        // The loaded account is dereferenced without a null check, so an account must already
        // exist.
        accountInfo = AccountHelper.loadAccount();
        user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        initBottomView();

        heightClamRcy.setLayoutManager(new LinearLayoutManager(HeightDataCalmAct.this));
        changeSelectType(0);
        RcyLine heightClamRcyLi = new RcyLine(HeightDataCalmAct.this, 0);
        heightClamRcy.addItemDecoration(heightClamRcyLi);

        // Each record starts unchecked, so the adapter's check state matches footer state 0 set
        // above.
        heightInfos = GreenDaoManager.loadHeightDataNotCal(accountInfo.getUid());
        for (HeightInfo heightInfo : heightInfos) {
            heightInfo.setChoose(false);
        }
        clamAdapter = new HeightClamAdapter(heightInfos, HeightDataCalmAct.this, accountInfo.getRuler_unit());
        // Only taps on heightClamBtn start a claim; the position and item are stored for the
        // response handler before the member sheet opens.
        clamAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.heightClamBtn) {
                uploadPosition = position;
                HeightInfo heightInfo = clamAdapter.getItem(position);
                selected = heightInfo;
                btsDialog.show();
            }
        });
        heightClamRcy.setAdapter(clamAdapter);


    }

    /**
     * Members are loaded for the uid kept in SPUtils and reordered so the active member comes
     * first. A tap closes the sheet and sends selected with that member's suid to the presenter,
     * while the add button opens FillUserInfoActivity for a result under request code 65.
     */
    private void initBottomView() {
        btsDialog = new BottomSheetDialog(HeightDataCalmAct.this);
        View btsView = LayoutInflater.from(HeightDataCalmAct.this).inflate(R.layout.bottom_sheet_user_list, null);
        AppCompatTextView title = btsView.findViewById(R.id.title);
        title.setText(ViewUtil.getTransText("claim_members_key", HeightDataCalmAct.this, R.string.claim_members_key));

        rcyUserList = btsView.findViewById(R.id.rcy_user_list);
        ivAddUser = btsView.findViewById(R.id.add_user);
        ThemeHelper.setImageColore(themeColor, HeightDataCalmAct.this, ivAddUser);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HeightDataCalmAct.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyUserList.setLayoutManager(linearLayoutManager);
        List<User> accountUsers = GreenDaoManager.loadAccountUserList(SPUtils.getInstance().getLong("uid"));
        LinkedList<User> lkUsers = new LinkedList<>();
        lkUsers.addAll(accountUsers);
        switchUser(lkUsers, accountInfo.getActive_suid());
        dataUserAdapter = new AberrantDataUserAdapter(lkUsers);
        rcyUserList.setAdapter(dataUserAdapter);
        btsDialog.setContentView(btsView);
        dataUserAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (btsDialog != null) {
                btsDialog.dismiss();
            }
            User user = dataUserAdapter.getItem(position);
            if (user != null) {
                selected.setSuid(user.getSuid());
                mPresenter.updateHeightData(selected);
            }


        });
        ivAddUser.setOnClickListener(v -> {
            btsDialog.dismiss();
            Intent intent = new Intent(getActivity(), FillUserInfoActivity.class);
            intent.putExtra("type", 894);
            startActivityForResult(intent, 65);
        });
    }

    /**
     * When the add-member screen returns RESULT_OK, it reloads the account and member list, moves
     * the active member to the front, and claims the selected record for the account's current
     * active suid without a second pick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 65 && resultCode == Activity.RESULT_OK) {
            accountInfo = AccountHelper.loadAccount();
            List<User> accountUsers = GreenDaoManager.loadAccountUserList(SPUtils.getInstance().getLong("uid"));
            LinkedList<User> lkUsers = new LinkedList<>();
            lkUsers.addAll(accountUsers);
            switchUser(lkUsers, accountInfo.getActive_suid());
            dataUserAdapter.setNewData(lkUsers);

            selected.setSuid(accountInfo.getActive_suid());
            mPresenter.updateHeightData(selected);

        }
    }

    /**
     * Moves the member whose suid equals newActiveSuid to the head and keeps the others in order;
     * it returns early if that member is already first and leaves the list unchanged if none
     * matches. The list must be non-empty, since index 0 is read first. Example: suids [1, 2, 3]
     * with 3 become [3, 1, 2].
     */
    public void switchUser(LinkedList<User> lk, long newActiveSuid) {
        if (lk.get(0).getSuid() == newActiveSuid) {
            return;
        }
        for (int i = 0, size = lk.size(); i < size; i++) {
            if (newActiveSuid == lk.get(i).getSuid()) {
                // The break is needed because size was cached and the list has just been
                // rearranged.
                lk.addFirst(lk.remove(i));
                break;
            }
        }
    }

    /**
     * Footer states: 0 hides the footer and greys out and disables delete, 1 shows it with
     * select-all in the theme color and delete enabled, and 2 shows it with select-all greyed and
     * delete enabled. Any other value changes nothing.
     */
    private void changeSelectType(int type) {
        Timber.e("status : " + type);
        switch (type) {
            case 0:
                heightSelectRoot.setVisibility(View.GONE);
                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", HeightDataCalmAct.this, R.string.all_select_key));
                heightSelectAll.setTextColor(themeColor);
                heightCancel.setText(ViewUtil.getTransText("cancel", HeightDataCalmAct.this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));
                heightClamDelBtn.setBackgroundDrawable(ThemeHelper.getShape(ContextCompat.getColor(this, R.color.gray_bcbcbc), SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(false);
                break;
            case 1:
                heightSelectRoot.setVisibility(View.VISIBLE);
                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", HeightDataCalmAct.this, R.string.all_select_key));
                heightSelectAll.setTextColor(themeColor);
                heightCancel.setText(ViewUtil.getTransText("cancel", HeightDataCalmAct.this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));
                heightClamDelBtn.setBackgroundDrawable(ThemeHelper.getShape(-65536, SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(true);
                break;
            case 2:
                heightSelectRoot.setVisibility(View.VISIBLE);
                heightSelectAll.setText(ViewUtil.getTransText("all_select_key", HeightDataCalmAct.this, R.string.all_select_key));
                heightSelectAll.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));
                heightCancel.setText(ViewUtil.getTransText("cancel", HeightDataCalmAct.this, R.string.cancel));
                heightCancel.setTextColor(ContextCompat.getColor(this, R.color.gray_bcbcbc));
                heightClamDelBtn.setBackgroundDrawable(ThemeHelper.getShape(-65536, SizeUtils.dp2px(25)));
                heightClamDelBtn.setEnabled(true);
            default:
                break;
        }
    }

    /**
     * Select-all only checks every row and does not change the footer here; cancel sets state 2
     * first and then unchecks all rows.
     */
    @OnClick({R.id.height_select_all, R.id.height_clam_del_btn, R.id.height_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.height_select_all:
                clamAdapter.setAllCheck(true);
                break;
            case R.id.height_clam_del_btn:
                List<HeightInfo> clamAdapterData = clamAdapter.getData();
                // A fresh list on every tap means the response handler matches only the ids of the
                // latest request.
                delList = new ArrayList<>();
                for (HeightInfo infos : clamAdapterData) {
                    if (infos.isChoose()) {
                        Timber.e("delis.add(dataid)" + infos.getData_id());
                        delList.add(infos.getData_id());
                    }
                }
                // The 0L sent with the ids matches the 0L used for the database lookup when the
                // response arrives.
                mPresenter.delHeightDatas(delList, 0L);
                break;
            case R.id.height_cancel:
                changeSelectType(2);
                clamAdapter.setAllCheck(false);
        }
    }

    /**
     * Some rows checked gives state 1, every row checked gives state 2, and none checked,
     * including an empty list, gives state 0; hasAllChecked is not read.
     */
    @Override
    public void onViewClickCallBack(View view, int hasAllChecked) {
        List<Boolean> hasChecked = clamAdapter.isHasChecked();
        if (hasChecked.contains(true) && hasChecked.contains(false)) {
            changeSelectType(1);
        } else if (hasChecked.contains(true)) {
            changeSelectType(2);
        } else {
            changeSelectType(0);
        }

    }

    /**
     * Returns this activity; the add-member Intent uses it as its context.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse registerOrLoginResponse, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo data, int requestCode) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

}
