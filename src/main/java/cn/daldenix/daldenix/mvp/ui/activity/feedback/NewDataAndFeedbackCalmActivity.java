/*
 * Hosts a tabbed pager of feedback screens, plus a select/cancel label in the title bar that
 * drives selection inside those screens. Dagger injects the DevicePresenter through
 * setupActivityComponent. initView applies the status bar color and theme and returns the layout.
 * initData then tints the back label and tabs with the saved theme color and builds the pager.
 * Signed-in users (uid > 0) get two pages, claim then feedback; everyone else gets the feedback
 * page only. mFragmentHashMap maps page position to fragment and is shared by the adapter and
 * onViewClicked, which pushes selectMode to the fragment behind the selected tab.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.StatuBarUtil;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.widget.NoSrcollViewPage;

import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewDataAndFeedbackCalmActivity extends SuperActivity<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.tab_feedback_clam)
    TabLayout tabDataClam;
    @BindView(R.id.container_data_clam)
    NoSrcollViewPage mViewPage;
    @BindView(R.id.back)
    AppCompatImageView back;
    @BindView(R.id.back_tv)
    AppCompatTextView backTv;
    /**
     * Theme color read once in initData and reused for the back label, the tab indicator and the
     * selected tab text.
     */
    private int color;
    /**
     * Page titles indexed by pager position; they must stay in step with mFragmentHashMap because
     * getPageTitle and getCount read both by the same index.
     */
    private List<String> title;
    /**
     * Position-to-fragment map built in initViewPager and refreshed by instantiateItem; its size,
     * 1 or 2, is the page count.
     */
    private HashMap<Integer, SurperFragment> mFragmentHashMap;
    private String feedbackTitle;
    private String claimTitle;
    /**
     * 选择状态 1 选择模式   3 全选状态
     */
    private int selectMode;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the Dagger component with a DeviceModule bound to this view, then injects the
        // activity so the generated members injector can set its presenter.
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Status bar color and input theme are set before the layout id is returned; setTheme only
        // affects views inflated after it.
        StatuBarUtil.setStatuBarColor(this, SpHelper.getThemeColor());
        setTheme(ThemeHelper.getInputStyle(SpHelper.getThemeRezColor()));
        return R.layout.act_data_and_feedback_calm;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Sets the status bar to white, replacing the theme color applied in initView when this
        // runs after it.
        StatuBarUtil.setStatuBarColor(this, Color.WHITE);
        color = SpHelper.getThemeColor();
        backTv.setTextColor(color);
        tabDataClam.setSelectedTabIndicatorColor(color);
        // Unselected tab labels are black and the selected one takes the theme color.
        tabDataClam.setTabTextColors(Color.BLACK, color);
        initViewPager();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestCode) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int requestCode) {
        LogUtil.logV(TAG, "userOperatingSuccess " + requestCode);
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int requestCode) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestCode, List<WeightInfo> listWeightInfo) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestCode) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    /**
     * Fills titles, tabs and fragments in matching order, then binds the pager to the tab layout.
     * Example: uid 5 gives titles [claim, feedback] and map {0: AberrantDataFragment, 1:
     * FeedbackClaimFragment}; uid 0 gives [feedback] and {0: FeedbackClaimFragment}.
     */
    private void initViewPager() {
        title = new ArrayList<>();
        mFragmentHashMap = new HashMap<>();
        // Each title is looked up by its key together with the matching string resource.
        feedbackTitle = ViewUtil.getTransText("feedback", this, R.string.feedback);
        claimTitle = ViewUtil.getTransText("claim_key", this, R.string.claim_key);
        // Only a positive uid adds the claim page at position 0, which shifts feedback to position
        // 1; onViewClicked repeats this same test to know which fragment type sits at position 0.
        if (SpHelper.getUid() > 0) {
            title.add(claimTitle);
            title.add(feedbackTitle);
            tabDataClam.addTab(tabDataClam.newTab().setText(claimTitle), true);
            tabDataClam.addTab(tabDataClam.newTab().setText(feedbackTitle));
            mFragmentHashMap.put(0, AberrantDataFragment.newInstance());
            mFragmentHashMap.put(1, FeedbackClaimFragment.newInstance());
        } else {
            title.add(feedbackTitle);
            tabDataClam.addTab(tabDataClam.newTab().setText(feedbackTitle), true);
            mFragmentHashMap.put(0, FeedbackClaimFragment.newInstance());
        }
        // FragmentPagerAdapter works through the support fragment manager; the pages themselves
        // come straight from the map.
        mViewPage.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public @NonNull
            Fragment getItem(int position) {
                LogUtil.logV(TAG, position + "   ");
                // Positions run 0..size-1 because getCount returns the map size, so each lookup
                // hits an entry put in initViewPager or instantiateItem.
                return mFragmentHashMap.get(position);
            }

            @Override
            public @NonNull
            Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the pager reuses restored fragments, so keep the map pointing at them.
                SurperFragment fragment = (SurperFragment) super.instantiateItem(container, position);
                mFragmentHashMap.put(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return mFragmentHashMap.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // title and the map are filled in the same branch, so position n in both refers to
                // the same page.
                return title.get(position);
            }
        });

        // Links tabs to the pager so that swiping moves the tab selection and tab labels come from
        // getPageTitle.
        tabDataClam.setupWithViewPager(mViewPage);
        tabDataClam.setTabsFromPagerAdapter(mViewPage.getAdapter());
        tabDataClam.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a tab moves the pager to that tab's position.
                mViewPage.setCurrentItem(tab.getPosition());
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
     * Returns the mode last stored by setSelectStatus or a back_tv tap; 0 until either runs.
     */
    public int getSelectMode() {
        return selectMode;
    }

    /**
     * Switches the title bar between the back icon (mode 0), the dark-gray all-select label (modes
     * 1 and 2) and the cancel label (any other value, e.g. 3). If views are not bound yet (backTv
     * null), it returns without storing the mode.
     */
    public void setSelectStatus(int mode) {
        if (backTv == null) {
            return;
        }
        this.selectMode = mode;
        if (mode == 0) {
            backTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
            backTv.setTextColor(Color.DKGRAY);
            backTv.setVisibility(View.GONE);
            back.setVisibility(View.VISIBLE);

        } else if(mode==1){
            back.setVisibility(View.GONE);
            backTv.setVisibility(View.VISIBLE);
            backTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
            backTv.setTextColor(Color.DKGRAY);
        }else if(mode==2){
            back.setVisibility(View.GONE);
            backTv.setVisibility(View.VISIBLE);
            backTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
            backTv.setTextColor(Color.DKGRAY);

        }
        else {
            //取消状态
            backTv.setVisibility(View.VISIBLE);
            // The cancel branch leaves the text color as it was, since only modes 0 to 2 set dark
            // gray.
            backTv.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
            back.setVisibility(View.GONE);
        }
    }

    /**
     * The back icon closes the activity. back_tv toggles selectMode between 3 and 1, updates its
     * label and sends the new mode to the selected tab's fragment. Example: from 1 a tap gives 3
     * and shows cancel, the next tap gives 1 and shows all-select again.
     */
    @OnClick({R.id.back_tv, R.id.back})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else {
            //全选问题
           if(selectMode==3){
               backTv.setText(ViewUtil.getTransText("all_select_key", this, R.string.all_select_key));
               selectMode=1;
               // Tab 0 holds AberrantDataFragment only when uid is positive and
               // FeedbackClaimFragment otherwise, so the cast follows the same uid test that built
               // the map.
               if(tabDataClam.getSelectedTabPosition()==0)
               {
                   if(SpHelper.getUid()>0)
                   {
                       AberrantDataFragment fragment= (AberrantDataFragment) mFragmentHashMap.get(0);
                       if(fragment!=null)
                           fragment.setAdapterModeFromAct(selectMode);
                   }else
                   {
                       FeedbackClaimFragment fragment= (FeedbackClaimFragment) mFragmentHashMap.get(0);
                       if(fragment!=null)
                           fragment.setAdapterModeFromAct(selectMode);
                   }
               }else {
                   // A second tab exists only in the two-page layout, where position 1 is always
                   // FeedbackClaimFragment.
                   FeedbackClaimFragment fragment= (FeedbackClaimFragment) mFragmentHashMap.get(1);
                   if(fragment!=null)
                       fragment.setAdapterModeFromAct(selectMode);
               }
           }else {
               // Any mode other than 3, including the initial 0, moves to 3 and shows the cancel
               // label.
               selectMode=3;
               backTv.setText(ViewUtil.getTransText("cancel", this, R.string.cancel));
               if(tabDataClam.getSelectedTabPosition()==0)
               {
                   if(SpHelper.getUid()>0)
                   {
                       AberrantDataFragment fragment= (AberrantDataFragment) mFragmentHashMap.get(0);
                       if(fragment!=null)
                           fragment.setAdapterModeFromAct(selectMode);
                   }else
                   {
                       FeedbackClaimFragment fragment= (FeedbackClaimFragment) mFragmentHashMap.get(0);
                       if(fragment!=null)
                           fragment.setAdapterModeFromAct(selectMode);
                   }
               }else {
                   FeedbackClaimFragment fragment= (FeedbackClaimFragment) mFragmentHashMap.get(1);
                   if(fragment!=null)
                       fragment.setAdapterModeFromAct(selectMode);
               }
           }

        }
    }
}
