/*
 * Lists the entries in ChartShareCache.hides and moves one back to the end of
 * ChartShareCache.infos when its right icon is tapped. The row count and row contents come
 * straight from the static hides list. Any other code that changes hides must therefore notify
 * this adapter. The shared view fields are rebound on every onBindViewHolder, so they only refer
 * to the row being bound at that moment.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.ChartShareCache;

public class ChartShareSortHideAdapter extends RecyclerView.Adapter {
    @BindView(R.id.iv_sort_left)
    ImageView iv_sort_left;

    @BindView(R.id.tv_sort_name)
    TextView tv_sort_name;

    @BindView(R.id.tv_sort_display)
    TextView tv_sort_display;

    @BindView(R.id.iv_sort_right)
    ImageView iv_sort_right;

    private final int themeColor;

    public ChartShareSortHideAdapter() {
        themeColor = SpHelper.getThemeColor();
    }

    /**
     * The click handler calls this adapter without a check, so setInfoAdapter must be called
     * before the user can tap a row.
     */
    private ChartShareSortInfoAdapter infoAdapter;

    public void setInfoAdapter(ChartShareSortInfoAdapter infoAdapter) {
        this.infoAdapter = infoAdapter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart_share_sort, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ButterKnife.bind(this, holder.itemView);
        // INVISIBLE keeps the left icon's space so names stay aligned, while the display label is
        // removed entirely.
        iv_sort_left.setVisibility(View.INVISIBLE);
        tv_sort_name.setText(ChartShareCache.hides.get(position).getName());
        tv_sort_display.setVisibility(View.GONE);
        iv_sort_right.setImageResource(R.drawable.icon_chart_share_sort_invisible);
        iv_sort_right.setOnClickListener(v -> {
            // The position is read at click time rather than taken from the bind-time position,
            // because earlier removals shift the rows. It is NO_POSITION while the holder is
            // leaving the list, and the tap is then ignored.
            int pos = holder.getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // The entry moves in a single step, taken out of hides and appended to infos, so it
            // never sits in both lists.
            ChartShareCache.infos.add(ChartShareCache.hides.remove(pos));
            notifyItemRemoved(pos);
            infoAdapter.notifyItemInserted(ChartShareCache.infos.size());
        });
    }

    @Override
    public int getItemCount() {
        return ChartShareCache.hides.size();
    }
}
