/*
 * Chart tab that holds a weight chart and a circumference chart as child fragments in
 * fl_container, with two header tabs to switch between them. initData creates and loads both
 * children on first start, or finds the existing ones after a restore, wires the tab clicks, reads
 * the theme color, and then selects the weight tab. switchFragment shows the chosen child and
 * marks its tab with an indicator and the theme color, graying the other. initTheme must run
 * before the first switchFragment, because the selected label's color comes from themeColor.
 */
package cn.daldenix.daldenix.runstar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;

public class RsChartFragment extends SurperFragment implements BaseActivityInitStepImpl {
    /**
     * Child fragment references, reassigned in initData either as new instances or as the ones
     * found after a restore.
     */
    private RsWeightChartFragment rsWeightChartFragment;
    private RsRulerChartNewFragment rulerChartNewFragment;

    @BindView(R.id.v_top_status_bar)
    View vTopStatusBar;
    @BindView(R.id.v_chart_weight)
    View vChartWeight;
    @BindView(R.id.tv_chart_weight)
    TextView tvChartWeight;
    @BindView(R.id.rl_chart_weight)
    RelativeLayout rlChartWeight;
    @BindView(R.id.v_chart_circumference)
    View vChartCircumference;
    @BindView(R.id.tv_chart_circumference)
    TextView tvChartCircumference;
    @BindView(R.id.rl_chart_circumference)
    RelativeLayout rlChartCircumference;
    /**
     * Cached from SpHelper in initTheme; it stays 0 until initTheme runs.
     */
    private int themeColor;

    public static RsChartFragment newInstance() {
        Bundle args = new Bundle();
        RsChartFragment fragment = new RsChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.rs_fragment_chart, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        StatuBarUtil.setTopStatusBarHeight(getContext(), vTopStatusBar);
        // No top child means a fresh start, so both children are added with index 0 (weight)
        // shown; after a restore they are looked up instead, which avoids adding duplicates.
        if (getTopChildFragment() == null) {
            rsWeightChartFragment = new RsWeightChartFragment();
            rulerChartNewFragment = new RsRulerChartNewFragment();
            loadMultipleRootFragment(R.id.fl_container, 0, rsWeightChartFragment, rulerChartNewFragment);
        } else {
            rsWeightChartFragment = findChildFragment(RsWeightChartFragment.class);
            rulerChartNewFragment = findChildFragment(RsRulerChartNewFragment.class);
        }
        rlChartWeight.setOnClickListener(v -> {
            switchFragment(0);
        });
        rlChartCircumference.setOnClickListener(v -> {
            switchFragment(1);
        });
        initTheme();
        // Runs after initTheme so the selected label gets the loaded themeColor.
        switchFragment(0);
        setTranslateTextViews();
    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
        // Both tab indicators use the same gray shape with top corners rounded to 8 dp; only
        // visibility tells them apart.
        vChartWeight.setBackground(ThemeHelper.getShapeCornerTop(ColorUtils.getColor(R.color.rs_color_mine_gray), SizeUtils.dp2px(8)));
        vChartCircumference.setBackground(ThemeHelper.getShapeCornerTop(ColorUtils.getColor(R.color.rs_color_mine_gray), SizeUtils.dp2px(8)));
    }

    @Override
    public void setTranslateTextViews() {
        tvChartWeight.setText(ViewUtil.getTransText(R.string.weight));
        tvChartCircumference.setText(ViewUtil.getTransText(R.string.circumference));
    }

    @Override
    public void refreshViews() {

    }

    /**
     * Example: switchFragment(1) shows rulerChartNewFragment, hides the weight indicator and grays
     * its label, then shows the circumference indicator and colors its label themeColor; 0 does
     * the opposite.
     */
    private void switchFragment(int nPosition) {
        showHideFragment(nPosition == 0 ? rsWeightChartFragment : rulerChartNewFragment);
        vChartWeight.setVisibility(nPosition == 0 ? View.VISIBLE : View.GONE);
        tvChartWeight.setTextColor(nPosition == 0 ? themeColor : ColorUtils.getColor(R.color.advice_drink_light_gray));
        vChartCircumference.setVisibility(nPosition == 1 ? View.VISIBLE : View.GONE);
        tvChartCircumference.setTextColor(nPosition == 1 ? themeColor : ColorUtils.getColor(R.color.advice_drink_light_gray));
    }
}
