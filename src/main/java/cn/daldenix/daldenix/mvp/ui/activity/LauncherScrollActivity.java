/*
 * Runs the entry screen that leads to registration, login, a trial flow or language selection, and
 * shows a spinning feedback badge when stored feedback needs attention. initData sets translated
 * labels and picks a display: a three-page ViewPager with indicator dots when the stored language
 * is exactly ko, or a single background image otherwise. It then either shows the privacy dialog
 * (Chinese) or goes straight to afterAgree, which checks the app signature and starts the
 * presenter's config and feedback requests. Feedback results arrive in getFeedbackSuccess, are
 * saved through GreenDaoManager and drive setRingVis, while EventBus messages can refetch
 * feedback, redraw the badge or restart the app. The animator amin and the EventBus registration
 * are released in onDestroy.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldenix.daldenix.MainApplication;
import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.IntentUtils;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.Igrip2Util;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.NewDataAndFeedbackCalmActivity;
import cn.daldenix.daldenix.mvp.ui.activity.feedback.QuestionInfo;
import cn.daldenix.daldenix.util.SignatureUnit;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the DeviceContract.View for DevicePresenter, but every callback except
 * getFeedbackSuccess is empty; the presenter is only asked for configs and feedback.
 */
public class LauncherScrollActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {

  @BindView(R.id.navigation_vp) ViewPager mNavigationVp;

  @BindView(R.id.viewPoints) LinearLayout mViewPoints;

  @BindView(R.id.btn_register) AppCompatButton mBtnRegister;
  @BindView(R.id.btn_login_in) AppCompatTextView mBtnLoginIn;
  @BindView(R.id.btn_take_experience) AppCompatTextView mBtnTakeExperience;
  @BindView(R.id.spIv) AppCompatImageView spIv;
  @BindView(R.id.feedback_notice_iv) AppCompatImageView noticeIv;
  @BindView(R.id.tv_language) TextView tvLanguage;
  /**
   * Rotation animator for noticeIv, created on first need in setRingVis and reused afterwards;
   * onDestroy cancels it because it repeats without end.
   */
  private ObjectAnimator amin;

  /**
   * Pages and indicator dots are built only on the ko path of initData; on the other path both
   * stay null and no page listener is attached.
   */
  private List<View> vList;
  private ImageView[] pointImgViews;
  private AppCompatImageView mView1;
  private AppCompatImageView mView2;
  private AppCompatImageView mView3;

  /**
   * Time of the last back press, compared with the next press in onBackPressedSupport.
   */
  private long mExitTime;
  MaterialDialog privacyDialog;

  // 设置viewPager显示界面
  private void setViewPager() {
    LayoutInflater inflater = getLayoutInflater();
    vList = new ArrayList<>();
    // All three pages inflate the same layout with no parent, so its root must be an
    // AppCompatImageView for the cast; only the drawable set below differs.
    mView1 = (AppCompatImageView) inflater.inflate(R.layout.navigation_page1, null);
    mView2 = (AppCompatImageView) inflater.inflate(R.layout.navigation_page1, null);
    mView3 = (AppCompatImageView) inflater.inflate(R.layout.navigation_page1, null);
    mView1.setImageResource(R.drawable.splash_bg_1);
    mView2.setImageResource(R.drawable.splash_bg_2);
    mView3.setImageResource(R.drawable.splash_bg_3);
    vList.add(mView1);
    vList.add(mView2);
    vList.add(mView3);
    PagerAdapter mAdapter =
        new PagerAdapter() {
          @Override
          public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key is the view itself, so identity comparison matches what
            // instantiateItem returns.
            return view == object;
          }

          @Override
          public int getCount() {
            return vList.size();
          }

          @Override
          public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The views in vList are kept and re-added later, so destroying a page only detaches
            // its view.
            container.removeView(vList.get(position));
          }

          @NonNull
          @Override
          public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Adds the prebuilt view and returns that same view as the page key.
            container.addView(vList.get(position));
            return vList.get(position);
          }
        };
    mNavigationVp.setAdapter(mAdapter);
  }

  // 设置viewPager布局指示点
  private void addPoints() {
    // Depends on vList from setViewPager, so that call must come first; one dot is made per page,
    // with 10px horizontal padding.
    pointImgViews = new ImageView[vList.size()];
    for (int i = 0; i < vList.size(); i++) {
      ImageView view = new ImageView(this);
      view.setPadding(10, 0, 10, 0);
      pointImgViews[i] = view;
      // Dot 0 starts with the green shape tinted in the theme color, matching the first page
      // shown; the others use the gray shape untinted.
      if (i == 0) {
        pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_green_point));
        pointImgViews[i].setColorFilter(SpHelper.getThemeColor());
      } else {
        pointImgViews[i].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
      }
      mViewPoints.addView(pointImgViews[i]);
    }
  }

  // 给viewPager设置滑动监听
  private void setAdapterForViewPager() {
    mNavigationVp.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrolled(
              int position, float positionOffset, int positionOffsetPixels) {
          }

          @Override
          public void onPageSelected(int i) {
            // Resets every dot to the gray shape, then tints the selected index with the theme
            // color and the rest with #6b6a6a. Example: selecting page 2 of 3 tints dots 0 and 1
            // gray and dot 2 in the theme color.
            for (int j = 0; j < pointImgViews.length; j++) {
              pointImgViews[j].setImageDrawable(getResources().getDrawable(R.drawable.shape_gray_point));
              if (i == j) {
                pointImgViews[j].setColorFilter(SpHelper.getThemeColor());
              } else {
                pointImgViews[j].setColorFilter(Color.parseColor("#6b6a6a"));
              }
            }
          }

          @Override
          public void onPageScrollStateChanged(int i) {
          }
        });
  }

  @OnClick({R.id.btn_register, R.id.btn_take_experience, R.id.btn_login_in, R.id.tv_language})
  public void onViewClicked(View view) {
    if (!ViewUtil.isFastDoubleClick()) {
      return;
    }
    switch (view.getId()) {
      case R.id.btn_register:// 注册
        ActivityUtils.startActivity(this, RegisterStepOneActivity.class);
        break;
      case R.id.btn_login_in:// 登录
        ActivityUtils.startActivity(this, LoginActivity.class);
        break;
      case R.id.btn_take_experience:// 体验
        ActivityUtils.startActivity(this, FillInfoForTestActivity.class);
        break;
      case R.id.tv_language: // 语言选择
        ActivityUtils.startActivity(this, LanguageSettingActivity.class);
        break;
      default:
        break;
    }
  }

  private void testBfa() {
    User user = new User();
    user.setHeight(165);
    user.setSex(0);
    WeightInfo w = new WeightInfo();
    w.setWeight_kg(52);
    w.setAdc_list("38.25,399.5,366.5,250.5,250.5,57.0,337.0,311.0,218.5,209.5");
    LogUtil.logV("v2Uvi ", Igrip2Util.getV2Uvi(user, w, null) + " ");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
    setEnableGesture(false);
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    // Builds the Dagger component from the app component and a DeviceModule bound to this view,
    // then injects mPresenter.
    DaggerDeviceComponent.builder()
        .appComponent(appComponent)
        .deviceModule(new DeviceModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the endless rotation so it does not keep running for a destroyed view.
    if (amin != null) {
      amin.cancel();
    }
    // Unregisters only when the registration made in initData took place.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void receiveMsgEvent(MessageEvent messageEvent) {
    // Event code 74 schedules this activity to start again one second later through the alarm
    // service and then ends the process. FLAG_CANCEL_CURRENT replaces any earlier pending intent
    // with request code 123456, and nothing after System.exit runs.
    if (messageEvent.getEventCode() == 74) {
      Log.e("标准", SpHelper.getSslSign() + " ");
      Intent intent = new Intent(this, LauncherScrollActivity.class);
      PendingIntent restartIntent =
          PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT);
      AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
      mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, restartIntent); // 1秒钟后重启应用
      System.exit(0);
    }
    // Codes 71, 34 and 36 are ignored while the stored language contains ko. Code 71 refetches
    // feedback through the presenter; 34 and 36 only redraw the badge from the database.
    if (!SpHelper.getLanguage().contains("ko")) { // 韩文版时不要意见反馈
      if (messageEvent.getEventCode() == 71) {
        mPresenter.getFeedbackDatas();
      } else if (messageEvent.getEventCode() == 34) {
        setRingVis();
      } else if (messageEvent.getEventCode() == 36) {
        setRingVis();
      }
    }
  }

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.act_launcher_scroll;
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    Log.i(TAG, "initData");
    // The guard avoids a second registration if initData runs again, which EventBus would reject
    // with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this); // 注册消息event
    }
    mBtnRegister.setBackgroundDrawable(
        ThemeHelper.getShape(SpHelper.getThemeColor(), SizeUtils.dp2px(25)));
    // Each label comes from ViewUtil.getTransText by key, with a string resource passed as well;
    // onRestart repeats these four calls.
    mBtnRegister.setText(ViewUtil.getTransText("register", this, R.string.register));
    mBtnTakeExperience.setText(ViewUtil.getTransText("experience", this, R.string.experience));
    mBtnLoginIn.setText(ViewUtil.getTransText("login", this, R.string.login));
    tvLanguage.setText(ViewUtil.getTransText("language", this, R.string.language));
    tvLanguage.setTextColor(SpHelper.getThemeColor());
    // Here the language must equal ko exactly, while the other ko checks in this class use
    // contains.
    if ("ko".equals(SPUtils.getInstance().getString("language"))) {// 韩语使用轮播页，其他语言使用背景图片
      setViewPager();
      addPoints();
      setAdapterForViewPager();
      spIv.setVisibility(View.GONE);
      mNavigationVp.setVisibility(View.VISIBLE);
      mViewPoints.setVisibility(View.VISIBLE);
    } else {
      spIv.setVisibility(View.VISIBLE);
      mNavigationVp.setVisibility(View.GONE);
      mViewPoints.setVisibility(View.GONE);
    }
    // Users whose language is Chinese must pass the privacy dialog before afterAgree runs;
    // everyone else reaches afterAgree at once.
    if (SpHelper.isChinese()) {
      showPrivacyDialog();
    } else {
      afterAgree();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground. It shows a translated toast when offline; otherwise
    // it requests the INTERNET permission with no result handler.
    if (!isNetworkConnected(this)) {
      ToastUtils.showShort(
          ViewUtil.getTransText("network_anomaly", this, R.string.network_anomaly));
    } else {
      rxPermissions.request(Manifest.permission.INTERNET).subscribe();
    }
  }

  /**
   * Returns false for a null context or when there is no active network; otherwise it reports
   * NetworkInfo.isAvailable().
   */
  public boolean isNetworkConnected(Context context) {
    if (context != null) {
      ConnectivityManager mConnectivityManager =
          (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
      if (mNetworkInfo != null) {
        return mNetworkInfo.isAvailable();
      }
    }
    return false;
  }

  private void showPrivacyDialog() {
    // The dialog appears only until agreement has been stored as true; after that, launches go
    // straight to afterAgree.
    if (!SpHelper.getPrivacySign()) {
      View view = LayoutInflater.from(this).inflate(R.layout.dialog_privacy, null);
      AppCompatTextView tvAgree = view.findViewById(R.id.tv_agree);
      AppCompatTextView tvPrivacy = view.findViewById(R.id.tv_privacy);
      AppCompatTextView agree = view.findViewById(R.id.agree);
      AppCompatTextView refused = view.findViewById(R.id.refused);
      ThemeHelper.setTextColo(SpHelper.getThemeColor(), this, tvAgree, tvPrivacy, agree, refused);
      tvAgree.setOnClickListener(v -> IntentUtils.toAgreeChinese(this));
      tvPrivacy.setOnClickListener(v -> IntentUtils.toPrivacyChinese(this));
      // privacyDialog is assigned below before show, so it is set by the time any of these
      // handlers can dismiss it.
      agree.setOnClickListener(v -> {
        SpHelper.putPrivacySign(true);
        afterAgree();
        privacyDialog.dismiss();
      });
      // Refusing stores false, so the dialog appears again on the next launch, and then closes
      // this screen.
      refused.setOnClickListener(v -> {
        SpHelper.putPrivacySign(false);
        privacyDialog.dismiss();
        finish();
      });
      privacyDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
      privacyDialog.setTitle(R.string.privacy_title);
      // Not cancelable, so the back key or an outside tap cannot skip the choice.
      privacyDialog.cancelable(false);
      privacyDialog.setContentView(view);
      privacyDialog.show();
    } else {
      afterAgree();
    }
  }

  private void afterAgree() {
    // On a signature mismatch, every activity is finished and the process ends. Otherwise
    // third-party units are initialized, configs are requested, and feedback is fetched unless the
    // language contains ko.
    if (!SignatureUnit.isAppCorrectSignature(this)) {
      ActivityUtils.finishAllActivities();
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    } else {
      ((MainApplication) getApplication()).initThirdUnit();
      String curLang = SPUtils.getInstance().getString("language");
      mPresenter.getConfigs(this);
      if (!curLang.contains("ko")) {
        mPresenter.getFeedbackDatas();
      }
    }
  }

  @Override
  public void onBackPressedSupport() {
    // Exit needs two presses within 2000 ms. With mExitTime at 10000, a press at 11500 (gap 1500)
    // exits, while a press at 13000 (gap 3000) only shows the toast; mExitTime is updated after
    // every press that does not exit.
    if ((System.currentTimeMillis() - mExitTime) > 2000) {
      ToastUtils.showShort(
          ViewUtil.getTransText("warn_click_again_log_out", this, R.string.warn_click_again_log_out));
    } else {
      ActivityUtils.finishAllActivities();
      android.os.Process.killProcess(android.os.Process.myPid());
      System.exit(0);
    }
    mExitTime = System.currentTimeMillis();
  }

  @Override
  public void showMessage(@NonNull String message) {
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Refreshes the four labels each time the activity comes back from the stopped state, so
    // changed translations appear without recreating it.
    mBtnRegister.setText(ViewUtil.getTransText("register", this, R.string.register));
    mBtnTakeExperience.setText(ViewUtil.getTransText("experience", this, R.string.experience));
    mBtnLoginIn.setText(ViewUtil.getTransText("login", this, R.string.login));
    tvLanguage.setText(ViewUtil.getTransText("language", this, R.string.language));
  }

  @Override
  public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {
  }

  @Override
  public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {
  }

  @Override
  public void onOperationSuccess(DeviceOperatingResponse data, int type) {
  }

  @Override
  public void onUploadWeightSuccess(
      WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {
  }

  @Override
  public void getCalDataSuccess(SerCalResp da) {
  }

  @Override
  public void userOperatingSuccess(UserOperatingResponse data, int requestType) {
  }

  @Override
  public void getFeedbackSuccess(List<QuestionInfo> data) {
    // Saves and redraws only for a non-empty list when the language does not contain ko; a null or
    // empty result leaves the stored data and the badge unchanged.
    if (!SpHelper.getLanguage().contains("ko")
            && data != null
            && data.size() > 0) { // 韩文版时不要意见反馈
      GreenDaoManager.saveOrReplaceQuestionList(data);
      setRingVis();
    }
  }

  private void setRingVis() {
    boolean hasNotRead = false;
    // The badge is shown when any loaded record has is_checked equal to 1; the loop stops at the
    // first such record.
    ArrayList<QuestionInfo> tt = GreenDaoManager.loadNotCheckFeedbackData(false);
    for (int i = 0; i < tt.size(); i++) {
      if (tt.get(i).getIs_checked() == 1) {
        hasNotRead = true;
        break;
      }
    }
    if (hasNotRead) {
      noticeIv.setColorFilter(SpHelper.getThemeColor());
      noticeIv.setVisibility(View.VISIBLE);
      // The animator is made once: 0 to 360 degrees in 1000 ms, linear, with repeat count -1
      // meaning endless. Later calls cancel it first, so start runs again from 0 degrees.
      if (amin == null) {
        amin = ObjectAnimator.ofFloat(noticeIv, "rotation", 0f, 360f);
        amin.setInterpolator(new LinearInterpolator());
        amin.setDuration(1000);
        amin.setRepeatCount(-1);
      } else {
        amin.cancel();
      }
      amin.start();
    } else {
      // No matching record: stop the spin and hide the icon.
      if (amin != null) {
        amin.cancel();
      }
      noticeIv.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.feedback_notice_iv)
  public void onViewClicked() {
    // Opens NewDataAndFeedbackCalmActivity when the badge is tapped.
    ActivityUtils.startActivity(NewDataAndFeedbackCalmActivity.class);
  }
}
