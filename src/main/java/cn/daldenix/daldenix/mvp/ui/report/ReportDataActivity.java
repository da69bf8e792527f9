/*
 * Shows the detail of a single weighing record passed in by intent, as a list of rows plus actions
 * to print a body report or share a screenshot. initData loads the account and active user, then
 * reads the record and, for a body-fat measurement, its electrode data. generateData builds the
 * rows and may clear the record's bfr, and that value decides whether the report buttons or the
 * toolbar share icon are shown. Printing and sharing first ask for storage write permission. A
 * sharing screen that returns RESULT_OK for request 55 hands back an image Uri, which is then
 * offered to other apps as a JPEG.
 */
package cn.daldenix.daldenix.mvp.ui.report;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.PermissionIntentUtil;
import cn.daldenix.daldenix.app.utils.PermissionUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.CalcAge;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.ViewTypeInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.BodyDetailReportActivity;
import cn.daldenix.daldenix.mvp.ui.activity.ShareMeasureDetailScreenShotActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.SingleShareAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own OnClickListener; in this class it is attached only to the toolbar share
 * icon, while the report buttons use the OnClick binding.
 */
public class ReportDataActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.history_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.body_report_print)
    AppCompatButton bodyReportPrint;
    @BindView(R.id.body_report_share)
    AppCompatButton bodyReportShare;
    @BindView(R.id.root_bodyreport_btn)
    ConstraintLayout rootBodyreportBtn;
    /**
     * Starts at 2 and is replaced in initData by UnitUtil.getPoint for the record and weight unit.
     */
    private int point = 2;
    private long uid;
    private long activitySuid;
    private SingleShareAdapter measureDetailAdapter;
    private WeightInfo info;
    private AccountInfo accountInfo;
    private int unit;
    private ElectrodeInfo electrodeInfo;
    private User mUser;
    private String language;
    /**
     * Filled by generateData; each entry becomes one row of type 61 in the list.
     */
    private ArrayList<WeightInfo> data;
    private View mFootView;
    private View mFatPartFootView;
    private int themeColor;
    /**
     * Kept as a field so that onRequestPermissionsResult can start the same screen that
     * onViewClicked set up before asking for permission.
     */
    private Intent intent;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.history_data_detail;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        language = SPUtils.getInstance().getString("language");
        toolbarTitle.setText(ViewUtil.getTransText("data", this, R.string.data));

        accountInfo = AccountHelper.loadAccount();
        // With no saved account, event 63 is posted with -1 and the rest of the setup is skipped.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();
        activitySuid = accountInfo.getActive_suid();
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        // The record comes from the "value" extra. Electrode data is looked up only when the
        // record has a non-empty imp_data_id and a bfr above 0; otherwise electrodeInfo stays
        // null.
        info = getIntent().getParcelableExtra("value");
        if (info != null) {
            if (!StringUtils.isEmpty(info.getImp_data_id()) && info.getBfr() > 0) {
                electrodeInfo = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
            }
        }

        point = UnitUtil.getPoint(info, unit);
        themeColor = SpHelper.getThemeColor();

        mToolbar.setBackgroundColor(themeColor);

        EdgeEffect edgeEffect = new EdgeEffect(this);
        edgeEffect.setColor(Color.RED);
        ThemeHelper.setRcyShadowColor(rcyMeasureDetail, themeColor);


        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));

        // Must come before the row loop because it fills data. It may also set bfr to 0, which the
        // button visibility check below reads.
        generateData();

        // Inflated with no parent view; mFatPartFootView is the view that initAndFillPartFooter
        // fills.
        mFootView = LayoutInflater.from(this).inflate(R.layout.footer_measure_detail, null);
        ((TextView) mFootView.findViewById(R.id.detail_normal_footer)).setText(ViewUtil.getTransText("tips_measure_result", this, R.string.tips_measure_result));

        mFatPartFootView = LayoutInflater.from(this).inflate(R.layout.footer_fat_part, null);

        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<ViewTypeInfo> list = new ArrayList<>();
        ViewTypeInfo viewTypeInfo;

        for (WeightInfo weightInfo : data) {
            viewTypeInfo = new ViewTypeInfo();
            viewTypeInfo.setViewType(61);
            viewTypeInfo.setWeightInfo(weightInfo);
            list.add(viewTypeInfo);
        }
        // The adapter receives electrodeInfo as it is, so it is null whenever the lookup above was
        // skipped.
        measureDetailAdapter = new SingleShareAdapter(this, list, mUser, info, accountInfo, electrodeInfo, null, true);


        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        // Example: with bfr 22.5, adc above 0 and a user aged 30, the report buttons show and the
        // share icon hides. With a user aged 8, generateData sets bfr to 0, so only the share icon
        // shows.
        if (info.getBfr() > 0) {
            rootBodyreportBtn.setVisibility(View.VISIBLE);
            toolBarImg.setVisibility(View.GONE);
        } else {
            rootBodyreportBtn.setVisibility(View.GONE);
            toolBarImg.setVisibility(View.VISIBLE);
        }

        bodyReportPrint.setText(ViewUtil.getTransText("report_print", this, R.string.report_print));
        bodyReportShare.setText(ViewUtil.getTransText("picture_share", this, R.string.picture_share));

        // The 25 is converted from dp to pixels, so both buttons match on every screen density.
        bodyReportPrint.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
        bodyReportShare.setBackground(ThemeHelper.getShape(themeColor, SizeUtils.dp2px(25)));
    }

    /**
     * Fills the limb footer from electrode data and the record. It needs mFatPartFootView
     * inflated, mUser loaded and electrodeInfo1 non-null, because every getter is called on them
     * directly.
     */
    private void initAndFillPartFooter(ElectrodeInfo electrodeInfo1, WeightInfo info) {
        AppCompatImageView bodyLoading = mFatPartFootView.findViewById(R.id.body_loading);
        // Picks one of four body images: sex 0 uses the man set and any other value the woman set,
        // and each has a with-heart image for a heart rate above 0 and a no-heart image otherwise.
        if (mUser.getSex() == 0) {
            if (info.getHr() > 0) {
                bodyLoading.setImageResource(R.drawable.ele_rs_man);
            } else {
                bodyLoading.setImageResource(R.drawable.ele_rs_man_no_heart);
            }
        } else {
            if (info.getHr() > 0) {
                bodyLoading.setImageResource(R.drawable.ele_rs_woman);
            } else {
                bodyLoading.setImageResource(R.drawable.ele_rs_woman_no_heart);
            }
        }
        AppCompatTextView centerBody = mFatPartFootView.findViewById(R.id.centerBody);
        AppCompatTextView centerBodyMuscle = mFatPartFootView.findViewById(R.id.centerBodyMuscle);

        AppCompatTextView leftHand = mFatPartFootView.findViewById(R.id.leftHand);
        AppCompatTextView leftHandMuscle = mFatPartFootView.findViewById(R.id.leftHandMuscle);

        AppCompatTextView leftLeg = mFatPartFootView.findViewById(R.id.leftLeg);
        AppCompatTextView leftLegMuscle = mFatPartFootView.findViewById(R.id.leftLegMuscle);

        AppCompatTextView rightHand = mFatPartFootView.findViewById(R.id.rightHand);
        AppCompatTextView rightHandMuscle = mFatPartFootView.findViewById(R.id.rightHandMuscle);

        AppCompatTextView rightLeg = mFatPartFootView.findViewById(R.id.rightLeg);
        AppCompatTextView rightLegMuscle = mFatPartFootView.findViewById(R.id.rightLegMuscle);

        AppCompatTextView heart = mFatPartFootView.findViewById(R.id.heart);
        AppCompatTextView heartIndex = mFatPartFootView.findViewById(R.id.heartIndex);

        // Each label is a translated prefix followed by a colon, with the value appended directly
        // after it.
        String bfrtip = ViewUtil.getTransText("bfr", this, R.string.bfr) + ":";
        String rom_mass = ViewUtil.getTransText("rom_mass", this, R.string.rom_mass) + ":";
        centerBody.setText(bfrtip + CalcUtil.getOnePointPercentValue(electrodeInfo1.getTorso_bfr()));
        leftHand.setText(bfrtip + CalcUtil.getOnePointPercentValue(electrodeInfo1.getRh_bfr()));
        leftLeg.setText(bfrtip + CalcUtil.getOnePointPercentValue(electrodeInfo1.getRf_bfr()));
        rightHand.setText(bfrtip + CalcUtil.getOnePointPercentValue(electrodeInfo1.getLh_bfr()));
        rightLeg.setText(bfrtip + CalcUtil.getOnePointPercentValue(electrodeInfo1.getLf_bfr()));

        // Muscle weights go through CalcUtil with the account's weight unit, so they follow the
        // unit the user chose.
        centerBodyMuscle.setText(rom_mass + CalcUtil.getWeightValueDisplay(electrodeInfo1.getAll_body_muscle_kg(), unit, 2, 0.0));
        leftHandMuscle.setText(rom_mass + CalcUtil.getWeightValueDisplay(electrodeInfo1.getRight_arm_muscle_kg(), unit, 2, 0.0));
        leftLegMuscle.setText(rom_mass + CalcUtil.getWeightValueDisplay(electrodeInfo1.getRight_leg_muscle_kg(), unit, 2, 0.0));
        rightHandMuscle.setText(rom_mass + CalcUtil.getWeightValueDisplay(electrodeInfo1.getLeft_arm_muscle_kg(), unit, 2, 0.0));
        rightLegMuscle.setText(rom_mass + CalcUtil.getWeightValueDisplay(electrodeInfo1.getLeft_leg_muscle_kg(), unit, 2, 0.0));

        AppCompatTextView fat_part_title = mFatPartFootView.findViewById(R.id.fat_part_title);
        fat_part_title.setText(ViewUtil.getTransText("key_limb_data", this, R.string.key_limb_data));

        // A heart rate of 0 or less hides both heart fields rather than showing an empty value.
        if (info.getHr() > 0) {
            heart.setVisibility(View.VISIBLE);
            heartIndex.setVisibility(View.VISIBLE);
            heart.setText(info.getHr() + "bpm");
            //心脏的健康值指数
            heartIndex.setText(NewHealthRange.getHeartHealthValue(info.getHr(), mUser.getHeight(), info.getWeight_kg()) + "L/Min/M²");
        } else {
            heart.setVisibility(View.GONE);
            heartIndex.setVisibility(View.GONE);
        }

    }

    /**
     * Picks which rows to show and adjusts the record to match. The full list is used only when
     * bfr and adc are both above 0 and the user is at least 10. Otherwise bfr is forced to 0 and a
     * list built without adc is used. Separately, bmi is set to 0 for users under 6.
     */
    private void generateData() {
        // A blank record replaces a missing one, so the getters below and the bfr check in
        // initData have an object to work on.
        if (info == null) {
            info = new WeightInfo();
        }
        double rosm = info.getRosm();
        double rom = info.getRom();
        int i = Double.compare(rosm, rom);

        if (info.getBfr() > 0 && info.getAdc() > 0 && CalcAge.getAge(mUser.getBirthday()) >= 10) {
            data = DataUtil.buildShowDatas(info, language, false);
        } else {
            info.setBfr(0);
            data = DataUtil.buildListWithoutAdc();
            // When a weight device is recorded, the last entry of the list is dropped; this relies
            // on the list having at least one entry.
            if (GreenDaoManager.isHadWeightDevice()) {
                data.remove(data.size() - 1);
            }
        }

        // Example: a user aged 7 gets the list built without adc but keeps bmi; a user aged 5 also
        // has bmi set to 0.
        if (CalcAge.getAge(mUser.getBirthday()) < 6) {
            info.setBmi(0);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tool_bar_img) {
            // The callback receives true only if the storage write permission is granted.
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    Intent intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
                    intent.putExtra("value", info);
                    intent.putExtra("value2", mUser);
                    startActivityForResult(intent, 55);
                } else {
                    ToastUtils.showShort(ViewUtil.getTransText("warn_miss_camera_storage_permission", this, R.string.warn_miss_camera_storage_permission));
                    // After the refusal toast, a permission screen is opened; any exception from
                    // startActivity is swallowed, so the user stays on this screen.
                    Intent intent = PermissionIntentUtil.buildIntent();
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });

        }
    }

    @OnClick({R.id.body_report_print, R.id.body_report_share})
    public void onViewClicked(View view) {
        // Both cases only prepare the intent field; the shared code below starts it or first asks
        // for permission.
        switch (view.getId()) {
            case R.id.body_report_print:
                intent = new Intent(this, BodyDetailReportActivity.class);
                intent.putExtra("weight", info);
                intent.putExtra("ele", electrodeInfo);
                intent.putExtra("user", mUser);
                intent.putExtra("isShare", false);
                break;
            case R.id.body_report_share:
                intent = new Intent(this, ShareMeasureDetailScreenShotActivity.class);
                intent.putExtra("value", info);
                intent.putExtra("value2", mUser);
                break;
        }
        // With permission already held, the screen starts for result 55. After a later grant it
        // also starts for result 55.
        if (PermissionUtil.checkWritePermission(this)) {
            ActivityUtils.startActivityForResult(this, intent, 55);
        } else {
            // Request code 996 is the one onRequestPermissionsResult checks before starting the
            // prepared intent.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 996);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because exactly one permission is requested with code
        // 996.
        if (requestCode == 996 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ActivityUtils.startActivityForResult(this, intent, 55);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen started for result 55 returns an image Uri under "value". It is sent as an
        // image/jpeg stream through a chooser titled with the translated share text.
        if (resultCode == RESULT_OK) {
            if (requestCode == 55) {
                Uri uri = data.getParcelableExtra("value");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, ViewUtil.getTransText("share", this, R.string.share)));
            }
        }
    }

}
