/*
 * Runs the second page of account recovery: it reads the email and the partly filled User from the
 * intent, lets the user pick sex, birthday and height, and sends them to resetaccount with 2 as
 * the first argument. initData must load the saved ruler unit for that email before calling
 * initHeightPv, because the height picker's lists, its starting position and its listener all
 * branch on htUnit. The two pickers write back into the birthday and height fields through
 * onTimeSelect and the options listener. The submit case reads those fields and refuses to
 * continue while either is unset. On success the same email and User are forwarded to
 * AccountFindBackStep3Activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.LoginContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerLoginComponent;
import cn.daldenix.daldenix.mvp.di.module.LoginModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.VerifyCodeResponse;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountFindBackStep2Activity extends SuperActivity<LoginPresenter>
        implements LoginContract.View, OnTimeSelectListener {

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
    @BindView(R.id.rbt_find_account_male)
    AppCompatImageView rbtFindAccountMale;
    @BindView(R.id.rbt_find_account_female)
    AppCompatImageView rbtFindAccountFemale;
    @BindView(R.id.ll_find_account_birthday)
    LinearLayoutCompat llFindAccountBirthday;
    @BindView(R.id.tv_find_account_birthday)
    AppCompatTextView tvFindAccountBirthday;
    @BindView(R.id.et_find_account_height)
    AppCompatTextView tvFindAccountHeight;
    @BindView(R.id.et_find_account_line)
    View etFindAccountLine;
    @BindView(R.id.modify_psw_submit)
    AppCompatButton modifyPswSubmit;

    private String email;
    private User user;
    /**
     * 1 means female and 0 male, which matches the female image being preselected in initData;
     * only the two gender click cases change it.
     */
    private int sex = 1;

    private TimePickerView mPickerView;

    /**
     * Ruler unit taken from the stored AccountInfo: 0 selects centimetres and any other value
     * selects the feet-and-inch lists. It stays 0 when no AccountInfo is found for the email.
     */
    private int htUnit;
    private OptionsPickerView<String> heightPv;//身高

    /**
     * A yyyy-MM-dd string set only by onTimeSelect; it stays null until a date is confirmed, and
     * the submit check treats that as missing.
     */
    private String birthday;
    private SimpleDateFormat simpleDateFormat;
    /**
     * Holds centimetres in both unit modes, since the inch branch converts before storing. It
     * stays 0 until the height picker confirms, so submit rejects it.
     */
    private int height;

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
        return R.layout.activity_acc_find_back_step2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this,
                ContextCompat.getColor(this, R.color.gray_f7f7));

        String transKey = "key_find_back_account";

        String toolbarTitleString = ViewUtil.getTransText(transKey, this,
                R.string.key_find_back_account);

        toolbarTitle.setText(toolbarTitleString + "\n(2/4)");

        // These keys match the extras written by the previous step's onDataSuccess.
        email = getIntent().getStringExtra("email");
        user = getIntent().getParcelableExtra("user");

        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f7f7));
        tvFindAccountBirthday.setHint(ViewUtil.getTransText("your_birthday", this,
                R.string.your_birthday));
        tvFindAccountHeight.setHint(ViewUtil.getTransText("your_height", this, R.string
                .your_height));
        modifyPswSubmit.setText(ViewUtil.getTransText("next", this, R.string.next));

        rbtFindAccountMale.setSelected(false);
        rbtFindAccountFemale.setSelected(true);
        modifyPswSubmit.setBackground(ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils
                .dp2px(25)));

        // This must come before initHeightPv, since that method reads htUnit to choose which lists
        // and starting position to use.
        AccountInfo ac = GreenDaoManager.loadAccountInfoByEmail(email);
        if (ac != null) htUnit = ac.getRuler_unit();
        //生日
        initTimePv();//初始化时间选择控件
        initHeightPv();//初始化身高选择空间
    }

    /**
     * 初始化时间选择控件
     */
    private void initTimePv() {
        PickerOptions pickerOpt = new PickerOptions(-1);
        pickerOpt.context = this;
        pickerOpt.textColorConfirm = SpHelper.getThemeColor();
        pickerOpt.textColorCancel = Color.parseColor("#333333");
        pickerOpt.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        pickerOpt.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        pickerOpt.textSizeSubmitCancel = 15;
        pickerOpt.lineSpacingMultiplier = 2.5f;
        pickerOpt.textSizeTitle = 15;
        pickerOpt.textSizeContent = 18;
        pickerOpt.timeSelectListener = this;
        pickerOpt.label_year = "";
        pickerOpt.label_month = "";
        pickerOpt.label_day = "";

        // Shows the year, month and day wheels and hides hour, minute and second; the empty labels
        // below drop the unit text after each wheel.
        boolean[] type = {true, true, true, false, false, false};
        pickerOpt.type = type;
        //当前日期
        Calendar calendar = Calendar.getInstance();
        // The picker range ends at the current moment, so a birthday in the future cannot be
        // chosen.
        pickerOpt.endDate = calendar;
        mPickerView = new TimePickerView(pickerOpt);

        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale
                .getDefault());

        // default date shown in the picker
        String defaultTime = "1995-01-01";
        // The picker opens on 1 January 1995; if parsing returns null it falls back to the current
        // date instead.
        Date date = TimeUtils.string2Date(defaultTime, new SimpleDateFormat("yyyy-MM-dd", Locale
                .getDefault()));
        if (date == null) date = new Date();
        Calendar ca = Calendar.getInstance();
        ca.setTime(date);
        mPickerView.setDate(ca);
    }

    private void initHeightPv() {

        PickerOptions hopt = new PickerOptions(1);
        hopt.context = this;
        hopt.textColorConfirm = SpHelper.getThemeColor();
        hopt.textColorCancel = Color.parseColor("#333333");
        hopt.textContentCancel = ViewUtil.getTransText("cancel", this, R.string.cancel);
        hopt.textContentConfirm = ViewUtil.getTransText("confirm", this, R.string.confirm);
        hopt.textColorCenter = SpHelper.getThemeColor();
        hopt.textSizeSubmitCancel = 15;
        hopt.lineSpacingMultiplier = 2.5f;
        hopt.textSizeTitle = 15;
        hopt.textSizeContent = 18;

        // Turns the confirmed wheel positions into centimetres. In cm mode the second wheel's
        // string is parsed as the height. In the other mode, options1 + 1 and options2 go to
        // CalcUtil.getHeightInchToCm, while the text shows the two chosen labels plus the
        // translated unit.
        hopt.optionsSelectListener = (options1, options2, options3, options4, v) -> {
            if (htUnit == 0) {
                height = Integer.parseInt(cmOptions2Items.get(options2));
                String cmUnit = ViewUtil.getTransText("cm", this, R.string.cm);
                tvFindAccountHeight.setText(height + cmUnit);
            } else {
                String inchUnit = ViewUtil.getTransText("inch", this, R.string.inch);
                height = CalcUtil.getHeightInchToCm(options1 + 1, options2);
                tvFindAccountHeight.setText(inchOptions1Items.get(options1) +
                        inchOptions2Items.get(options2) +
                        inchUnit);
            }
        };
        heightPv = new OptionsPickerView<>(hopt);
        ArrayList<String> labels = new ArrayList<>();
        if (htUnit == 0) {
            labels.add("cm");
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, labels);
            // In centimetre mode the picker starts at index 135 of the second wheel.
            heightPv.setSelectOptions(0, 135, 0);

        } else {
            labels.add("inch");
            heightPv.setNPicker(inchOptions1Items, inchOptions2Items, labels);
            // 165 cm is the starting value for the imperial picker. The first wheel's index is one
            // less than the value the listener rebuilds with options1 + 1, so a non-zero first
            // component is lowered by one. For example, a result of 5 and 5 opens at index 4,
            // which the listener turns back into 4 + 1 = 5 on confirm.
            int[] ftAndInch = CalcUtil.cmToFtInch(165);
            if (ftAndInch[0] > 0) {
                ftAndInch[0] -= 1;
            }
            heightPv.setSelectOptions(ftAndInch[0], ftAndInch[1], 0);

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
                AccountFindBackStep3Activity.class);
        intent.putExtra("email", email);
        intent.putExtra("user", user);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void onResetPswSuccess(VerifyCodeResponse response, int requestType) {

    }

    @OnClick({R.id.tv_find_account_birthday, R.id.et_find_account_height, R.id.modify_psw_submit,
            R.id.rbt_find_account_male, R.id.rbt_find_account_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_find_account_birthday://生日
                // This only opens the picker; birthday changes only once onTimeSelect fires on
                // confirm.
                mPickerView.show();
                break;
            case R.id.et_find_account_height://身高
                heightPv.show();
                break;
            case R.id.modify_psw_submit:

                // The birthday is checked before the height, so with neither chosen only the
                // birthday warning shows.
                if (StringUtils.isTrimEmpty(birthday)) {
                    ToastUtils.showShort(ViewUtil.getTransText("please_input_birthday", this,
                            R.string.please_input_birthday));
                    return;
                }

                if (height <= 0) {
                    ToastUtils.showShort(ViewUtil.getTransText("please_input_height", this,
                            R.string.please_input_height));
                    return;
                }

                // The values reach the User only after both checks pass, so a rejected submit
                // leaves the passed-in User as it was.
                user.setSex(sex);
                user.setBirthday(birthday);
                user.setHeight(height);

                mPresenter.resetaccount(2, email, user, 0, "", "");
                break;
            case R.id.rbt_find_account_male:
                // Both selected states are set together so the two images always agree with sex.
                sex = 0;
                rbtFindAccountMale.setSelected(true);
                rbtFindAccountFemale.setSelected(false);
                break;
            case R.id.rbt_find_account_female:
                sex = 1;
                rbtFindAccountMale.setSelected(false);
                rbtFindAccountFemale.setSelected(true);
                break;

        }
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Formatting with the same yyyy-MM-dd pattern keeps the stored birthday in the form sent
        // on submit, while the visible text is converted by CalcAge.dateFormatCnToUs.
        birthday = TimeUtils.date2String(date, simpleDateFormat);
        tvFindAccountBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }
}
