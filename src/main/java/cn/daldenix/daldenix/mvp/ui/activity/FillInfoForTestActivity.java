/*
 * Screen where a trial user picks sex, birthday and height before a test. initData applies the
 * theme colour and translated labels, preselects female and builds the date and height pickers.
 * onViewClicked then opens those pickers, switches sex, or on confirm packs the choices into a
 * User and hands it to TestActivity. The fields birthday, a yyyy-MM-dd string, and height are
 * shared state: picker callbacks and the sex switch write them, the picker openers read them to
 * preset the wheels, and confirm reads them last. heightUnit, read once from SPUtils, decides
 * which option lists the height picker uses and how its selections become height; the pickers
 * built in initData are used unguarded by the click handler.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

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
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * desc： 设置体验用户信息
 */
public class FillInfoForTestActivity extends SuperActivity implements OnTimeSelectListener, DatePickerDialog.OnDateSetListener {


    /**
     * These fields are filled by ButterKnife from the layout that initView returns.
     */
    @BindView(R.id.tourist)
    AppCompatTextView tourist;
    @BindView(R.id.iv_male)
    AppCompatImageView mIvMale;
    @BindView(R.id.tv_male)
    AppCompatTextView mTvMale;
    @BindView(R.id.iv_female)
    AppCompatImageView mIvFemale;
    @BindView(R.id.tv_female)
    AppCompatTextView mTvFemale;
    @BindView(R.id.iv_user_avatar)
    AppCompatImageView mIvUserAvatar;
    @BindView(R.id.edt_data_birthday)
    AppCompatTextView mEdtDataBirthday;
    @BindView(R.id.edt_data_height)
    AppCompatTextView mEdtDataHeight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.btn_privacy_agreement_next)
    AppCompatButton testBtnNext;
    @BindView(R.id.tv_data_birthday)
    AppCompatTextView tvBirthdayTitle;
    @BindView(R.id.tv_data_height)
    AppCompatTextView tvHeightTitle;
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_fill_info_test;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    private OptionsPickerView<String> heightPv;
    private TimePickerView mPickerView;
    /**
     * Height the pickers read and write; it starts at 165 to match the preselected female, and the
     * sex switch resets it to 170 or 165.
     */
    private int height = 165;
    private int intentType;
    /**
     * Birthday in yyyy-MM-dd form; both date callbacks write it in that form, and the parsers in
     * setDatePvDefaultDisplay and showDatePickerDialog expect it.
     */
    private String birthday = "1995-01-01";
    /**
     * Holds -1 only until initData replaces it with the stored unit.
     */
    private int heightUnit = -1;
    private int themeColor;


    private String lang;
    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        lang = SpHelper.getLanguage();
        Log.i(TAG,"initData");
        themeColor = SpHelper.getThemeColor();
        testBtnNext.setBackgroundDrawable(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));

        toolbarTitle.setText("");

        // Forwarded unchanged to TestActivity on confirm; it is 0 when the extra is absent.
        intentType = getIntent().getIntExtra("type", 0);
        //0: cm, 1: inch
        heightUnit = SPUtils.getInstance().getInt("height_unit", 0);

        // Female starts selected, matching the initial height of 165; selection lives in the
        // views' selected flags, which the click handler reads to detect a repeat tap and confirm
        // reads to derive sex.
        mIvFemale.setColorFilter(themeColor);
        mTvFemale.setTextColor(themeColor);
        mIvMale.setColorFilter(Color.LTGRAY);
        mTvMale.setTextColor(Color.parseColor("#bcbcbc"));
        mIvFemale.setSelected(true);
        mTvFemale.setSelected(true);
        mIvMale.setSelected(false);
        mTvMale.setSelected(false);

        mTvMale.setText(ViewUtil.getTransText("male",this, R.string.male));
        mTvFemale.setText(ViewUtil.getTransText("female",this, R.string.female));
        tvBirthdayTitle.setText(ViewUtil.getTransText("your_birthday",this,R.string.your_birthday));
        tvHeightTitle.setText(ViewUtil.getTransText("your_height",this,R.string.your_height));
        testBtnNext.setText(ViewUtil.getTransText("confirm",this,R.string.confirm));
        tourist.setText(ViewUtil.getTransText("tourist",this,R.string.tourist));

        mIvUserAvatar.setColorFilter(themeColor);
        // Both builders read birthday, height and heightUnit to fill their text fields, so these
        // calls must follow the heightUnit read above.
        initTimePv();
        initHeightPv();
    }

    private void initHeightPv() {
        PickerOptions pickerOptions = new PickerOptions(1);
        pickerOptions.context = this;
        pickerOptions.textColorConfirm = themeColor;
        pickerOptions.textColorCancel = Color.parseColor("#333333");
        pickerOptions.textContentCancel = ViewUtil.getTransText("cancel",this,R.string.cancel);
        pickerOptions.textContentConfirm = ViewUtil.getTransText("confirm",this,R.string.confirm);
        pickerOptions.textSizeSubmitCancel = 15;
        pickerOptions.lineSpacingMultiplier = 2.5f;
        pickerOptions.textSizeTitle = 15;
        pickerOptions.textSizeContent = 18;
        // The option indices are the selected positions of the columns. In cm mode only the second
        // column matters, and its label text is parsed as the height. In inch mode the first index
        // plus one and the second index go to CalcUtil.getHeightInchToCm, so indices 4 and 7 pass
        // 5 and 7.
        pickerOptions.optionsSelectListener = (options1, options2, options3, options4, v) -> {
            if (heightUnit == 0) {
                height = Integer.parseInt((String) cmOptions2Items.get(options2));
            } else {
                height = CalcUtil.getHeightInchToCm(options1 + 1, options2);
            }
            ViewUtil.setHeight(mEdtDataHeight, height,heightUnit);
        };
        heightPv = new OptionsPickerView<>(pickerOptions);
        // The column lists are chosen once from heightUnit; the select listener above and
        // setHeightPvDefaultDisplay assume the same mode.
        if (heightUnit == 0) {
            heightPv.setNPicker(cmOptions1Items, cmOptions2Items, heightCm3Items);
        } else {
            heightPv.setNPicker(inchOptions1Items, inchOptions2Items, heightInch3Items);
        }
        ViewUtil.setHeight(mEdtDataHeight, height,heightUnit);
    }

    private void initTimePv() {
        PickerOptions pickerOptions2 = new PickerOptions(-1);
        pickerOptions2.context = this;
        pickerOptions2.textColorConfirm = themeColor;
        pickerOptions2.textColorCancel = Color.parseColor("#333333");
        pickerOptions2.textContentCancel = ViewUtil.getTransText("cancel",this,R.string.cancel);
        pickerOptions2.textContentConfirm = ViewUtil.getTransText("confirm",this,R.string.confirm);

        pickerOptions2.textSizeSubmitCancel = 12;
        pickerOptions2.textSizeTitle = 12;
        pickerOptions2.textSizeContent = 12;
        // These later assignments overwrite the sizes set just above, so 15, 15 and 18 are the
        // values the picker gets.
        pickerOptions2.textSizeSubmitCancel = 15;
        pickerOptions2.lineSpacingMultiplier = 2.5f;
        pickerOptions2.textSizeTitle = 15;
        pickerOptions2.textSizeContent = 18;
        // The activity itself receives the chosen date through onTimeSelect.
        pickerOptions2.timeSelectListener = this;
        pickerOptions2.label_year = "";
        pickerOptions2.label_month = "";
        pickerOptions2.label_day = "";

        // Shows only the year, month and day wheels; the last three flags hide the time columns.
        pickerOptions2.type = new boolean[]{true, true, true, false, false, false};
        mPickerView = new TimePickerView(pickerOptions2);
        // Displays the default birthday through CalcAge.dateFormatCnToUs, while the birthday field
        // itself stays in yyyy-MM-dd.
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

    @OnClick({R.id.btn_privacy_agreement_next,
            R.id.edt_data_birthday, R.id.edt_data_height,
            R.id.iv_male, R.id.iv_female,
            R.id.tv_female, R.id.tv_male})
    public void onViewClicked(View view) {
        // All the listed ids share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.edt_data_birthday:

                // Hides the soft keyboard, then presets the wheel to the current birthday before
                // showing the picker.
                KeyboardUtils.hideSoftInput(this);
                setDatePvDefaultDisplay();
                mPickerView.show();
                break;
            case R.id.edt_data_height:
                KeyboardUtils.hideSoftInput(this);
                setHeightPvDefaultDisplay();
                heightPv.show();
                break;
            case R.id.btn_privacy_agreement_next:

                // The User carries birthday as yyyy-MM-dd and height as stored; sex is 1 unless
                // the male icon is selected, so female gives 1 and male 0.
                User user = new User();
                user.setBirthday(birthday);
                user.setHeight(height);
                user.setSex(!mIvMale.isSelected() ? 1 : 0);

                // The user goes in under "value", the entry type under "type" and the height unit
                // under "value2".
                Intent mainIt = new Intent(this, TestActivity.class);
                mainIt.putExtra("value", user);
                mainIt.putExtra("type", intentType);
                mainIt.putExtra("value2", heightUnit);
                startActivity(mainIt);

                // finish removes this screen, so going back from TestActivity does not return
                // here.
                finish();
                break;
            case R.id.tv_male:
            case R.id.iv_male:
                // A tap on the sex that is already selected returns early, so a height the user
                // picked is not reset to the default.
                if (mIvMale.isSelected()) {
                    return;
                }
                mIvMale.setColorFilter(themeColor);
                mTvMale.setTextColor(themeColor);
                mIvFemale.setColorFilter(Color.LTGRAY);
                mTvFemale.setTextColor(Color.parseColor("#bcbcbc"));
                mIvMale.setSelected(true);
                mTvMale.setSelected(true);
                mIvFemale.setSelected(false);
                mTvFemale.setSelected(false);
                //set height default
                height = 170;
                // Switching sex overwrites any height picked before, and the new default is
                // redisplayed in the current unit.
                ViewUtil.setHeight(mEdtDataHeight, height,heightUnit);
                mIvUserAvatar.setImageResource(R.drawable.icon_tourist_male);
                break;
            case R.id.tv_female:
            case R.id.iv_female:
                if (mIvFemale.isSelected()) {
                    return;
                }
                mIvFemale.setColorFilter(themeColor);
                mTvFemale.setTextColor(themeColor);
                mIvMale.setColorFilter(Color.LTGRAY);
                mTvMale.setTextColor(Color.parseColor("#bcbcbc"));
                mIvFemale.setSelected(true);
                mTvFemale.setSelected(true);
                mIvMale.setSelected(false);
                mTvMale.setSelected(false);
                //set height default
                height = 165;
                ViewUtil.setHeight(mEdtDataHeight, height,heightUnit);
                mIvUserAvatar.setImageResource(R.drawable.icon_tourist_female);
                mIvUserAvatar.setColorFilter(themeColor);
                break;

        }
    }

    /**
     * 是否为 Android 5.0 - 5.1 的三星手机 *
     *
     * @return boolean true 是，false 否 *
     */
    private boolean isBrokenSamsungDevice() {
        //В Build можно отобрать массу информации об устройстве
        return (Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && isBetweenAndroidVersions(
                Build.VERSION_CODES.LOLLIPOP,
                Build.VERSION_CODES.LOLLIPOP_MR1));
    }

    /**
     * Inclusive at both ends, so min and max themselves count as in range.
     */
    private boolean isBetweenAndroidVersions(int min, int max) {
        return Build.VERSION.SDK_INT >= min && Build.VERSION.SDK_INT <= max;
    }

    /**
     * date dialog *
     */
    public void showDatePickerDialog() {
        // On Samsung devices running Android 5.0 or 5.1 the dialog is built on a Holo light dialog
        // theme; elsewhere the activity's own theme is used.
        ContextThemeWrapper context = isBrokenSamsungDevice() ? new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog) : this;
        // 日期格式为yyyy-MM-dd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        //birthday 转换为milliseconds
        long dateMil = TimeUtils.string2Date(birthday, sdf).getTime();
        // 转换为Calendar
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so the month is passed
        // unchanged and onDateSet adds one back.
        c.setTimeInMillis(dateMil);
        // 创建日期选择器
        DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                this,
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH));
        //设置最大日期
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        datePickerDialog.show();
    }

    private void setHeightPvDefaultDisplay() {
        if (heightUnit == 0) {
            //cm
            for (int hIndex = 0; hIndex < cmOptions2Items.size(); hIndex++) {
                // Searches the cm labels for the current height; if none matches, the loop ends
                // without changing the picker's selection.
                if (String.valueOf(height).equals(cmOptions2Items.get(hIndex))) {

                    // The wheel index is height minus 30, not the matched hIndex: for 165 the
                    // second column is set to 135, and the first and third columns to 0.
                    int indexTmp = height - 30;
                    heightPv.setSelectOptions(0, indexTmp, 0);

                    return;
                }
            }
        } else {
            //inch
            int[] heightTmp = CalcUtil.cmToFtInch(height);
            // The first column's index is the feet value minus one, mirroring the options1 + 1 in
            // the select listener, so 5 ft selects index 4; a feet value of 0 stays at index 0.
            if (heightTmp[0] > 0) {
                heightTmp[0] -= 1;
            }
            // In inch mode the third column is set to index 1, while cm mode sets it to 0.
            heightPv.setSelectOptions(heightTmp[0], heightTmp[1], 1);
        }
    }

    private void setDatePvDefaultDisplay() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = TimeUtils.string2Date(birthday, df);
        // A birthday that fails to parse falls back to today's date instead of leaving the picker
        // unset.
        if (date == null) {
            // 默认为当前日期
            date = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mPickerView.setDate(calendar);
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // Formats with the default locale into yyyy-MM-dd, so birthday keeps the form that the
        // parsers and User expect.
        SimpleDateFormat sdfDefault = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        birthday = TimeUtils.date2String(date, sdfDefault);
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));

    }

    @Override   //DatePickerDialog
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        //如果是(year,month,day)的结构, 保存属性则是一个String
        String mvS = String.valueOf(monthOfYear + 1);
        String domS = String.valueOf(dayOfMonth);
        // monthOfYear is zero-based, so one is added before padding; month and day are zero-padded
        // to two digits, so year 2000, monthOfYear 2 and day 5 give 2000-03-05.
        if (monthOfYear + 1 < 10) {
            mvS = "0".concat(mvS);
        }
        if (dayOfMonth < 10) {
            domS = "0".concat(domS);
        }
        birthday = String.valueOf(year).concat("-").concat(mvS).concat("-").concat(domS);

        // The date is displayed through the same conversion as in onTimeSelect and initTimePv.
        mEdtDataBirthday.setText(CalcAge.dateFormatCnToUs(birthday));
    }

}
