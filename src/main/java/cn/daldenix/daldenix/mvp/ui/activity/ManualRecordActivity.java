/*
 * Shows a screen for entering a record by hand: a tab strip over a ViewPager whose pages come from
 * a small FragmentPagerAdapter, with AddWeightFragment as the page added. initView applies a theme
 * chosen from the saved theme color and returns the layout id; initData then builds the tab, page
 * list and adapter and links the strip to the pager. The starting page comes from the intent's
 * "index" extra, and the back icon closes the activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.fragment.AddWeightFragment;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class ManualRecordActivity  extends SuperActivity<UserPresenter> {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tab)
    TabLayout tab;
    private FragmentPagerAdapter adapter;
    @BindView(R.id.vp)
    ViewPager vp;
    private List<Fragment> fragment_list;
    private List<String> titleList;
    private AddWeightFragment addWeightFragment;
    private int color;

    @Override
    public int initView(Bundle savedInstanceState) {
        // setTheme only affects views inflated after it, so it runs before the layout id is
        // returned.
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_manual_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        tab.addTab(tab.newTab().setText(ViewUtil.getTransText("weight",this, R.string.weight)), true);
        // The weight tab is made inert: no tap, no long click, and on API 26 and later, where
        // setTooltipText exists, no tooltip.
        tab.getTabAt(0).view.setEnabled(false);
        tab.getTabAt(0).view.setLongClickable(false);
        if (Build.VERSION.SDK_INT >= 26) {
            tab.getTabAt(0).view.setTooltipText(null);
        }
        color = SpHelper.getThemeColor();
        // A color value of 0 is fully transparent, which hides the selected-tab indicator.
        tab.setSelectedTabIndicatorColor(0);
        addWeightFragment = AddWeightFragment.newInstance();
        fragment_list = new ArrayList<>();
        titleList = new ArrayList<>();
        titleList.add(ViewUtil.getTransText("weight",this, R.string.weight));
        titleList.add(ViewUtil.getTransText("circumference",this, R.string.circumference));
        fragment_list.add(addWeightFragment);
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragment_list, titleList);
        vp.setAdapter(adapter);
        // A missing extra means page 0; ViewPager clamps an index past the last page to the last
        // page.
        vp.setCurrentItem(getIntent().getIntExtra("index", 0));
        tab.setupWithViewPager(vp);
        tab.setTabsFromPagerAdapter(adapter);
    }

    /**
     * Bound by ButterKnife to the back icon; simply closes the screen.
     */
    @OnClick({R.id.back})
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEnableGesture(false);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Keeps the lists it is given by reference, so it shares the same list objects as the
     * activity.
     */
    class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragment_list;

        private List<String> title;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragment_list, List<String> title) {
            super(fm);
            this.fragment_list = fragment_list;
            this.title = title;
        }

        @Override
        public Fragment getItem(int position) {
            return fragment_list.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, so getPageTitle is asked only for
            // positions below that size.
            return fragment_list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return title.get(position);
        }
    }
}
