/*
 * Runs step-by-step first-use guide overlays over the measurement fragment and the exercise,
 * eating and drinking advice screens, using the NewbieGuide library to dim the screen and cut
 * rounded highlights around computed rectangles. Each chain's first step writes fixed literal
 * content into the screen's views, waits for a global layout pass, measures the target views on
 * screen and shows a single guide page. That page's onRemoved callback starts the next step, and
 * the last step of each chain stores a completion flag through SpHelper. The measurement chain
 * also scrolls the fragment's NestedScrollView, using one-shot scroll listeners that hand back to
 * a shared static no-op listener, so its rectangles are measured only after the target is in
 * place. Steps must run in chain order, because later steps measure views that earlier steps made
 * visible or filled.
 */
package cn.daldenix.daldenix.util.guide;

import android.content.Context;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.advice.DrinkItemInfo;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkSettingActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceEatActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseActivity;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceExerciseSettingActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.advice.DrinkCustomerAdapter;
import cn.daldenix.daldenix.mvp.ui.fragment.MeasureNewFragment;
import cn.daldenix.daldenix.util.DrinkManager;
import cn.daldenix.daldenix.util.ExerciseManager;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods plus the shared no-op listener below. Every step reads the hosting
 * fragment's or activity's view fields directly, so those fields must already be bound to views
 * that are attached and laid out when a step runs.
 */
public class GuideManager {

    private static final String TAG = "GuideManager";

    /**
     * No-op scroll listener that a one-shot guide listener installs in place of itself once it has
     * fired. It is a single shared instance, and the scroll view keeps it after the guide until
     * some other code sets a different listener.
     */
    static NestedScrollView.OnScrollChangeListener onScrollChangeListenerDefault = (in_V, scrollX, scrollY, oldScrollX, oldScrollY) -> {

    };


    /**
     * Entry point of the measurement chain. Returns at once for a null fragment. Otherwise it
     * fills the comparison card with fixed literal text and reveals the share icon and the "more"
     * views that step two highlights. Measuring waits for the next layout pass so the card's size
     * includes the new text.
     */
    public static void guideMeasureOne(MeasureNewFragment f) {
        if (f == null) {
            return;
        }
        // 8dp converted to pixels and used as the corner radius of the rounded highlight; at
        // density 3.0 this is 24px.
        int round = SizeUtils.dp2px(8);
        f.tvComparedWeightValue.setText("0.95kg");
        f.tvComparedBfrValue.setText("1.0%");
        f.tvComparedBmiValue.setText("0.4");
        f.ivMeasureDetailShare.setVisibility(View.VISIBLE);
        f.llMeasureDetailMore.setVisibility(View.VISIBLE);
        f.vMeasureDetailMore.setVisibility(View.VISIBLE);
        // The same value 1.00 goes to all three compared icons, so ViewUtil picks the same icon
        // state for each of them.
        ViewUtil.setCompareIvStatus(1.00d, f.ivComparedWeight);
        ViewUtil.setCompareIvStatus(1.00d, f.ivComparedBfr);
        ViewUtil.setCompareIvStatus(1.00d, f.ivComparedBmi);
        // The label is the translated "comparison" text, then a single space, then a fixed time
        // string, built with two concat calls.
        f.tvComparedTime.setText(ViewUtil.getTransText("comparison", f.getContext(), R.string.comparison).concat(" ").concat("16:06 2020/07/20"));

        // Global layout fires on every layout pass, so the listener removes itself on its first
        // call. Without the removal, each later relayout would scroll the view and stack another
        // guide on top of the first.
        f.llComparedMain.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.llComparedMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // getRootHeight returns the card's y offset in the root view after subtracting
                // every ancestor's current scroll offset, including the NestedScrollView's own
                // offset.
                int scrollY = getRootHeight(f.llComparedMain);
                int llComparedHeight = f.llComparedMain.getMeasuredHeight();
                int llComparedWidth = f.llComparedMain.getMeasuredWidth();
                int statusBarHeight = getStatusBarHeight(f.getContext());
                // Scroll target that centres the card vertically on the screen. Example with the
                // scroll view at offset 0: card at y 1500, height 300, screen height 2000 gives
                // 1500 - (2000 - 300) / 2 = 650. After scrolling 650, the card spans 850 to 1150
                // on screen, centred on 1000. Integer division drops the half pixel when the
                // remainder is odd.
                int locatedHeight = scrollY - (ScreenUtils.getScreenHeight() - llComparedHeight) / 2;


                NestedScrollView.OnScrollChangeListener comparedListener = (NestedScrollView.OnScrollChangeListener) (in_V, scrollX, scrollY1, oldScrollX, oldScrollY) -> {
                    // One-shot listener: it swaps itself for the no-op default before doing any
                    // work, so later user scrolling cannot show the guide again. Scrolling to the
                    // offset it already has fires no scroll callback, so it is then called
                    // directly below.
                    f.nsvMain.setOnScrollChangeListener(onScrollChangeListenerDefault);
                    // Read inside the listener after the scroll, so the location reflects the new
                    // scroll offset. The width and height captured before the scroll are still
                    // valid because scrolling moves the card without resizing it.
                    int[] llComparedLocation = getLocationOnScreen(f.llComparedMain);
                    RectF compared = new RectF();
                    compared.left = llComparedLocation[0];
                    // statusBarHeight comes from getStatusBarHeight, which returns 0, so this
                    // rectangle stays in raw screen coordinates.
                    compared.top = llComparedLocation[1] - statusBarHeight;
                    compared.right = compared.left + llComparedWidth;
                    compared.bottom = compared.top + llComparedHeight;

                    // Tooltip layout placed on the TOP side of the highlight. onLayoutInflated
                    // only sets the translated text here; unlike later steps, it changes no
                    // margins, so placement is left to the layout file and the gravity.
                    RelativeGuide relativeGuideCompared = new RelativeGuide(R.layout.layout_guide_measure_compared, Gravity.TOP) {
                        @Override
                        protected void onLayoutInflated(View view) {
                            super.onLayoutInflated(view);
                            TextView tv = (TextView) view.findViewById(R.id.tv);
                            tv.setText(ViewUtil.getTransText("guide_measure_compared", f.getContext(), R.string.guide_measure_compared));
                        }
                    };

                    HighlightOptions highlightOptionsCompared = new HighlightOptions.Builder()
                            .setRelativeGuide(relativeGuideCompared)
                            .build();
                    // With alwaysShow(true) the page is shown on every call whatever has been
                    // recorded for the label "guide_top". The only persisted record this chain
                    // writes is the GUIDE_MEASURE flag in completeGuideMeasure.
                    NewbieGuide.with(f.getActivity())
                            .setLabel("guide_top")
                            .alwaysShow(true)
                            .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(compared, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsCompared))
                            .setOnGuideChangedListener(new OnGuideChangedListener() {
                                @Override
                                public void onShowed(Controller controller) {
                                    LogUtil.logV(TAG, "guideMeasureOne setOnGuideChangedListener onShowed");
                                }

                                @Override
                                public void onRemoved(Controller controller) {
                                    LogUtil.logV(TAG, "guideMeasureOne setOnGuideChangedListener onRemoved");
                                    // Runs when the page is removed, so step two starts without
                                    // the card's highlight. Step two scrolls again and needs a new
                                    // one-shot listener of its own.
                                    guideMeasureTwo(f);
                                }
                            })
                            .show();
                };
                // The listener is registered before scrolling so that the scroll callback reaches
                // it rather than the no-op default.
                f.nsvMain.setOnScrollChangeListener(comparedListener);
                int startScrollY = f.nsvMain.getScrollY();
                f.nsvMain.scrollTo(0, locatedHeight);
                // scrollTo clamps to the scroll range. If the target is negative, beyond the
                // range, or equal to the current offset, the offset does not change and no
                // callback comes. The listener is then called by hand with the unchanged offset
                // passed as both the old and new values.
                if (f.nsvMain.getScrollY() == startScrollY) {
                    comparedListener.onScrollChange(f.nsvMain, f.nsvMain.getScrollX(), startScrollY, f.nsvMain.getScrollX(), startScrollY);
                }

            }
        });
    }

    /**
     * Step two of the measurement chain, called only from step one's onRemoved, with no null
     * check. It scrolls to the bottom and highlights the share icon and the inner "more" panel
     * together on one page. The views were laid out during step one, so it registers no layout
     * listener and relies on the scroll callback alone.
     */
    static void guideMeasureTwo(MeasureNewFragment f) {
        int statusBarHeight = getStatusBarHeight(f.getContext());
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);

        // Measured height of the fragment's main layout. It serves as an over-large scroll target
        // that the scroll view clamps to its bottom, and it appears in the log line.
        int nTotalHeight = f.rlMeasureMain.getMeasuredHeight();
        NestedScrollView.OnScrollChangeListener shareListener = new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView in_V, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtil.logV(TAG, "onScrollChange:" + scrollY + "  nTotalHeight:" + nTotalHeight);
                // Same one-shot pattern as step one: the no-op listener replaces this one before
                // anything is measured, so later user scrolling cannot show this page again.
                f.nsvMain.setOnScrollChangeListener(onScrollChangeListenerDefault);


                int[] llMultiShareLocation = getLocationOnScreen(f.ivMeasureDetailShare);
                RectF share = new RectF();
                // The share highlight is the icon's bounds grown by padding on every side. Example
                // at density 3 (padding 24px): a 72x72 icon at (960, 120) gives left 936, top 96,
                // right 960 + 24 + 72 = 1056, and bottom 96 + 48 + 72 = 216.
                share.left = llMultiShareLocation[0] - padding;
                share.top = llMultiShareLocation[1] - padding - statusBarHeight;
                share.right = llMultiShareLocation[0] + padding + f.ivMeasureDetailShare.getMeasuredWidth();
                share.bottom = share.top + padding * 2 + f.ivMeasureDetailShare.getMeasuredHeight();


                // Width and height come from the inner panel, and its rectangle is grown by
                // padding on every side exactly like the share rectangle.
                int mvDetailMoreWidth = f.llMeasureDetailMoreInside.getMeasuredWidth();
                int mvDetailMoreHeight = f.llMeasureDetailMoreInside.getMeasuredHeight();

                int[] llMeasureDetailMoreLocation = getLocationOnScreen(f.llMeasureDetailMoreInside);
                RectF more = new RectF();
                more.left = llMeasureDetailMoreLocation[0] - padding;
                more.top = llMeasureDetailMoreLocation[1] - padding - statusBarHeight;
                more.right = llMeasureDetailMoreLocation[0] + padding + mvDetailMoreWidth;
                more.bottom = more.top + padding * 2 + mvDetailMoreHeight;

                RelativeGuide relativeGuideShare = new RelativeGuide(R.layout.layout_guide_measure_share, Gravity.LEFT | Gravity.TOP, 10) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_measure_share", f.getContext(), R.string.guide_measure_share));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                        // Puts the text's top 100dp above the share highlight's top. At density 3,
                        // a highlight top of 1200 gives a margin of 1200 - 300 = 900.
                        relativeParams.topMargin = (int) share.top - SizeUtils.dp2px(100);
                        tv.setLayoutParams(relativeParams);
                    }
                };

                RelativeGuide relativeGuideMore = new RelativeGuide(R.layout.layout_guide_measure_more, Gravity.LEFT | Gravity.TOP, 10) {
                    @Override
                    protected void onLayoutInflated(View view) {
                        super.onLayoutInflated(view);
                        TextView tv = (TextView) view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_measure_more", f.getContext(), R.string.guide_measure_more));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                        // more.top + (height + 2 * padding) / 2 is the highlight's vertical
                        // centre, because the rectangle is height + 2 * padding tall. The text
                        // therefore starts 154dp (100 + 54) above that centre. Example at density
                        // 3: top 1000, height 120, padding 24 gives 1000 - 462 + 84 = 622.
                        relativeParams.topMargin = (int) more.top - SizeUtils.dp2px(100 + 54) + (mvDetailMoreHeight + padding * 2) / 2;
                        // more.left is x - padding and more.right is x + padding + width, so this
                        // margin equals more.right - 48dp. Example at density 3: x 600, width 300
                        // gives 576 + 300 + 48 - 144 = 780, which is 924 - 144.
                        relativeParams.leftMargin = (int) more.left + mvDetailMoreWidth + padding * 2 - SizeUtils.dp2px(48);
                        tv.setLayoutParams(relativeParams);
                    }
                };

                HighlightOptions highlightOptionsShare = new HighlightOptions.Builder()
                        .setRelativeGuide(relativeGuideShare)
                        .build();

                HighlightOptions highlightOptionsMore = new HighlightOptions.Builder()
                        .setRelativeGuide(relativeGuideMore)
                        .build();
                // Both highlights sit on one guide page, so their tooltips appear together and a
                // single dismissal removes both.
                NewbieGuide.with(f.getActivity())
                        .setLabel("guide_two")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage
                                .newInstance()
                                .addHighLightWithOptions(share, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsShare)
                                .addHighLightWithOptions(more, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideMeasureTwo setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideMeasureTwo setOnGuideChangedListener onRemoved");
                                // The health-tools page is added only when SpHelper.isChinese() is
                                // true; otherwise the chain completes right after this page.
                                if (SpHelper.isChinese()) {
                                    guideMeasureThree(f);
                                } else {
                                    completeGuideMeasure(f);
                                }
                            }
                        })
                        .show();
            }
        };
        f.nsvMain.setOnScrollChangeListener(shareListener);
        // NestedScrollView clamps scrollTo to its scroll range, so passing the full content height
        // scrolls to the bottom. If the view is already at the bottom, no scroll event fires, so
        // the listener above is then called directly.
        int startScrollY = f.nsvMain.getScrollY();
        f.nsvMain.scrollTo(0, nTotalHeight);
        if (f.nsvMain.getScrollY() == startScrollY) {
            shareListener.onScrollChange(f.nsvMain, f.nsvMain.getScrollX(), startScrollY, f.nsvMain.getScrollX(), startScrollY);
        }
    }

    /**
     * Third and last page of the measurement chain, reached only from step two's isChinese branch.
     * It measures llAdviceRoot where it sits after the scroll to the bottom, adds no padding
     * around it, and completes the chain when the page is removed.
     */
    private static void guideMeasureThree(MeasureNewFragment f) {
        int statusBarHeight = getStatusBarHeight(f.getContext());
        int round = SizeUtils.dp2px(8);
        int[] llAdviceRootLocation = getLocationOnScreen(f.llAdviceRoot);
        RectF mHealthToolRect = new RectF();
        mHealthToolRect.left = llAdviceRootLocation[0];
        mHealthToolRect.top = llAdviceRootLocation[1] - statusBarHeight;
        mHealthToolRect.right = mHealthToolRect.left + f.llAdviceRoot.getMeasuredWidth();
        mHealthToolRect.bottom = mHealthToolRect.top + f.llAdviceRoot.getMeasuredHeight();

        // Here the third RelativeGuide argument is round, the same 8dp value used as the corner
        // radius, where step two passes a literal 10.
        RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_guide_measure_health_tools, Gravity.LEFT | Gravity.TOP, round) {
            @Override
            protected void onLayoutInflated(View view) {
                super.onLayoutInflated(view);
                TextView tv = (TextView) view.findViewById(R.id.tv);
                tv.setText(ViewUtil.getTransText("guide_measure_health_tools", f.getContext(), R.string.guide_measure_health_tools));
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // Tooltip top sits 120dp (20 + 100) above the highlight's top. At density 3, a top
                // of 1500 gives 1500 - 360 = 1140.
                relativeParams.topMargin = (int) mHealthToolRect.top - SizeUtils.dp2px(20 + 100);
                tv.setLayoutParams(relativeParams);
            }
        };

        HighlightOptions highlightOptionsMore = new HighlightOptions.Builder()
                .setRelativeGuide(relativeGuide)
                .build();
        NewbieGuide.with(f.getActivity())
                .setLabel("guide_three")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(mHealthToolRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.logV(TAG, "guideMeasureThree setOnGuideChangedListener onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.logV(TAG, "guideMeasureThree setOnGuideChangedListener onRemoved");
                        completeGuideMeasure(f);
                    }
                })
                .show();
    }

    /**
     * Final step of the measurement chain, reached from step two or step three. Null returns
     * without saving anything. Otherwise it saves GUIDE_MEASURE as true, calls onSupportVisible on
     * the fragment, scrolls back to the top, and posts MessageEvent(4561, -1L) on the default
     * EventBus.
     */
    private static void completeGuideMeasure(MeasureNewFragment f) {
        if (f == null) {
            return;
        }

        LogUtil.logV(TAG, "completeGuideMeasure");
        // Stored before onSupportVisible and the event, so any code they trigger already reads the
        // flag as true.
        SpHelper.putBoolean("GUIDE_MEASURE", true);
        f.onSupportVisible();
        f.nsvMain.scrollTo(0, 0);

        EventBus.getDefault().post(new MessageEvent(4561, -1L));
    }

    /**
     * Entry point of the exercise chain. Returns for null. Otherwise it shows the setting icon and
     * writes content that ExerciseManager builds from fixed arguments. It measures rlTopInside
     * only after the next layout, once that content is sized.
     */
    public static void guideAdviceExerciseOne(AdviceExerciseActivity f) {
        if (f == null) {
            return;
        }
        f.ivExerciseSetting.setVisibility(View.VISIBLE);
        f.tvExerciseContent.setText(ExerciseManager.getContextText(f, "1/20", 3));
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);
        f.rlTopInside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlTopInside.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = getLocationOnScreen(f.rlTopInside);
                RectF targetRect = new RectF();
                // Grown by padding on every side: the width gains 2 * padding and so does the
                // height. Example at density 3: a 1000x400 view at (40, 200) gives (16, 176) to
                // (1064, 624).
                targetRect.left = location[0] - padding;
                targetRect.top = location[1] - statusBarHeight - padding;
                targetRect.right = targetRect.left + f.rlTopInside.getMeasuredWidth() + 2 * padding;
                targetRect.bottom = targetRect.top + f.rlTopInside.getMeasuredHeight() + 2 * padding;

                RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_guide_exercise_target, Gravity.LEFT | Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        ImageView iv = in_view.findViewById(R.id.iv);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_exercise_target", f, R.string.guide_exercise_target));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        // Only the image is moved, to 10dp below the highlight's bottom; the text
                        // view keeps the position the inflated layout gives it.
                        relativeParams.topMargin = (int) targetRect.bottom + SizeUtils.dp2px(10);
                        iv.setLayoutParams(relativeParams);
                    }
                };
                HighlightOptions highlightOptionsMore = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(relativeGuide)
                        .build();
                NewbieGuide.with(f)
                        .setLabel("guide_exercise_top")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(targetRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceExerciseOne setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceExerciseOne setOnGuideChangedListener onRemoved");
                                guideAdviceExerciseTwo(f);
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * Step two of the exercise chain, called from step one's onRemoved. It resets the activity's
     * views, turns blur off and sets the progress bar to 0.5. It then measures llTopCard at once,
     * without a layout listener, so the rectangle uses llTopCard's position and size from the last
     * layout pass.
     */
    public static void guideAdviceExerciseTwo(AdviceExerciseActivity f) {
        f.initDefaultViews();
        f.blurViews(false);
        f.setProgressBarWithGlobalLoad(0.5f);
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);
        int[] location = getLocationOnScreen(f.llTopCard);
        RectF targetRect = new RectF();
        // Padding is added on the left, right and bottom but not the top, so the highlight is
        // flush with the card's top edge. Example at density 3: a 1000x500 card at (40, 300) gives
        // (16, 300) to (1064, 824).
        targetRect.left = location[0] - padding;
        targetRect.top = location[1] - statusBarHeight;
        targetRect.right = location[0] + f.llTopCard.getMeasuredWidth() + padding;
        targetRect.bottom = targetRect.top + f.llTopCard.getMeasuredHeight() + padding;
        RelativeGuide relativeGuideMore = new RelativeGuide(R.layout.layout_guide_exercise_stage_target, Gravity.LEFT | Gravity.TOP) {
            @Override
            protected void onLayoutInflated(View in_view) {
                super.onLayoutInflated(in_view);
                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                tv.setText(ViewUtil.getTransText("guide_exercise_stage_target_progress", f, R.string.guide_exercise_stage_target_progress));
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // The tooltip text starts 10dp below the highlight's bottom.
                relativeParams.topMargin = (int) targetRect.bottom + SizeUtils.dp2px(10);
                tv.setLayoutParams(relativeParams);
            }
        };
        HighlightOptions highlightOptionsMore = new HighlightOptions.Builder().setRelativeGuide(relativeGuideMore).build();
        NewbieGuide.with(f)
                .setLabel("guide_exercise_target")
                .alwaysShow(true)
                .addGuidePage(GuidePage
                        .newInstance()
                        .addHighLightWithOptions(targetRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceExerciseTwo setOnGuideChangedListener onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceExerciseTwo setOnGuideChangedListener onRemoved");
                        // The flag is stored before refreshViews, so the refresh already sees this
                        // guide as done.
                        SpHelper.putBoolean("GUIDE_ADVICE_EXERCISE", true);
                        f.refreshViews();
                    }
                })
                .show();
    }

    /**
     * Single-page guide for the exercise settings screen. Returns for null. Otherwise it writes
     * fixed literal values into the stage target, reach time, weekly count and description views,
     * then measures after the next layout of rlExerciseSettingStageTarget. When the page is
     * removed it stores GUIDE_ADVICE_EXERCISE_SETTING and refreshes.
     */
    public static void guideAdviceExerciseSetting(AdviceExerciseSettingActivity f) {
        if (f == null) {
            return;
        }
        f.tvExerciseSettingStageTargetValue.setText("57.0");
        f.tvExerciseSettingStageTargetUnit.setText("kg");
        f.tvExerciseSettingReachTimeValue.setText("2021/12/25");
        f.tvExerciseSettingWeekTimesValue.setText("3");
        f.tvExerciseSettingDescription.setText(ExerciseManager.getDescriptionText(f, true, "2kg", "14", "0.4kg"));
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);
        f.rlExerciseSettingStageTarget.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlExerciseSettingStageTarget.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = getLocationOnScreen(f.rlExerciseSettingStageTarget);
                RectF targetRect = new RectF();
                // Inset horizontally (left + padding, right - padding) instead of grown. The
                // height is three times the stage-target view's height, plus the description's
                // height, plus padding. Example at density 3: a 150px view and a 100px description
                // give 450 + 100 + 24 = 574.
                targetRect.left = location[0] + padding;
                targetRect.top = location[1] - statusBarHeight;
                targetRect.right = location[0] + f.rlExerciseSettingStageTarget.getMeasuredWidth() - padding;
                targetRect.bottom = targetRect.top + f.rlExerciseSettingStageTarget.getMeasuredHeight() * 3 + f.tvExerciseSettingDescription.getMeasuredHeight() + padding;

                RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_guide_exercise_setting, Gravity.LEFT | Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        ImageView iv = in_view.findViewById(R.id.iv);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_exercise_setting", f, R.string.guide_exercise_setting));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        // The image sits 20dp below the bottom of that tall rectangle, so it lands
                        // under the description text too.
                        relativeParams.topMargin = (int) targetRect.bottom + SizeUtils.dp2px(20);
                        iv.setLayoutParams(relativeParams);
                    }
                };
                HighlightOptions highlightOptionsMore = new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();
                NewbieGuide.with(f)
                        .setLabel("guide_exercise_setting")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(targetRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceExerciseSetting setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceExerciseSetting setOnGuideChangedListener onRemoved");
                                SpHelper.putBoolean("GUIDE_ADVICE_EXERCISE_SETTING", true);
                                f.refreshViews();
                            }
                        }).show();
            }
        });
    }

    /**
     * Entry point of the eating chain. Returns for null. Otherwise it writes a fixed heat value,
     * calls setEatAddExtraMealCheckView(false), and measures rlTopCard after its next layout.
     */
    public static void guideAdviceEatOne(AdviceEatActivity f) {
        if (f == null) {
            return;
        }
        f.tvEatRecommendHeatValue.setText("2038.8");
        f.setEatAddExtraMealCheckView(false);
        int round = SizeUtils.dp2px(8);
        // Padding here is 6dp rather than the 8dp used in the other steps, and it only trims the
        // top edge of the rectangle.
        int padding = SizeUtils.dp2px(6);
        int statusBarHeight = getStatusBarHeight(f);
        f.rlTopCard.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlTopCard.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] location = getLocationOnScreen(f.rlTopCard);
                RectF targetRect = new RectF();
                targetRect.left = location[0];
                // top = y + padding and bottom = top + height - padding = y + height, so only the
                // top is inset and the bottom lands exactly on the card's bottom. Example at
                // density 3 (padding 18): y 200, height 600 gives top 218, bottom 800.
                targetRect.top = location[1] - statusBarHeight + padding;
                targetRect.right = targetRect.left + f.rlTopCard.getMeasuredWidth();
                targetRect.bottom = targetRect.top + f.rlTopCard.getMeasuredHeight() - padding;

                RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_guide_eat_heat, Gravity.LEFT | Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        RelativeLayout rl = in_view.findViewById(R.id.rl_root);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_eat_heat", f, R.string.guide_eat_heat));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                        // The whole tooltip root, not just its text, is pushed down to 30dp below
                        // the highlight's bottom.
                        relativeParams.topMargin = (int) targetRect.bottom + SizeUtils.dp2px(30);
                        rl.setLayoutParams(relativeParams);
                    }
                };
                HighlightOptions highlightOptionsMore = new HighlightOptions.Builder().setRelativeGuide(relativeGuide).build();

                NewbieGuide.with(f)
                        .setLabel("guideAdviceEatOne")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage
                                .newInstance()
                                .addHighLightWithOptions(targetRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore)
                                .addHighLightWithOptions(f.rlEatCycle, HighLight.Shape.CIRCLE, null)
                        )
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceEatOne setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceEatOne setOnGuideChangedListener onRemoved");
                                guideAdviceEatTwo(f);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Step two of the eating chain, from step one's onRemoved. It returns for null and measures
     * directly, because the screen was laid out for step one. It highlights the add-extra-meal
     * control and the breakfast change group on one page, and when the page is removed it stores
     * GUIDE_ADVICE_EAT and refreshes.
     */
    public static void guideAdviceEatTwo(AdviceEatActivity f) {
        if (f == null) {
            return;
        }
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        int[] llEatAddExtraMealLocation = getLocationOnScreen(f.llEatAddExtraMeal);
        RectF mAddMealRect = new RectF();
        mAddMealRect.left = llEatAddExtraMealLocation[0] - padding;
        mAddMealRect.top = llEatAddExtraMealLocation[1] - statusBarHeight - padding;
        mAddMealRect.right = llEatAddExtraMealLocation[0] + f.llEatAddExtraMeal.getMeasuredWidth() + padding;
        // The left, right and top edges grow by padding, and bottom = top + height + 2 * padding,
        // so the bottom grows by padding as well. Example at density 3: a 300x120 view at (700,
        // 900) gives (676, 876) to (1024, 1044).
        mAddMealRect.bottom = mAddMealRect.top + f.llEatAddExtraMeal.getMeasuredHeight() + padding * 2;
        RelativeGuide relativeGuideAdd = new RelativeGuide(R.layout.layout_guide_eat_add_meal, Gravity.LEFT | Gravity.TOP) {
            @Override
            protected void onLayoutInflated(View in_view) {
                super.onLayoutInflated(in_view);
                ImageView iv = in_view.findViewById(R.id.iv);
                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                tv.setText(ViewUtil.getTransText("guide_eat_add_extra_meal", f, R.string.guide_eat_add_extra_meal));
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                // mAddMealRect.top already includes -padding, so this equals the view's vertical
                // centre, y + height / 2. Example: 876 + 60 + 24 = 960 = 900 + 60. The right
                // margin is the distance from the highlight's left edge to the screen's right edge
                // plus 8dp: 1080 - 676 + 24 = 428 on a 1080px screen.
                relativeParams.topMargin = (int) mAddMealRect.top + f.llEatAddExtraMeal.getMeasuredHeight() / 2 + padding;
                relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - mAddMealRect.left) + SizeUtils.dp2px(8);
                iv.setLayoutParams(relativeParams);
            }
        };
        HighlightOptions highlightOptionsMore = new HighlightOptions.Builder().setRelativeGuide(relativeGuideAdd).build();

        int[] llEatBreakfastChangeInsideLocation = getLocationOnScreen(f.llEatBreakfastChangeInside);
        RectF mChangeGroupRect = new RectF();
        mChangeGroupRect.left = llEatBreakfastChangeInsideLocation[0] - padding;
        mChangeGroupRect.top = llEatBreakfastChangeInsideLocation[1] - statusBarHeight - padding;
        mChangeGroupRect.right = llEatBreakfastChangeInsideLocation[0] + f.llEatBreakfastChangeInside.getMeasuredWidth() + padding;
        mChangeGroupRect.bottom = mChangeGroupRect.top + f.llEatBreakfastChangeInside.getMeasuredHeight() + padding * 2;
        RelativeGuide relativeGuideChangeGroup = new RelativeGuide(R.layout.layout_guide_eat_change_group, Gravity.LEFT | Gravity.TOP) {
            @Override
            protected void onLayoutInflated(View in_view) {
                super.onLayoutInflated(in_view);
                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                tv.setText(ViewUtil.getTransText("guide_eat_change_ground", f, R.string.guide_eat_change_ground));
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // The tooltip text starts 75dp above the change group's highlight.
                relativeParams.topMargin = (int) mChangeGroupRect.top - SizeUtils.dp2px(75);
                tv.setLayoutParams(relativeParams);
            }
        };
        HighlightOptions highlightOptionsChangeGroup = new HighlightOptions.Builder().setRelativeGuide(relativeGuideChangeGroup).build();

        NewbieGuide.with(f)
                .setLabel("guideAdviceEatTwo")
                .alwaysShow(true)
                .addGuidePage(GuidePage
                        .newInstance()
                        .addHighLightWithOptions(mAddMealRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore)
                        .addHighLightWithOptions(mChangeGroupRect, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsChangeGroup)
                )
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceEatTwo setOnGuideChangedListener onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceEatTwo setOnGuideChangedListener onRemoved");
                        SpHelper.putBoolean("GUIDE_ADVICE_EAT", true);
                        f.refreshViews();
                    }
                })
                .show();
    }

    /**
     * Entry point of the drinking chain. Returns for null. Otherwise it writes fixed target and
     * water values, reveals the middle marker views, and calls setGlassWaterProgress(0.555f, 200).
     * It measures rlAdviceDrinkWaterMiddleInside after its next layout.
     */
    public static void guideAdviceDrinkOne(AdviceDrinkActivity f) {
        if (f == null) {
            return;
        }
        f.tvDrinkTarget.setText("1800");
        f.tvDrinkTodayNeedToDrink.setText("801");
        f.tvDrinkNext.setText("14:00");

        f.tvDrinkWaterTop.setText("1800");
        f.tvDrinkWaterMiddle.setText("999");
        f.tvDrinkWaterMiddle.setVisibility(View.VISIBLE);
        f.tvDrinkWaterMiddleUnit.setVisibility(View.VISIBLE);
        f.vAdviceDrinkWaterMiddle.setVisibility(View.VISIBLE);
        f.setGlassWaterProgress(0.555f, 200);
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        f.rlAdviceDrinkWaterMiddleInside.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlAdviceDrinkWaterMiddleInside.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] llAdviceDrinkWaterMiddleInsideLocation = getLocationOnScreen(f.rlAdviceDrinkWaterMiddleInside);
                // Horizontal space left beside the inner marker view; used only to place the
                // highlight's left edge below.
                int spaceHorizontal = ScreenUtils.getScreenWidth() - f.rlAdviceDrinkWaterMiddleInside.getMeasuredWidth();
                int ivWidth = SizeUtils.dp2px(89);
                int llHeight = f.rlAdviceDrinkWaterMiddleInside.getMeasuredHeight();
                // The factor 0.555 is the same progress passed to setGlassWaterProgress above. The
                // product is computed in float, nWaveGap is subtracted, and then the result is
                // cast to int. Example: nWaveHeight 600 and nWaveGap 20 give 600 * 0.455 - 20 =
                // 253.
                int bgScrollHeight = (int) ((f.nWaveHeight * (0.555f - 0.1f)) - f.nWaveGap);

                RectF rectFTarget = new RectF();
                // spaceHorizontal is screenWidth - innerWidth, so left reduces to innerWidth -
                // ivWidth - padding and does not depend on the view's x location. Example: width
                // 900, ivWidth 267 (89dp at density 3), padding 24 gives 609; right is 609 + 267 +
                // 48 = 924.
                rectFTarget.left = ScreenUtils.getScreenWidth() - ivWidth - spaceHorizontal - padding;
                // The top moves up by bgScrollHeight from the view's current y, and by padding
                // more. Example: y 1200, shift 253, padding 24 gives top 923; with height 150,
                // bottom is 923 + 150 + 48 = 1121.
                rectFTarget.top = llAdviceDrinkWaterMiddleInsideLocation[1] - statusBarHeight - bgScrollHeight - padding;
                rectFTarget.right = rectFTarget.left + ivWidth + 2 * padding;
                rectFTarget.bottom = rectFTarget.top + llHeight + 2 * padding;

                RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_guide_drink_middle, Gravity.LEFT | Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        ImageView iv = in_view.findViewById(R.id.iv);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_drink_today_drink_water_volume", f, R.string.guide_drink_today_drink_water_volume));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        // rectFTarget.top + height / 2 + padding reduces to y - bgScrollHeight +
                        // height / 2, the vertical centre of the shifted highlight. The right
                        // margin is measured from the highlight's left edge, as on the eating
                        // page.
                        relativeParams.topMargin = (int) rectFTarget.top + f.rlAdviceDrinkWaterMiddleInside.getMeasuredHeight() / 2 + padding;
                        relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectFTarget.left) + SizeUtils.dp2px(8);
                        iv.setLayoutParams(relativeParams);
                    }
                };
                HighlightOptions highlightOptionsMore = new HighlightOptions.Builder()
                        .setRelativeGuide(relativeGuide)
                        .build();

                NewbieGuide.with(f)
                        .setLabel("guideAdviceDrinkOne")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(rectFTarget, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkOne setOnGuideChangedListener onShowed");

                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkOne setOnGuideChangedListener onRemoved");
                                guideAdviceDrinkTwo(f);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Step two of the drinking chain, called only from step one's onRemoved, with no null check.
     * It measures the add-water control and the toolbar image directly and shows both on one page.
     * When the page is removed it stores GUIDE_ADVICE_DRINK and refreshes.
     */
    private static void guideAdviceDrinkTwo(AdviceDrinkActivity f) {
        int statusBarHeight = getStatusBarHeight(f);

        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);

        int[] llAdviceDrinkAddWaterLocation = getLocationOnScreen(f.llAdviceDrinkAddWater);
        RectF rectFAdd = new RectF();
        // The add-water highlight matches the view's bounds exactly, with no padding.
        rectFAdd.left = llAdviceDrinkAddWaterLocation[0];
        rectFAdd.top = llAdviceDrinkAddWaterLocation[1] - statusBarHeight;
        rectFAdd.right = rectFAdd.left + f.llAdviceDrinkAddWater.getMeasuredWidth();
        rectFAdd.bottom = rectFAdd.top + f.llAdviceDrinkAddWater.getMeasuredHeight();
        HighlightOptions highlightOptionsAdd = new HighlightOptions.Builder().setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_add_water, Gravity.LEFT | Gravity.TOP, round) {
            @Override
            protected void onLayoutInflated(View in_view) {
                super.onLayoutInflated(in_view);
                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                tv.setText(ViewUtil.getTransText("guide_drink_add_water", f, R.string.guide_drink_add_water));
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                // The tooltip text starts 128dp above the add-water highlight.
                relativeParams.topMargin = (int) rectFAdd.top - SizeUtils.dp2px(128);
                tv.setLayoutParams(relativeParams);
            }
        }).build();

        int[] ivToolBarSettingLocation = getLocationOnScreen(f.ivToolBarImg);
        RectF rectFSetting = new RectF();
        // The toolbar image's bounds grown by padding on every side: the bottom is top + height +
        // 2 * padding.
        rectFSetting.left = ivToolBarSettingLocation[0] - padding;
        rectFSetting.top = ivToolBarSettingLocation[1] - statusBarHeight - padding;
        rectFSetting.right = ivToolBarSettingLocation[0] + f.ivToolBarImg.getMeasuredWidth() + padding;
        rectFSetting.bottom = rectFSetting.top + f.ivToolBarImg.getMeasuredHeight() + 2 * padding;
        HighlightOptions highlightOptionsSetting = new HighlightOptions
                .Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_one_setting, Gravity.LEFT | Gravity.BOTTOM, round) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        ImageView iv = in_view.findViewById(R.id.iv);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_drink_click_setting_target", f, R.string.guide_drink_click_setting_target));
                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                        relativeParams.topMargin = (int) rectFSetting.bottom + SizeUtils.dp2px(13);
                        // rectFSetting.right is x + width + padding, so this reduces to
                        // screenWidth - x - width / 2, the distance from the icon's horizontal
                        // centre to the screen's right edge. Example: screen 1080, x 960, width 72
                        // gives 1080 - 1056 + 36 + 24 = 84 = 1080 - 960 - 36.
                        relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectFSetting.right + f.ivToolBarImg.getMeasuredWidth() / 2 + padding);
                        iv.setLayoutParams(relativeParams);
                    }
                })
                .build();


        NewbieGuide.with(f)
                .setLabel("guideAdviceDrinkTwo")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLightWithOptions(rectFAdd, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsAdd)
                        .addHighLightWithOptions(rectFSetting, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsSetting))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceDrinkTwo setOnGuideChangedListener onShowed");

                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceDrinkTwo setOnGuideChangedListener onRemoved");
                        SpHelper.putBoolean("GUIDE_ADVICE_DRINK", true);
                        f.refreshViews();
                    }
                })
                .show();
    }


    /**
     * Entry point of the five-page drink settings chain. Returns for null. Otherwise it writes a
     * fixed daily target, turns the timing-remind switch on, and shows llMainUserCanSetting with
     * default text and time content from ViewUtil and DrinkManager. Measuring waits for that
     * container's next layout, because showing it changes what sits on screen.
     */
    public static void guideAdviceDrinkSettingOne(AdviceDrinkSettingActivity f) {
        if (f == null) {
            return;
        }
        f.tvDrinkEveryDayTargetValue.setText("1800");

        f.sbTimingRemind.setChecked(true);
        f.llMainUserCanSetting.setVisibility(View.VISIBLE);
        f.tvDrinkRemindTextContent.setText(ViewUtil.getTransText("advice_drink_remind_default_text", f, R.string.advice_drink_remind_default_text));
        f.tvDrinkRemindTimeContent.setText(DrinkManager.getDrinkRemindTimeContentDefault(f));

        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        f.llMainUserCanSetting.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.llMainUserCanSetting.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] rlDrinkEveryDayTargetLocation = getLocationOnScreen(f.rlDrinkEveryDayTarget);
                RectF rectF = new RectF();
                // Inset by padding on the left and right; the top and bottom match
                // rlDrinkEveryDayTarget exactly.
                rectF.left = rlDrinkEveryDayTargetLocation[0] + padding;
                rectF.top = rlDrinkEveryDayTargetLocation[1] - statusBarHeight;
                rectF.right = rlDrinkEveryDayTargetLocation[0] + f.rlDrinkEveryDayTarget.getMeasuredWidth() - padding;
                rectF.bottom = rectF.top + f.rlDrinkEveryDayTarget.getMeasuredHeight();
                HighlightOptions highlightOptionsMore = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_target, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                ImageView iv = in_view.findViewById(R.id.iv);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_target", f, R.string.guide_drink_setting_target));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                                // The image sits 13dp below the highlight's bottom.
                                relativeParams.topMargin = (int) rectF.bottom + SizeUtils.dp2px(13);
                                iv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();
                NewbieGuide.with(f)
                        .setLabel("guideAdviceDrinkSettingOne")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingOne setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingOne setOnGuideChangedListener onRemoved");
                                guideAdviceDrinkSettingTwo(f);
                            }
                        }).show();
            }
        });
    }


    /**
     * Step two of the settings chain. Returns for null. It measures llMainUserCanSetting directly,
     * relying on step one having made it visible and laid it out.
     */
    public static void guideAdviceDrinkSettingTwo(AdviceDrinkSettingActivity f) {
        if (f == null) {
            return;
        }
        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);
        int[] llMainUserCanSettingLocation = getLocationOnScreen(f.llMainUserCanSetting);
        RectF rectF = new RectF();
        rectF.left = llMainUserCanSettingLocation[0] + padding;
        rectF.top = llMainUserCanSettingLocation[1] - statusBarHeight;
        rectF.right = llMainUserCanSettingLocation[0] + f.llMainUserCanSetting.getMeasuredWidth() - padding;
        rectF.bottom = rectF.top + f.llMainUserCanSetting.getMeasuredHeight();
        HighlightOptions highlightOptionsMore = new HighlightOptions
                .Builder()
                .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_remind_text, Gravity.LEFT | Gravity.TOP) {
                    @Override
                    protected void onLayoutInflated(View in_view) {
                        super.onLayoutInflated(in_view);
                        RelativeLayout rlRoot = in_view.findViewById(R.id.rl_root);
                        TextView tv = (TextView) in_view.findViewById(R.id.tv);
                        tv.setText(ViewUtil.getTransText("guide_drink_setting_remind_text", f, R.string.guide_drink_setting_remind_text));

                        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rlRoot.getLayoutParams();
                        // The tooltip root starts 13dp below the container's highlight.
                        relativeParams.topMargin = (int) rectF.bottom + SizeUtils.dp2px(13);
                        rlRoot.setLayoutParams(relativeParams);
                    }
                })
                .build();

        NewbieGuide.with(f)
                .setLabel("guideAdviceDrinkSettingTwo")
                .alwaysShow(true)
                .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore))
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceDrinkSettingTwo setOnGuideChangedListener onShowed");
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                        LogUtil.logV(TAG, "guideAdviceDrinkSettingTwo setOnGuideChangedListener onRemoved");
                        guideAdviceDrinkSettingThree(f);
                    }
                })
                .show();
    }

    /**
     * Step three of the settings chain. Returns for null. It shows the remind-mode views, switches
     * common mode on and custom mode off, and writes start, end and gap times formatted by
     * DrinkManager. Measuring waits for the next layout of rlDrinkRemindModeCommon, because these
     * changes alter the heights.
     */
    public static void guideAdviceDrinkSettingThree(AdviceDrinkSettingActivity f) {
        if (f == null) {
            return;
        }
        f.llDrinkRemindMode.setVisibility(View.VISIBLE);
        f.refreshRemindTimeViews();
        f.llDrinkRemindMode.setVisibility(View.VISIBLE);
        f.llDrinkRemindModeCommon.setVisibility(View.VISIBLE);
        f.llDrinkRemindModeCustomer.setVisibility(View.GONE);
        f.sbDrinkRemindModeCommon.setChecked(true);
        f.sbDrinkRemindModeCustomer.setChecked(false);
        // The start and end text come from DrinkManager.getTimeHHmm. The gap text is
        // DrinkManager.getTimeMm's result followed by the translated minute unit.
        f.tvDrinkRemindModeCommonStartValue.setText(DrinkManager.getTimeHHmm(30600));
        f.tvDrinkRemindModeCommonEndValue.setText(DrinkManager.getTimeHHmm(72000));
        f.tvDrinkRemindModeCommonGapValue.setText(DrinkManager.getTimeMm(3600) + ViewUtil.getTransText("advice_unit_minute", f, R.string.advice_unit_minute));


        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        f.rlDrinkRemindModeCommon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlDrinkRemindModeCommon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] rlDrinkRemindModeCommonLocation = getLocationOnScreen(f.rlDrinkRemindModeCommon);
                RectF rectF = new RectF();
                rectF.left = rlDrinkRemindModeCommonLocation[0] + padding;
                rectF.top = rlDrinkRemindModeCommonLocation[1] - statusBarHeight;
                rectF.right = rlDrinkRemindModeCommonLocation[0] + f.rlDrinkRemindModeCommon.getMeasuredWidth() - padding;
                // This bottom is pulled up by 1dp, and the second rectangle's top is pushed down
                // by 1dp (3px each at density 3). Both rectangles are inset by padding
                // horizontally.
                rectF.bottom = rectF.top + f.rlDrinkRemindModeCommon.getMeasuredHeight() - SizeUtils.dp2px(1);
                HighlightOptions highlightOptionsMore1 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_common_mode, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_common", f, R.string.guide_drink_setting_common));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // The tooltip text starts 105dp above the first highlight.
                                relativeParams.topMargin = (int) rectF.top - SizeUtils.dp2px(105);
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] llDrinkRemindModeCommonLocation = getLocationOnScreen(f.llDrinkRemindModeCommon);
                RectF rectF1 = new RectF();
                rectF1.left = llDrinkRemindModeCommonLocation[0] + padding;
                rectF1.top = llDrinkRemindModeCommonLocation[1] - statusBarHeight + SizeUtils.dp2px(1);
                rectF1.right = llDrinkRemindModeCommonLocation[0] + f.llDrinkRemindModeCommon.getMeasuredWidth() - padding;
                rectF1.bottom = rectF1.top + f.llDrinkRemindModeCommon.getMeasuredHeight();
                HighlightOptions highlightOptionsMore2 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_common_mode_params, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                RelativeLayout rl = in_view.findViewById(R.id.rl_root);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_common_gap", f, R.string.guide_drink_setting_common_gap));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                                // The second tooltip's root starts 13dp below the second
                                // highlight's bottom.
                                relativeParams.topMargin = (int) rectF1.bottom + SizeUtils.dp2px(13);
                                rl.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                NewbieGuide.with(f)
                        .setLabel("guideAdviceDrinkSettingThree")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore1)
                                .addHighLightWithOptions(rectF1, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore2))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingThree setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingThree setOnGuideChangedListener onRemoved");
                                guideAdviceDrinkSettingFour(f);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Step four of the settings chain. Returns for null. It switches to custom mode, builds a new
     * adapter over four fixed DrinkItemInfo entries with the theme colour, and attaches it.
     * Measuring waits for the next layout of rlDrinkRemindModeCustomer, and all four highlights
     * share one page.
     */
    public static void guideAdviceDrinkSettingFour(AdviceDrinkSettingActivity f) {
        if (f == null) {
            return;
        }
        f.llDrinkRemindModeCommon.setVisibility(View.GONE);
        f.llDrinkRemindModeCustomer.setVisibility(View.VISIBLE);
        f.sbDrinkRemindModeCommon.setChecked(false);
        f.sbDrinkRemindModeCustomer.setChecked(true);
        List<DrinkItemInfo> dataList = new ArrayList<>();
        dataList.add(new DrinkItemInfo(28800, 1, false, false));
        dataList.add(new DrinkItemInfo(30600, 0, false, false));
        dataList.add(new DrinkItemInfo(32400, 1, false, false));
        dataList.add(new DrinkItemInfo(37800, 1, false, true));
        DrinkCustomerAdapter customerAdapter = new DrinkCustomerAdapter(dataList, SpHelper.getThemeColor(), null);
        f.rcyDrinkRemindModeCustomer.setAdapter(customerAdapter);

        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        f.rlDrinkRemindModeCustomer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlDrinkRemindModeCustomer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The first highlight is anchored at the custom-mode container's location, inset
                // by padding horizontally.
                int[] rlDrinkRemindModeCustomerLocation = getLocationOnScreen(f.rlDrinkRemindModeCustomer);
                RectF rectF = new RectF();
                rectF.left = rlDrinkRemindModeCustomerLocation[0] + padding;
                rectF.top = rlDrinkRemindModeCustomerLocation[1] - statusBarHeight;
                rectF.right = rlDrinkRemindModeCustomerLocation[0] + f.rlDrinkRemindModeCommon.getMeasuredWidth() - padding;
                rectF.bottom = rectF.top + f.rlDrinkRemindModeCommon.getMeasuredHeight();
                HighlightOptions highlightOptionsMore1 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_top, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer", f, R.string.guide_drink_setting_customer));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                relativeParams.topMargin = (int) rectF.top - SizeUtils.dp2px(105);
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] rlDrinkRemindModeCustomerOperateNormalLocation = getLocationOnScreen(f.rlDrinkRemindModeCustomerOperateNormal);
                RectF rectFCustomer = new RectF();
                // The band is 53dp tall and ends 3dp below the operate bar's top: top = y - 53dp -
                // 3dp and bottom = top + 53dp + 6dp. Example at density 3 with y 1500: top 1500 -
                // 159 - 9 = 1332, bottom 1332 + 159 + 18 = 1509.
                int height = SizeUtils.dp2px(53);
                rectFCustomer.left = rlDrinkRemindModeCustomerOperateNormalLocation[0] + padding;
                rectFCustomer.top = rlDrinkRemindModeCustomerOperateNormalLocation[1] - statusBarHeight - height - SizeUtils.dp2px(3);
                rectFCustomer.right = rlDrinkRemindModeCustomerOperateNormalLocation[0] + f.rlDrinkRemindModeCustomerOperateNormal.getMeasuredWidth() - padding;
                rectFCustomer.bottom = rectFCustomer.top + height + SizeUtils.dp2px(6);
                HighlightOptions highlightOptionsMore2 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_top, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                ImageView iv = in_view.findViewById(R.id.iv);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_left_smooth_delete", f, R.string.guide_drink_setting_customer_left_smooth_delete));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // Same layout file as the first highlight, also placed 105dp above
                                // its highlight; only the image gets an extra fixed 28dp right
                                // margin.
                                relativeParams.topMargin = (int) rectFCustomer.top - SizeUtils.dp2px(105);
                                tv.setLayoutParams(relativeParams);
                                RelativeLayout.LayoutParams ivRelativeParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
                                ivRelativeParams.rightMargin = SizeUtils.dp2px(28);
                                iv.setLayoutParams(ivRelativeParams);
                            }
                        })
                        .build();

                int[] tvDrinkRemindModeCustomerEditLocation = getLocationOnScreen(f.tvDrinkRemindModeCustomerEdit);
                RectF rectF1 = new RectF();
                // Exact bounds of the edit text, with no padding.
                rectF1.left = tvDrinkRemindModeCustomerEditLocation[0];
                rectF1.top = tvDrinkRemindModeCustomerEditLocation[1] - statusBarHeight;
                rectF1.right = tvDrinkRemindModeCustomerEditLocation[0] + f.tvDrinkRemindModeCustomerEdit.getMeasuredWidth();
                rectF1.bottom = rectF1.top + f.tvDrinkRemindModeCustomerEdit.getMeasuredHeight();
                HighlightOptions highlightOptionsMore3 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_edit_cancel, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_edit", f, R.string.guide_drink_setting_customer_edit));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // The text starts 8dp below the edit highlight's top and aligns
                                // with its left edge.
                                relativeParams.topMargin = (int) rectF1.top + SizeUtils.dp2px(8);
                                relativeParams.leftMargin = (int) rectF1.left;
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] tvDrinkRemindModeCustomerAddLocation = getLocationOnScreen(f.tvDrinkRemindModeCustomerAdd);
                RectF rectF2 = new RectF();
                rectF2.left = tvDrinkRemindModeCustomerAddLocation[0];
                rectF2.top = tvDrinkRemindModeCustomerAddLocation[1] - statusBarHeight;
                rectF2.right = tvDrinkRemindModeCustomerAddLocation[0] + f.tvDrinkRemindModeCustomerAdd.getMeasuredWidth();
                rectF2.bottom = rectF2.top + f.tvDrinkRemindModeCustomerAdd.getMeasuredHeight();
                HighlightOptions highlightOptionsMore4 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_add_delete, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                RelativeLayout rl = in_view.findViewById(R.id.rl_root);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_add", f, R.string.guide_drink_setting_customer_add));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // The right margin is the gap from the add button's right edge to
                                // the screen's right edge, plus a third of the button's width.
                                // Example: width 120, right edge 1040 on a 1080 screen gives 40 +
                                // 40 = 80.
                                relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectF2.right + f.tvDrinkRemindModeCustomerAdd.getMeasuredWidth() / 3);
                                tv.setLayoutParams(relativeParams);

                                RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                                // The tooltip root starts 9dp below the add button's highlight.
                                relativeParams1.topMargin = (int) (rectF2.bottom + SizeUtils.dp2px(9));
                                rl.setLayoutParams(relativeParams1);
                            }
                        })
                        .build();


                NewbieGuide.with(f)
                        .setLabel("guideAdviceDrinkSettingFour")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore1)
                                .addHighLightWithOptions(rectFCustomer, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore2)
                                .addHighLightWithOptions(rectF1, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore3)
                                .addHighLightWithOptions(rectF2, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore4))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingFour setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingFour setOnGuideChangedListener onRemoved");
                                guideAdviceDrinkSettingFive(f);
                            }
                         })
                        .show();
            }
        });
    }

    /**
     * Last page of the settings chain. Returns for null. It attaches a new edit-mode adapter over
     * four fixed entries with the first marked checked, then swaps the normal operate bar for
     * select-all and the edit operate bar. It measures after the edit bar's next layout, and when
     * the page is removed it stores GUIDE_ADVICE_DRINK_SETTING and finishes the activity.
     */
    public static void guideAdviceDrinkSettingFive(AdviceDrinkSettingActivity f) {
        if (f == null) {
            return;
        }
        List<DrinkItemInfo> dataList = new ArrayList<>();
        dataList.add(new DrinkItemInfo(30600, 1, true, false));
        dataList.add(new DrinkItemInfo(30600, 1, false, false));
        dataList.add(new DrinkItemInfo(30600, 1, false, false));
        dataList.add(new DrinkItemInfo(30600, 1, false, false));
        DrinkCustomerAdapter customerAdapter = new DrinkCustomerAdapter(dataList, SpHelper.getThemeColor(), null);
        customerAdapter.setEditMode(true);
        dataList.get(0).setIs_edit_mode_check(true);
        f.rcyDrinkRemindModeCustomer.setAdapter(customerAdapter);
        f.rlDrinkRemindModeCustomerOperateNormal.setVisibility(View.GONE);
        f.tvDrinkRemindModeCustomerSelectAll.setVisibility(View.VISIBLE);
        f.rlDrinkRemindModeCustomerOperateEdit.setVisibility(View.VISIBLE);

        int round = SizeUtils.dp2px(8);
        int padding = SizeUtils.dp2px(8);
        int statusBarHeight = getStatusBarHeight(f);

        f.rlDrinkRemindModeCustomerOperateEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                f.rlDrinkRemindModeCustomerOperateEdit.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] tvDrinkRemindModeCustomerSelectAllLocation = getLocationOnScreen(f.tvDrinkRemindModeCustomerSelectAll);
                RectF rectF = new RectF();
                rectF.left = tvDrinkRemindModeCustomerSelectAllLocation[0];
                rectF.top = tvDrinkRemindModeCustomerSelectAllLocation[1] - statusBarHeight;
                rectF.right = tvDrinkRemindModeCustomerSelectAllLocation[0] + f.tvDrinkRemindModeCustomerSelectAll.getMeasuredWidth();
                rectF.bottom = rectF.top + f.tvDrinkRemindModeCustomerSelectAll.getMeasuredHeight();
                HighlightOptions highlightOptionsMore1 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_edit_mode, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_select_all", f, R.string.guide_drink_setting_customer_select_all));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // Text top = highlight top - 92dp + a third of the select-all
                                // height. Because rectF.right = left + width, the right margin
                                // reduces to screenWidth - rectF.left + 20dp. Example at density
                                // 3: left 800 on a 1080 screen gives 280 + 60 = 340.
                                relativeParams.topMargin = (int) (rectF.top - SizeUtils.dp2px(92) +f.tvDrinkRemindModeCustomerSelectAll.getMeasuredHeight() / 3);
                                relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectF.right + f.tvDrinkRemindModeCustomerSelectAll.getMeasuredWidth() + SizeUtils.dp2px(20));
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] rcyDrinkRemindModeCustomerLocation = getLocationOnScreen(f.rcyDrinkRemindModeCustomer);
                RectF rectF1 = new RectF();
                // Fixed 37dp-wide strip between 69dp and 32dp from the screen's right edge,
                // trimmed 5dp inside the list at top and bottom. Example at density 3 on a 1080
                // screen: x 873 to 984; a list at y 600 with height 800 gives 615 to 1385.
                rectF1.left = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(69);
                rectF1.top = rcyDrinkRemindModeCustomerLocation[1] - statusBarHeight + SizeUtils.dp2px(5);
                rectF1.right = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32);
                rectF1.bottom = rectF1.top + f.rcyDrinkRemindModeCustomer.getMeasuredHeight() - SizeUtils.dp2px(10);
                HighlightOptions highlightOptionsMore2 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_edit_mode, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_edit_mode_select", f, R.string.guide_drink_setting_customer_edit_mode_select));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // Text top is the strip's vertical centre minus 92dp. The right
                                // margin is the distance from the strip's left edge to the
                                // screen's right edge plus 30dp: 1080 - 873 + 90 = 297 in the
                                // example above.
                                relativeParams.topMargin = (int) (rectF1.top - SizeUtils.dp2px(92) +(rectF1.bottom - rectF1.top) /2f);
                                relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectF1.left + SizeUtils.dp2px(30));
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] tvDrinkRemindModeCustomerCancelLocation = getLocationOnScreen(f.tvDrinkRemindModeCustomerCancel);
                RectF rectF2 = new RectF();
                rectF2.left = tvDrinkRemindModeCustomerCancelLocation[0];
                rectF2.top = tvDrinkRemindModeCustomerCancelLocation[1] - statusBarHeight;
                rectF2.right = tvDrinkRemindModeCustomerCancelLocation[0] + f.tvDrinkRemindModeCustomerCancel.getMeasuredWidth();
                rectF2.bottom = rectF2.top + f.tvDrinkRemindModeCustomerCancel.getMeasuredHeight();
                HighlightOptions highlightOptionsMore3 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_edit_cancel, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_exit_edit", f, R.string.guide_drink_setting_customer_exit_edit));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // Placed like the edit tooltip in step four: 8dp below the cancel
                                // highlight's top and aligned with its left edge.
                                relativeParams.topMargin = (int) rectF2.top + SizeUtils.dp2px(8);
                                relativeParams.leftMargin = (int) rectF2.left;
                                tv.setLayoutParams(relativeParams);
                            }
                        })
                        .build();

                int[] tvDrinkRemindModeCustomerDeleteLocation = getLocationOnScreen(f.tvDrinkRemindModeCustomerDelete);
                RectF rectF3 = new RectF();
                rectF3.left = tvDrinkRemindModeCustomerDeleteLocation[0];
                rectF3.top = tvDrinkRemindModeCustomerDeleteLocation[1] - statusBarHeight;
                rectF3.right = tvDrinkRemindModeCustomerDeleteLocation[0] + f.tvDrinkRemindModeCustomerDelete.getMeasuredWidth();
                rectF3.bottom = rectF3.top + f.tvDrinkRemindModeCustomerDelete.getMeasuredHeight();
                HighlightOptions highlightOptionsMore4 = new HighlightOptions
                        .Builder()
                        .setRelativeGuide(new RelativeGuide(R.layout.layout_guide_drink_setting_customer_add_delete, Gravity.LEFT | Gravity.TOP) {
                            @Override
                            protected void onLayoutInflated(View in_view) {
                                super.onLayoutInflated(in_view);
                                TextView tv = (TextView) in_view.findViewById(R.id.tv);
                                RelativeLayout rl = in_view.findViewById(R.id.rl_root);
                                tv.setText(ViewUtil.getTransText("guide_drink_setting_customer_select_delete", f, R.string.guide_drink_setting_customer_select_delete));
                                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) tv.getLayoutParams();
                                // Same formula as the add button in step four: the delete button's
                                // right-edge gap plus a third of its width.
                                relativeParams.rightMargin = (int) (ScreenUtils.getScreenWidth() - rectF3.right + f.tvDrinkRemindModeCustomerDelete.getMeasuredWidth() / 3);
                                tv.setLayoutParams(relativeParams);

                                RelativeLayout.LayoutParams relativeParams1 = (RelativeLayout.LayoutParams) rl.getLayoutParams();
                                relativeParams1.topMargin = (int) (rectF3.bottom + SizeUtils.dp2px(9));
                                rl.setLayoutParams(relativeParams1);
                            }
                        })
                        .build();


                NewbieGuide.with(f)
                        .setLabel("guideAdviceDrinkSettingFive")
                        .alwaysShow(true)
                        .addGuidePage(GuidePage.newInstance()
                                .addHighLightWithOptions(rectF, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore1)
                                .addHighLightWithOptions(rectF1, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore2)
                                .addHighLightWithOptions(rectF2, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore3)
                                .addHighLightWithOptions(rectF3, HighLight.Shape.ROUND_RECTANGLE, round, highlightOptionsMore4))
                        .setOnGuideChangedListener(new OnGuideChangedListener() {
                            @Override
                            public void onShowed(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingFive setOnGuideChangedListener onShowed");
                            }

                            @Override
                            public void onRemoved(Controller controller) {
                                LogUtil.logV(TAG, "guideAdviceDrinkSettingFive setOnGuideChangedListener onRemoved");
                                SpHelper.putBoolean("GUIDE_ADVICE_DRINK_SETTING", true);
                                // The flag is saved before finish(), so the settings screen closes
                                // with this guide already recorded as done.
                                f.finish();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Returns 0 for any context, so every rectangle that subtracts this value keeps raw screen y
     * coordinates.
     */
    static int getStatusBarHeight(Context in_context) {
        return 0;
    }


    /**
     * Starts from 0 and adds the view's top, then each ancestor's top minus that ancestor's scroll
     * offset, walking up while the parent is a View; only the y total is returned. Example: view
     * top 400 inside a child at top 1100 of a NestedScrollView at top 160 scrolled by 300 gives
     * 400 + 1100 + 160 - 300 = 1360.
     */
    public static int getRootHeight(View viewChild) {
        int[] location = new int[2];
        float x = location[0];
        float y = location[1];
        x += viewChild.getLeft();
        y += viewChild.getTop();
        for (ViewParent viewParent = viewChild.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
            View view_p = (View) viewParent;
            x += view_p.getLeft() - view_p.getScrollX();
            y += view_p.getTop() - view_p.getScrollY();
        }
        location[0] = Math.round(x);
        location[1] = Math.round(y);
        return location[1];
    }

    /**
     * Reads the platform dimen "navigation_bar_height" in pixels. If the platform has no such
     * resource, getIdentifier returns 0 and getDimensionPixelSize throws
     * Resources.NotFoundException.
     */
    public static int getNavigationBarHeight(Context context) {
        //获取导航栏高度资源的ID
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");

        return context.getResources().getDimensionPixelSize(resourceId);
    }


    /**
     * Returns a new two-element array holding the view's top-left [x, y] in screen pixels, with
     * ancestor scrolling already applied. The values are only meaningful once the view is attached
     * and laid out, which is why the first step of each chain measures inside a global layout
     * callback.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

}
