/*
 * Shows a screen of 24 radio buttons for choosing the account's bfa calculation type. On start it
 * reads the stored type from SpHelper and checks the matching button. It then attaches a listener
 * that turns each new choice back into a type number and writes it to SpHelper, the cached
 * AccountInfo, the presenter and the GreenDao account record. mPresenter is filled by the Dagger
 * injection in setupActivityComponent, and the listener relies on it being set. A success response
 * from the presenter closes the screen.
 */
package cn.daldenix.daldenix.test;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class BfaActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * The account is loaded once in initData. The listener changes and saves this same object each
     * time, so later picks build on it instead of reloading it.
     */
    private AccountInfo ac;
    @BindView(R.id.group)
    RadioGroup group;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with this activity as the view passed to UserModule, then
        // injects mPresenter, which the change listener calls.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        toolbarTitle.setText("算法切换");
        // Loaded before the listener is attached, so every later pick writes into this account
        // object.
        ac = AccountHelper.loadAccount();
        
        // Stored algorithm type n selects radio button rbt(n + 1)
        switch (SpHelper.calStanType()){
            // A stored value outside 0 to 23 matches no case. No button is then checked, and
            // nothing is saved until the user picks one.
            case 0:
                group.check(R.id.rbt1);
                break;
            case 1:
                group.check(R.id.rbt2);
                break;
            case 2:
                group.check(R.id.rbt3);
                break;
            case 3:
                group.check(R.id.rbt4);
                break;
            case 4:
                group.check(R.id.rbt5);
                break;
            case 5:
                group.check(R.id.rbt6);
                break;
            case 6:
                group.check(R.id.rbt7);
                break;
            case 7:
                group.check(R.id.rbt8);
                break;
            case 8:
                group.check(R.id.rbt9);
                break;
            case 9:
                group.check(R.id.rbt10);
                break;
            case 10:
                group.check(R.id.rbt11);
                break;
            case 11:
                group.check(R.id.rbt12);
                break;
            case 12:
                group.check(R.id.rbt13);
                break;
            case 13:
                group.check(R.id.rbt14);
                break;
            case 14:
                group.check(R.id.rbt15);
                break;
            case 15:
                group.check(R.id.rbt16);
                break;
            case 16:
                group.check(R.id.rbt17);
                break;
            case 17:
                group.check(R.id.rbt18);
                break;
            case 18:
                group.check(R.id.rbt19);
                break;
            case 19:
                group.check(R.id.rbt20);
                break;
            case 20:
                group.check(R.id.rbt21);
                break;
            case 21:
                group.check(R.id.rbt22);
                break;
            case 22:
                group.check(R.id.rbt23);
                break;
            case 23:
                group.check(R.id.rbt24);
                break;
        }
        // Attached only after the initial check above. Restoring the saved selection therefore
        // does not fire it and does not send the type to the presenter again.
        group.setOnCheckedChangeListener((group, checkedId) -> {
            // Defaults to 0, so an id outside rbt1 to rbt24 saves type 0, the same as rbt1.
            // Example: picking rbt5 falls to that case and gives type 4.
            int type = 0;
            switch (checkedId) {
                case R.id.rbt1:
                    type = 0;
                    break;
                case R.id.rbt2:
                    type = 1;
                    break;
                case R.id.rbt3:
                    type = 2;
                    break;
                case R.id.rbt4:
                    type = 3;
                    break;
                case R.id.rbt5:
                    type = 4;
                    break;
                case R.id.rbt6:
                    type = 5;
                    break;
                case R.id.rbt7:
                    type = 6;
                    break;
                case R.id.rbt8:
                    type = 7;
                    break;
                case R.id.rbt9:
                    type = 8;
                    break;
                case R.id.rbt10:
                    type = 9;
                    break;
                case R.id.rbt11:
                    type = 10;
                    break;
                case R.id.rbt12:
                    type = 11;
                    break;
                case R.id.rbt13:
                    type = 12;
                    break;
                case R.id.rbt14:
                    type = 13;
                    break;
                case R.id.rbt15:
                    type = 14;
                    break;
                case R.id.rbt16:
                    type = 15;
                    break;
                case R.id.rbt17:
                    type = 16;
                    break;
                case R.id.rbt18:
                    type = 17;
                    break;
                case R.id.rbt19:
                    type = 18;
                    break;
                case R.id.rbt20:
                    type = 19;
                    break;
                case R.id.rbt21:
                    type = 20;
                    break;
                case R.id.rbt22:
                    type = 21;
                    break;
                case R.id.rbt23:
                    type = 22;
                    break;
                case R.id.rbt24:
                    type = 23;
                    break;
            }
            // Applies the same type in four places, one after another: SpHelper, the cached
            // account, the presenter's updateBfaType, then the GreenDao record.
            SpHelper.putStanType(type);
            ac.setBfa_type(type);
            mPresenter.updateBfaType(type);
            // Runs after setBfa_type, so the saved account record already holds the new type.
            GreenDaoManager.saveOrUpdateAccount(ac);
        });
    }
    @Override
    public int initView(Bundle savedInstanceState) {
        // The @BindView fields toolbar_title and group are looked up in this layout, so act_bfa
        // must contain both ids.
        return R.layout.act_bfa;
    }
    /**
     * This and the other empty view callbacks show nothing, so loading states, messages and
     * failures reported by the presenter produce no visible change on this screen.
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
    @Override
    public Activity getActivity() {
        return null;
    }
    /**
     * Ignores requestType and finishes the activity on any successful user operation that the
     * presenter reports.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        finish();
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
    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
        
    }
    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {
        
    }
}
