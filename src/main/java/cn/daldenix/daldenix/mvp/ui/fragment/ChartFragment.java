/*
 * Hosts three chart screens (weight, girth and height) in one container and switches between them
 * from a drop-down menu. onActivityCreated either creates and loads the three children or, after a
 * restore, finds the existing ones. It then builds the menu view, whose items call
 * showHideFragment, copy their label into the title and toggle the share icon. Tapping the title
 * builds and shows a popup around that menu, stored in mPopupWindow for the items to dismiss. Each
 * time the fragment becomes visible, the height entry is hidden for a "ko" language setting,
 * falling back to the weight chart if height was showing.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.ui.activity.ruler.RulerChartNewFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.example.zhouwei.library.CustomPopWindow;

import me.yokeyword.fragmentation.SupportFragment;

public class ChartFragment extends SupportFragment {
    private WeightChartFragment weightChartFragment;
    private RulerChartNewFragment rulerChartNewFragment;
    private HeightChartFragment heightChartFragment;
    /**
     * Assigned only when the title is tapped; the menu handlers and checkIsKoLang dismiss
     * whichever popup was built last.
     */
    private CustomPopWindow mPopupWindow;

    private AppCompatTextView type_name;
    private AppCompatImageView chart_share_pre;

    private View popView;

    /**
     * Root view kept from onCreateView; onActivityCreated finds the title and share icon inside
     * it.
     */
    private View contentView;
    public static ChartFragment newInstance() {
        Bundle args = new Bundle();
        ChartFragment fragment = new ChartFragment();
        fragment.setArguments(args);
        return fragment;
    }
    private AppCompatTextView heightHistory;
   private View heightLine ;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_chart, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // No child on top means a fresh start: the three charts are created and loaded into
        // fl_container with index 0, the weight chart, shown. After recreation the children
        // already exist, so they are looked up by class instead of being added again.
        if (getTopChildFragment() == null) {
            weightChartFragment = new WeightChartFragment();
            rulerChartNewFragment = new RulerChartNewFragment();
            heightChartFragment = new HeightChartFragment();
            loadMultipleRootFragment(R.id.fl_container, 0, weightChartFragment, rulerChartNewFragment, heightChartFragment);
        } else {
            // 这里我们需要拿到mFragments的引用
            weightChartFragment = findChildFragment(WeightChartFragment.class);
            rulerChartNewFragment = findChildFragment(RulerChartNewFragment.class);
            heightChartFragment = findChildFragment(HeightChartFragment.class);
        }
        type_name = (AppCompatTextView) contentView.findViewById(R.id.type_name);
        chart_share_pre = (AppCompatImageView) contentView.findViewById(R.id.chart_share_pre);
        // Inflated once with no parent; every popup built from a title tap reuses this same view
        // and its listeners.
        popView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_chart_menu2, null);
        // For a language setting containing "ru" the menu header and item container get a fixed
        // width of 180dp converted to pixels.
        if (SpHelper.getLanguage().contains("ru")){
            popView.findViewById(R.id.header).getLayoutParams().width =SizeUtils.dp2px(180f) ;
            popView.findViewById(R.id.container).getLayoutParams().width = SizeUtils.dp2px(180f) ;
        }
        AppCompatTextView menu_weight_history = (AppCompatTextView) popView.findViewById(R.id.menu_weight_history);
        AppCompatTextView menu_girth_history = (AppCompatTextView) popView.findViewById(R.id.menu_girth_history);
         heightLine = popView.findViewById(R.id.line_height2);
         heightHistory = (AppCompatTextView) popView.findViewById(R.id.menu_height_history);
        menu_weight_history.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        // Each menu item shows its chart, closes the popup, copies its own label into the title
        // and shows the share icon only for the weight chart.
        menu_weight_history.setOnClickListener(v->{
            showHideFragment(weightChartFragment);
            mPopupWindow.dissmiss();
            type_name.setText(menu_weight_history.getText());
            chart_share_pre.setVisibility(View.VISIBLE);
        });
        menu_girth_history.setText(ViewUtil.getTransText("circumference", getContext(), R.string.circumference));
        menu_girth_history.setOnClickListener(v->{
            showHideFragment(rulerChartNewFragment);
            mPopupWindow.dissmiss();
            type_name.setText(menu_girth_history.getText());
            chart_share_pre.setVisibility(View.GONE);
        });
        heightHistory.setText(ViewUtil.getTransText("report_height_key", getContext(), R.string.report_height_key));
        heightHistory.setOnClickListener(v->{
            showHideFragment(heightChartFragment);
            mPopupWindow.dissmiss();
            type_name.setText(heightHistory.getText());
            chart_share_pre.setVisibility(View.GONE);
        });
        type_name.setText(menu_weight_history.getText());
        type_name.setOnClickListener(v -> {
            // size(-1, -2) is MATCH_PARENT width by WRAP_CONTENT height; focusable plus
            // outside-touchable lets a tap outside close the popup, which drops down centered
            // below the title.
            mPopupWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                    .setView(popView)
                    .size(-1, -2)
                    .setFocusable(true)
                    .enableBackgroundDark(true)
                    .setOutsideTouchable(true)

                    .create()
                    .showAsDropDown(v, 0, 0, Gravity.CENTER_HORIZONTAL);
        });
        chart_share_pre.setOnClickListener(v->{
            // Share always goes to the weight chart; the icon is hidden while girth or height is
            // showing, so it is only reachable from weight.
            weightChartFragment.goToShare();
        });
        // Starting state matches the weight item's handler: weight chart, translated weight title,
        // share icon visible.
        showHideFragment(weightChartFragment);
        type_name.setText(ViewUtil.getTransText("weight", getContext(), R.string.weight));
        chart_share_pre.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        checkIsKoLang();

    }

    private void checkIsKoLang() {
        if (SpHelper.getLanguage().contains("ko")){
            heightHistory.setVisibility(View.GONE);
            heightLine.setVisibility(View.GONE);
           // The showing chart is identified by comparing the title with the translated height
           // label, ignoring case; if height is showing it is swapped for weight, since its menu
           // entry is now hidden.
           if ( type_name.getText().toString().equalsIgnoreCase( ViewUtil.getTransText("report_height_key", getContext(), R.string.report_height_key))){
               showHideFragment(weightChartFragment);
               mPopupWindow.dissmiss();
               type_name.setText( ViewUtil.getTransText("weight", getContext(), R.string.weight));
               chart_share_pre.setVisibility(View.VISIBLE);
           }
        }else {
            // Any other language brings back the height entry and its divider line.
            heightHistory.setVisibility(View.VISIBLE);
            heightLine.setVisibility(View.VISIBLE);
        }
    }
}
