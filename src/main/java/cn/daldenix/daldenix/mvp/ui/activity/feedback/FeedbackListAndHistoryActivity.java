/*
 * Hosts the feedback screen: a pager with two fixed pages, the question list and the feedback
 * history, tied to a TabLayout whose tabs use custom title views. initData reads the theme color
 * and all stored feedback rows, and notes whether any row has is_checked 1. It then builds the
 * pager and passes those rows to the history page. Selecting a tab recolors both tab titles, sets
 * the toolbar title and moves the pager. refreshRedDot, which FeedbackHistoryFragment calls after
 * marking a row read, repeats the scan and shows or hides the dot on the history tab.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.widget.NoSrcollViewPage;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedbackListAndHistoryActivity extends SuperActivity {

    @BindView(R.id.tab_feedback)
    TabLayout tabFeedback;
    @BindView(R.id.container_feedback)
    NoSrcollViewPage viewPager;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Maps page position to fragment and is filled only with keys 0 and 1, so the pager's count is
     * 2 and getItem returns the same two instances on every call.
     */
    private HashMap<Integer, SurperFragment> mFragmentHashMap;

    private FeedbackListFragment questionFragment;
    private FeedbackHistoryFragment histortFragment;
    /**
     * Theme color from SpHelper, used for the tab indicator and for whichever tab title is
     * selected.
     */
    private int color;
    private View historyTabDot;
    private TabLayout.Tab tabList;
    private AppCompatTextView questionTabTitle;
    private TabLayout.Tab tabHistory;
    private AppCompatTextView historyTabTitle;


    private String history;
    private String feedback;
    private ArrayList<QuestionInfo> feedbacks;
    /**
     * True when at least one stored feedback row has is_checked equal to 1; it drives the history
     * tab's dot.
     */
    private boolean newReplay;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.act_feedback_list_and_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        StatuBarUtil.setStatuBarColor(this, Color.WHITE);

        Log.i(TAG, "initData");

        color = SpHelper.getThemeColor();

        tabFeedback.setSelectedTabIndicatorColor(color);

        feedbacks = GreenDaoManager.loadFeedbackData(SpHelper.getUid() > 0);
        // Stops at the first match: for is_checked values 0, 1, 0 it sets true at index 1, and an
        // empty list leaves it false with the dot hidden.
        for (int i = 0; i < feedbacks.size(); i++) {
            if ((feedbacks.get(i)).getIs_checked() == 1) {
                newReplay = true;
                break;
            }
        }

        initViewPager();

    }

    private void initViewPager() {
        mFragmentHashMap = new HashMap<>();
        mFragmentHashMap.put(0, FeedbackListFragment.newInstance());
        mFragmentHashMap.put(1, FeedbackHistoryFragment.newInstance(feedbacks));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                LogUtil.logV(TAG, position + "   ");
                return mFragmentHashMap.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentHashMap.size();
            }

        });



        // Must run before the getTabAt calls below, since the tabs are created from the pager's
        // pages; called earlier, both getTabAt calls would return null.
        tabFeedback.setupWithViewPager(viewPager);



        feedback = ViewUtil.getTransText("feedback", this, R.string.feedback);
        history = ViewUtil.getTransText("feedback_list_key", this, R.string.feedback_list_key);

        toolbarTitle.setText(feedback);
        //初始化自定义的tab
        tabList = tabFeedback.getTabAt(0);
        tabList.setCustomView(R.layout.tab_question_list);
        questionTabTitle = (AppCompatTextView) tabList.getCustomView().findViewById(R.id.feedback_question_title);
        questionTabTitle.setTextColor(color);
        questionTabTitle.setText(feedback);

        tabHistory = tabFeedback.getTabAt(1);
        tabHistory.setCustomView(R.layout.tab_feedback_history);
        historyTabTitle = (AppCompatTextView) tabHistory.getCustomView().findViewById(R.id.feedback_tab_name);

        // The dot view has to be found before setRedDotVis runs, since that method dereferences
        // historyTabDot.
        historyTabDot = tabHistory.getCustomView().findViewById(R.id.feedback_tab_dot);

        //小红点
        setRedDotVis(newReplay);

        historyTabTitle.setText(history);


        tabFeedback.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // Position 0 gives the question title the theme color and grays the history title;
                // any other position does the reverse and shows the history text in the toolbar.
                if (tab.getPosition() == 0) {
                    historyTabTitle.setTextColor(ContextCompat.getColor(historyTabTitle.getContext(), R.color.gray_point));

                    questionTabTitle.setTextColor(color);

                    toolbarTitle.setText(feedback);
                } else {
                    toolbarTitle.setText(history);
                    historyTabTitle.setTextColor(color);
                    questionTabTitle.setTextColor(ContextCompat.getColor(historyTabTitle.getContext(), R.color.gray_point));
                }

                LogUtil.logV(TAG, "" + tab.getPosition());
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden dot takes no space in the tab layout.
     */
    public void setRedDotVis(boolean has) {
        if (has) {
            historyTabDot.setVisibility(View.VISIBLE);
        } else {
            historyTabDot.setVisibility(View.GONE);
        }
    }

    public void refreshRedDot() {
        // Reset first so that a dot shown earlier disappears once no row still has is_checked 1;
        // this reload also replaces the list the activity keeps in feedbacks.
        newReplay = false;
        feedbacks = GreenDaoManager.loadFeedbackData(SpHelper.getUid() > 0);
        for (int i = 0; i < feedbacks.size(); i++) {
            if ((feedbacks.get(i)).getIs_checked() == 1) {
                newReplay = true;
                break;
            }
        }
        setRedDotVis(newReplay);
    }


    /**
     * Left empty, so nothing is injected into this activity.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }


}
