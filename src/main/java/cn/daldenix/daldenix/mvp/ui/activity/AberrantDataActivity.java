/*
 * Shows the weight records that belong to no user yet, and lets the account holder claim one for a
 * user or delete a selection. On start it lists unclaimed records from the local database, then
 * asks the presenter for the server's list, merges new entries in and reloads. Claiming stores the
 * tapped record, opens a bottom sheet of users, recomputes and saves the record for the chosen
 * user, then uploads it. The upload callback re-owns linked rows, pushes the record to external
 * health services for the main user, and drops the row. Selection for deletion is a small state
 * machine kept in seleteMode. When the list empties, the activity posts event 126 and closes.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.TaskUtil;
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
import cn.daldenix.daldenix.mvp.ui.adapter.AberrantDataUserAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.KoAberrantAdapter;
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
 * Acts as the view for UserPresenter and as the click listener for list rows, the user sheet and
 * the add-user button; mPresenter is set through setupActivityComponent.
 */
public class AberrantDataActivity extends SuperActivity<UserPresenter>
        implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener,
        IViewClickListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {


    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.leftTv)
    AppCompatTextView leftTv;
    @BindView(R.id.rightTv)
    AppCompatTextView rightTv;
    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.ll)
    LinearLayoutCompat ll;
    private KoAberrantAdapter mAdapter;
    /**
     * States seen in the code: 80 is browsing with checkboxes hidden; 81 shows checkboxes with
     * none checked and "cancel" on the right; 83 means some rows are checked and the right button
     * reads "delete"; 82 means every row is checked and the left button reads "cancel all".
     */
    private int seleteMode = 80;
    /**
     * Adapter index of the row being claimed, or -1 when none; onUploadWeightSuccess does its work
     * only when this is not -1, and resets it afterwards.
     */
    private int uploadPosition = -1;
    private int themeColor;

    private List<WeightInfo> weightInfoList;
    /**
     * Rows sent for deletion by switchStatus, kept so onUserOperatingResponseSuccess can remove
     * the same objects from the adapter.
     */
    private List<WeightInfo> delList;
    private BottomSheetDialog btsDialog;
    // 确定用户界面bottomSheet
    private RecyclerView rcyUserList;
    private AppCompatImageView addUser;

    private AberrantDataUserAdapter dataUserAdapter;
    private AccountInfo accountInfo;
    /**
     * data_id of the record handed to the new-user screen; onActivityResult uses it to find and
     * remove that row.
     */
    private String data_id;
    /**
     * Impedance and balance rows linked to selectedWt, collected during a claim and sent with the
     * upload; both are reset to null at the start of each claim so data from a previous claim is
     * not reused.
     */
    ElectrodeInfo electrodeInfo = null;
    private Balance balance = null;


    private ICBodyFatAlgorithmsManager Manager;
    private List<Balance> mBalanceList;
    /**
     * Record being claimed, set by onItemChildClick; onItemClick, onClick and
     * onUploadWeightSuccess all read it without a null check, so the claim button must be tapped
     * first.
     */
    private WeightInfo selectedWt;
    private List<ElectrodeInfo> mElectrodeInfoList;
    private List<GravityIno> mGravityInoList;
    /**
     * Starts at 0, so the first initData always fetches; a repeat within 3000 ms of the last fetch
     * is skipped.
     */
    private long lastReqTime;



    @Override
    public void onDataSuccess(RegisterOrLoginResponse respData, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp respData) {

    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse respData, int requestType) {
        // Removes exactly the objects that switchStatus collected, then returns the header and
        // adapter to the browsing state 80.
        mAdapter.getData().removeAll(delList);
        mAdapter.setVisType(0);
        rightTv.setText(ViewUtil.getTransText("choose",this,R.string.choose));
        leftTv.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        seleteMode = 80;
        // An empty list leaves nothing to claim, so the screen posts event 126 and closes at once.
        if (mAdapter.getData().size()<=0) {
            EventBus.getDefault().post(new MessageEvent(126,-1L));
            finish();
        }
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo wt, int requestType) {
        ToastUtils.showShort(R.string.claim_success_key);
        //认领成功
        Timber.e("uploadPosition "+uploadPosition);
        if (uploadPosition != -1) {
            // The record is saved with synchronize set to 0. Its linked balance and impedance rows
            // are then given the same suid, so later lookups by owner find them together.
            selectedWt.setSynchronize(0);

            GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
                Balance balance = GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());

                if (balance != null) {
                    balance.setSuid(selectedWt.getSuid());
                    GreenDaoManager.saveOrUpdateBalance(balance);
                }
            }
            StringUtils.isEmpty(selectedWt.getGravity_data_id());
            if (!StringUtils.isEmpty(selectedWt.getImp_data_id())) {
                ElectrodeInfo electrodeInfo = GreenDaoManager.loadElectrodeInfo(selectedWt.getImp_data_id());
                if (electrodeInfo!=null) {
                    electrodeInfo.setSuid(selectedWt.getSuid());
                    GreenDaoManager.insertElectrodeInfo(electrodeInfo);
                }
            }

            try {
                // Pushes to external health stores only when the claimed record belongs to the
                // account's main user (msuid). Any exception here is only logged, so the row is
                // still removed below.
                if (selectedWt.getSuid() > 0 && selectedWt.getSuid().equals(accountInfo.getMsuid())) {
                    if (SpHelper.getSamsungHealthSBind()) {//保持数据到三星健康
                        LogUtil.logV("认领","保存到三星");
                        MessageEvent messageEvent = new MessageEvent(70, -1L);
                        messageEvent.setLeftWeight(selectedWt);
                        EventBus.getDefault().post(messageEvent);
                    }
                    HealthKitManager.shared().insertDataByGoogleFit(this, selectedWt.getMeasured_time(), selectedWt);
                    long measured_time = selectedWt.getMeasured_time();
                    String date = TimeFormatUtil.getYearMonthDayForSave(measured_time);
                    String startTime = TimeFormatUtil.getTimeHourMinSecond(measured_time);

                    // Weight is logged only when the account is bound and a non-blank token is
                    // stored. Fat rate is sent as a separate call and only when bfr is above 0.
                    if (accountInfo.isFitbitBound() && !StringUtils.isTrimEmpty(SpHelper.getFitbitToken())) {
                        mPresenter.logWeight(
                                DecimalUtil.formatDouble2(selectedWt.getWeight_kg()),
                                DecimalUtil.formatDouble2(selectedWt.getBfr()),
                                date, startTime, SPUtils.getInstance().getString("token"));

                        if (selectedWt.getBfr() > 0) {
                            //写脂肪率到fitbit
                            mPresenter.logFitbitFat(DecimalUtil.formatDouble1(selectedWt.getBfr()), date, startTime);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.logV(TAG, "写入fitbit失败" + e.getLocalizedMessage());
            }

            // The size check keeps remove from being called on an empty adapter.
            if (mAdapter.getData().size()>0) {
                mAdapter.remove(uploadPosition);
            }

            if (mAdapter.getData().size()<=0) {

                    EventBus.getDefault().post(new MessageEvent(126,-1L));
                    // Any pending close is cancelled before a new one is scheduled 1 s later, so
                    // repeated empty states never queue more than one finish. onDestroy cancels it
                    // as well.
                    TaskUtil.removeTask(mHandler,closeActivity);
                   mHandler.postDelayed(closeActivity,1000);
            }


            uploadPosition = -1;
        }
    }

  /**
   * Handler on the looper of the thread that builds the activity; closeActivity is the delayed
   * finish posted to it.
   */
  private   Handler mHandler =new Handler();

    private Runnable closeActivity=()->{
        finish();
    };

    @Override
    public void uploadPhotoFailure() {

    }

    /**
     * Builds the component with a UserModule bound to this view and injects, which sets mPresenter
     * before initData uses it.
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
        // Theme colour and input style are applied before the layout id is returned, so the
        // inflated views pick them up.
        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));

        return R.layout.act_aberrant_data;
    }

    @Override
    public void showMessage(String message) {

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
    public Activity getActivity() {
        return this;
    }

    /**
     * Only event code 56 is handled; it finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 56) {
            finish();
        }

    }

    /**
     * Server entries are kept only if is_deleted is 0, the weight is above 0.01 kg and data_id is
     * not null. Each is inserted only when no local row has that data_id, so repeated fetches add
     * no duplicates.
     */
    @Override
    public void getUnknowDataList(RegisterOrLoginResponse bean) {
        List<WeightInfo> list = bean.getWeight_list();
        if (list != null) {
            for (WeightInfo weightInfo : list) {

                Timber.e("认领数据："+weightInfo.toString());
                if(weightInfo.getIs_deleted()==0L) {
                    if (weightInfo.getWeight_kg() > 0.01 && weightInfo.getData_id() != null) {
                        WeightInfo unknowWeight = GreenDaoManager.loadWeightByDataId(weightInfo.getData_id());
                        if (unknowWeight == null) {
                            GreenDaoManager.insertWeightData(weightInfo);
                        }
                    }
                }
            }
        }
        // The adapter is refilled from the database, not from the response, so it shows the merged
        // set. The balance and impedance lists cached below are read later by onItemClick.
        List<WeightInfo> result = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());

        mAdapter.setNewData(result);

        mBalanceList= GreenDaoManager.getBalanceUid(accountInfo.getUid());
        mElectrodeInfoList= GreenDaoManager.loadEleByUid(accountInfo.getUid());

        Timber.e("000000---");


    }

    @Override
    protected void onDestroy() {
        // Clears all check marks before teardown, then unregisters from EventBus and cancels any
        // pending delayed close.
        if (mAdapter != null) {
            mAdapter.setAllcheck(false);
        }
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        TaskUtil.removeTask(mHandler,closeActivity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The account is loaded first because every query below is keyed on its uid. The adapter
        // shows local rows before the server reply arrives.
        accountInfo = AccountHelper.loadAccount();
        delList = new ArrayList<>();
        themeColor = SpHelper.getThemeColor();
        ll.setBackgroundColor(themeColor);
        weightInfoList = GreenDaoManager.loadWeightDataNotCalm(accountInfo.getUid());
        initAdapter();
        rightTv.setText(ViewUtil.getTransText("choose",this,R.string.choose));
        leftTv.setText("");
        leftTv.setVisibility(View.GONE);

        initBottomView();
        if((System.currentTimeMillis()-lastReqTime)>3000){
            lastReqTime=System.currentTimeMillis();
            mPresenter.getAberrantData();
        }
    }


    private void initAdapter() {

        // The adapter receives this activity as its IViewClickListener, so checkbox changes arrive
        // in onViewClickCallBack. Child-view clicks go to onItemChildClick, and rows are separated
        // by a 0.5 dp line.
        mAdapter = new KoAberrantAdapter(weightInfoList, accountInfo.getWeight_unit(), this);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        RcyLine scoreLine = new RcyLine(getActivity(), LinearLayout.HORIZONTAL,
                SizeUtils.dp2px(0.5f), Color.parseColor("#f4f4f4"));
        rcy.addItemDecoration(scoreLine);
        rcy.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);

    }

    private void initBottomView() {
        // The sheet and its user list are built once here; the list is read from the database only
        // at this point.
        btsDialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_user_list, null);
        rcyUserList = view.findViewById(R.id.rcy_user_list);
        addUser = view.findViewById(R.id.add_user);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyUserList.setLayoutManager(layoutManager);
        List<User> oriUserList = GreenDaoManager.loadAccountUserList(accountInfo.getUid());
        LinkedList<User> userList = new LinkedList<>();
        userList.addAll(oriUserList);
        // Puts the account's active user first in the horizontal list.
        switchUser(userList, accountInfo.getActive_suid());
        dataUserAdapter = new AberrantDataUserAdapter(userList);
        rcyUserList.setAdapter(dataUserAdapter);
        btsDialog.setContentView(view);
        dataUserAdapter.setOnItemClickListener(this);
        addUser.setOnClickListener(this);
    }

    /**
     * 更换主用户
     */
    public void switchUser(LinkedList<User> userList, long activeSuid) {
        // Moves the first user whose suid equals activeSuid to the head and stops, since the list
        // has just been changed. Example: [A, B, C] with B active becomes [B, A, C]. With no
        // match, the order stays the same.
        int size = userList.size();
        for (int i = 0; i < size; i++) {
            if (activeSuid == userList.get(i).getSuid()) {
                userList.addFirst(userList.remove(i));
                break;
            }
        }
    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Timber.e("onItemChildClick  "+position);
        switch (view.getId()) {
            // Only the claim button on a row reacts: it records the row and its record, then shows
            // the user sheet.
            case R.id.btn_data_aberrant:
                uploadPosition = position;
                selectedWt = mAdapter.getItem(position);
                //claim mode
                btsDialog.show();
                break;
        }
    }

    @Override
    public void onViewClickCallBack(View view, int postion) {
       if(mAdapter.isHasChecked()){
           if(seleteMode == 82){
               leftTv.setText(ViewUtil.getTransText("all_select_key",this,R.string.all_select_key));
           }

           rightTv.setText(ViewUtil.getTransText("delete",this,R.string.delete));
           seleteMode = 83 ;
           List<WeightInfo> result=  mAdapter.getData();
           boolean hasChooseAll=false;
           // hasChooseAll ends true only if the loop finishes without meeting an unchosen row.
           // With three rows all chosen it is true; if the second is unchosen it breaks with
           // false.
           for(int i=0;i<result.size();i++){
               if(  !result.get(i).isChoose()){
                   hasChooseAll=false;
                   break;
               }
               hasChooseAll=true;
           }
           if(hasChooseAll){

               seleteMode = 82;
               leftTv.setText(ViewUtil.getTransText("cancel_all",this,R.string.cancel_all));
               mAdapter.setAllcheck(true);
           }

          return;
       }

       leftTv.setText(ViewUtil.getTransText("all_select_key",this,R.string.all_select_key));
        seleteMode = 81;
       rightTv.setText(ViewUtil.getTransText("cancel",this,R.string.cancel));



    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        btsDialog.dismiss();
        User item = dataUserAdapter.getItem(position);
        selectedWt.setSuid(item.getSuid());
        this.electrodeInfo = null;
        balance = null;
        ICWeightData weightData = new ICWeightData();
        if (!StringUtils.isEmpty(selectedWt.getImp_data_id())) {
            ElectrodeInfo electrodeInfo = GreenDaoManager.loadElectrodeInfo(selectedWt.getImp_data_id());
            if (electrodeInfo != null) {
                weightData.imp = electrodeInfo.getImp();
                weightData.imp2 = electrodeInfo.getImp2();
                weightData.imp3 = electrodeInfo.getImp3();
                weightData.imp4 = electrodeInfo.getImp4();
                weightData.imp5 = electrodeInfo.getImp5();
                this.electrodeInfo = electrodeInfo;

            }
        }

        // Calculation type 2 with impedance data builds a request from the five impedances, the
        // user's age from birthday, height, sex and weight, and sends it through cal2. The first
        // impedance is also stored as adc.
        if (selectedWt.getData_calc_type() == 2 && DataUtil.hasImp(electrodeInfo)) {
            SerElcData data = new SerElcData();
            data.setImp1(weightData.getImp());
            data.setImp2(weightData.getImp2());
            data.setImp3(weightData.getImp3());
            data.setImp4(weightData.getImp4());
            selectedWt.setAdc((float) weightData.getImp());
            data.setImp5(weightData.getImp5());
            data.setAge(CalcAge.getAge(item.getBirthday()));
            data.setHeight(item.getHeight());
            data.setSex(item.getSex());
            data.setWeight(selectedWt.getWeight_kg());
            mPresenter.cal2(data);

        } else {

            // Otherwise the matching cached balance row is re-owned and saved, and the record is
            // recomputed locally for the chosen user with the account's bfa_type.
            if (!StringUtils.isEmpty(selectedWt.getBalance_data_id()) && mBalanceList!=null) {
                for (Balance balance1:mBalanceList){
                    if(selectedWt.getBalance_data_id().equals(balance1.getData_id())){
                        balance1.setSuid(item.getSuid());
                        GreenDaoManager.saveOrUpdateBalance(balance1);
                        break;
                    }
                }

            }

            Log.e(TAG,"认领前："+selectedWt.toString());

            Log.e(TAG,"认领前参数 "+item.toString());

            DataUtil.reCalcWtAndSave(selectedWt, item,accountInfo.getBfa_type(),electrodeInfo);


        }
        if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
            // Re-read from the database and given the chosen owner, so the upload carries it.
            balance= GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
            if (balance != null) {
                balance.setSuid(item.getSuid());
            }
        }
        // A non-positive rom is stored as exactly 0.
        if(selectedWt.getRom()<=0){
            selectedWt.setRom(0d);
        }
        TimeFormatUtil.AddAvgKey(selectedWt);
        // The record is saved locally before upload; onUploadWeightSuccess finishes the claim once
        // the presenter reports success.
        GreenDaoManager.saveOrUpdateWeightInfo(selectedWt);
        mPresenter.updateWeightData(selectedWt, balance,electrodeInfo);
    }



    @Override
    public void onClick(View view) {
        btsDialog.dismiss();
        Intent intent;
        if (SpHelper.getLanguage().contains("ko")) {
            intent = new Intent(AberrantDataActivity.this, FillUserInfoKoActivity.class);

        } else {
            intent = new Intent(AberrantDataActivity.this, FillUserInfoActivity.class);
        }
        intent.putExtra("type", 56);
        intent.putExtra("value2", selectedWt);
         data_id=selectedWt.getData_id();
        balance = null;
        if (!StringUtils.isEmpty(selectedWt.getBalance_data_id())) {
            balance= GreenDaoManager.getBalanceByDataId(selectedWt.getBalance_data_id());
        }
        intent.putExtra("value3", balance);
        startActivityForResult(intent,778);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 778 with RESULT_OK counts; the first row whose data_id equals the
        // remembered one is removed.
        if(requestCode==778&&resultCode==Activity.RESULT_OK){
            if(mAdapter!=null) {
                List<WeightInfo> weightInfos = mAdapter.getData();
                for (int i = 0; i < weightInfos.size(); i++) {
                    if (data_id!=null&&weightInfos.get(i).getData_id().equals(data_id)) {
                        mAdapter.remove(i);
                        break;
                    }
                }
            }

        }
    }




    /**
     * Toggles between every row checked (82, left reads "cancel all", right reads "delete") and
     * none checked (81, left reads "select all").
     */
    private void onLeftClick() {

        if(seleteMode == 82){
            seleteMode = 81 ;
            leftTv.setText(ViewUtil.getTransText("all_select_key",this,R.string.all_select_key));
            mAdapter.setAllcheck(false);
            return;
        }
        seleteMode = 82;
        leftTv.setText(ViewUtil.getTransText("cancel_all",this,R.string.cancel_all));

        rightTv.setText(ViewUtil.getTransText("delete",this,R.string.delete));
        mAdapter.setAllcheck(true);
    }

    @OnClick({R.id.back, R.id.leftTv, R.id.rightTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.leftTv:
                onLeftClick();
                break;

            case R.id.rightTv:
                // The right button does nothing when the list is empty.
                if(mAdapter.getData().size()<=0){
                    return;
                }

                switchStatus();
                break;
        }
    }

    /**
     * 80 to 81 shows checkboxes and the left button and hides back; 81 to 80 reverses this. In 82
     * or 83, the chosen rows go into a fresh delList, are deleted from the local database and then
     * sent to the presenter; the UI reset waits for onUserOperatingResponseSuccess.
     */
    private void switchStatus() {
        String btnText =  "text "+rightTv.getText().toString();
        Timber.e(btnText);

        if(seleteMode==80){
            seleteMode=81 ;
            LogUtil.logV(TAG, "设置为取消");
            mAdapter.setVisType(1);
            leftTv.setVisibility(View.VISIBLE);
            back.setVisibility(View.GONE);
            leftTv.setText(ViewUtil.getTransText("all_select_key",this,R.string.all_select_key));
            rightTv.setText(ViewUtil.getTransText("cancel",this,R.string.cancel));
        }else if(seleteMode==81){
            seleteMode=80;
            LogUtil.logV(TAG, "设置为选择");
            mAdapter.setVisType(0);
            rightTv.setText(ViewUtil.getTransText("choose",this,R.string.choose));
            leftTv.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);
        }else if(seleteMode==83||seleteMode==82){
            seleteMode=80;
            LogUtil.logV(TAG, "删除点击");
           List<WeightInfo> dataList= mAdapter.getData();
            delList= new ArrayList<>();
            for (int i = 0;i<dataList.size();i++){
                if(dataList.get(i).isChoose())
                    delList.add(dataList.get(i));
            }
            GreenDaoManager.delWtListByDataId(delList);
            mPresenter.delWeightDatas(delList);
        }
    }


}
