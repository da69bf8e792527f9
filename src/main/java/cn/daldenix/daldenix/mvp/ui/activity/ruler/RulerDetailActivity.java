/*
 * Shows the detail of one measurement record (a BustInfo passed as the intent extra "value") in a
 * RecyclerView and lets the user share it as an image. initData reads the record and calls
 * generateData, which loads the account and active user and fills the shared item list: a header
 * item of view type 114, then the adapter items from the custom BFA helper result. refreshViews
 * then hands that list to DataDetailCommonAdapter. getRulerList is the only writer of
 * icCustomBfaResult. The share button recomputes it with the unit shown, opens
 * DataDetailCommonShareActivity, and onActivityResult turns the returned image URI into a share
 * chooser.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.bfa.IcCustomBfaHelper;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaReqParams;
import cn.daldenix.daldenix.calc.bfa.entity.IcCustomBfaResult;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.MeasureInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.ui.activity.DataDetailCommonShareActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.DataDetailCommonAdapter;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RulerDetailActivity extends SuperActivity implements BaseActivityInitStepImpl {

  @BindView(R.id.tool_bar_img)
  ImageView toolBarImg;
  @BindView(R.id.toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.rcy)
  RecyclerView rcy;

  /**
   * Record shown by this screen, taken from the launching intent; without it initData finishes the
   * activity before any view is touched.
   */
  private BustInfo bustInfo;
  private User user;
  private AccountInfo accountInfo;
  private DataDetailCommonAdapter adapter;
  /**
   * Item list that the adapter is built from; generateData clears and refills this same instance,
   * so the adapter and the activity work on one list.
   */
  private ArrayList<MultiItemEntity> list =new ArrayList<MultiItemEntity>();


  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public int initView(Bundle bundle) {
    // Turns the status bar white and applies the input style for the stored theme colour before
    // returning this screen's layout id.
    StatuBarUtil.setStatuBarColor(this, Color.WHITE);
    setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
    return R.layout.activity_ruler_detail;
  }

  /**
   * Result of the last getRulerList call; null until the first call, and replaced, not updated, on
   * every later call.
   */
  private IcCustomBfaResult icCustomBfaResult;
  @Override
  public void initData(Bundle bundle) {

    bustInfo = getIntent().getParcelableExtra("value");
    if (bustInfo == null) {
      this.finish();
      return;
    }

    // Must run before refreshViews, because the adapter is built from list, user, accountInfo and
    // icCustomBfaResult.
    generateData() ;

    initTheme();
    setTranslateTextViews();
    refreshViews();
  }

  @Override
  public void initTheme() {
    toolBarImg.setImageResource(R.mipmap.icon_ruler_share);


  }

  @Override
  public void setTranslateTextViews() {
    toolbarTitle.setText(ViewUtil.getTransText(R.string.title_measure_detail));
  }

  /**
   * With no stored account it returns at once, leaving list empty and user and icCustomBfaResult
   * null. With an account but no matching user it posts MessageEvent(63, -1L) and also returns
   * before touching the list.
   */
  private void generateData() {
    accountInfo = AccountHelper.loadAccount();
    if (accountInfo == null)
      return;

    user = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
    if (user == null) {
      EventBus.getDefault().post(new MessageEvent(63, -1L));
      return;
    }

    // Clearing first keeps a repeated call from duplicating rows; the MeasureInfo with view type
    // 114 is always the first item.
    list.clear();
    MeasureInfo measureInfo = new MeasureInfo() ;
    measureInfo.setViewType(114);
    list.add(measureInfo);

    // getRulerList has to come before addAll, since it is what assigns icCustomBfaResult.
    getRulerList(false);
    list.addAll(icCustomBfaResult.getAdapterList());


  }

  @Override
  public void refreshViews() {
    refreshAdapter() ;
  }


  /**
   * The first call creates the adapter with a WeightInfo that carries only the record's measured
   * time and attaches it to the RecyclerView. Later calls pass the list to setNewData.
   */
  private void refreshAdapter() {
    if (adapter == null) {
      WeightInfo weightInfo = new WeightInfo();
      weightInfo.setMeasured_time(bustInfo.getMeasured_time());
      adapter = new DataDetailCommonAdapter(list, user, weightInfo, accountInfo, null, RulerDetailActivity.this ,icCustomBfaResult);
      rcy.setAdapter(adapter);
    } else {
      adapter.setNewData(list);
    }
  }

  /**
   * Asks RulerManager for the record's part list and wraps it with the user, account, record and
   * an empty current-value map into request type 9, custom BFA type 12. It then asks
   * IcCustomBfaHelper for a result. isShare is passed to setShowRulerUnit: false for the on-screen
   * list, true before sharing.
   */
  private void getRulerList(boolean isShare) {
    List<RulerPartInfo>  rulerPartInfos = RulerManager.getRulerDetailList(bustInfo) ;
    WeightInfo weightInfo = new WeightInfo() ;
    weightInfo.setMeasured_time(bustInfo.getMeasured_time());

    IcCustomBfaReqParams icCustomBfaReqParams = new IcCustomBfaReqParams.Builder()
        .setUser(user)
        .setWeight(weightInfo)
        .setAccountInfo(accountInfo)
        .setReqType(9)
        .setCustomBfaType(12)
        .setCurValueMap(new HashMap<>())
        .setContext(this)
        .setBustInfo(bustInfo)
        .setListRulerParts(rulerPartInfos)
        .setShowRulerUnit(isShare)
        .build();
    IcCustomBfaHelper icCustomBfaHelper = IcCustomBfaHelper.getInstance(icCustomBfaReqParams);
    icCustomBfaHelper.setBfaImp(this, icCustomBfaReqParams);
    icCustomBfaResult = icCustomBfaHelper.calResult(icCustomBfaReqParams);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }


  @OnClick({R.id.tool_bar_img})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tool_bar_img:
        // The result is recomputed with the unit shown before the share screen opens; request code
        // 55 is the one onActivityResult checks for.
        getRulerList(true) ;
        Intent intent = new Intent(this, DataDetailCommonShareActivity.class);
        startActivityForResult(intent, 55);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request 55 is handled; the returned intent is expected to carry
    // the image Uri under "value".
    if (resultCode == RESULT_OK) {
      if (requestCode == 55) {//分享

        Uri uri = data.getParcelableExtra("value");
        Intent shareIntent = new Intent(Intent.ACTION_SEND); //创建Intent，准备发送
        shareIntent.setType("image/jpeg");//分享文件类型
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri); //附加图片资源
        Intent intentNew = Intent.createChooser(shareIntent, ViewUtil.getTransText("share", this, R.string.share));

        // Read access to the image URI is granted to every activity resolved for the
        // share intent, so whichever app is picked can open the image.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
          String packageName = resolveInfo.activityInfo.packageName;
          grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivity(intentNew);

      }
    }
  }

}
