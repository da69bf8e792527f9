/*
 * Shows the detail of one weight measurement as a themed list, with a toolbar action that shares
 * an image of it. initData loads the account and the active user and picks the record to show. It
 * then derives the scale type, the body-fat algorithm type and the decimal places from that
 * record. generateData runs the custom body-fat calculation and assembles the list items that the
 * adapter receives. For Korean-language users, up to two tip dialogs can be dismissed for good.
 * The share icon opens a screen that returns an image URI, which onActivityResult forwards to a
 * system share chooser.
 */
package cn.daldenix.daldenix.runstar;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.constant.KoScaleType;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.DataUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.DataDetailCommonShareActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class RsDataDetailCommonActivity extends SuperActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;

    /**
     * Raw list items filled by generateData; the adapter gets them only after
     * RsWeightManager.getDataDetailList converts them.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    private RsDataDetailCommonAdapter measureDetailAdapter;
    /**
     * weightInfoDetail is the record on screen: the "value" intent extra, or else the latest
     * stored record for this user.
     */
    private WeightInfo weightInfoDetail, secondWt;
    /**
     * Calculation output from generateData; the adapter gets it along with the list built from it.
     */
    private IcCustomBfaResult result;
    /**
     * Defaults to 2 but is always replaced in initData by UnitUtil.getPoint for the record and
     * weight unit.
     */
    private int point = 2;
    private List<WeightInfo> weightInfos;
    private ElectrodeInfo electrodeInfo;
    /**
     * Account id and active sub-user id, which together select both the User and the fallback
     * weight record.
     */
    private long uid, activitySuid;
    private String language;
    private User mUser;
    private AccountInfo accountInfo;
    private int unit;
    private boolean hasAdc;
    private int themeColor;
    /**
     * Stays UNKNOW until initData derives it from the record and the language; the Korean tip
     * dialog compares against it.
     */
    private KoScaleType koScaleType = KoScaleType.UNKNOW;
    private int dataBfaType;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme is applied before the returned layout is inflated, so the themed input styles
        // reach its views.
        int themeInputStyle = ThemeHelper.getInputStyle(SpHelper.getThemeRezColor());
        setTheme(themeInputStyle);
        return R.layout.act_measure_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        language = SpHelper.getLanguage();
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail", this, R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        // Without an account, the code posts event 63 and returns before any view is set up, so
        // the screen stays unpopulated.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        uid = accountInfo.getUid();
        unit = accountInfo.getWeight_unit();
        activitySuid = accountInfo.getActive_suid();
        mUser = GreenDaoManager.loadUser(uid, activitySuid);
        // The same early exit applies when no User is stored for this account and active sub-user.
        if (mUser == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }
        weightInfoDetail = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type", -1);


        // With no record passed in, the latest stored record for this user is used instead.
        if (weightInfoDetail == null) {
            WeightInfo weightInfolatelyWeightData = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
            weightInfoDetail = weightInfolatelyWeightData;
        }
        koScaleType = KoreaUtil.getKoScaleType(weightInfoDetail, language);
        dataBfaType = weightInfoDetail.getBfa_type();
        // Decimal places depend on both the record and the account's weight unit.
        point = UnitUtil.getPoint(weightInfoDetail, unit);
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
        // Must run before the adapter is built, because it fills data, electrodeInfo and result,
        // all of which go to the adapter's constructor.
        generateData();
        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        measureDetailAdapter = new RsDataDetailCommonAdapter(RsWeightManager.getDataDetailList(data), mUser, weightInfoDetail, accountInfo, electrodeInfo, this, result);
        measureDetailAdapter.setBfaType(weightInfoDetail.getBfa_type());
        rcyMeasureDetail.setAdapter(measureDetailAdapter);
        // Korean-only tips. Each shows only while its hide flag is unset. The negative button sets
        // that flag, so the tip never returns, and the positive button has no callback and just
        // closes.
        if (SpHelper.getLanguage().contains("ko")) {
            if(koScaleType.equals(KoScaleType.T8_v2) && !SpHelper.is2401TipsStatusHide()){
                MaterialDialog materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                materialDialog.title(null, ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
                        .message(null, ViewUtil.getTransText("key_t8v2_tips_content", this, R.string.key_t8v2_tips_content), null)
                        .negativeButton(null, ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show),new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                SpHelper.hide2401Tips(true);
                                return null;
                            }
                        })
                        .positiveButton(null, "닫기", null)
                        .show();
            }
            // Needs an 8-electrode record whose algorithm type is 10 or 2801; parseInt on these
            // literals yields exactly those ints.
            if(weightInfoDetail.getElectrode() == 8 && !SpHelper.is8eleTipsStatusHide() && (dataBfaType == Integer.parseInt("10") || dataBfaType == Integer.parseInt("2801"))){
                MaterialDialog materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
                materialDialog.title(null, ViewUtil.getTransText("key_ele_tips_title", this, R.string.key_ele_tips_title))
                        .message(null, ViewUtil.getTransText("key_ele_tips_content", this, R.string.key_ele_tips_content), null)
                        .negativeButton(null, ViewUtil.getTransText("key_ele_tips_no_show", this, R.string.key_ele_tips_no_show),new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                SpHelper.hide8EleTips(true);
                                return null;
                            }
                        })
                        .positiveButton(null, "닫기", null)
                        .show();
            }
        }
    }

    private void buildData(boolean adc) {

    }


    /**
     * Runs the body-fat calculation for the current record and orders its views into data.
     * Electrode details load only when the record has an impedance data id and bfr above 0;
     * otherwise electrodeInfo stays null and is passed as null. The params use request type 1,
     * page 2, an empty current-value map, the record's recalculation flag and the impedance list
     * parsed from its adc_list string.
     */
    private void generateData() {
        if (!StringUtils.isEmpty(weightInfoDetail.getImp_data_id())) {
            if (weightInfoDetail.getBfr() > 0) {
                electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfoDetail.getImp_data_id());
            }
        }
        IcCustomBfaReqParams params = new IcCustomBfaReqParams.Builder()
                .setWeight(weightInfoDetail)
                .setUser(mUser)
                .setLang(language)
                .setElectrodeInfo(electrodeInfo)
                .setAccountInfo(accountInfo)
                .setReqType(1)
                .setCurValueMap(new HashMap<>())
                .setNeedReCal(weightInfoDetail.isHasReCal())
                .setContext(this)
                .setCurrentPage(2)
                .setImp(DataUtil.adcListStrToList(weightInfoDetail.getAdc_list()))
                .build();
        IcCustomBfaHelper icCustomBfaHelper = IcCustomBfaHelper.getInstance(params);
        // The same params object goes to setBfaImp and then to calResult, in that order.
        icCustomBfaHelper.setBfaImp(this, params);
        result = icCustomBfaHelper.calResult(params);
        data.addAll(result.getAdapterList());
        if(result.getBalanceView() != null){
            // The balance view goes at index 0, ahead of the calculated items.
            data.add(0,result.getBalanceView());
        }
        // Korean layout puts the electrode view at the end, others at the top
        if(result.getElectrodeView() != null){
            // For example, with items [A, B] and balance view V, the list is [V, A, B]. Electrode
            // view E then gives [V, A, B, E] in Korean, but [E, V, A, B] otherwise, so E lands
            // above the balance view.
            data.add(SpHelper.getLanguage().contains("ko") ? data.size() : 0,result.getElectrodeView());
        }
        MeasureInfo measureInfo = new MeasureInfo();
        measureInfo.setViewType(103);
        // The view-type-103 footer is added when no weight device is stored, or when the record
        // has bfr above 0.
        if (!GreenDaoManager.isHadWeightDevice() || weightInfoDetail.getBfr() > 0)
            data.add(measureInfo);

    }

    @Override
    public void onClick(View v) {
        // Only the share icon is routed here; the activity is the listener for it alone.
        if (v.getId() == R.id.tool_bar_img) {
            Intent shareIntent = new Intent(this, DataDetailCommonShareActivity.class);
            // Request code 55 is what onActivityResult matches to handle the returned image.
            startActivityForResult(shareIntent, 55);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful return from the share screen. Its "value" extra is read as
        // the image Uri to send.
        if (resultCode == Activity.RESULT_OK && requestCode == 55) {
            Uri uri = data.getParcelableExtra("value");
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // The chooser wraps the plain send intent, so the user picks a target each time.
            Intent intent = Intent.createChooser(share, ViewUtil.getTransText("share", this, R.string.share));
            // Let every possible share target access the image
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
            // The query uses the bare send intent rather than the chooser. Read and write grants
            // go to every matching package before the chooser starts.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            startActivity(intent);
        }
    }
}
