/*
 * Lists the weight records stored for this account that no member has claimed yet, and lets the
 * user claim them, hand them to a new member, or delete several at once. On first setup it
 * registers for EventBus, loads the unclaimed records from GreenDao into an AberrantAdapter,
 * builds a bottom sheet of account members, and asks the presenter for the server's unclaimed
 * data, which getUnknowDataList merges into the database. A claim runs from the row button to the
 * member sheet, then onItemClick, a presenter upload and onUploadWeightSuccess, carried by the
 * shared selectedWt and uploadPosition fields. Bulk deletion depends on the hosting
 * NewDataAndFeedbackCalmActivity's select mode, delList and onUserOperatingResponseSuccess. When
 * the list empties, event 126 is posted and the host closes.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.common.health.HealthKitManager;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.Balance;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.GravityIno;
import cn.daldenix.daldenix.mvp.model.entity.SerElcData;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoActivity;
import cn.daldenix.daldenix.mvp.ui.activity.FillUserInfoKoActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.AberrantAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.AberrantDataUserAdapter;
import cn.daldenix.daldenix.mvp.ui.callback.IViewClickListener;
import cn.daldenix.daldenix.widget.RcyLine;
import cn.icomon.icdevicemanager.ICBodyFatAlgorithmsManager;
import cn.icomon.icdevicemanager.model.data.ICWeightData;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * <pre>
 *     desc   : 非当前用户的数据
 * </pre>
 */
public class AberrantDataFragment extends SurperFragment<UserPresenter>
    implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener,
    IViewClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.rcy_data_claim)
    RecyclerView rcyDataClaim;
    @BindView(R.id.data_claim_btn)
    AppCompatButton dataClaimBtn;
    /**
     * Loaded in initData; its uid scopes every database query here, and its msuid decides which
     * claims sync to health services.
     */
    private AccountInfo accountInfo;
    private List<WeightInfo> weightInfoList;
    /**
     * Rebuilt on each delete press; only its emptiness decides whether a delete request is sent.
     */
    private ArrayList<String> weightDataId;
    /**
     * Epoch milliseconds of the last getAberrantData request; it starts at 0, so the first
     * initData always requests.
     */
    private long lastReqTime;
    private AberrantAdapter mAdapter;
    /**
     * Adapter row of the record being claimed; -1 means no claim is pending, and
     * onUploadWeightSuccess then does nothing.
     */
    private int uploadPosition = -1;
    private BottomSheetDialog btsDialog;
    private RecyclerView rcyUserList;
    private AberrantDataUserAdapter dataUserAdapter;
    private AppCompatImageView addUser;
    /**
     * Record picked by a row's claim button; the member sheet, the add-member screen and the
     * upload callback all read it, so it must be set before the sheet opens.
     */
    private WeightInfo selectedWt;
    /**
     * Records sent for deletion; must stay as sent until onUserOperatingResponseSuccess, which
     * removes exactly these rows.
     */
    private List<WeightInfo> delList;
    /**
     * Impedance record linked to the record being claimed; reset on each member pick and sent
     * along with the upload.
     */
    ElectrodeInfo electrodeInfo = null;
    /**
     * Balance record linked to selectedWt, reloaded before each upload or add-member launch.
     */
    private Balance balance = null;

    private ICBodyFatAlgorithmsManager Manager;
    /**
     * Null until getUnknowDataList runs; while null, onItemClick skips moving the balance record
     * to the new member.
     */
    private List<Balance> mBalanceList;
    private List<ElectrodeInfo> mElectrodeInfoList;
    /**
     * Data id of the record handed to the add-member screen, used to drop its row when that screen
     * returns OK.
     */
    private String data_id;
    private NewDataAndFeedbackCalmActivity activity;
    private int color;
    private List<GravityIno> mGravityInoList;

    public static AberrantDataFragment newInstance() {
        Bundle args = new Bundle();
        AberrantDataFragment fragment = new AberrantDataFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Delete success: drops the rows in delList from the adapter and each one from the database by
     * data id, then puts the button, host status and adapter back in normal mode 0.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        //批量删除成功
        mAdapter.getData().removeAll(delList);
        for (WeightInfo weight : delList) {
            GreenDaoManager.delWeightDataByDataId(weight.getData_id());
        }
        dataClaimBtn.setText(ViewUtil.getTransText("choose", getContext(), R.string.choose));
        getAct().setSelectStatus(0);
        mAdapter.setMode(0);
        // An empty list posts event 126 and closes the host screen.
        if (mAdapter.getData().size() <= 0) {
            EventBus.getDefault().post(new MessageEvent(126, -1L));
            getActivity().finish();
        }
    }

    /**
     * Claim success: saves the record, moves its linked balance and impedance records to the
     * claiming member, syncs to health services when that member is the account's main member,
     * then removes the row.
     */
    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {
        ToastUtils.showShort(ViewUtil.getTransText("claim_success_key", getContext(), R.string.claim_success_key));
        Timber.e("uploadPosition " + uploadPosition);
        if (uploadPosition != -1) {
            selectedWt.setSynchronize(0);
            GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
                Balance balanceByDataId = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
                if (balanceByDataId != null) {
                    balanceByDataId.setSuid(selectedWt.getSuid());
                    GreenDaoManager.saveOrUpdateBalance(balanceByDataId);
                }
            }
            if (!StringUtils.isEmpty(selectedWt.getGravity_data_id())) {
            }
            if (!StringUtils.isEmpty(selectedWt.getImp_data_id())) {
                ElectrodeInfo info = GreenDaoManager.loadElectrodeInfo(selectedWt.getImp_data_id());
                if (info != null) {
                    info.setSuid(selectedWt.getSuid());
                    GreenDaoManager.insertElectrodeInfo(info);
                }
            }
            /*认领成功 操作fitbit和三星*/
            try {
                // Only the main member's records go to Samsung Health (through event 70, when
                // bound), Google Fit and Fitbit; getSuid() is unboxed for the comparison.
                if (selectedWt.getSuid() > 0 && selectedWt.getSuid().equals(accountInfo.getMsuid())) {
                    if (SpHelper.getSamsungHealthSBind()) {
                        LogUtil.logV("认领", "保存到三星");
                        MessageEvent messageEvent = new MessageEvent(70, -1L);
                        messageEvent.setLeftWeight(selectedWt);
                        EventBus.getDefault().post(messageEvent);
                    }
                    HealthKitManager.shared().insertDataByGoogleFit(getActivity(), selectedWt.getMeasured_time(), selectedWt);
                    long measure_time = selectedWt.getMeasured_time();
                    String yearMonthDayForSave = TimeFormatUtil.getYearMonthDayForSave(measure_time);
                    String time = TimeFormatUtil.getTimeHourMinSecond(measure_time);
                    if (accountInfo.isFitbitBound()) {
                        // Fitbit needs both the bound flag and a non-blank stored token; body fat
                        // is logged separately only when bfr is above 0, so bfr 0 sends the weight
                        // alone.
                        if (!StringUtils.isTrimEmpty(SpHelper.getFitbitToken())) {
                            mPresenter.logWeight(DecimalUtil.formatDouble2(selectedWt.getWeight_kg()), DecimalUtil.formatDouble2(selectedWt.getBfr()), yearMonthDayForSave, time, SPUtils.getInstance().getString("token"));
                            if (selectedWt.getBfr() > 0) {
                                mPresenter.logFitbitFat(DecimalUtil.formatDouble1(selectedWt.getBfr()), yearMonthDayForSave, time);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Sync failures are only logged, so the row below is still removed.
                LogUtil.logV(TAG, "写入fitbit失败" + e.getLocalizedMessage());
            }

            if (mAdapter.getData().size() > 0) {
                // Removes the row at the position recorded when its claim button was tapped.
                mAdapter.remove(uploadPosition);
            }
            if (mAdapter.getData().size() <= 0) {
                EventBus.getDefault().post(new MessageEvent(126, -1L));
                getActivity().finish();
            }
            // Clears the pending claim so a repeated success callback does nothing.
            uploadPosition = -1;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Event 56, from any sender, closes the host activity.
        if (messageEvent.getEventCode() == 56) {
            getActivity().finish();
        }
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
    public void setupFragmentComponent(AppComponent appComponent) {
        // Injects mPresenter through the user component, with this fragment as the contract view.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_aberrant_data__claim, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Guarded because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        color = SpHelper.getThemeColor();
        dataClaimBtn.setBackground(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(20)));
        accountInfo = AccountHelper.loadAccount();
        delList = new ArrayList<>();
        weightInfoList = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        initAdapter();
        initBottomView();
//        设置刷新动作
        if (System.currentTimeMillis() - lastReqTime > 3000) {
            // Fetch throttle: a later call less than 3000 ms after this one, e.g. at 2500 ms,
            // skips the server request.
            lastReqTime = System.currentTimeMillis();
            mPresenter.getAberrantData();
        }
    }

    /**
     * On every return to the page it reloads the unclaimed records, hides the claim button when
     * there are none, and resets host status, button text and adapter to normal mode.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getAct().setSelectStatus(0);
        weightInfoList = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        if (weightInfoList.isEmpty()) {
            dataClaimBtn.setVisibility(View.GONE);
        } else {
            dataClaimBtn.setVisibility(View.VISIBLE);
        }
        initAdapter();
        dataClaimBtn.setText(ViewUtil.getTransText("choose", getContext(), R.string.choose));
        mAdapter.setMode(0);
    }

    /**
     * Sets up the adapter, layout and divider once; later calls only swap in the current
     * weightInfoList.
     */
    private void initAdapter() {
        if (null == mAdapter) {
            mAdapter = new AberrantAdapter(weightInfoList, accountInfo.getWeight_unit(), this);
            rcyDataClaim.setLayoutManager(new LinearLayoutManager(getContext()));
            RcyLine rLineItemDecoration = new RcyLine(getActivity(), 0, SizeUtils.dp2px(0.5f), Color.parseColor("#f4f4f4"));
            rcyDataClaim.addItemDecoration(rLineItemDecoration);
            rcyDataClaim.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(this);
            // Row taps toggle selection only in select mode (host mode not 0). Host status becomes
            // 2 with a "delete" button when any row is chosen, or 1 with "cancel" when none is; it
            // becomes 3 when every row is chosen, overriding 2.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                int selectMode = getAct().getSelectMode();
                WeightInfo item = mAdapter.getItem(position);
                if (item != null && selectMode != 0) {
                    item.setChoose(!item.isChoose());
                    mAdapter.notifyItemChanged(position);
                    if (checkIfItemSelected()) {
                        getAct().setSelectStatus(2);
                        dataClaimBtn.setText(ViewUtil.getTransText("delete", getContext(), R.string.delete));
                    } else {
                        getAct().setSelectStatus(1);
                        dataClaimBtn.setText(ViewUtil.getTransText("cancel", getContext(), R.string.cancel));
                    }
                    if (isItemAllSelect()) {
                        getAct().setSelectStatus(3);
                    }
                }

            });
        } else {
            mAdapter.setNewData(weightInfoList);
        }

    }

    /**
     * Builds the member picker: a horizontal list of the account's members with the active member
     * first, plus an add-member icon handled by onClick.
     */
    private void initBottomView() {
        btsDialog = new BottomSheetDialog(getContext());
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_user_list, null);
        rcyUserList = (RecyclerView) inflate.findViewById(R.id.rcy_user_list);
        AppCompatTextView title = inflate.findViewById(R.id.title);
        title.setText(ViewUtil.getTransText("claim_members_key", getContext(), R.string.claim_members_key));
        addUser = (AppCompatImageView) inflate.findViewById(R.id.add_user);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyUserList.setLayoutManager(mLinearLayoutManager);
        List<User> accountUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());

        LinkedList<User> userList = new LinkedList<>();
        userList.addAll(accountUserList);
        switchUser(userList, accountInfo.getActive_suid());
        dataUserAdapter = new AberrantDataUserAdapter(userList);
        rcyUserList.setAdapter(dataUserAdapter);
        btsDialog.setContentView(inflate);
        dataUserAdapter.setOnItemClickListener(this);
        addUser.setOnClickListener(this);
    }

    /**
     * Moves the first member whose suid matches to the front, e.g. suids [1,2,3] with 3 gives
     * [3,1,2]; with no match the list is unchanged. The break is needed because removal shifts the
     * indices while the bound d stays fixed.
     */
    public void switchUser(LinkedList<User> lk, long suid) {
        int d = lk.size();
        for (int i = 0; i < d; i++) {
            if (suid == lk.get(i).getSuid()) {
                User activeUser = lk.remove(i);
                lk.addFirst(activeUser);
                break;
            }
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Timber.e("onItemChildClick  " + position);

        switch (view.getId()) {
            // The row's claim button stores the row and its record, then opens the member sheet.
            case R.id.btn_data_aberrant:
                uploadPosition = position;
                selectedWt = mAdapter.getItem(position);
                btsDialog.show();
                break;
            default:
                break;
        }

    }

    /**
     * Clears every listed record's choose flag before the view is torn down, so no row stays
     * marked.
     */
    @Override
    public void onDestroyView() {
        if (mAdapter != null) {
            List<WeightInfo> data = mAdapter.getData();
            for (WeightInfo weightInfo : data) {
                weightInfo.setIsChoose(false);
            }
            mAdapter.notifyDataSetChanged();
        }
        super.onDestroyView();
    }

    /**
     * Returns true for an empty list, because no row there is unchosen.
     */
    private boolean isItemAllSelect() {
        List<WeightInfo> data = mAdapter.getData();
        for (WeightInfo weightInfo : data) {
            if (!weightInfo.isChoose()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false for an empty list.
     */
    private boolean checkIfItemSelected() {
        List<WeightInfo> data = mAdapter.getData();
        for (WeightInfo weightInfo : data) {
            if (weightInfo.isChoose()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Member picked from the sheet: gives the record that member's suid, then either asks the
     * server to compute the results or recomputes them locally and uploads.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        btsDialog.dismiss();
        User user = dataUserAdapter.getItem(position);
        selectedWt.setSuid(user.getSuid());
        ICWeightData icWeightData = new ICWeightData();
        electrodeInfo = null;
        // Copies the five impedances of the linked electrode record, if one exists, into an
        // ICWeightData so both branches can use them.
        if (!StringUtils.isEmpty(selectedWt.getImp_data_id())) {
            ElectrodeInfo imp_data_id = GreenDaoManager.loadElectrodeInfo(selectedWt.getImp_data_id());
            if (imp_data_id != null) {
                icWeightData.imp = imp_data_id.getImp();
                icWeightData.imp2 = imp_data_id.getImp2();
                icWeightData.imp3 = imp_data_id.getImp3();
                icWeightData.imp4 = imp_data_id.getImp4();
                icWeightData.imp5 = imp_data_id.getImp5();
                electrodeInfo = imp_data_id;
            }
        }
        // Calc type 2 with impedance data goes to the presenter's cal2 with the member's age (from
        // the birthday), height, sex and the record's weight; adc is set to the first impedance.
        if (selectedWt.getData_calc_type() == 2 && DataUtil.hasImp(electrodeInfo)) {
            SerElcData serElcData = new SerElcData();
            serElcData.setImp1(icWeightData.imp);
            serElcData.setImp2(icWeightData.imp2);
            serElcData.setImp3(icWeightData.imp3);
            serElcData.setImp4(icWeightData.imp4);
            selectedWt.setAdc((float) icWeightData.imp);
            serElcData.setImp5(icWeightData.imp5);
            serElcData.setAge(CalcAge.getAge(user.getBirthday()));
            serElcData.setHeight(user.getHeight());
            serElcData.setSex(user.getSex());
            serElcData.setWeight(selectedWt.getWeight_kg());
            mPresenter.cal2(serElcData);
        } else {
            // Otherwise the matching balance from mBalanceList is moved to the member and saved.
            // The record is recalculated for the member with the account's bfa type, given its avg
            // key, saved locally, and uploaded with its balance and electrode records.
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id()) && mBalanceList != null) {
                for (Balance balance : mBalanceList) {
                    if (selectedWt.getBalance_data_id().equals(balance.getData_id())) {
                        balance.setSuid(user.getSuid());
                        GreenDaoManager.saveOrUpdateBalance(balance);
                        break;
                    }
                }
            }
            Log.e(TAG, "认领前：" + selectedWt.toString());
            Log.e(TAG, "认领前参数 " + user.toString());
            DataUtil.reCalcWtAndSave(selectedWt, user,accountInfo.getBfa_type(), electrodeInfo);
            balance = null;
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
                // Reloaded from the database after reCalcWtAndSave, so the upload carries the
                // stored copy.
                balance = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
            }
            TimeFormatUtil.AddAvgKey(selectedWt);
            GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
            mPresenter.updateWeightData(selectedWt, balance, electrodeInfo);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 778 is the add-member screen started in onClick; result -1 (RESULT_OK) removes
        // the first row whose data id equals data_id.
        if (requestCode == 778) {
            if (resultCode == -1 && null != mAdapter) {
                List<WeightInfo> data1 = mAdapter.getData();
                for (int i = 0; i < data1.size(); i++) {
                    if (data_id != null && data1.get(i).getData_id().equals(data_id)) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onViewClickCallBack(View view, int position) {

    }

    /**
     * Add-member icon: opens the Korean member form when the language contains "ko", otherwise the
     * default one, passing type 56, the selected record and its balance, and expects a result
     * under 778.
     */
    @Override
    public void onClick(View v) {
        btsDialog.dismiss();
        Intent intent;
        if (SpHelper.getLanguage().contains("ko")) {
            intent = new Intent(getActivity(), FillUserInfoKoActivity.class);
        } else {
            intent = new Intent(getActivity(), FillUserInfoActivity.class);
        }
        intent.putExtra("type", 56);
        intent.putExtra("value2", selectedWt);
        // Kept so onActivityResult can find this row after the form returns.
        data_id = selectedWt.getData_id();
        balance = null;
        if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
            balance = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
        }
        intent.putExtra("value3", balance);
        startActivityForResult(intent, 778);
    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
    }

    /**
     * Server list of unclaimed data. A record is inserted only if it is not deleted, weighs over
     * 0.01 kg, has a data id and is not already stored, so a data id is never stored twice. The
     * adapter then shows the full local unclaimed set, and the account's balance and electrode
     * lists are cached for claiming.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {
        List<WeightInfo> weight_list = data.getWeight_list();
        if (weight_list != null) {
            for (WeightInfo weightInfo : weight_list) {
                Timber.e("认领数据："+weightInfo.toString());
                if (weightInfo.getIs_deleted() == 0 && weightInfo.getWeight_kg() > 0.01 && weightInfo.getData_id() != null && GreenDaoManager.loadWeightByDataId(weightInfo.getData_id()) == null) {
                    GreenDaoManager.insertWeightData(weightInfo);
                }
            }
        }
        List<WeightInfo> weightDataNotCalm = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        mAdapter.setNewData(weightDataNotCalm);
        mBalanceList = GreenDaoManager.getBalanceUid(accountInfo.getUid());
        mElectrodeInfoList = GreenDaoManager.loadEleByUid(accountInfo.getUid());

        Timber.e("000000---");
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void uploadPhotoFailure() {
    }


    /**
     * Claim button by host mode: 0 enters select mode, 1 returns to normal, and any other value
     * collects the chosen rows into delList and asks the presenter to delete them, sending nothing
     * when none are chosen.
     */
    @OnClick(R.id.data_claim_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_claim_btn:
                int selectMode = getAct().getSelectMode();
                if (selectMode == 0) {
                    /*切换到选择模式*/
                    setAdapterMode(1);
                } else if (selectMode == 1) {
                    /*切换到普通模式*/
                    setAdapterMode(0);
                } else {
                    //判断有勾选中的
                    List<WeightInfo> data = mAdapter.getData();
                    weightDataId = new ArrayList<>();
                    delList = new ArrayList<>();
                    for (WeightInfo info : data) {
                        if (info.isChoose()) {
                            delList.add(info);
                            weightDataId.add(info.getData_id());
                        }
                    }
                    if (!weightDataId.isEmpty()) {
                        mPresenter.delWeightDatas(delList);
                    }
                }
                break;
        }
    }

    /**
     * Button text and host status change only for modes 0 and 1; the adapter receives any value.
     */
    private void setAdapterMode(int selectMode) {
        if (selectMode == 0) {
            dataClaimBtn.setText(ViewUtil.getTransText("choose", getContext(), R.string.choose));
            getAct().setSelectStatus(0);
        } else if (selectMode == 1) {
            dataClaimBtn.setText(ViewUtil.getTransText("cancel", getContext(), R.string.cancel));
            getAct().setSelectStatus(1);
        }
        mAdapter.setMode(selectMode);
    }

    /**
     * Casts the host lazily and caches it; any other host type throws ClassCastException.
     */
    private NewDataAndFeedbackCalmActivity getAct() {
        if (activity == null) {
            activity = (NewDataAndFeedbackCalmActivity) getActivity();
        }
        return activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Host-driven mode change: 0 only resets the button text; 1 unchecks every row and enters
     * select mode; 3 checks every row and shows "delete"; other values do nothing.
     */
    public void setAdapterModeFromAct(int mode) {
        if (mode == 0) {
            dataClaimBtn.setText(ViewUtil.getTransText("choose", getContext(), R.string.choose));
        } else if (mode == 1) {
            List<WeightInfo> data = mAdapter.getData();
            for (WeightInfo weightInfo : data) {
                weightInfo.setChoose(false);
            }
            dataClaimBtn.setText(ViewUtil.getTransText("cancel", getContext(), R.string.cancel));
            mAdapter.setMode(1);
        } else if (mode == 3) {
            List<WeightInfo> data = mAdapter.getData();
            for (WeightInfo weightInfo : data) {
                weightInfo.setChoose(true);
            }
            dataClaimBtn.setText(ViewUtil.getTransText("delete", getContext(), R.string.delete));
            mAdapter.setMode(1);
        }

    }
}
