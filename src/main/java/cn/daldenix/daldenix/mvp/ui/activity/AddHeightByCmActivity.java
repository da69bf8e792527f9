/*
 * Lets the user pick a height in centimetres on a single wheel, saves it on the local user profile
 * and sends it as a height record through the injected UserPresenter. initData loads the active
 * account and user, sets up the wheel and moves it to the user's stored height. The arrows move
 * the wheel three items at a time. Confirm builds a HeightInfo from the selected entry, saves the
 * user and calls uploadHeightData. A presenter callback with tag 3 then saves that HeightInfo and
 * sends the profile update; any other tag closes the screen. heightInfo, accountInfo and mUser
 * carry state between these steps.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.MD5Util;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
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

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.jess.arms.di.component.AppComponent;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddHeightByCmActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.wheel_right)
    WheelView wheelView;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_confirm_height)
    AppCompatButton btnSaveHeightCm;
    /**
     * Record built by the last confirm click and kept so the tag-3 callback can save it and read
     * its centimetre value; it is null until confirm is pressed.
     */
    private HeightInfo heightInfo;
    private AccountInfo accountInfo;
    private User mUser;

    /**
     * Tag 3 saves the pending heightInfo to the local database. It then resends the whole sub-user
     * profile through modifysub, with the new height cut to an int (170.0 becomes 170) and every
     * other field taken unchanged from mUser. Any other tag finishes the activity. Tag 3 needs a
     * confirm click to have set heightInfo first.
     */
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse modifyResp, int tag) {
        if (tag == 3) {
            GreenDaoManager.saveOrUpdateHeightData(heightInfo);
            //保存更改用户的身高信息
            mPresenter.modifysub(mUser.getSuid(), mUser.getNickname(), mUser.getSex(), mUser.getBirthday(),
                    (int) heightInfo.getHeight_cm(), mUser.getTarget_weight(), mUser.getPeople_type(), mUser.getPhoto());
        } else {
            finish();
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_add_height;
    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp data) {

    }


    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int tag) {

    }

    /**
     * Builds the Dagger user component on the app component, with a UserModule bound to this view,
     * and injects it. Injection sets mPresenter through AddHeightByCmActivity_MembersInjector, so
     * the presenter can only be used after this runs.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Sets the status bar and the translated texts first, then looks up the account and the user.
     * If either is missing, it posts MessageEvent 63 with -1 and returns without setting up the
     * wheel.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        btnSaveHeightCm.setBackgroundDrawable(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
        toolbarTitle.setText(ViewUtil.getTransText("manual_recording",this,R.string.manual_recording));
        btnSaveHeightCm.setText(ViewUtil.getTransText("confirm_add",this,R.string.confirm_add));
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        int theme_color = SpHelper.getThemeColor();
        btnSaveHeightCm.setBackgroundDrawable(ThemeHelper.getShape(theme_color, SizeUtils.dp2px(25)));
        /* wheelView start */
        wheelView.setTextSize(20f);
        wheelView.setDividerType(WheelView.DividerType.WRAP);
        wheelView.setLabel("cm");
        wheelView.setTextColorCenter(SpHelper.getThemeColor());
        wheelView.setDividerColor(Color.WHITE);
        wheelView.setLineSpacingMultiplier(2.8f);
        // The adapter serves entries straight from cmOptions2Items, so that list's size bounds
        // every index the wheel and the confirm handler use; indexOf answers 0 for any value.
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return cmOptions2Items.size();
            }

            @Override
            public Object getItem(int index) {
                return cmOptions2Items.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
        int cm = mUser.getHeight();
        // The stored height minus 30 is used as the wheel index, so a user stored at 170 cm starts
        // on index 140.
        wheelView.setCurrentItem(cm - 30);
        /* wheelView end */

    }


    @OnClick({R.id.iv_up, R.id.iv_down, R.id.btn_confirm_height})
    public void onViewClicked(View view) {
        int currentItem = wheelView.getCurrentItem();
        switch (view.getId()) {
            case R.id.iv_up:
                currentItem -= 3;
                // Upward steps stop at index 0: from index 1, 1 - 3 = -2 is clamped to 0.
                if (currentItem < 0) {
                    currentItem = 0;
                }
                wheelView.setCurrentItem(currentItem);
                break;
            case R.id.iv_down:
                currentItem += 3;
                if (currentItem > 220) {
                    currentItem = 0;
                }
                wheelView.setCurrentItem(currentItem);
                break;
            case R.id.btn_confirm_height:
                currentItem = wheelView.getCurrentItem();
                // When the wheel reports -1 for no selection, index 125 is used instead.
                if (currentItem == -1) {
                    currentItem = 125;
                }
                String cmString = cmOptions2Items.get(currentItem);
                heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setDevice_id("123");
                heightInfo.setHeight_cm(Float.parseFloat(cmString));
                heightInfo.setHeight_inch(0f);
                // The cast applies to the parsed float before the multiplication, so the height is
                // cut to whole centimetres and then scaled by 100: "170" gives 17000.
                heightInfo.setHeight((long) Float.parseFloat(cmString) * 100L);
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000L);
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                // Each confirm gets a fresh record id, the MD5 of a random UUID.
                heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));

                //保存
                mUser.setHeight((int) heightInfo.getHeight_cm());
                // The local user row takes the new height at once, before the upload answers; the
                // HeightInfo row is saved only later, in the tag-3 callback.
                GreenDaoManager.saveOrUpdateUser(mUser);
                // The upload sends the token read from the default SPUtils store under the key
                // "token".
                String token = SPUtils.getInstance().getString("token");
                mPresenter.uploadHeightData(token, heightInfo);

                break;
        }
    }


    @Override
    public void onUploadWeightSuccess(WeightInfo uploadWeightResp, int tag) {

    }

    @Override
    protected void onDestroy() {
        MoveViewJob.getInstance(null, 0, 0f, null, null);
        super.onDestroy();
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
