/*
 * Shows fifteen theme colors in a three-column grid and records the one the user picks. initData
 * turns the color resource id array into ThemeInfo items. It marks the item whose id matches the
 * stored theme id and remembers that index in curPos. onItemClick then moves that mark to the
 * tapped item, redraws only the two changed cells and saves the new choice through SpHelper.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SuperActivity;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.ThemeInfo;
import cn.daldenix.daldenix.mvp.ui.adapter.ThemeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;

public class ThemeActivity extends SuperActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool_right_tv)
    TextView toolRightTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar_img)
    ImageView toolBarImg;
    @BindView(R.id.rcy_color)
    RecyclerView rcyColor;

    /**
     * Resource ids rather than resolved colors; initData reads exactly fifteen entries, so
     * shortening this array makes the loop fail with an index error.
     */
    private int[] color = {R.color.colorPrimary, R.color.theme_color2, R.color.theme_color3, R.color.theme_color4, R.color.theme_color5,
            R.color.theme_color6, R.color.theme_color7, R.color.theme_color8, R.color.theme_color9, R.color.theme_color10,
            R.color.theme_color11, R.color.theme_color12, R.color.theme_color13, R.color.theme_color14, R.color.theme_color15,};
    private ThemeAdapter themeAdapter;
    /**
     * Index of the marked item, or -1 when none is marked, which onItemClick checks before
     * unmarking.
     */
    private int curPos = -1;
    private int acColor;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "initData");
        Window window = getWindow();
            // Clearing the translucent flag and asking the window to draw the bar background are
            // both needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                window.setStatusBarColor(Color.WHITE);
        }
        // Matched against resource ids below, not resolved color values. If nothing matches, no
        // item is marked and curPos stays -1.
        acColor = SpHelper.getThemeRezColor();
        toolbarTitle.setText(ViewUtil.getTransText("main_color", this, R.string.main_color));
        ArrayList<ThemeInfo> list = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            ThemeInfo themeInfo = new ThemeInfo();
            themeInfo.setColor(color[i]);
            Log.v("THEME", String.valueOf(color[i]));
            // For example, a stored id equal to color[4] marks the fifth item and sets curPos to
            // 4.
            if (acColor == color[i]) {
                themeInfo.setVis(true);
                curPos = i;
            }
            list.add(themeInfo);
        }

        themeAdapter = new ThemeAdapter(list);
        // Three columns give five rows for the fifteen items.
        rcyColor.setLayoutManager(new GridLayoutManager(this, 3));
        rcyColor.setAdapter(themeAdapter);
        themeAdapter.setOnItemClickListener(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.ac_color;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the color that is already marked does nothing, so nothing is saved again.
        if (curPos == position)
            return;
        // With curPos at -1 there is nothing to unmark; otherwise the old cell loses its mark and
        // is redrawn.
        if (curPos >= 0) {
            themeAdapter.getItem(curPos).setVis(false);
            themeAdapter.notifyItemChanged(curPos);
        }
        curPos = position;
        themeAdapter.getItem(position).setVis(true);
        themeAdapter.notifyItemChanged(position);
        // Stores the item's resource id, not a resolved color value.
        SpHelper.putThemeColor(themeAdapter.getItem(position).getColor());

    }
}
