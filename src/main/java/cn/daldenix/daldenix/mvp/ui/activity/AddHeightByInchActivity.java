/*
 * Lets the user pick a height in feet and inches on two wheels, converts it to whole centimetres,
 * and saves and uploads it the same way the centimetre screen does. initData loads the active
 * account and user, fills the feet wheel with 1 to 8 and the inch wheel with 0 to 11, and
 * preselects the user's stored height. Each wheel has its own up and down arrows that step three
 * items and clamp at the ends. Confirm builds a HeightInfo, saves the user locally and calls
 * uploadHeightData. A presenter callback with tag 3 then saves the record and sends the profile
 * update; any other tag closes the screen.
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
import cn.daldenix.daldenix.calc.CalcUtil;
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
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class AddHeightByInchActivity extends SuperActivity<UserPresenter> implements UserContract.View {

    @BindView(R.id.wheel_left)
    WheelView leftWheel;
    @BindView(R.id.wheel_right)
    WheelView rightWheel;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_confirm_height)
    AppCompatButton btnSaveHeightInch;

    /**
     * Record from the last confirm click, read again by the tag-3 callback.
     */
    private HeightInfo heightInfo;
    private AccountInfo accountInfo;
    private User mUser;

    /**
     * Tag 3 saves the pending record and resends the sub-user profile with the new centimetre
     * height as an int; any other tag finishes the activity. This needs an earlier confirm click
     * to have set heightInfo.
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
        return R.layout.act_add_height_inch;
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
     * Dagger injection through AddHeightByInchActivity_MembersInjector sets mPresenter, so it must
     * run before any click reaches the presenter.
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
     * Both wheels are filled before setCurrentItem is called, so the indexes point into populated
     * lists. With no account or no user, it posts MessageEvent 63 with -1 and returns before any
     * wheel is set up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        Log.i(TAG, "initData");
        toolbarTitle.setText(ViewUtil.getTransText("manual_recording",this,R.string.manual_recording));
        btnSaveHeightInch.setText(ViewUtil.getTransText("confirm_add",this,R.string.confirm_add));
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
        btnSaveHeightInch.setBackgroundDrawable(ThemeHelper.getShape(theme_color, SizeUtils.dp2px(25)));
        /* wheelView start */
        initLeftWheel();
        initRightWheel();
        /* wheelView end */
        int p = mUser.getHeight();
        // cmToFtInch returns feet in element 0 and inches in element 1, as read below.
        int[] cm2fit = CalcUtil.cmToFtInch(p);
        // the feet wheel starts at 1, so the feet value maps to index feet - 1
        if (cm2fit[0] > 0) {
            cm2fit[0]--;
        }
        leftWheel.setCurrentItem(cm2fit[0]);
        // The inch list starts at 0, so the inch value is its own index: 5 ft 7 in selects feet
        // index 4 and inch index 7.
        rightWheel.setCurrentItem(cm2fit[1]);

    }


    /**
     * Inch labels 0 to 11, filled by initRightWheel and read by its adapter, by the arrow clamping
     * and by confirm.
     */
    private List<String> rightData;

    /**
     * Builds the twelve inch labels, styles the wheel and attaches an adapter that reads
     * rightData; indexOf answers 0 for any value.
     */
    private void initRightWheel() {
        rightData = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            rightData.add(String.valueOf(i));
        }
        rightWheel.setTextSize(20f);
        rightWheel.setDividerType(WheelView.DividerType.WRAP);
        rightWheel.setLabel("inch");
        rightWheel.setTextColorCenter(SpHelper.getThemeColor());
        rightWheel.setDividerColor(Color.WHITE);
        rightWheel.setLineSpacingMultiplier(2.8f);
        rightWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return rightData.size();
            }

            @Override
            public Object getItem(int index) {
                return rightData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
    }

    /**
     * Feet labels 1 to 8, so a list index equals feet minus 1.
     */
    private List<String> leftData;

    /**
     * Uses the same setup as the inch wheel, with eight feet labels from a loop that runs i from 1
     * while it is below 9.
     */
    private void initLeftWheel() {
        leftData = new ArrayList<>();
        for (int i = 1; i < 9; i++) {
            leftData.add(String.valueOf(i));
        }
        leftWheel.setTextSize(20f);
        leftWheel.setDividerType(WheelView.DividerType.WRAP);
        leftWheel.setLabel("feet");
        leftWheel.setTextColorCenter(SpHelper.getThemeColor());
        leftWheel.setDividerColor(Color.WHITE);
        leftWheel.setLineSpacingMultiplier(2.8f);
        leftWheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return leftData.size();
            }

            @Override
            public Object getItem(int index) {
                return leftData.get(index);
            }

            @Override
            public int indexOf(Object o) {
                return 0;
            }
        });
    }


    /**
     * The arrow buttons move one wheel by three items, clamped to its list; confirm turns the two
     * selections into centimetres and records them.
     */
    @OnClick({R.id.left_iv_up, R.id.left_iv_down, R.id.iv_up, R.id.iv_down, R.id.btn_confirm_height})
    public void onViewClicked(View view) {
        int currentItemRight = rightWheel.getCurrentItem();
        int currentItemLeft = leftWheel.getCurrentItem();
        switch (view.getId()) {
            case R.id.left_iv_up:
                currentItemLeft -= 3;
                if (currentItemLeft < 0) {
                    currentItemLeft = 0;
                }
                leftWheel.setCurrentItem(currentItemLeft);
                break;
            case R.id.left_iv_down:
                currentItemLeft += 3;
                // Clamps to the last feet index, 7: from index 6, 6 + 3 = 9 becomes 7, which reads
                // as 8 feet.
                if (currentItemLeft > leftData.size() - 1) {
                    currentItemLeft = leftData.size() - 1;
                }
                leftWheel.setCurrentItem(currentItemLeft);
                break;
            case R.id.iv_up:
                currentItemRight -= 3;
                if (currentItemRight < 0) {
                    currentItemRight = 0;
                }
                rightWheel.setCurrentItem(currentItemRight);
                break;
            case R.id.iv_down:
                currentItemRight += 3;
                // Clamps to the last inch index, 11: from index 10, 13 becomes 11.
                if (currentItemRight > rightData.size() - 1) {
                    currentItemRight = rightData.size() - 1;
                }
                rightWheel.setCurrentItem(currentItemRight);
                break;
            case R.id.btn_confirm_height:
                currentItemLeft = leftWheel.getCurrentItem();
                currentItemRight = rightWheel.getCurrentItem();
                // A wheel that reports -1 falls back to index 5 or index 4, which read as "6" feet
                // and "4" inches from the lists.
                if (currentItemLeft == -1)
                    currentItemLeft = 5;
                if (currentItemRight == -1)
                    currentItemRight = 4;
                String leftString = leftData.get(currentItemLeft);
                String rightString = rightData.get(currentItemRight);
                // The two labels are parsed back to numbers, and CalcUtil converts them into whole
                // centimetres.
                int cm = CalcUtil.getHeightInchToCm(Integer.parseInt(leftString), Integer.parseInt(rightString));

                heightInfo = new HeightInfo();
                heightInfo.setUid(accountInfo.getUid());
                heightInfo.setSuid(accountInfo.getActive_suid());
                heightInfo.setDevice_id("123");
                // The int centimetre value is stored as a float, and inches are stored as 0 even
                // though the input was in feet and inches.
                heightInfo.setHeight_cm(cm);
                heightInfo.setHeight_inch(0f);
                // The height field is centimetres times 100, worked out as a long: 170 cm gives
                // 17000.
                heightInfo.setHeight(cm * 100L);
                // Measurement time in whole seconds since the epoch.
                heightInfo.setMeasured_time(System.currentTimeMillis() / 1000L);
                TimeFormatUtil.AddMonthKeyForHeight(heightInfo);
                // Each confirm gets a fresh id, the MD5 of a random UUID.
                heightInfo.setData_id(MD5Util.getMD5String(UUID.randomUUID().toString()));
                Log.i(TAG, "添加身高");
                //保存
                mUser.setHeight((int) heightInfo.getHeight_cm());
                // The user row is updated locally before the upload answers; the HeightInfo row
                // waits for the tag-3 callback.
                GreenDaoManager.saveOrUpdateUser(mUser);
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
