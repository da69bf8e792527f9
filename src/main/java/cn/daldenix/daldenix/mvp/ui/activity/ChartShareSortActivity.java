/*
 * Lets the user reorder the chart-share items and move them between a visible list and a hidden
 * list. onCreate translates the labels and builds two RecyclerViews whose adapters hold references
 * to each other. Only the visible list gets drag-to-reorder through ItemTouchHelper. When the
 * screen is destroyed, the order is read from the static ChartShareCache.infos and hides lists,
 * not from the adapters. It is written to per-account preferences, and a MessageEvent with code
 * 10000 is posted.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;
import cn.daldenix.daldenix.mvp.ui.adapter.ChartShareSortHideAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.ChartShareSortInfoAdapter;
import cn.daldenix.daldenix.mvp.ui.adapter.ChartShareSortInfoItemDragCallback;
import cn.daldenix.daldenix.widget.RecycleViewDivider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;

import me.yokeyword.fragmentation.SupportActivity;

import org.greenrobot.eventbus.EventBus;

public class ChartShareSortActivity extends SupportActivity {


    // ---------- Toolbar

    private ImageView back;
    private TextView toolbar_title;

    private TextView chart_instruction;
    private TextView chart_instruction_value1;
    private TextView chart_instruction_value2;

    // ---------- RecycleViews

    private RecyclerView rv_infos;
    private RecyclerView rv_hides;

    // ---------- Adapter

    private ChartShareSortInfoAdapter chartShareSortInfoAdapter;
    private ChartShareSortHideAdapter chartShareSortHideAdapter;

    private int themeColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chart_share_sort);
        // White status bar; the color call takes effect only because the system-bar-background
        // flag is added first.
        setStatusBarColor(this, Color.WHITE);
        themeColor = SpHelper.getThemeColor();

        back = findViewById(R.id.back);
        toolbar_title = findViewById(R.id.toolbar_title);

        chart_instruction = findViewById(R.id.chart_instruction);
        chart_instruction_value1 = findViewById(R.id.chart_instruction_value1);
        chart_instruction_value2 = findViewById(R.id.chart_instruction_value2);
        toolbar_title.setText(ViewUtil.getTransText("chart_custom_management", this, R.string.chart_custom_management));
        chart_instruction.setText(ViewUtil.getTransText("tips", this, R.string.tips));
        chart_instruction_value1.setText(ViewUtil.getTransText("chart_instruction_value1", this, R.string.chart_instruction_value1));
        chart_instruction_value2.setText(ViewUtil.getTransText("chart_instruction_value2", this, R.string.chart_instruction_value2));

        rv_infos = findViewById(R.id.rv_infos);
        ThemeHelper.setRcyShadowColor(rv_infos, themeColor);
        rv_hides = findViewById(R.id.rv_hides);
        ThemeHelper.setRcyShadowColor(rv_hides, themeColor);

        // A single 1 dp light-gray divider instance is shared by both lists.
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, SizeUtils.dp2px(1), Color.parseColor("#f4f4f4"));

        chartShareSortInfoAdapter = new ChartShareSortInfoAdapter();
        chartShareSortHideAdapter = new ChartShareSortHideAdapter();

        rv_infos.setLayoutManager(new LinearLayoutManager(this));
        rv_infos.addItemDecoration(divider);
        // Each adapter is given the other before its RecyclerView is attached, so both links exist
        // before any rows bind.
        chartShareSortInfoAdapter.setHideAdapter(chartShareSortHideAdapter);  /* Adapter Setter        *************************************/
        rv_infos.setAdapter(chartShareSortInfoAdapter);
        // The drag callback wraps only the visible-list adapter, so rv_hides has no drag
        // reordering.
        ChartShareSortInfoItemDragCallback callback = new ChartShareSortInfoItemDragCallback(chartShareSortInfoAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(rv_infos);


        rv_hides.setLayoutManager(new LinearLayoutManager(this));
        rv_hides.addItemDecoration(divider);
        chartShareSortHideAdapter.setInfoAdapter(chartShareSortInfoAdapter);   /* Adapter Setter        *************************************/
        rv_hides.setAdapter(chartShareSortHideAdapter);
    }


    @Override
    protected void onDestroy() {
        // With no account nothing is saved, but the event below is still posted.
        final AccountInfo accountInfo = AccountHelper.loadAccount();
        if (accountInfo != null) {
            // The preference file is named by the uid, so each account keeps its own order.
            SPUtils spUtils = SPUtils.getInstance(accountInfo.getUid().toString());

            // Visible items store their position under their type as the key. Example: types
            // [3,1,5] save "3"→0, "1"→1, "5"→2.
            for (int i = 0; i < ChartShareCache.infos.size(); i++) {
                spUtils.put(String.valueOf(ChartShareCache.infos.get(i).getType()), i);
            }

            // 隐藏项保存为负数序号
            for (int i = 0; i < ChartShareCache.hides.size(); i++) {
                // Hidden items get negative values from -size to -1, keeping their relative order.
                // Example: types [4,2] save "4"→-2, "2"→-1. A non-negative value is therefore a
                // visible position. If a type appears in both lists, this later write wins.
                spUtils.put(String.valueOf(ChartShareCache.hides.get(i).getType()), i - ChartShareCache.hides.size());
            }

        }

        /*
         * 10000 ---   修改排序
         * */
        EventBus.getDefault().post(new MessageEvent(10000, 0));

        super.onDestroy();
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any effect; both
     * calls need API 21+.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        //添加Flag把状态栏设为可绘制模式
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(statusColor);
    }

}
