/*
 * Lets an ItemTouchHelper reorder the chart-share list by dragging, while keeping the header row
 * at position 0 in place. Each move that is accepted is forwarded to
 * ChartShareSortInfoAdapter.itemMove, which keeps ChartShareCache.infos in step with the list.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ChartShareSortInfoItemDragCallback extends ItemTouchHelper.Callback {
    private ChartShareSortInfoAdapter mAdapter;

    public ChartShareSortInfoItemDragCallback(ChartShareSortInfoAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The header row gets no movement flags, so it cannot be picked up.
        if (viewHolder.getBindingAdapterPosition() == 0) {
            return 0;
        } else return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // A drop onto the header row is refused, so no entry can pass above it.
        if (toPosition == 0) return false;
        mAdapter.itemMove(fromPosition, toPosition);
        // Returning true tells ItemTouchHelper the move was applied, since itemMove already
        // notified the adapter.
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
}
