/*
 * Looks up the views of a MeasureNewFragment's inflated layout by resource id, stores them in the
 * fragment's fields, and sends clicks from fourteen of them to the fragment's single onViewClicked
 * method. The constructor works top to bottom under the given root, casting each view to its
 * field's widget type where one is named. It attaches a debouncing listener to each clickable view
 * and keeps that view in a private field. unbind undoes this once: it nulls the fragment's view
 * fields, then detaches each listener it installed. If a listed id is absent or holds another
 * widget type, binding stops with an exception.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ImageViewBound;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Implementing Unbinder lets a caller keep this object under that interface and release the
 * bindings later through unbind, without knowing the fragment's field list.
 */
public class MeasureNewFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It stays non-null from construction until the first unbind, which uses
   * null as its sign that the bindings are already gone.
   */
  private MeasureNewFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can remove exactly
   * those listeners. The listeners capture the fragment, so a view left holding one would keep the
   * fragment reachable.
   */
  private View aberrantDataView;
  private View report8View;
  private View mainAvatarView;
  private View ivMeasureMoreView;
  private View mainTargetWeightView;
  private View ivMeasureDetailShareView;
  private View llMeasureDetailMoreView;
  private View babyViewRootView;
  private View babyChartAddHeightView;
  private View permissionTipsView;
  /**
   * This field and the three below it hold views that get a listener but have no fragment field,
   * so these private references are the only way unbind reaches them.
   */
  private View llComparedView;
  private View llAdviceEatView;
  private View llAdviceDrinkView;
  private View llAdviceExerciseView;

  /**
   * Each lookup searches by id inside source, so source must contain every id listed here.
   * Assignments happen in order, so the first missing or mistyped view throws and leaves the
   * fragment with only the fields set before it.
   */
  public MeasureNewFragment_ViewBinding(final MeasureNewFragment target, View source) {
    // Kept so unbind can reach the fragment later. The listeners below capture the parameter, not
    // this field, so clearing this field alone would not release the fragment from the views.
    this.target = target;

    // The quoted description appears only in the exception message, when the id is absent under
    // source or the view is not a RelativeLayout, and it names the fragment field involved.
    target.toolBarRoot = Utils.findRequiredViewAsType(source, R.id.rl_top_user, "field 'toolBarRoot'", RelativeLayout.class);
    // findRequiredView makes no type check, so any View subclass at this id satisfies the field.
    target.vComparedTop = Utils.findRequiredView(source, R.id.v_compared_top, "field 'vComparedTop'");
    // Reused for every clickable view: it holds the raw lookup so the same instance can be cast
    // into the fragment field, saved for unbind and given a listener.
    View view;
    // The description names both the field and onViewClicked because this one id serves both
    // bindings, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.aberrantData, "field 'aberrantData' and method 'onViewClicked'");
    // castView checks the view already found instead of searching again, and throws if it is not
    // an ImageViewBound.
    target.aberrantData = Utils.castView(view, R.id.aberrantData, "field 'aberrantData'", ImageViewBound.class);
    aberrantDataView = view;
    // DebouncingOnClickListener accepts a click only while its shared enabled flag is set. It then
    // clears the flag and posts a reset to the view's queue, so a second click before that reset
    // runs is dropped, whether it lands on this view or on any other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor passes only the clicked view to the same method, so
        // onViewClicked must tell the fourteen sources apart from that view. A new clickable id
        // added here does nothing unless onViewClicked recognises that view.
        target.onViewClicked(p0);
      }
    });
    // Each clickable view repeats the steps of the block above. The cast comes before the view is
    // saved or given a listener, so a mistyped view throws with no listener attached.
    view = Utils.findRequiredView(source, R.id.report_8, "field 'report_8' and method 'onViewClicked'");
    target.report_8 = Utils.castView(view, R.id.report_8, "field 'report_8'", ImageViewBound.class);
    report8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field's type is AppCompatImageView rather than ImageViewBound, so the widget at
    // main_avatar must be that class or a subclass of it.
    view = Utils.findRequiredView(source, R.id.main_avatar, "field 'mainAvatar' and method 'onViewClicked'");
    target.mainAvatar = Utils.castView(view, R.id.main_avatar, "field 'mainAvatar'", AppCompatImageView.class);
    mainAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
    // call. They get no listener and therefore no saved reference in this class.
    target.ivAthlete = Utils.findRequiredViewAsType(source, R.id.iv_athlete, "field 'ivAthlete'", AppCompatImageView.class);
    target.mainUserName = Utils.findRequiredViewAsType(source, R.id.main_user_name, "field 'mainUserName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_measure_more, "field 'ivMeasureMore' and method 'onViewClicked'");
    target.ivMeasureMore = Utils.castView(view, R.id.iv_measure_more, "field 'ivMeasureMore'", AppCompatImageView.class);
    ivMeasureMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tips_measuring and the field tvClockTipsMeasuring have different names. The id is
    // matched exactly as written, so renaming either side means editing this line and the matching
    // clear in unbind.
    target.tvClockTipsMeasuring = Utils.findRequiredViewAsType(source, R.id.tips_measuring, "field 'tvClockTipsMeasuring'", AppCompatTextView.class);
    target.tvEleMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_ele_measure_time, "field 'tvEleMeasureTime'", AppCompatTextView.class);
    // A text view can be a click source too. The listener goes on the same object stored in
    // mainTargetWeight.
    view = Utils.findRequiredView(source, R.id.main_target_weight, "field 'mainTargetWeight' and method 'onViewClicked'");
    target.mainTargetWeight = Utils.castView(view, R.id.main_target_weight, "field 'mainTargetWeight'", AppCompatTextView.class);
    mainTargetWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.whiteBall = Utils.findRequiredViewAsType(source, R.id.white_ball, "field 'whiteBall'", AppCompatImageView.class);
    target.tvClockMeasuringWeight = Utils.findRequiredViewAsType(source, R.id.tv_clock_measuring_weight, "field 'tvClockMeasuringWeight'", AppCompatTextView.class);
    target.tvClockMeasuringWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_clock_measuring_weight_unit, "field 'tvClockMeasuringWeightUnit'", AppCompatTextView.class);
    target.rlClockMeasuringWeight = Utils.findRequiredViewAsType(source, R.id.rl_clock_measuring_weight, "field 'rlClockMeasuringWeight'", RelativeLayout.class);
    target.rcyMeasureDetail = Utils.findRequiredViewAsType(source, R.id.rcy_measure_detail, "field 'rcyMeasureDetail'", RecyclerView.class);
    target.llMeasureDetail = Utils.findRequiredViewAsType(source, R.id.ll_measure_detail, "field 'llMeasureDetail'", LinearLayout.class);
    target.tvMeasureDetail = Utils.findRequiredViewAsType(source, R.id.tv_measure_detail, "field 'tvMeasureDetail'", AppCompatTextView.class);
    // Bound as a plain ImageView, so a layout that uses any ImageView subclass at this id still
    // passes the cast.
    view = Utils.findRequiredView(source, R.id.iv_measure_detail_share, "field 'ivMeasureDetailShare' and method 'onViewClicked'");
    target.ivMeasureDetailShare = Utils.castView(view, R.id.iv_measure_detail_share, "field 'ivMeasureDetailShare'", ImageView.class);
    ivMeasureDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivMeasureDetail = Utils.findRequiredViewAsType(source, R.id.iv_measure_detail, "field 'ivMeasureDetail'", ImageView.class);
    // This layout is display-only. The click is bound to the separate id ll_measure_detail_more on
    // the next lines.
    target.llMeasureDetailMoreInside = Utils.findRequiredViewAsType(source, R.id.ll_measure_detail_more_inside, "field 'llMeasureDetailMoreInside'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.ll_measure_detail_more, "field 'llMeasureDetailMore' and method 'onViewClicked'");
    target.llMeasureDetailMore = Utils.castView(view, R.id.ll_measure_detail_more, "field 'llMeasureDetailMore'", LinearLayoutCompat.class);
    llMeasureDetailMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Another untyped lookup: any View at v_measure_detail_more passes.
    target.vMeasureDetailMore = Utils.findRequiredView(source, R.id.v_measure_detail_more, "field 'vMeasureDetailMore'");
    target.llAdviceRoot = Utils.findRequiredViewAsType(source, R.id.ll_advice_root, "field 'llAdviceRoot'", LinearLayoutCompat.class);
    target.ivAdviceEat = Utils.findRequiredViewAsType(source, R.id.iv_advice_eat, "field 'ivAdviceEat'", ImageView.class);
    target.ivAdviceExercise = Utils.findRequiredViewAsType(source, R.id.iv_advice_exercise, "field 'ivAdviceExercise'", ImageView.class);
    target.ivAdviceDrink = Utils.findRequiredViewAsType(source, R.id.iv_advice_drink, "field 'ivAdviceDrink'", ImageView.class);
    target.tvAdviceEat = Utils.findRequiredViewAsType(source, R.id.tv_advice_eat, "field 'tvAdviceEat'", TextView.class);
    target.tvAdviceExercise = Utils.findRequiredViewAsType(source, R.id.tv_advice_exercise, "field 'tvAdviceExercise'", TextView.class);
    target.tvAdviceDrink = Utils.findRequiredViewAsType(source, R.id.tv_advice_drink, "field 'tvAdviceDrink'", TextView.class);
    // The fields do not follow these generic ids. view1 is topClockRoot, view2 is
    // centerTargetRoot, view3 is centerCompareRoot and view4 below is babyViewRoot. Only these
    // lines decide which layout node each field gets.
    target.topClockRoot = Utils.findRequiredViewAsType(source, R.id.view1, "field 'topClockRoot'", ConstraintLayout.class);
    target.rlNormalWeightBg = Utils.findRequiredViewAsType(source, R.id.rl_normal_weight_bg, "field 'rlNormalWeightBg'", RelativeLayout.class);
    target.centerTargetRoot = Utils.findRequiredViewAsType(source, R.id.view2, "field 'centerTargetRoot'", ConstraintLayout.class);
    target.centerCompareRoot = Utils.findRequiredViewAsType(source, R.id.view3, "field 'centerCompareRoot'", ConstraintLayout.class);
    // The whole ConstraintLayout at view4 is clickable, so a tap on it that no clickable child
    // consumes reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.view4, "field 'babyViewRoot' and method 'onViewClicked'");
    target.babyViewRoot = Utils.castView(view, R.id.view4, "field 'babyViewRoot'", ConstraintLayout.class);
    babyViewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSegmental = Utils.findRequiredViewAsType(source, R.id.ll_segmental, "field 'llSegmental'", LinearLayoutCompat.class);
    target.doNotMove = Utils.findRequiredViewAsType(source, R.id.tv_do_not_move, "field 'doNotMove'", AppCompatTextView.class);
    target.measureProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_measure, "field 'measureProgressBar'", ProgressBar.class);
    target.tvComparedWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_compared_weight_value, "field 'tvComparedWeightValue'", AppCompatTextView.class);
    target.tvComparedBmiValue = Utils.findRequiredViewAsType(source, R.id.tv_compared_bmi_value, "field 'tvComparedBmiValue'", AppCompatTextView.class);
    target.tvComparedBfrValue = Utils.findRequiredViewAsType(source, R.id.tv_compared_bfr_value, "field 'tvComparedBfrValue'", AppCompatTextView.class);
    target.ivComparedWeight = Utils.findRequiredViewAsType(source, R.id.iv_compared_weight, "field 'ivComparedWeight'", AppCompatImageView.class);
    target.ivComparedBmi = Utils.findRequiredViewAsType(source, R.id.iv_compared_bmi, "field 'ivComparedBmi'", AppCompatImageView.class);
    target.ivComparedBfr = Utils.findRequiredViewAsType(source, R.id.iv_compared_bfr, "field 'ivComparedBfr'", AppCompatImageView.class);
    target.tvComparedTime = Utils.findRequiredViewAsType(source, R.id.tv_compared_time, "field 'tvComparedTime'", AppCompatTextView.class);
    target.ivComparedGo = Utils.findRequiredViewAsType(source, R.id.iv_compared_go, "field 'ivComparedGo'", ImageView.class);
    target.tvComparedWeightName = Utils.findRequiredViewAsType(source, R.id.tv_compared_weight_name, "field 'tvComparedWeightName'", AppCompatTextView.class);
    target.tvComparedBmiName = Utils.findRequiredViewAsType(source, R.id.tv_compared_bmi_name, "field 'tvComparedBmiName'", AppCompatTextView.class);
    target.tvComparedBfrName = Utils.findRequiredViewAsType(source, R.id.tv_compared_bfr_name, "field 'tvComparedBfrName'", AppCompatTextView.class);
    target.tvCompareMove = Utils.findRequiredViewAsType(source, R.id.tv_compare_move, "field 'tvCompareMove'", AppCompatTextView.class);
    target.llMeasureComparedBfr = Utils.findRequiredViewAsType(source, R.id.ll_measure_compared_bfr, "field 'llMeasureComparedBfr'", LinearLayoutCompat.class);
    target.vMeasureComparedBfr = Utils.findRequiredView(source, R.id.v_measure_compared_bfr, "field 'vMeasureComparedBfr'");
    target.llComparedMain = Utils.findRequiredViewAsType(source, R.id.ll_compared_main, "field 'llComparedMain'", LinearLayoutCompat.class);
    // The id baby_height_chart binds to mLineChart, and the cast requires that layout node to be
    // this MPAndroidChart LineChart class.
    target.mLineChart = Utils.findRequiredViewAsType(source, R.id.baby_height_chart, "field 'mLineChart'", LineChart.class);
    target.leftWeightPercent = Utils.findRequiredViewAsType(source, R.id.left_weight_percent, "field 'leftWeightPercent'", AppCompatTextView.class);
    target.rightWeightPercent = Utils.findRequiredViewAsType(source, R.id.right_weight_percent, "field 'rightWeightPercent'", AppCompatTextView.class);
    target.leftWeight = Utils.findRequiredViewAsType(source, R.id.left_weight, "field 'leftWeight'", AppCompatTextView.class);
    target.rightWeight = Utils.findRequiredViewAsType(source, R.id.right_weight, "field 'rightWeight'", AppCompatTextView.class);
    target.rootBalance = Utils.findRequiredViewAsType(source, R.id.root_balance, "field 'rootBalance'", ConstraintLayout.class);
    // Here baby_chart_tv maps to heightUnit, height_age_unit to ageUnit and baby_chart_iv to
    // heightIv. The mapping exists only in these lines.
    target.heightUnit = Utils.findRequiredViewAsType(source, R.id.baby_chart_tv, "field 'heightUnit'", AppCompatTextView.class);
    target.ageUnit = Utils.findRequiredViewAsType(source, R.id.height_age_unit, "field 'ageUnit'", AppCompatTextView.class);
    target.heightIv = Utils.findRequiredViewAsType(source, R.id.baby_chart_iv, "field 'heightIv'", AppCompatImageView.class);
    // The description calls this field addHeightIv, while the saved reference is
    // babyChartAddHeightView, named after the id. Both refer to the same view.
    view = Utils.findRequiredView(source, R.id.baby_chart_add_height, "field 'addHeightIv' and method 'onViewClicked'");
    target.addHeightIv = Utils.castView(view, R.id.baby_chart_add_height, "field 'addHeightIv'", AppCompatImageView.class);
    babyChartAddHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.center_view = Utils.findRequiredView(source, R.id.center_view, "field 'center_view'");
    target.heartMeasuringBg = Utils.findRequiredViewAsType(source, R.id.heartMeasuringBg, "field 'heartMeasuringBg'", AppCompatImageView.class);
    target.marqueeTv = Utils.findRequiredViewAsType(source, R.id.marqueeTv, "field 'marqueeTv'", AppCompatTextView.class);
    // The permissionTips text view is a click source, and like the others its click reaches the
    // fragment only through the debounced listener.
    view = Utils.findRequiredView(source, R.id.permissionTips, "field 'tvPermissionTips' and method 'onViewClicked'");
    target.tvPermissionTips = Utils.castView(view, R.id.permissionTips, "field 'tvPermissionTips'", AppCompatTextView.class);
    permissionTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, every id is a required lookup. The layout must therefore contain all of these
    // views, including ones the fragment may keep hidden, or the whole bind fails.
    target.root8Ele = Utils.findRequiredViewAsType(source, R.id.root_8_ele, "field 'root8Ele'", ConstraintLayout.class);
    target.leftHand = Utils.findRequiredViewAsType(source, R.id.leftHand, "field 'leftHand'", AppCompatTextView.class);
    target.leftHandMuscle = Utils.findRequiredViewAsType(source, R.id.leftHandMuscle, "field 'leftHandMuscle'", AppCompatTextView.class);
    target.rightHand = Utils.findRequiredViewAsType(source, R.id.rightHand, "field 'rightHand'", AppCompatTextView.class);
    target.rightHandMuscle = Utils.findRequiredViewAsType(source, R.id.rightHandMuscle, "field 'rightHandMuscle'", AppCompatTextView.class);
    target.centerBody = Utils.findRequiredViewAsType(source, R.id.centerBody, "field 'centerBody'", AppCompatTextView.class);
    target.centerBodyMuscle = Utils.findRequiredViewAsType(source, R.id.centerBodyMuscle, "field 'centerBodyMuscle'", AppCompatTextView.class);
    target.leftLeg = Utils.findRequiredViewAsType(source, R.id.leftLeg, "field 'leftLeg'", AppCompatTextView.class);
    target.leftLegMuscle = Utils.findRequiredViewAsType(source, R.id.leftLegMuscle, "field 'leftLegMuscle'", AppCompatTextView.class);
    target.rightLeg = Utils.findRequiredViewAsType(source, R.id.rightLeg, "field 'rightLeg'", AppCompatTextView.class);
    target.rightLegMuscle = Utils.findRequiredViewAsType(source, R.id.rightLegMuscle, "field 'rightLegMuscle'", AppCompatTextView.class);
    target.heart = Utils.findRequiredViewAsType(source, R.id.heart, "field 'heart'", AppCompatTextView.class);
    target.heartIndex = Utils.findRequiredViewAsType(source, R.id.heartIndex, "field 'heartIndex'", AppCompatTextView.class);
    target.bodyLoading = Utils.findRequiredViewAsType(source, R.id.body_loading, "field 'bodyLoading'", AppCompatImageView.class);
    target.tvEleMeasuringWeight = Utils.findRequiredViewAsType(source, R.id.tv_ele_measuring_weight, "field 'tvEleMeasuringWeight'", AppCompatTextView.class);
    target.tvEleMeasuringWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_ele_measuring_weight_unit, "field 'tvEleMeasuringWeightUnit'", AppCompatTextView.class);
    target.rlEleWeight = Utils.findRequiredViewAsType(source, R.id.rl_ele_weight, "field 'rlEleWeight'", RelativeLayout.class);
    target.ele_measuring_bg = Utils.findRequiredViewAsType(source, R.id.ele_measuring_bg, "field 'ele_measuring_bg'", AppCompatImageView.class);
    target.ele_measuring_line = Utils.findRequiredViewAsType(source, R.id.ele_measuring_line, "field 'ele_measuring_line'", AppCompatImageView.class);
    target.animPartRoot = Utils.findRequiredViewAsType(source, R.id.root_part_anim, "field 'animPartRoot'", ConstraintLayout.class);
    target.iv_anim_lh = Utils.findRequiredViewAsType(source, R.id.iv_anim_lh, "field 'iv_anim_lh'", AppCompatImageView.class);
    target.iv_anim_rh = Utils.findRequiredViewAsType(source, R.id.iv_anim_rh, "field 'iv_anim_rh'", AppCompatImageView.class);
    target.iv_anim_body = Utils.findRequiredViewAsType(source, R.id.iv_anim_body, "field 'iv_anim_body'", AppCompatImageView.class);
    target.iv_anim_lf = Utils.findRequiredViewAsType(source, R.id.iv_anim_lf, "field 'iv_anim_lf'", AppCompatImageView.class);
    target.iv_anim_rf = Utils.findRequiredViewAsType(source, R.id.iv_anim_rf, "field 'iv_anim_rf'", AppCompatImageView.class);
    target.iv_anim_heart = Utils.findRequiredViewAsType(source, R.id.iv_anim_heart, "field 'iv_anim_heart'", AppCompatImageView.class);
    target.tvSegmentalFatRate = Utils.findRequiredViewAsType(source, R.id.tv_segmental_fat, "field 'tvSegmentalFatRate'", TextView.class);
    target.tvSegmentalMuscleRate = Utils.findRequiredViewAsType(source, R.id.tv_segmental_muscle, "field 'tvSegmentalMuscleRate'", TextView.class);
    target.rightIv1 = Utils.findRequiredViewAsType(source, R.id.rightIv1, "field 'rightIv1'", AppCompatImageView.class);
    target.rightIv2 = Utils.findRequiredViewAsType(source, R.id.rightIv2, "field 'rightIv2'", AppCompatImageView.class);
    target.leftIv1 = Utils.findRequiredViewAsType(source, R.id.leftIv1, "field 'leftIv1'", AppCompatImageView.class);
    target.leftIv2 = Utils.findRequiredViewAsType(source, R.id.leftIv2, "field 'leftIv2'", AppCompatImageView.class);
    // The id tv_home_device_bfa binds to the field tvKoWtBfa. Both names are used exactly as they
    // stand.
    target.tvKoWtBfa = Utils.findRequiredViewAsType(source, R.id.tv_home_device_bfa, "field 'tvKoWtBfa'", AppCompatTextView.class);
    target.nsvMain = Utils.findRequiredViewAsType(source, R.id.nsv_main, "field 'nsvMain'", NestedScrollView.class);
    target.rlMeasureMain = Utils.findRequiredViewAsType(source, R.id.rl_measure_main, "field 'rlMeasureMain'", RelativeLayout.class);
    target.bodyAdc = Utils.findRequiredViewAsType(source, R.id.bodyAdc, "field 'bodyAdc'", AppCompatTextView.class);
    target.LeftHandAdc = Utils.findRequiredViewAsType(source, R.id.LeftHandAdc, "field 'LeftHandAdc'", AppCompatTextView.class);
    target.LeftLegAdc = Utils.findRequiredViewAsType(source, R.id.LeftLegAdc, "field 'LeftLegAdc'", AppCompatTextView.class);
    target.rightHandAdc = Utils.findRequiredViewAsType(source, R.id.rightHandAdc, "field 'rightHandAdc'", AppCompatTextView.class);
    target.rightLegAdc = Utils.findRequiredViewAsType(source, R.id.rightLegAdc, "field 'rightLegAdc'", AppCompatTextView.class);
    // Three of these ids contain a double underscore (LeftHandAdc__100, LeftLegAdc__100,
    // rightHandAdc__100), while bodyAdc_100 and rightLegAdc_100 use one. Each line must spell the
    // id exactly as the layout declares it.
    target.bodyAdc_100 = Utils.findRequiredViewAsType(source, R.id.bodyAdc_100, "field 'bodyAdc_100'", AppCompatTextView.class);
    target.LeftHandAdc_100 = Utils.findRequiredViewAsType(source, R.id.LeftHandAdc__100, "field 'LeftHandAdc_100'", AppCompatTextView.class);
    target.LeftLegAdc_100 = Utils.findRequiredViewAsType(source, R.id.LeftLegAdc__100, "field 'LeftLegAdc_100'", AppCompatTextView.class);
    target.rightHandAdc_100 = Utils.findRequiredViewAsType(source, R.id.rightHandAdc__100, "field 'rightHandAdc_100'", AppCompatTextView.class);
    target.rightLegAdc_100 = Utils.findRequiredViewAsType(source, R.id.rightLegAdc_100, "field 'rightLegAdc_100'", AppCompatTextView.class);
    target.adcRoot = Utils.findRequiredViewAsType(source, R.id.adc_root, "field 'adcRoot'", ConstraintLayout.class);
    target.tvMeasureDetailMore = Utils.findRequiredViewAsType(source, R.id.tv_measure_detail_more, "field 'tvMeasureDetailMore'", TextView.class);
    target.ivMeasureDetailMore = Utils.findRequiredViewAsType(source, R.id.iv_measure_detail_more, "field 'ivMeasureDetailMore'", ImageView.class);
    target.tvMeasureHealthTools = Utils.findRequiredViewAsType(source, R.id.tv_measure_health_tools, "field 'tvMeasureHealthTools'", TextView.class);
    target.vTopStatusBar = Utils.findRequiredView(source, R.id.v_top_status_bar, "field 'vTopStatusBar'");
    // Lottie animation views. unbind only drops these references and calls nothing on the
    // animations.
    target.avMeasuring = Utils.findRequiredViewAsType(source, R.id.av_measuring, "field 'avMeasuring'", LottieAnimationView.class);
    target.avHeart = Utils.findRequiredViewAsType(source, R.id.av_heart, "field 'avHeart'", LottieAnimationView.class);
    // The last four click sources have no fragment field, so the description mentions only the
    // method. After binding, the view is held only by the private field on the next line.
    view = Utils.findRequiredView(source, R.id.ll_compared, "method 'onViewClicked'");
    llComparedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_eat, "method 'onViewClicked'");
    llAdviceEatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_drink, "method 'onViewClicked'");
    llAdviceDrinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice_exercise, "method 'onViewClicked'");
    llAdviceExerciseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called once per binding. The first call empties target, so a second call throws
   * IllegalStateException instead of clearing the views again.
   */
  @Override
  public void unbind() {
    // A local copy lets the instance field be cleared at once while the rest of the method still
    // works through the fragment.
    MeasureNewFragment target = this.target;
    // Null here means unbind has already run on this object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step threw, a repeated call would report
    // the bindings as cleared rather than redo part of the work.
    this.target = null;

    // Nulls the view fields the constructor assigned, including those of the clickable views. Any
    // fragment code that reads these fields after unbind sees null.
    target.toolBarRoot = null;
    target.vComparedTop = null;
    target.aberrantData = null;
    target.report_8 = null;
    target.mainAvatar = null;
    target.ivAthlete = null;
    target.mainUserName = null;
    target.ivMeasureMore = null;
    target.tvClockTipsMeasuring = null;
    target.tvEleMeasureTime = null;
    target.mainTargetWeight = null;
    target.whiteBall = null;
    target.tvClockMeasuringWeight = null;
    target.tvClockMeasuringWeightUnit = null;
    target.rlClockMeasuringWeight = null;
    target.rcyMeasureDetail = null;
    target.llMeasureDetail = null;
    target.tvMeasureDetail = null;
    target.ivMeasureDetailShare = null;
    target.ivMeasureDetail = null;
    target.llMeasureDetailMoreInside = null;
    target.llMeasureDetailMore = null;
    target.vMeasureDetailMore = null;
    target.llAdviceRoot = null;
    target.ivAdviceEat = null;
    target.ivAdviceExercise = null;
    target.ivAdviceDrink = null;
    target.tvAdviceEat = null;
    target.tvAdviceExercise = null;
    target.tvAdviceDrink = null;
    target.topClockRoot = null;
    target.rlNormalWeightBg = null;
    target.centerTargetRoot = null;
    target.centerCompareRoot = null;
    target.babyViewRoot = null;
    target.llSegmental = null;
    target.doNotMove = null;
    target.measureProgressBar = null;
    target.tvComparedWeightValue = null;
    target.tvComparedBmiValue = null;
    target.tvComparedBfrValue = null;
    target.ivComparedWeight = null;
    target.ivComparedBmi = null;
    target.ivComparedBfr = null;
    target.tvComparedTime = null;
    target.ivComparedGo = null;
    target.tvComparedWeightName = null;
    target.tvComparedBmiName = null;
    target.tvComparedBfrName = null;
    target.tvCompareMove = null;
    target.llMeasureComparedBfr = null;
    target.vMeasureComparedBfr = null;
    target.llComparedMain = null;
    target.mLineChart = null;
    target.leftWeightPercent = null;
    target.rightWeightPercent = null;
    target.leftWeight = null;
    target.rightWeight = null;
    target.rootBalance = null;
    target.heightUnit = null;
    target.ageUnit = null;
    target.heightIv = null;
    target.addHeightIv = null;
    target.center_view = null;
    target.heartMeasuringBg = null;
    target.marqueeTv = null;
    target.tvPermissionTips = null;
    target.root8Ele = null;
    target.leftHand = null;
    target.leftHandMuscle = null;
    target.rightHand = null;
    target.rightHandMuscle = null;
    target.centerBody = null;
    target.centerBodyMuscle = null;
    target.leftLeg = null;
    target.leftLegMuscle = null;
    target.rightLeg = null;
    target.rightLegMuscle = null;
    target.heart = null;
    target.heartIndex = null;
    target.bodyLoading = null;
    target.tvEleMeasuringWeight = null;
    target.tvEleMeasuringWeightUnit = null;
    target.rlEleWeight = null;
    target.ele_measuring_bg = null;
    target.ele_measuring_line = null;
    target.animPartRoot = null;
    target.iv_anim_lh = null;
    target.iv_anim_rh = null;
    target.iv_anim_body = null;
    target.iv_anim_lf = null;
    target.iv_anim_rf = null;
    target.iv_anim_heart = null;
    target.tvSegmentalFatRate = null;
    target.tvSegmentalMuscleRate = null;
    target.rightIv1 = null;
    target.rightIv2 = null;
    target.leftIv1 = null;
    target.leftIv2 = null;
    target.tvKoWtBfa = null;
    target.nsvMain = null;
    target.rlMeasureMain = null;
    target.bodyAdc = null;
    target.LeftHandAdc = null;
    target.LeftLegAdc = null;
    target.rightHandAdc = null;
    target.rightLegAdc = null;
    target.bodyAdc_100 = null;
    target.LeftHandAdc_100 = null;
    target.LeftLegAdc_100 = null;
    target.rightHandAdc_100 = null;
    target.rightLegAdc_100 = null;
    target.adcRoot = null;
    target.tvMeasureDetailMore = null;
    target.ivMeasureDetailMore = null;
    target.tvMeasureHealthTools = null;
    target.vTopStatusBar = null;
    target.avMeasuring = null;
    target.avHeart = null;

    // Then each listener is detached. Those listeners capture the fragment, so this step breaks
    // the link from the old views back to it. None of these saved views is null here, because a
    // binding object exists only when the constructor has set all fourteen.
    aberrantDataView.setOnClickListener(null);
    aberrantDataView = null;
    report8View.setOnClickListener(null);
    report8View = null;
    mainAvatarView.setOnClickListener(null);
    mainAvatarView = null;
    ivMeasureMoreView.setOnClickListener(null);
    ivMeasureMoreView = null;
    mainTargetWeightView.setOnClickListener(null);
    mainTargetWeightView = null;
    ivMeasureDetailShareView.setOnClickListener(null);
    ivMeasureDetailShareView = null;
    llMeasureDetailMoreView.setOnClickListener(null);
    llMeasureDetailMoreView = null;
    babyViewRootView.setOnClickListener(null);
    babyViewRootView = null;
    babyChartAddHeightView.setOnClickListener(null);
    babyChartAddHeightView = null;
    permissionTipsView.setOnClickListener(null);
    permissionTipsView = null;
    // The four views without a fragment field are released only in these lines.
    llComparedView.setOnClickListener(null);
    llComparedView = null;
    llAdviceEatView.setOnClickListener(null);
    llAdviceEatView = null;
    llAdviceDrinkView.setOnClickListener(null);
    llAdviceDrinkView = null;
    llAdviceExerciseView.setOnClickListener(null);
    llAdviceExerciseView = null;
  }
}
