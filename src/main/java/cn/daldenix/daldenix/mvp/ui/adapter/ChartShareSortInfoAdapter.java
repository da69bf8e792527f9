/*
 * Drives the reorderable list of chart entries for chart sharing, with a fixed "duration" row
 * pinned at adapter position 0 above the entries held in the static list ChartShareCache.infos.
 * Each entry row shows which values are displayed: a three-bit flag read from per-user SPUtils
 * storage, which a dialog can edit. A hide button moves the entry from ChartShareCache.infos to
 * the front of ChartShareCache.hides and notifies both this adapter and the companion hide
 * adapter. Drag reordering reaches itemMove through ChartShareSortInfoItemDragCallback, and
 * setHideAdapter must be called before any hide button is tapped.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartInfo;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Adapter positions are one ahead of ChartShareCache.infos indexes because of the header row, so
 * entry i lives at list index i - 1.
 */
public class ChartShareSortInfoAdapter extends RecyclerView.Adapter{
    /**
     * These bound view fields are shared by every row and are rebound on each onBindViewHolder, so
     * a listener must not read them later to reach its own row.
     */
    @BindView(R.id.iv_sort_left)
    ImageView iv_sort_left;
    @BindView(R.id.tv_sort_name)
    TextView tv_sort_name;
    @BindView(R.id.tv_sort_display)
    TextView tv_sort_display;
    @BindView(R.id.iv_sort_right)
    ImageView iv_sort_right;
    private ChartShareSortHideAdapter hideAdapter;
    private final int themeColor=SpHelper.getThemeColor();
    private AccountInfo accountInfo= AccountHelper.loadAccount();
    /**
     * Preferences are stored in a store named after the loaded account's uid, which keeps each
     * user's display flags separate.
     */
    private SPUtils sp= SPUtils.getInstance(accountInfo.getUid().toString());
    public void setHideAdapter(ChartShareSortHideAdapter hideAdapter) {
        this.hideAdapter = hideAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_share_sort,parent,false)) {};
    }

    /**
     * Builds the label from the flag bits: 4 for highest, 2 for lowest, 1 for trend, joined with
     * "+". For example, flag 5 gives "highest+trend" and the default 7 gives all three.
     */
    private void setFlagDisplay(TextView textView,int flag) {
        List<String> items = new ArrayList<>();
        if ((flag & (1<<2)) != 0) {
            items.add(ViewUtil.getTransText("chart_highest_value", textView.getContext(),R.string.chart_highest_value));
        }
        if ((flag & (1<<1)) != 0) {
            items.add(ViewUtil.getTransText("chart_lowest_value", textView.getContext(),R.string.chart_lowest_value));
        }
        if ((flag & 1) != 0) {
            items.add(ViewUtil.getTransText("chart_trend", textView.getContext(),R.string.chart_trend));
        }
        textView.setText(StringUtils.join(items,"+"));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rebinds the shared fields to this row's views before any of them is touched.
        ButterKnife.bind(this,holder.itemView);
        // The header row cannot be hidden or edited, so its left icon, display text and right
        // click action are cleared, which also resets a recycled entry row.
        if (position == 0) {
            iv_sort_left.setVisibility(View.INVISIBLE);
            tv_sort_name.setText(
                    ViewUtil.getTransText("chart_duration",holder.itemView.getContext(),R.string.chart_duration));
            tv_sort_display.setVisibility(View.GONE);
            iv_sort_right.setImageResource(R.drawable.icon_chart_share_sort_disabled);
            iv_sort_right.setOnClickListener(null);
        } else {
            ChartInfo info = ChartShareCache.infos.get(position - 1);
            iv_sort_left.setVisibility(View.VISIBLE);
            tv_sort_name.setText(info.getName());
            tv_sort_display.setVisibility(View.VISIBLE);
            tv_sort_display.setTextColor(themeColor);
            // The underline flag is OR-ed onto the paint's existing flags so that they are kept.
            tv_sort_display.getPaint().setFlags(tv_sort_display.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            // The preference key is the negated type as a string, so type 3 is stored under "-3",
            // and 7 is the fallback when nothing is saved.
            setFlagDisplay(tv_sort_display,sp.getInt(String.valueOf(-info.getType()),7));
            tv_sort_display.setOnClickListener(v -> {
                MaterialDialog dialog = new MaterialDialog(holder.itemView.getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
                dialog.setContentView(R.layout.pop_chart_share_sort_type);
                TextView title = dialog.findViewById(R.id.tv_pop_title);
                CheckBox cb_max = dialog.findViewById(R.id.cb_max);
                cb_max.setText(ViewUtil.getTransText("chart_highest_value",holder.itemView.getContext(),R.string.chart_highest_value));
                cb_max.setButtonTintList(ColorStateList.valueOf(themeColor));
                CheckBox cb_min = dialog.findViewById(R.id.cb_min);
                cb_min.setText(ViewUtil.getTransText("chart_lowest_value",holder.itemView.getContext(),R.string.chart_lowest_value));
                cb_min.setButtonTintList(ColorStateList.valueOf(themeColor));
                CheckBox cb_line = dialog.findViewById(R.id.cb_line);
                cb_line.setText(ViewUtil.getTransText("chart_trend",holder.itemView.getContext(),R.string.chart_trend));
                cb_line.setButtonTintList(ColorStateList.valueOf(themeColor));
                TextView cancel = dialog.findViewById(R.id.tv_cancel);
                cancel.setText(ViewUtil.getTransText("cancel",holder.itemView.getContext(),R.string.cancel));
                TextView confirm = dialog.findViewById(R.id.tv_confirm);
                confirm.setText(ViewUtil.getTransText("confirm",holder.itemView.getContext(),R.string.confirm));
                confirm.setTextColor(themeColor);
                title.setText(info.getName()+" "+
                        ViewUtil.getTransText("chart_data_display_settings",holder.itemView.getContext(),R.string.chart_data_display_settings));
                // The saved flag is read again when the dialog opens, so the checkboxes show the
                // latest stored value and not the value from bind time.
                int flag = sp.getInt(String.valueOf(-info.getType()),7);
                cb_max.setChecked((flag&(1<<2))!=0);
                cb_min.setChecked((flag&(1<<1))!=0);
                cb_line.setChecked((flag&1)!=0);
                cancel.setOnClickListener(v1 -> dialog.dismiss());
                confirm.setOnClickListener(v12 -> {
                    // Rebuilds the flag from the checkboxes using the same bit values that
                    // setFlagDisplay decodes.
                    int displayInt=0;
                    if (cb_max.isChecked())displayInt+=(1<<2);
                    if (cb_min.isChecked())displayInt+=(1<<1);
                    if (cb_line.isChecked())displayInt+=1;
                    // A zero flag is rejected with a toast and the dialog stays open, so every
                    // entry keeps at least one value displayed.
                    if (displayInt!=0) {
                        info.setItemType(displayInt);
                        sp.put(String.valueOf(-info.getType()), displayInt);
                        // Uses the clicked view captured by the outer listener rather than the
                        // shared tv_sort_display field, which may point at another row by now.
                        setFlagDisplay((TextView) v,displayInt);
                        dialog.dismiss();
                    }else ToastUtils.showLong(
                            ViewUtil.getTransText("chart_at_least_one",holder.itemView.getContext(),R.string.chart_at_least_one));
                });
                dialog.show();
            });
            iv_sort_right.setImageResource(R.drawable.icon_chart_share_sort_visible);
            iv_sort_right.setOnClickListener((View v) -> {
                // The position is read at click time because rows can be moved or removed after
                // binding.
                int i = holder.getBindingAdapterPosition();
                if (i != RecyclerView.NO_POSITION) {
                    // Moves the entry to the top of the hidden list, at index i - 1 because of the
                    // header offset, and inserts it at position 0 of the hide adapter.
                    ChartShareCache.hides.add(0, ChartShareCache.infos.remove(i - 1));
                    notifyItemRemoved(i);
                    hideAdapter.notifyItemInserted(0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the pinned header row.
        return ChartShareCache.infos.size() + 1;
    }

    /**
     * Moves an entry by repeated adjacent swaps in the backing list, shifting adapter positions
     * down by one.
     */
    void itemMove(int fromPosition, int toPosition) {
        // Dragging down from 1 to 3 swaps list indexes (0,1) and then (1,2), so the entry at index
        // 0 ends at index 2.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(ChartShareCache.infos, i - 1, i);
            }
        } else {
            // Dragging up from 3 to 1 swaps list indexes (2,1) and then (1,0), so the entry at
            // index 2 ends at index 0.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(ChartShareCache.infos, i - 1, i - 2);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }
}
