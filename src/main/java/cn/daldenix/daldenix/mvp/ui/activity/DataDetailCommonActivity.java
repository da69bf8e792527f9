/*
 * Shows the details of one weight record. It loads the account and active user, takes the record
 * from the "value" extra or else the user's latest stored record, and runs it through
 * IcCustomBfaHelper. The resulting rows go to a RecyclerView adapter. The share icon opens
 * DataDetailCommonShareActivity for result 55; the image Uri it returns is passed to a send
 * chooser. When the language contains "ko", one or two tip dialogs may also appear; each has a
 * "don't show again" choice.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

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

import androidx.annotation.NonNull;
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
import cn.daldenix.daldenix.mvp.ui.adapter.DataDetailCommonAdapter;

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

/**
 * 数据详情
 */
public class DataDetailCommonActivity extends SuperActivity implements View.OnClickListener {

    @BindView(R.id.rcy_measure_detail)
    RecyclerView rcyMeasureDetail;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private DataDetailCommonAdapter measureDetailAdapter;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;

    private User mUser;
    /**
     * Rows handed to the adapter by reference; generateData fills it once, before the adapter is
     * created.
     */
    private ArrayList<MultiItemEntity> data = new ArrayList<>();
    private long uid;
    private long activitySuid;
    private boolean hasAdc;
    private int point = 2;
    private int unit;
    private AccountInfo accountInfo;
    private int dataBfaType;
    private List<WeightInfo> weightInfos;
    private WeightInfo weightInfoDetail;
    /**
     * Stays null unless generateData finds an impedance data id and a positive bfr on the record.
     */
    private ElectrodeInfo electrodeInfo;
    private WeightInfo secondWt;
    /**
     * Holds UNKNOW until initData classifies the record with the current language.
     */
    private KoScaleType koScaleType = KoScaleType.UNKNOW;
    /**
     * Set by generateData and passed to the adapter together with the row list built from it.
     */
    private IcCustomBfaResult result;
    private String language;
    private int themeColor;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The theme is set before the layout id is returned, so it is already in place when that
        // layout is inflated.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_measure_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        language = SpHelper.getLanguage();
        toolbarTitle.setText(ViewUtil.getTransText("title_measure_detail",this,R.string.title_measure_detail));
        accountInfo = AccountHelper.loadAccount();
        // Without an account, or without an active user, event 63 is posted and initData returns
        // before any view is configured, so the list is never built.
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
        // A caller may pass no record; then the active user's latest stored record is shown
        // instead.
        weightInfoDetail = getIntent().getParcelableExtra("value");
        intentType = getIntent().getIntExtra("type",-1);
        if (weightInfoDetail == null){
            weightInfoDetail = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, activitySuid);
        }
        // The scale type depends on both the record and the language; below, only the T8_v2 case
        // is checked, for the Korean tip.
        koScaleType = KoreaUtil.getKoScaleType(weightInfoDetail,language);
        dataBfaType = weightInfoDetail.getBfa_type();
        point = UnitUtil.getPoint(weightInfoDetail, unit);
        themeColor = SpHelper.getThemeColor();
        mToolbar.setBackgroundColor(themeColor);
        new EdgeEffect(this).setColor(Color.RED);
        ThemeHelper.setRcyShadowColor(rcyMeasureDetail,themeColor);

        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setVisibility(View.VISIBLE);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)));
        toolBarImg.setOnClickListener(this);
        toolbarTitle.setTextColor(Color.WHITE);
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.white)));

        // Must run before the adapter is built, because it sets electrodeInfo and result, which
        // are both handed to the adapter constructor.
        generateData();

        rcyMeasureDetail.setLayoutManager(new LinearLayoutManager(this));
        measureDetailAdapter = new DataDetailCommonAdapter(data, mUser, weightInfoDetail,accountInfo,electrodeInfo,this,result);
        measureDetailAdapter.setBfaType(weightInfoDetail.getBfa_type());
        rcyMeasureDetail.setAdapter(measureDetailAdapter);

        // Both tips can show on the same visit. Each keeps appearing until its "don't show" button
        // sets the flag its condition checks; the other button only closes the dialog.
        if (SpHelper.getLanguage().contains("ko")) {
            if ((koScaleType.equals(KoScaleType.T8_v2) && !SpHelper.is2401TipsStatusHide())){
                new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                        .title(null, ViewUtil.getTransText("key_ele_tips_title",this,R.string.key_ele_tips_title))
                        .message(null,ViewUtil.getTransText("key_t8v2_tips_content",this,R.string.key_t8v2_tips_content),null).
                        negativeButton(null, ViewUtil.getTransText("key_ele_tips_no_show",this,R.string.key_ele_tips_no_show), new Function1<MaterialDialog, Unit>() {
                            @Override
                            public Unit invoke(MaterialDialog materialDialog) {
                                SpHelper.hide2401Tips(true);
                                return null;
                            }
                        })
                        .positiveButton(null, "닫기", null)
                        .show();
            }

            int bfaClass = dataBfaType;
            int _268 = Integer.parseInt("10");
            int _280 = Integer.parseInt("2801");
            // The second tip needs an eight-electrode record whose bfa type is 10 or 2801.
            if (weightInfoDetail.getElectrode() == 8 && !SpHelper.is8eleTipsStatusHide()) {
                if (bfaClass == _268 || bfaClass == _280) {
                    new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR())
                            .title(null, ViewUtil.getTransText("key_ele_tips_title",this,R.string.key_ele_tips_title))
                            .message(null,ViewUtil.getTransText("key_ele_tips_content",this,R.string.key_ele_tips_content),null).
                            negativeButton(null, ViewUtil.getTransText("key_ele_tips_no_show",this,R.string.key_ele_tips_no_show), new Function1<MaterialDialog, Unit>() {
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
    }

    /**
     * Builds the row list in this order: the helper's rows, then the balance view, then the
     * electrode view, then an optional trailing row of type 103.
     */
    private void generateData() {
        // Electrode data is looked up only when the record carries an impedance data id and a
        // positive bfr.
        if (!StringUtils.isEmpty(weightInfoDetail.getImp_data_id())  && weightInfoDetail.getBfr() > 0) {
            electrodeInfo = GreenDaoManager.loadElectrodeInfo(weightInfoDetail.getImp_data_id());
        }
        // The request type is fixed at 1 and the page at 2. The value map starts empty, and the
        // record's adc list string is converted to a list for the impedance input.
        IcCustomBfaReqParams reqParams = new IcCustomBfaReqParams.Builder()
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

        // Impedance is set on the helper before calResult. The share screen later reads the
        // request and result back from IcCustomBfaHelper instead of from intent extras.
        IcCustomBfaHelper helper = IcCustomBfaHelper.getInstance(reqParams);
        helper.setBfaImp(this, reqParams);
        result = helper.calResult(reqParams);
        data.addAll(result.getAdapterList());
        // Example with helper rows [A, B]: in other languages the result is [electrode, balance,
        // A, B], because both views are inserted at index 0. In Korean it is [balance, A, B,
        // electrode].
        if (result.getBalanceView() != null) {
            data.add(0, result.getBalanceView());
        }
        if (result.getElectrodeView() != null) {
            // 韩语时电极视图放在底部，否则放在顶部
            int index = 0;
            if (SpHelper.getLanguage().contains("ko")) {
                index = data.size();
            }
            data.add(index, result.getElectrodeView());
        }
        MeasureInfo measureInfo = new MeasureInfo();
        measureInfo.setViewType(103);
        // The view-type 103 row is appended last, after a Korean electrode view. This happens only
        // when no weight device is known or the record has a positive bfr.
        if (!GreenDaoManager.isHadWeightDevice() || weightInfoDetail.getBfr() > 0) {
            data.add(measureInfo);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tool_bar_img) {
            // Request code 55 must match the case handled in onActivityResult.
            startActivityForResult(new Intent(this,DataDetailCommonShareActivity.class),55);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share screen reports RESULT_OK only when it produced a file Uri, so the Uri read
        // below comes from a written JPEG.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 55:
                    Uri uri = data.getParcelableExtra("value");
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("image/jpeg");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    // The chooser gets a translated title; the JPEG travels as EXTRA_STREAM.
                    Intent chooserIntent = Intent.createChooser(sharingIntent, ViewUtil.getTransText("share",this,R.string.share));
                    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(sharingIntent, PackageManager.MATCH_DEFAULT_ONLY);

                    // Every app that can receive the share gets read and write access, so
                    // whichever one is picked can open the content Uri.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        this.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(chooserIntent);
                    break;
            }
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    private void buildData(boolean hasAdc) {
    }

}
