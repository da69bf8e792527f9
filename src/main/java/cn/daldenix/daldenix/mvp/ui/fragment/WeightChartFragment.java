/*
 * Shows a user's stored measurements as a list of per-metric line charts, switchable between
 * recent records and week, month and year averages. initData loads the account and all weight
 * records, groups them by period key in gatherData and calls refreshData; tab changes go through
 * switchTab to refreshData or to refreshAvgData, which averages each group via buildData and
 * addAvgList. Both paths sort every metric list by measured time and end in setAdapter, which
 * wraps the lists in ChartInfo items. refreshData must run first, since averaging appends into
 * lists it creates and only it refills the clone caches used when a chart is opened.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.KoreaUtil;
import cn.daldenix.daldenix.calc.NewHealthRange;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.devicemgr.WLDeviceMgr;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;
import cn.daldenix.daldenix.mvp.model.entity.ElectrodeInfo;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.mvp.ui.activity.ChartSharePreActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryComparisonActivity;
import cn.daldenix.daldenix.mvp.ui.activity.HistoryHorizontalActivity;
import cn.daldenix.daldenix.mvp.ui.activity.MainActivity;
import cn.daldenix.daldenix.mvp.ui.adapter.HistoryRecordListAdapter;
import cn.daldenix.daldenix.widget.MyMarkerView;
import cn.daldenix.daldenix.widget.RecycleViewDivider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.jobs.MoveViewJob;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeConfig;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view of the user contract, though nearly all contract callbacks are empty here, and
 * as the child-click listener of the chart list so a tapped chart can be opened in detail.
 */
public class WeightChartFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Chart items shown by the adapter; setAdapter clears and refills this same list with one
     * ChartInfo per metric that passes its visibility check.
     */
    private List<ChartInfo> mData;
    private HistoryRecordListAdapter mAdapter;
    /**
     * Latest weight record of the active sub-user; addAvgList copies its kg and lb scale division
     * into averaged weight points, or uses 0 when it is null.
     */
    private WeightInfo latelyWight;
    /**
     * Index of the selected tab (0 recent, 1 week, 2 month, 3 year), copied into every ChartInfo
     * and into the share intent.
     */
    private int timePickType;
    /**
     * Unit labels from AccountHelper; only element 0 is used here, as the unit suffix of the
     * weight, bm, rom and noBfr chart names.
     */
    private String[] unitStr;
    private MyMarkerView mv;
    /**
     * Re-read from SpHelper on each onSupportVisible, so a theme change made elsewhere reaches the
     * button, tab indicator and adapter.
     */
    private int themeColor;
    private AccountInfo accountInfo;
    private boolean isShow;
    private boolean isFirstShow;

    /**
     * Every weight record of the active sub-user, the source that gatherData groups into the three
     * maps below.
     */
    private List<WeightInfo> totalWeightList;
    /**
     * Records grouped by their week, month and year key; each record appears once in each map, and
     * buildData turns every entry into one averaged point per metric.
     */
    private HashMap<String, List<WeightInfo>> weekWeightList;
    private HashMap<String, List<WeightInfo>> monthWeightList;
    private HashMap<String, List<WeightInfo>> yearWeightList;

    /**
     * Per-metric series shown in the charts. refreshData replaces them with database results and
     * refreshAvgData empties and refills them with averages, so once refreshData has run none of
     * them is null.
     */
    private List<WeightInfo> vwcInfos;
    private List<WeightInfo> sfrInfos;
    private List<WeightInfo> uviInfos;
    private List<WeightInfo> rosmInfo;
    private List<WeightInfo> heartInfos;
    private List<WeightInfo> heartIndexInfos;
    /**
     * In refreshData this holds the same WeightInfo objects as bfrInfos, as heartIndexInfos does
     * with heartInfos, each with a derived field set on them; in averaged mode both hold their own
     * points.
     */
    private List<WeightInfo> noBfrInfos;
    private List<WeightInfo> bfrInfos;
    private List<WeightInfo> bmiInfos;
    private List<WeightInfo> weightInfos;
    private List<WeightInfo> bmrInfos;
    private List<WeightInfo> romInfos;
    private List<WeightInfo> ppInfos;
    private List<WeightInfo> bmInfos;
    private List<WeightInfo> bodAgeInfos;
    private User mUser;
    /**
     * Language setting read in gatherData; any value containing "ko" switches the rosm source, how
     * rosm is averaged and which charts are shown.
     */
    private String language;

    @BindView(R.id.rcy_history_record)
    RecyclerView historyRecord;
    @BindView(R.id.btn_check_history_record)
    AppCompatButton btnConfirm;
    @BindView(R.id.teb)
    TabLayout teb;

    /**
     * Injects this fragment through a Dagger user component whose module receives the fragment
     * itself as the contract view.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WeightChartFragment newInstance() {
        Bundle args = new Bundle();
        WeightChartFragment fragment = new WeightChartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_weight_chart, container, false);
    }


    /**
     * Rebuilds the week, month and year maps from totalWeightList and refreshes language. It must
     * run before refreshData and buildData, which read language. With a null totalWeightList the
     * maps stay empty, so every period tab shows no points.
     */
    private void gatherData() {
        language = SPUtils.getInstance().getString("language");
        // Fresh maps on each call keep records from an earlier load, or another sub-user, out of
        // the current groups.
        weekWeightList = new HashMap<>(16);
        monthWeightList = new HashMap<>(16);
        yearWeightList = new HashMap<>(16);
        if (totalWeightList != null) {
            for (WeightInfo weightInfo : totalWeightList) {
                // Records with an empty year key go through TimeFormatUtil.AddAvgKey before their
                // keys are read below.
                if (StringUtils.isEmpty(weightInfo.getYear())) {
                    TimeFormatUtil.AddAvgKey(weightInfo);
                }
                // Each record is added to the list under its key in all three maps; a missing list
                // is created with the record as its first element. HashMap keeps no order, which
                // is why the averages are sorted by time later.
                List<WeightInfo> weekList = weekWeightList.get(weightInfo.getWeek());
                List<WeightInfo> monthList = monthWeightList.get(weightInfo.getMonth());
                List<WeightInfo> yearList = yearWeightList.get(weightInfo.getYear());
                if (weekList == null) {
                    weekList = new ArrayList<>();
                    weekList.add(weightInfo);
                    weekWeightList.put(weightInfo.getWeek(), weekList);
                } else {
                    weekList.add(weightInfo);
                }
                if (monthList == null) {
                    monthList = new ArrayList<>();
                    monthList.add(weightInfo);
                    monthWeightList.put(weightInfo.getMonth(), monthList);
                } else {
                    monthList.add(weightInfo);
                }
                if (yearList == null) {
                    yearList = new ArrayList<>();
                    yearList.add(weightInfo);
                    yearWeightList.put(weightInfo.getYear(), yearList);
                } else {
                    yearList.add(weightInfo);
                }
            }
        }
    }

    /**
     * Sets up the screen: registers for events, loads the account, user, units and records, builds
     * the four tabs and the adapter, then fills the recent view through refreshData.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        // Guarded because onSupportVisible can call initData again, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        accountInfo = AccountHelper.loadAccount();
        // Without an account, event code 63 is posted and setup stops before the adapter exists;
        // mAdapter stays null, so a later onSupportVisible with an account runs initData again.
        if (accountInfo == null) {
            EventBus.getDefault().post(new MessageEvent(63, -1L));
            return;
        }

        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        btnConfirm.setText(ViewUtil.getTransText("history_record", getContext(), R.string.history_record));
        themeColor = SpHelper.getThemeColor();
        unitStr = AccountHelper.getUnitStr(accountInfo);
        btnConfirm.setBackgroundColor(themeColor);

        // All records feed the period maps, while the latest record only supplies scale divisions
        // for averaged weights.
        totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        latelyWight = GreenDaoManager.loadCurrentUserLatelyWeightData(accountInfo.getUid(), accountInfo.getActive_suid());
        this.mData = new ArrayList<>();
        // gatherData sets language, which refreshData reads below, so this call has to come first.
        gatherData();
        timePickType = 0;
        teb.setSelectedTabIndicatorColor(themeColor);
        TabLayout.Tab tab = teb.newTab().setText(ViewUtil.getTransText("recently", getContext(), R.string.recently));
        // The first tab is added as selected before the listener is attached, so no onTabSelected
        // fires during setup and refreshData is called explicitly at the end.
        teb.addTab(tab, true);
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("week", getContext(), R.string.week)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("month", getContext(), R.string.month)));
        teb.addTab(teb.newTab().setText(ViewUtil.getTransText("year", getContext(), R.string.year)));
        teb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position doubles as timePickType, so both always name the same view.
                timePickType = tab.getPosition();
                switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This first adapter is replaced by setAdapter at the end of refreshData, which builds a
        // new one over the same mData list.
        mAdapter = new HistoryRecordListAdapter(this.mData, accountInfo);
        mAdapter.setThemeColor(themeColor);
        historyRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        RecycleViewDivider divider = new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL, SizeUtils.dp2px(5), Color.parseColor("#f4f4f4"));
        historyRecord.addItemDecoration(divider);
        mAdapter.bindToRecyclerView(historyRecord);
        historyRecord.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        refreshData();
    }


    /**
     * Sets the host activity's window alpha; the flags field is assigned FLAG_KEEP_SCREEN_ON
     * outright, so any other flags in these params are replaced. Nothing happens when no activity
     * is attached.
     */
    private void setWindowAlpha(float Aph) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            params.alpha = Aph;
            window.setAttributes(params);
        }
    }

    /**
     * Maps a tab index to its data path: 0 reloads recent records, while 1, 2 and 3 pass the
     * matching showType to refreshAvgData.
     */
    private void switchTab(int pos) {
        // When called from onTabSelected the tab is already selected, so TabLayout reports a
        // reselection, whose callback is empty, and no loop follows; from onSupportVisible it
        // keeps the tab strip and the data in step.
        teb.getTabAt(pos).select();
        switch (pos) {
            case 0:
                refreshData();
                break;
            case 1:
                refreshAvgData(1L);
                break;
            case 2:
                refreshAvgData(2L);
                break;
            case 3:
                refreshAvgData(3L);
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the recent records of each metric from the database, derives the computed values,
     * orders every list by measured time, snapshots clones into the caches and rebuilds the
     * adapter. On completion all fifteen metric fields hold a list, which refreshAvgData relies
     * on.
     */
    private void refreshData() {
        mData.clear();
        if (weightInfos != null && weightInfos.size() > 0) {
            weightInfos.clear();
        }
        weightInfos = GreenDaoManager.loadWeightData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        for (WeightInfo info : weightInfos) {
            // Recent weight points get a start_time equal to their measured_time, so each spans a
            // single instant; goToShare filters on both fields.
            info.setStart_time(info.getMeasured_time());
        }
        if (weightInfos != null) {
            // Lists are reversed here and sorted by measured time further down, so the final order
            // comes from the sort.
            Collections.reverse(weightInfos);
        } else {
            weightInfos = new ArrayList<>();
        }
        if (bmiInfos != null && bmiInfos.size() > 0) {
            bmiInfos.clear();
        }
        bmiInfos = GreenDaoManager.loadBmiData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmiInfos != null && bmiInfos.size() > 0) {
            Collections.reverse(bmiInfos);
        } else {
            bmiInfos = new ArrayList<>();
        }
        if (this.bfrInfos != null && this.bfrInfos.size() > 0) {
            this.bfrInfos.clear();
        }
        this.bfrInfos = GreenDaoManager.loadBfrData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (this.bfrInfos != null && this.bfrInfos.size() > 0) {
            noBfrInfos = new ArrayList<>();
            for (WeightInfo weightInfo : bfrInfos) {
                // noBfr is weight minus the bfr percentage of it: 70 kg at bfr 20 gives 70 - 14 =
                // 56. The same objects go into noBfrInfos, so the value also sits on the bfr
                // records.
                weightInfo.setNoBfr(weightInfo.getWeight_kg() - (weightInfo.getBfr() * weightInfo.getWeight_kg() / 100));
                noBfrInfos.add(weightInfo);
            }
            // Both lists hold the same elements in the same order, so reversing each keeps them
            // aligned.
            Collections.reverse(bfrInfos);
            Collections.reverse(noBfrInfos);
        } else {
            this.bfrInfos = new ArrayList<>();
            noBfrInfos = new ArrayList<>();
        }
        if (this.vwcInfos != null && this.vwcInfos.size() > 0) {
            this.vwcInfos.clear();
        }
        vwcInfos = GreenDaoManager.loadVwcData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (vwcInfos != null && vwcInfos.size() > 0) {
            Collections.reverse(vwcInfos);
        } else {
            this.vwcInfos = new ArrayList<>();
        }
        if (this.rosmInfo != null && this.rosmInfo.size() > 0) {
            this.rosmInfo.clear();
        }
        // mUser is needed below for the Korean rosm query and for the height in the heart index,
        // so it is loaded here if it is still null.
        if (mUser == null) {
            mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        }
        // A language containing "ko" selects loadRom_Ko, which also takes the user; any other
        // language reads the stored rosm values.
        if (language.contains("ko") ) {
            this.rosmInfo = GreenDaoManager.loadRom_Ko(accountInfo.getUid(), accountInfo.getActive_suid(), 7,mUser);
        } else {
            this.rosmInfo = GreenDaoManager.loadRosm(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        }
        if (this.rosmInfo != null && this.rosmInfo.size() > 0) {
            Collections.reverse(this.rosmInfo);
        } else {
            this.rosmInfo = new ArrayList<>();
        }
        if (bmrInfos != null && bmrInfos.size() > 0) {
            bmrInfos.clear();
        }
        bmrInfos = GreenDaoManager.loadBmr(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        for (WeightInfo info : bmrInfos) {
            // The cast drops the fraction of each bmr before it is stored back, so 1534.7 becomes
            // 1534.
            info.setBmr((int) info.getBmr());
        }
        if (bmrInfos != null && bmrInfos.size() > 0) {
            Collections.reverse(bmrInfos);
        } else {
            this.bmrInfos = new ArrayList<>();
        }
        bmInfos = GreenDaoManager.loadBmData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bmInfos != null && bmInfos.size() > 0) {
            Collections.reverse(bmInfos);
        } else {
            this.bmInfos = new ArrayList<>();
        }
        ppInfos = GreenDaoManager.loadPpData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (ppInfos != null && ppInfos.size() > 0) {
            Collections.reverse(ppInfos);
        } else {
            this.ppInfos = new ArrayList<>();
        }
        sfrInfos = GreenDaoManager.loadSfrData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (sfrInfos != null && sfrInfos.size() > 0) {
            Collections.reverse(sfrInfos);
        } else {
            this.sfrInfos = new ArrayList<>();
        }
        uviInfos = GreenDaoManager.loadUviData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (uviInfos != null && uviInfos.size() > 0) {
            Collections.reverse(uviInfos);
        } else {
            this.uviInfos = new ArrayList<>();
        }
        bodAgeInfos = GreenDaoManager.loadAgeData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (bodAgeInfos != null && bodAgeInfos.size() > 0) {
            Collections.reverse(bodAgeInfos);
        } else {
            this.bodAgeInfos = new ArrayList<>();
        }
        heartInfos = GreenDaoManager.loadHrData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (heartInfos != null && heartInfos.size() > 0) {
            heartIndexInfos = new ArrayList<>();
            for (WeightInfo weightInfo : heartInfos) {
                // The heart index comes from NewHealthRange using the heart rate, the user's
                // height and the record's weight; heartIndexInfos then holds the same objects.
                weightInfo.setHrIndex(NewHealthRange.getHeartHealthValue(weightInfo.getHr(), mUser.getHeight(), weightInfo.getWeight_kg()));
                heartIndexInfos.add(weightInfo);
            }
            Collections.reverse(heartInfos);
            Collections.reverse(heartIndexInfos);
        } else {
            this.heartInfos = new ArrayList<>();
            heartIndexInfos = new ArrayList<>();
        }
        romInfos = GreenDaoManager.loadRomData(accountInfo.getUid(), accountInfo.getActive_suid(), 7);
        if (romInfos != null && romInfos.size() > 0) {
            for (WeightInfo weightInfo : romInfos) {
                // romkg turns the rom percentage into a mass: rom 40 at 70 kg gives 28.
                weightInfo.setRomkg(weightInfo.getRom() * weightInfo.getWeight_kg() / 100);
            }
            Collections.reverse(romInfos);
        } else {
            this.romInfos = new ArrayList<>();
        }
        // Every metric list ends in ascending measured_time order, which goToShare relies on when
        // it reads chart x positions as indexes into weightInfos.
        sortListByKey(weightInfos);
        sortListByKey(bmiInfos);
        sortListByKey(bfrInfos);
        sortListByKey(vwcInfos);
        sortListByKey(rosmInfo);
        sortListByKey(bmrInfos);
        sortListByKey(romInfos);
        sortListByKey(bmInfos);
        sortListByKey(bodAgeInfos);
        sortListByKey(uviInfos);
        sortListByKey(sfrInfos);

        sortListByKey(heartIndexInfos);
        sortListByKey(heartInfos);
        sortListByKey(ppInfos);
        sortListByKey(noBfrInfos);

        // Clones are taken only here; refreshAvgData never touches the caches, so opening a chart
        // on a period tab still hands over these recent clones, together with that tab's index.
        setWeightCacheData(weightInfos, weightCacheInfos);
        setWeightCacheData(bmiInfos, bmiCacheInfos);
        setWeightCacheData(bfrInfos, bfrCacheInfos);
        setWeightCacheData(vwcInfos, vwcCacheInfos);
        setWeightCacheData(rosmInfo, rosmCacheInfo);
        setWeightCacheData(bmrInfos, bmrCacheInfos);
        setWeightCacheData(romInfos, romCacheInfos);
        setWeightCacheData(bmInfos, bmCacheInfos);
        setWeightCacheData(bodAgeInfos, bodAgeCacheInfos);
        setWeightCacheData(uviInfos, uviCacheInfos);
        setWeightCacheData(sfrInfos, sfrCacheInfos);
        setWeightCacheData(heartIndexInfos, heartIndexCacheInfos);
        setWeightCacheData(heartInfos, heartCacheInfos);
        setWeightCacheData(ppInfos, ppCacheInfos);
        setWeightCacheData(noBfrInfos, noBfrCacheInfos);
        setAdapter();
    }

    /**
     * Clone snapshots of the recent lists, filled only by refreshData and returned by
     * getWeightInfos for the chart type that is opened.
     */
    private List<WeightInfo> weightCacheInfos = new ArrayList<>();
    private List<WeightInfo> bmiCacheInfos = new ArrayList<>();
    private List<WeightInfo> bfrCacheInfos = new ArrayList<>();
    private List<WeightInfo> vwcCacheInfos = new ArrayList<>();
    private List<WeightInfo> rosmCacheInfo = new ArrayList<>();
    private List<WeightInfo> bmrCacheInfos = new ArrayList<>();
    private List<WeightInfo> romCacheInfos = new ArrayList<>();
    private List<WeightInfo> bmCacheInfos = new ArrayList<>();
    private List<WeightInfo> ppCacheInfos = new ArrayList<>();
    private List<WeightInfo> bodAgeCacheInfos = new ArrayList<>();
    private List<WeightInfo> heartCacheInfos = new ArrayList<>();
    private List<WeightInfo> heartIndexCacheInfos = new ArrayList<>();
    private List<WeightInfo> noBfrCacheInfos = new ArrayList<>();
    private List<WeightInfo> uviCacheInfos = new ArrayList<>();
    private List<WeightInfo> sfrCacheInfos = new ArrayList<>();

    /**
     * Empties the cache list and refills it with a clone of each record in order, so later
     * clearing or refilling of the chart lists in refreshAvgData leaves the cache as it was.
     */
    private void setWeightCacheData(List<WeightInfo> list,  List<WeightInfo> listCache) {
		if (listCache == null) {
			listCache = new ArrayList<>();
		}
        listCache.clear();
        for (WeightInfo weightInfo : list) {
            listCache.add(weightInfo.clone());
        }
    }

    /**
     * Switches the chart lists to averaged points: empties them, appends one point per period
     * group via buildData, sorts by time and rebuilds the adapter. showType 1 uses week groups, 2
     * month groups and any other value year groups. The lists must already exist from refreshData,
     * because clearList skips null lists and addAvgList appends to them.
     */
    private void refreshAvgData(long showType) {
        // Clearing keeps the same list objects, so the caches, which are separate lists, stay as
        // refreshData left them.
        clearList();
        if (showType == 1) {
            buildData(weekWeightList);
        } else if (showType == 2) {
            buildData(monthWeightList);
        } else {
            buildData(yearWeightList);
        }
        // The sort is needed because buildData walks a HashMap, whose entry order does not follow
        // time.
        sortListByKey(weightInfos);
        sortListByKey(bmiInfos);
        sortListByKey(bfrInfos);
        sortListByKey(vwcInfos);
        sortListByKey(rosmInfo);
        sortListByKey(bmrInfos);
        sortListByKey(romInfos);
        sortListByKey(bmInfos);
        sortListByKey(bodAgeInfos);
        sortListByKey(uviInfos);
        sortListByKey(sfrInfos);
        sortListByKey(heartIndexInfos);
        sortListByKey(heartInfos);
        sortListByKey(ppInfos);
        sortListByKey(noBfrInfos);
        setAdapter();
    }

    /**
     * Sorts in place by ascending measured_time; null and empty lists are left as they are.
     */
    private void sortListByKey(List<WeightInfo> list) {
        if (list != null && list.size() > 0) {
            Collections.sort(list, (o1, o2) -> (int) (o1.getMeasured_time() - o2.getMeasured_time()));
        }
    }

    // Counts down for each record whose value is not positive, never below 1
    private int sumCount(double value, double nowValue, int count) {
        // NaN counts as not positive too. For a group of 3 with bmi 20, 0 and 22 the count goes 3,
        // 2, 2 and the average is 42 / 2 = 21; if all three were 0 the count would reach 0 and
        // come back as 1, and addAvgList then skips the zero sum.
        if (!(nowValue > 0)) {
            count = count - 1;
        }
        return count <= 0 ? 1 : count;
    }

    /**
     * Turns each period group into one averaged point per metric: sums each metric over the group,
     * counts only records with a positive value, and passes sum and count to addAvgList with that
     * metric's type code. For a language containing "ko" only weight, bmi, bfr, vwc, rosm and bmr
     * are averaged, so the other lists stay empty after clearList.
     */
    private void buildData(HashMap<String, List<WeightInfo>> weightList) {
        Iterator<Map.Entry<String, List<WeightInfo>>> iterator = weightList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<WeightInfo>> entry = iterator.next();
            String key = entry.getKey();
            List<WeightInfo> lists = entry.getValue();
            // Each count starts at the group size and sumCount lowers it for every record without
            // a positive value; weightCount is never lowered, so weights 60, 0 and 62 average to
            // 122 / 3.
            int weightCount = lists.size();
            int bmiCount = lists.size();
            int bfrCount = lists.size();
            int vwcCount = lists.size();
            int rosmCount = lists.size();
            int bmrCount = lists.size();
            int noBfrCount = lists.size();
            int ppCount = lists.size();
            int sfrCount = lists.size();
            int bodyageCount = lists.size();
            int romCount = lists.size();
            int bmCount = lists.size();
            int hrCount = lists.size();
            int hrIndexCount = lists.size();
            int uviCount = lists.size();
            double bmiValue = 0;
            double bfrValue = 0;
            double vwcValue = 0;
            double rosmValue = 0;
            double bmrValue = 0;
            double bmValue = 0;
            double uviValue = 0;
            double sfrValue = 0;
            double bodyageValue = 0;
            double ppValue = 0;
            double romValue = 0;
            double hrValue = 0;
            double hrIndexValue = 0;
            double weightValue = 0;
            double noBfrValue = 0;
            for (WeightInfo info : lists) {
                weightValue = weightValue + info.getWeight_kg();
                bmiValue = bmiValue + info.getBmi();
                bfrValue = bfrValue + info.getBfr();
                vwcValue = vwcValue + info.getVwc();
                double bsr ;
                // For a "ko" language the rosm sum uses a computed bsr instead of the stored rosm
                // value.
                if (language.contains("ko")) {
                    String appVer = info.getApp_ver();
                    ElectrodeInfo electrodeInfo = GreenDaoManager.loadElectrodeInfo(info.getImp_data_id());
                    // When KoreaUtil.translateAppVer accepts the record's app version, bsr comes
                    // from KoreaUtil.get8eleBsrContain with the user, the record, the electrode
                    // info loaded by imp_data_id and a fresh two-element int array. Otherwise, or
                    // for electrode value 8 with no stored electrode info, it is rom percent of
                    // weight times 0.577: rom 40 at 70 kg gives 28 × 0.577 = 16.156.
                    boolean translateAppVer = KoreaUtil.translateAppVer(appVer);
                    if(info.getElectrode() == 8 && translateAppVer) {
                        if (electrodeInfo != null) {
                            bsr = KoreaUtil.get8eleBsrContain(mUser, info, electrodeInfo, new int[2]);
                        } else {
                            bsr = info.getRom()*info.getWeight_kg()/100*0.577;
                        }
                    } else {
                        if(translateAppVer) {
                            bsr = KoreaUtil.get8eleBsrContain(mUser, info, electrodeInfo, new int[2]);
                        } else {
                            bsr = info.getRom()*info.getWeight_kg()/100*0.577;
                        }
                    }
                } else {
                     bsr = info.getRosm();
                }
                rosmValue = rosmValue + bsr;
                bmrValue = bmrValue + info.getBmr();
                bmiCount = sumCount(bmiValue, info.getBmi(), bmiCount);
                bfrCount = sumCount(bfrValue, info.getBfr(), bfrCount);
                vwcCount = sumCount(vwcValue, info.getVwc(), vwcCount);
                // In the Korean branch the sum adds bsr, so this count drops on bsr <= 0 as well.
                rosmCount = sumCount(rosmValue, bsr, rosmCount);
                bmrCount = sumCount(bmrValue, info.getBmr(), bmrCount);
                if (!language.contains("ko")) {
                    // noBfr is 0 when bfr is not positive, so such records lower noBfrCount
                    // instead of adding the full body weight; 70 kg at bfr 20 adds 56.
                    double nobfr = info.getBfr() > 0 ? info.getWeight_kg() - (info.getWeight_kg() * info.getBfr() / 100) : 0;
                    noBfrValue = noBfrValue + nobfr;
                    bodyageValue = bodyageValue + info.getBodyage();
                    bmValue = bmValue + info.getBm();
                    hrValue = hrValue + info.getHr();
                    // The heart index is computed per record from the stored heart rate, with the
                    // current user's height, rather than read from the record.
                    double heartHealthValue = NewHealthRange.getHeartHealthValue(info.getHr(), mUser.getHeight(), info.getWeight_kg());
                    hrIndexValue = hrIndexValue + heartHealthValue;
                    ppValue = ppValue + info.getPp();
                    sfrValue = sfrValue + info.getSfr();
                    uviValue = uviValue + info.getUvi();
                    // romKg is rom percent of weight, matching the romkg that refreshData sets.
                    double romKg = info.getWeight_kg() * info.getRom() / 100;
                    romValue = romValue + romKg;
                    ppCount = sumCount(ppValue, info.getPp(), ppCount);
                    bmCount = sumCount(bmValue, info.getBm(), bmCount);
                    hrCount = sumCount(hrValue, info.getHr(), hrCount);
                    hrIndexCount = sumCount(hrIndexValue, heartHealthValue, hrIndexCount);
                    sfrCount = sumCount(sfrValue, info.getSfr(), sfrCount);
                    uviCount = sumCount(uviValue, info.getUvi(), uviCount);
                    romCount = sumCount(romValue, romKg, romCount);
                    noBfrCount = sumCount(noBfrValue, nobfr, noBfrCount);
                    bodyageCount = sumCount(bodyageValue, info.getBodyage(), bodyageCount);
                }
            }
            // Groups are never empty, since gatherData creates a list only together with a record;
            // start_time takes the last record's time and measured_time the first's, in the order
            // gatherData added them.
            long startTime = lists.get(lists.size() - 1).getMeasured_time();
            long endTime = lists.get(0).getMeasured_time();
            // The trailing number picks which field addAvgList sets; these codes differ from the
            // ChartInfo type codes used by setAdapter and getWeightInfos.
            addAvgList(weightCount, weightValue, weightInfos, key, startTime, endTime, 1);
            addAvgList(bmiCount, bmiValue, bmiInfos, key, startTime, endTime, 2);
            addAvgList(bfrCount, bfrValue, bfrInfos, key, startTime, endTime, 3);
            addAvgList(vwcCount, vwcValue, vwcInfos, key, startTime, endTime, 6);
            addAvgList(rosmCount, rosmValue, rosmInfo, key, startTime, endTime, 7);
            addAvgList(bmrCount, bmrValue, bmrInfos, key, startTime, endTime, 11);
            if (!language.contains("ko")) {
                addAvgList(bmCount, bmValue, bmInfos, key, startTime, endTime, 9);
                addAvgList(uviCount, uviValue, uviInfos, key, startTime, endTime, 5);
                addAvgList(sfrCount, sfrValue, sfrInfos, key, startTime, endTime, 15);
                addAvgList(bodyageCount, bodyageValue, bodAgeInfos, key, startTime, endTime, 12);
                addAvgList(ppCount, ppValue, ppInfos, key, startTime, endTime, 10);
                addAvgList(romCount, romValue, romInfos, key, startTime, endTime, 8);
                addAvgList(hrCount, hrValue, heartInfos, key, startTime, endTime, 4);
                addAvgList(hrIndexCount, hrIndexValue, heartIndexInfos, key, startTime, endTime, 21);
                addAvgList(noBfrCount, noBfrValue, noBfrInfos, key, startTime, endTime, 20);
            }
        }
    }

    /**
     * Appends one averaged WeightInfo to avgList, carrying the group key and times, with the field
     * chosen by type set to value / count. Nothing is added when the sum is not positive, so a
     * metric with no positive readings in a period leaves a gap instead of a zero point; an
     * unknown type code adds a point with no metric field set.
     */
    public void addAvgList(int count, double value, List<WeightInfo> avgList, String key, long startTime, long endTime, int type) {
        if (count > 0 && value > 0) {
            WeightInfo avgWeight = new WeightInfo();
            avgWeight.setKey(key);
            avgWeight.setStart_time(startTime);
            avgWeight.setMeasured_time(endTime);
            switch (type) {
                case 1:
                    // Weight keeps double precision and is also stored in grams and pounds: 61 kg
                    // gives 61000 g and 61 × 2.2046226 ≈ 134.48 lb.
                    avgWeight.setWeight_kg(value / count);
                    avgWeight.setWeight_g(avgWeight.getWeight_kg() * 1000);
                    avgWeight.setWeight_lb(avgWeight.getWeight_kg() * 2.2046226);
                    if (latelyWight != null) {
                        avgWeight.setKg_scale_division(latelyWight.getKg_scale_division());
                        avgWeight.setLb_scale_division(latelyWight.getLb_scale_division());
                    } else {
                        avgWeight.setKg_scale_division(0);
                        avgWeight.setLb_scale_division(0);
                    }
                    break;
                case 2:
                    avgWeight.setBmi(value / count);
                    break;
                case 3:
                    avgWeight.setBfr(value / count);
                    break;
                case 4:
                    // Heart rate is truncated to int, so an average of 72.6 is stored as 72; most
                    // other fields are narrowed to float.
                    avgWeight.setHr((int) (value / count));
                    break;
                case 5:
                    avgWeight.setUvi((float) (value / count));
                    break;
                case 6:
                    avgWeight.setVwc(value / count);
                    break;
                case 7:
                    avgWeight.setRosm(value / count);
                    break;
                case 8:
                    avgWeight.setRomkg((float) (value / count));
                    break;
                case 9:
                    avgWeight.setBm((float) (value / count));
                    break;
                case 10:
                    avgWeight.setPp((float) (value / count));
                    break;
                case 11:
                    avgWeight.setBmr((float) (value / count));
                    break;
                case 12:
                    avgWeight.setBodyage((float) (value / count));
                    break;
                case 15:
                    avgWeight.setSfr((float) (value / count));
                    break;
                case 20:
                    avgWeight.setNoBfr((float) (value / count));
                    break;
                case 21:
                    avgWeight.setHrIndex((float) (value / count));
                    break;
                default:
                    break;
            }
            avgList.add(avgWeight);
        }
    }

    /**
     * Empties every chart list in place without replacing it, so ChartInfo items still in the
     * adapter point at the same, now empty, lists until setAdapter replaces them; a null list is
     * skipped and stays null.
     */
    private void clearList() {
        if (weightInfos != null && weightInfos.size() > 0) {
            weightInfos.clear();
        }
        if (bmiInfos != null && bmiInfos.size() > 0) {
            bmiInfos.clear();
        }
        if (bfrInfos != null && bfrInfos.size() > 0) {
            bfrInfos.clear();
        }
        if (vwcInfos != null && vwcInfos.size() > 0) {
            vwcInfos.clear();
        }
        if (rosmInfo != null && rosmInfo.size() > 0) {
            rosmInfo.clear();
        }
        if (bmrInfos != null && bmrInfos.size() > 0) {
            bmrInfos.clear();
        }
        if (bmInfos != null && bmInfos.size() > 0) {
            bmInfos.clear();
        }
        if (bodAgeInfos != null && bodAgeInfos.size() > 0) {
            bodAgeInfos.clear();
        }
        if (uviInfos != null && uviInfos.size() > 0) {
            uviInfos.clear();
        }
        if (ppInfos != null && ppInfos.size() > 0) {
            ppInfos.clear();
        }
        if (sfrInfos != null && sfrInfos.size() > 0) {
            sfrInfos.clear();
        }
        if (romInfos != null && romInfos.size() > 0) {
            romInfos.clear();
        }
        if (heartInfos != null && heartInfos.size() > 0) {
            heartInfos.clear();
        }
        if (heartIndexInfos != null && heartIndexInfos.size() > 0) {
            heartIndexInfos.clear();
        }
        if (noBfrInfos != null && noBfrInfos.size() > 0) {
            noBfrInfos.clear();
        }
    }

    /**
     * Builds one ChartInfo per metric with a type code, the current timePickType, a translated
     * name with unit suffix and the live chart list, then picks which go into mData and binds a
     * new adapter. For a "ko" language weight, bmi, bfr, vwc, rosm and bmr are always shown;
     * otherwise weight and bmi always are, and every other chart needs its own list and bfrInfos
     * non-empty, except heart index, which needs only its own list.
     */
    private void setAdapter() {
        if (mData != null) {
            mData.clear();
        }
        ChartInfo chartWeight = new ChartInfo();
        // Type codes 4 to 9 and 80 to 89 are the keys getWeightInfos and goToShare's stored order
        // use to find a chart.
        chartWeight.setType(4);
        chartWeight.setTimePickType(timePickType);
        chartWeight.setName(ViewUtil.getTransText("weight", getContext(), R.string.weight).concat("(").concat(unitStr[0]).concat(")"));
        chartWeight.setList(weightInfos);
        ChartInfo chartBmi = new ChartInfo();
        chartBmi.setTimePickType(timePickType);
        chartBmi.setType(5);
        chartBmi.setName(ViewUtil.getTransText("bmi", getContext(), R.string.bmi));
        chartBmi.setList(bmiInfos);
        ChartInfo chartBfr = new ChartInfo();
        chartBfr.setType(6);
        chartBfr.setTimePickType(timePickType);
        chartBfr.setName(ViewUtil.getTransText("bfr", getContext(), R.string.bfr).concat("(%)"));
        chartBfr.setList(bfrInfos);
        ChartInfo chartVwc = new ChartInfo();
        chartVwc.setTimePickType(timePickType);
        chartVwc.setType(7);
        chartVwc.setName(ViewUtil.getTransText("vwc", getContext(), R.string.vwc).concat("(%)"));
        chartVwc.setList(vwcInfos);
        ChartInfo chartRosm = new ChartInfo();
        chartRosm.setType(8);
        chartRosm.setTimePickType(timePickType);
        if (language.contains("ko")) {
            // For a "ko" language the rosm chart gets a fixed Korean-language label with a kg unit
            // instead of the translated bsr name with a percent unit.
            chartRosm.setName("골격근량 (클릭필수)(kg)");
        } else {
            chartRosm.setName(ViewUtil.getTransText("bsr", getContext(), R.string.bsr).concat("(%)"));
        }
        chartRosm.setList(rosmInfo);
        ChartInfo chartBmr = new ChartInfo();
        chartBmr.setTimePickType(timePickType);
        chartBmr.setType(9);
        chartBmr.setName(ViewUtil.getTransText("bmr", getContext(), R.string.bmr).concat("(kcal)"));
        chartBmr.setList(bmrInfos);
        ChartInfo chartBm = new ChartInfo();
        chartBm.setTimePickType(timePickType);
        chartBm.setType(80);
        chartBm.setName(ViewUtil.getTransText("bm", getContext(), R.string.bm).concat("(").concat(unitStr[0]).concat(")"));
        chartBm.setList(bmInfos);
        ChartInfo chartPp = new ChartInfo();
        chartPp.setTimePickType(timePickType);
        chartPp.setType(88);
        chartPp.setName(ViewUtil.getTransText("pp_mass", getContext(), R.string.pp_mass).concat("(%)"));
        chartPp.setList(ppInfos);
        ChartInfo chartSfr = new ChartInfo();
        chartSfr.setTimePickType(timePickType);
        chartSfr.setType(85);
        chartSfr.setName(ViewUtil.getTransText("subcutaneous_fat", getContext(), R.string.subcutaneous_fat).concat("(%)"));
        chartSfr.setList(sfrInfos);
        ChartInfo chartUvi = new ChartInfo();
        chartUvi.setTimePickType(timePickType);
        chartUvi.setType(84);
        chartUvi.setName(ViewUtil.getTransText("uvi", getContext(), R.string.uvi));
        chartUvi.setList(uviInfos);
        ChartInfo chartBodyAge = new ChartInfo();
        chartBodyAge.setTimePickType(timePickType);
        chartBodyAge.setType(81);
        chartBodyAge.setName(ViewUtil.getTransText("bodyAge", getContext(), R.string.bodyAge));
        chartBodyAge.setList(bodAgeInfos);
        ChartInfo chartHeart = new ChartInfo();
        chartHeart.setTimePickType(timePickType);
        chartHeart.setType(86);
        String bpm = "(" + ViewUtil.getTransText("bpm", getContext(), R.string.bpm) + ")";
        chartHeart.setName(ViewUtil.getTransText("heart_rate", getContext(), R.string.heart_rate) + bpm);
        chartHeart.setList(heartInfos);

        ChartInfo chartHeartIndex = new ChartInfo();
        chartHeartIndex.setTimePickType(timePickType);
        chartHeartIndex.setType(87);
        chartHeartIndex.setName(ViewUtil.getTransText("heart_index", getContext(), R.string.heart_index) + "(L/Min/M²)");
        chartHeartIndex.setList(heartIndexInfos);

        ChartInfo chartRom = new ChartInfo();
        chartRom.setTimePickType(timePickType);
        chartRom.setType(83);
        chartRom.setName(ViewUtil.getTransText("rom_mass", getContext(), R.string.rom_mass).concat("(").concat(unitStr[0]).concat(")"));
        chartRom.setList(romInfos);

        ChartInfo chartNoBfr = new ChartInfo();
        chartNoBfr.setTimePickType(timePickType);
        chartNoBfr.setType(89);
        chartNoBfr.setName(ViewUtil.getTransText("key_fat_free_bfr", getContext(), R.string.key_fat_free_bfr).concat("(").concat(unitStr[0]).concat(")"));
        chartNoBfr.setList(noBfrInfos);
        // The add order sets the on-screen order and, on the first share, the position saved for
        // each type.
        this.mData.add(chartWeight);
        this.mData.add(chartBmi);
        if (language.contains("ko")) {
            this.mData.add(chartBfr);
            this.mData.add(chartVwc);
            this.mData.add(chartRosm);
            this.mData.add(chartBmr);
        } else {
            if (bfrInfos.size() > 0) {
                this.mData.add(chartBfr);
            }
            if (vwcInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartVwc);
            }
            if (rosmInfo.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartRosm);
            }
            if (bmrInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartBmr);
            }
        }
        if (!language.contains("ko")) {
            if (noBfrInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartNoBfr);
            }
            if (sfrInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartSfr);
            }
            if (heartInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartHeart);
            }
            if (heartIndexInfos.size() > 0) {
                this.mData.add(chartHeartIndex);
            }
            if (uviInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartUvi);
            }
            if (romInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartRom);
            }
            if (bmInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartBm);
            }
            if (ppInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartPp);
            }
            if (bodAgeInfos.size() > 0 && bfrInfos.size() > 0) {
                this.mData.add(chartBodyAge);
            }
        }
        // A new adapter is built on each rebuild instead of notifying the old one, so the theme
        // colour and child-click listener are set again on this instance.
        mAdapter = new HistoryRecordListAdapter(mData, accountInfo);
        mAdapter.setThemeColor(themeColor);
        historyRecord.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(historyRecord);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        AutoSizeConfig.getInstance().setScreenWidth(ScreenUtils.getScreenWidth());
        ((MainActivity) getActivity()).setAutoSizeConfig(false);
        resetLocale();
        isShow = true;
        themeColor = SpHelper.getThemeColor();
        if (mAdapter != null) {
            mAdapter.setThemeColor(themeColor);
        }
        ThemeHelper.setRcyShadowColor(this.historyRecord, themeColor);
        btnConfirm.setBackgroundColor(themeColor);
        teb.setSelectedTabIndicatorColor(themeColor);
        btnConfirm.setText(ViewUtil.getTransText("history_record", getContext(), R.string.history_record));
        // The tab lookups sit in a try block because the tabs exist only once initData has added
        // them; the empty catch leaves the texts unchanged.
        try {
            teb.getTabAt(0).setText(ViewUtil.getTransText("recently", getContext(), R.string.recently));
            teb.getTabAt(1).setText(ViewUtil.getTransText("week", getContext(), R.string.week));
            teb.getTabAt(2).setText(ViewUtil.getTransText("month", getContext(), R.string.month));
            teb.getTabAt(3).setText(ViewUtil.getTransText("year", getContext(), R.string.year));
        } catch (Exception e) {
        }
        // The old records are cleared before the account check, so with no account the list is
        // left empty.
        if (this.totalWeightList != null) {
            this.totalWeightList.clear();
        }
        accountInfo = AccountHelper.loadAccount();
        if (accountInfo == null) {
            return;
        }
        // A null mAdapter means initData has not completed, so full setup runs now and performs
        // its own first load.
        if (mAdapter == null) {
            initData(null);
            return;
        }
        mUser = GreenDaoManager.loadUser(accountInfo.getUid(), accountInfo.getActive_suid());
        this.totalWeightList = GreenDaoManager.loadAllWeight(accountInfo.getUid(), accountInfo.getActive_suid());
        unitStr = AccountHelper.getUnitStr(accountInfo);
        gatherData();
        // switchTab re-selects the current tab and rebuilds its data from the freshly grouped
        // maps.
        switchTab(teb.getSelectedTabPosition());
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        isShow = false;
    }

    /**
     * Opens HistoryComparisonActivity for the check-history button only when
     * ViewUtil.isFastDoubleClick returns true; the other bound button reaches the default branch
     * and does nothing.
     */
    @OnClick({R.id.btn_check_history_record, R.id.btn_history_record})
    public void onViewClicked(View view) {
        if (!ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_check_history_record:
                ActivityUtils.startActivity(HistoryComparisonActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a ChartInfo type code to its clone cache; a code without a cache returns null, which
     * makes onItemChildClick ignore the tap.
     */
    private List<WeightInfo> getWeightInfos(int type) {
        switch(type) {
            case 4:// 体重
                return weightCacheInfos;
            case 5:
                return bmiCacheInfos;
            case 6:
                return bfrCacheInfos;
            case 7:
                return vwcCacheInfos;
            case 8:
                return rosmCacheInfo;
            case 9:
                return bmrCacheInfos;
            case 83:
                return romCacheInfos;
            case 80:
                return bmCacheInfos;
            case 81:
                return bodAgeCacheInfos;
            case 86:
                return heartCacheInfos;
            case 87:
                return heartIndexCacheInfos;
            case 88:
                return ppCacheInfos;
            case 85:
                return sfrCacheInfos;
            case 84:// 内脏等级
                return uviCacheInfos;
            case 89:// 除脂体重
                return noBfrCacheInfos;
            default:
                return null;
        }
    }

    /**
     * Opens HistoryHorizontalActivity for the tapped chart with a clone of its ChartInfo whose
     * list is swapped for the cached recent clones, plus the selected tab index and the user. The
     * week, month and year maps are stored in WLDeviceMgr.shared() next to the intent extras just
     * before the start.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.liberty:
                ChartInfo chartInfo = mAdapter.getItem(position).clone();
                if (chartInfo == null) {
                    return;
                }
                List<WeightInfo> listCache = getWeightInfos(chartInfo.getType());
                if (listCache == null) {
                    return;
                }
                chartInfo.setList(listCache);
                chartInfo.setTimePickType(teb.getSelectedTabPosition());
                Intent intent = new Intent(getActivity(), HistoryHorizontalActivity.class);
                intent.putExtra("value", chartInfo);
                intent.putExtra("USER", mUser);
                WLDeviceMgr.shared().setWeekWeightListJson(weekWeightList);
                WLDeviceMgr.shared().setMonthWeightListJson(monthWeightList);
                WLDeviceMgr.shared().setYearWeightListJson(yearWeightList);
                ActivityUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo info, int requestType) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void showLoading() {
        setLoading();
    }

    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse info, int c) {

    }

    /**
     * Runs on the main thread; event code 89 triggers the same full reload as becoming visible and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 89) {
            onSupportVisible();
        }
    }

    @Override
    public void onDestroyView() {
        MoveViewJob.getInstance(null, 0f, 0f, null, null);
        // Unregisters only when registered, matching the guarded register in initData.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int c) {
    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse data) {
    }


    @Override
    public void getCalDataSuccess(SerCalResp info) {

    }

    /**
     * Prepares the share screen from what the weight chart shows: converts its visible x range to
     * indexes into weightInfos, takes the time span those records cover, copies every chart in
     * mData filtered to that span into ChartShareCache and starts ChartSharePreActivity. With no
     * weight data it only shows a toast, and without a weight chart in the adapter it does
     * nothing.
     */
    public void goToShare() {
        if (weightInfos == null || weightInfos.isEmpty()) {
            ToastUtils.showShort(getString(R.string.no_data));
            return;
        }
        LineChart lineChart = mAdapter.getWeightChart();
        if (lineChart == null) {
            return;
        }
        float lowestVisibleX = lineChart.getLowestVisibleX();
        float highestVisibleX = lineChart.getHighestVisibleX();
        // Rounding inward and clamping keeps both ends valid indexes: a visible range of 1.3 to
        // 5.8 with 5 records gives start 2 and end 4.
        int start = Math.max((int) Math.ceil(lowestVisibleX), 0);
        int end = Math.min((int) Math.floor(highestVisibleX), weightInfos.size() - 1);
        // The span runs from the first visible record's start_time to the last one's
        // measured_time, which for averaged points covers their whole period.
        long startTime = weightInfos.get(start).getStart_time();
        long endTime = weightInfos.get(end).getMeasured_time();
        // Chart order is kept per account uid; on the first share the current mData position of
        // each type is saved, and later shares reuse those stored positions.
        SPUtils spUtils = SPUtils.getInstance(accountInfo.getUid().toString());
        if (spUtils.getAll().isEmpty()) {
            for (int i = 0; i < mData.size(); i++) {
                spUtils.put(String.valueOf(mData.get(i).getType()), i);
            }
        }
        // The static lists are replaced on each call, so the share screen sees only this call's
        // charts.
        ChartShareCache.infos = new ArrayList<>();
        ChartShareCache.hides = new ArrayList<>();
        for (ChartInfo tmpChartInfo : mData) {
            ChartInfo chartInfo = tmpChartInfo.clone();
            // The key made of the negated type holds the item type for the share layout, 7 when
            // none is stored.
            int itemType = spUtils.getInt(String.valueOf(-chartInfo.getType()), 7);
            chartInfo.setItemType(itemType);
            // The list is copied before filtering, so CollectionUtils.filter removes records only
            // from the copy while the live chart list keeps them.
            chartInfo.setList(new ArrayList<>(chartInfo.getList()));
            CollectionUtils.filter(chartInfo.getList(), object -> object.getStart_time() >= startTime && object.getMeasured_time() <= endTime);
            // A stored position of zero or more puts the chart in the shown list and a negative
            // one in the hidden list.
            if (spUtils.getInt(String.valueOf(chartInfo.getType())) >= 0) {
                ChartShareCache.infos.add(chartInfo);
            } else {
                ChartShareCache.hides.add(chartInfo);
            }
        }
        // Both lists are ordered by ascending stored position.
        Collections.sort(ChartShareCache.infos, (o1, o2) -> spUtils.getInt(String.valueOf(o1.getType())) - spUtils.getInt(String.valueOf(o2.getType())));
        Collections.sort(ChartShareCache.hides, (o1, o2) -> spUtils.getInt(String.valueOf(o1.getType())) - spUtils.getInt(String.valueOf(o2.getType())));
        Intent intent = new Intent(getContext(), ChartSharePreActivity.class);
        intent.putExtra("timePickType", timePickType);
        Highlight[] highlights = lineChart.getHighlighted();
        if (highlights != null && highlights.length > 0) {
            // The highlighted x is made relative to the first visible record so it indexes the
            // filtered lists: a highlight at 3 with start 2 sends 1.0, and a negative result is
            // not sent.
            float x = highlights[0].getX() - start;
            if (x >= 0) {
                intent.putExtra("highlight", x);
            }
        }
        ActivityUtils.startActivity(intent);
    }
}
