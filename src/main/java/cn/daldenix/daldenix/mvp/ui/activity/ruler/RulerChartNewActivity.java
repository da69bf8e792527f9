/*
 * Shows the circumference chart screen: a toolbar with the translated title and its icon hidden,
 * and RsRulerChartNewFragment loaded as the root fragment of fl_container. initView colours the
 * status bar and applies the input theme before returning the layout id. initData then sets up the
 * toolbar and loads the fragment.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.runstar.RsRulerChartNewFragment;

import com.blankj.utilcode.util.ColorUtils;
import com.jess.arms.di.component.AppComponent;

/**
 * 围度数据图新样式
 */

public class RulerChartNewActivity extends SuperActivity implements BaseActivityInitStepImpl {

    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * No DI component is built, so this activity gets nothing injected.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        StatuBarUtil.setStatuBarColor(this, ColorUtils.getColor(R.color.rs_color_mine_gray));
        // setTheme only affects views inflated after it, so it runs here before the layout id is
        // handed back.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.activity_ruler_chart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTheme();
        setTranslateTextViews();
        refreshViews();

        // Index 0 makes this single fragment the one shown in the container.
        loadMultipleRootFragment(R.id.fl_container, 0, new RsRulerChartNewFragment());
    }

    // 隐藏标题栏图标
    @Override
    public void initTheme() {
        toolBarImg.setVisibility(View.GONE);
    }

    // 设置文本转换
    @Override
    public void setTranslateTextViews() {
        toolbarTitle.setText(ViewUtil.getTransText(R.string.circumference));
    }

    @Override
    public void refreshViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the activity's content view.
        ButterKnife.bind(this);
    }
}
