/*
 * Displays a comparison of two weight records, received as extras "value" and "value2", for the
 * account's active user. Both records go into IcCustomBfaReqParams, IcCustomBfaHelper computes a
 * compare result, and that result's item list plus both params feed
 * DataDetailCommonCompareAdapter. The toolbar share icon, or a granted permission request 7673,
 * starts ShareActivity with both records under request code 55. When that returns RESULT_OK with a
 * Uri in "value", the image is offered to other apps through a share chooser.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.DataDetailCommonCompareAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareOrCompareMeasureDataActivity extends SuperActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;

    @BindView(R.id.share_content_view)
    ConstraintLayout shareView;

    @BindView(R.id.rcy_share_or_compare)
    RecyclerView rcyShareOrCompare;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    private String language;
    private AccountInfo accountInfo;
    private DataDetailCommonCompareAdapter adapter;
    /**
     * Filled once from the compare result in initData; the adapter is built on this same list.
     */
    private List<MultiItemEntity> data = new ArrayList<>();
    private WeightInfo leftWeight;
    private WeightInfo rightWeight;
    private int themeColor;
    private BottomSheetDialog bottomSheetDialog;
    private View mHeadView;



    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_share_or_compare_measure_data;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked; an empty array, as from a cancelled
        // request, starts nothing.
        if (7673 == requestCode) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, ShareActivity.class);
                intent.putExtra("value",leftWeight);
                intent.putExtra("value2",rightWeight);
                // Request code 55 is the one onActivityResult waits for, the same code the toolbar
                // click uses.
                startActivityForResult(intent,55);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG,"initData");
        // Both records are required, since each is dereferenced below without a null check.
        leftWeight = getIntent().getParcelableExtra("value");
        rightWeight = getIntent().getParcelableExtra("value2");
        language = SPUtils.getInstance().getString("language");

        themeColor = SpHelper.getThemeColor();
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        // The back and share icons are tinted white to sit on the theme-coloured toolbar.
        back.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolbar.setBackgroundColor(themeColor);
        toolBarImg.setImageResource(R.drawable.share_white);
        toolBarImg.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        toolBarImg.setVisibility(View.VISIBLE);
        // Tapping the share icon starts ShareActivity directly, the same launch the permission
        // callback repeats.
        toolBarImg.setOnClickListener((view)->{
            Intent intent = new Intent(this, ShareActivity.class);
            intent.putExtra("value",leftWeight);
            intent.putExtra("value2",rightWeight);
            startActivityForResult(intent,55);
        });
        ElectrodeInfo leftElectrodeInfo = null, rightElectrodeInfo = null;
        // Unlike the screenshot activity, the lookup here depends only on an impedance id, not on
        // a positive body fat value.
        if (leftWeight.getImp_data_id() != null) {
            leftElectrodeInfo = GreenDaoManager.loadElectrodeInfo(leftWeight.getImp_data_id());
        }
        if (rightWeight.getImp_data_id() != null) {
            rightElectrodeInfo = GreenDaoManager.loadElectrodeInfo(rightWeight.getImp_data_id());
        }
        // Each side is checked on its own: a record claiming 8 electrodes without stored electrode
        // details is relabelled 4-electrode.
        if (leftElectrodeInfo == null && leftWeight.getElectrode() == 8){
            leftWeight.setElectrode(4);
        }
        if (rightElectrodeInfo == null && rightWeight.getElectrode() == 8){
            rightWeight.setElectrode(4);
        }

        toolbarTitle.setTextColor(Color.WHITE);
        toolbarTitle.setText(ViewUtil.getTransText("data",this, R.string.data));

        // Assumes an account row exists for the stored "uid"; the user is that account's active
        // sub-user, shared by both sides.
        accountInfo = GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));
        User user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        // The two param sets differ only in weight record and electrode details; each gets its own
        // empty HashMap, so the sides do not share a value map.
        IcCustomBfaReqParams leftParams = new IcCustomBfaReqParams.Builder()
                .setWeight(leftWeight)
                .setUser(user)
                .setLang(language)
                .setElectrodeInfo(leftElectrodeInfo)
                .setAccountInfo(accountInfo)
                .setReqType(8)
                .setCurValueMap(new HashMap<>())
                .setContext(this)
                .setCurrentPage(4)
                .build();

        IcCustomBfaReqParams rightParams = new IcCustomBfaReqParams.Builder()
                .setWeight(rightWeight)
                .setUser(user)
                .setLang(language)
                .setElectrodeInfo(rightElectrodeInfo)
                .setAccountInfo(accountInfo)
                .setReqType(8)
                .setCurValueMap(new HashMap<>())
                .setContext(this)
                .setCurrentPage(4)
                .build();
        // The helper instance is obtained with leftParams, but both param sets go to
        // calCompareResult; the result is kept for the adapter as well as its item list.
        IcCustomBfaResult result  = IcCustomBfaHelper.getInstance(leftParams).calCompareResult(leftParams,rightParams);



        ThemeHelper.setRcyShadowColor(rcyShareOrCompare,themeColor);
        mHeadView = LayoutInflater.from(this).inflate(R.layout.header_share_data, null);


        rcyShareOrCompare.setLayoutManager(new LinearLayoutManager(this));
        data.addAll(result.getCompareAdapterList());
        adapter = new DataDetailCommonCompareAdapter(data,result,leftParams,rightParams);
        rcyShareOrCompare.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 55 is handled; a missing Uri ends quietly without
        // opening the chooser.
        if (resultCode == Activity.RESULT_OK && requestCode == 55){
            Uri uri = data.getParcelableExtra("value");
            if (uri == null) {
                return;
            }
            // ACTION_SEND with EXTRA_STREAM and type image/jpeg hands the single image to the
            // receiving app.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

            Intent chooserIntent = Intent.createChooser(shareIntent, ViewUtil.getTransText("share",this, R.string.share));
            // A content Uri is readable only by apps granted access, so every app matching the
            // share intent gets read and write permission before the sheet opens.
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // Permissions are granted before the chooser starts, so whichever matching app is
            // picked can already read the Uri.
            startActivity(chooserIntent);
        }
    }

}
