/*
 * Lets an ItemTouchHelper drag-reorder the device display-setting list while the item at position
 * 0 stays fixed. Each move that is accepted goes to DeviceColorSSCustomSetAdapter.itemMove, which
 * swaps the data and notifies the view.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DeviceColorSSCustomSetItemDragCallback extends ItemTouchHelper.Callback {
    private DeviceColorSSCustomSetAdapter mAdapter;

    public DeviceColorSSCustomSetItemDragCallback(DeviceColorSSCustomSetAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The first item returns no flags, so it cannot be dragged.
        if (viewHolder.getBindingAdapterPosition() == 0) {
            return 0;
        } else return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // Refusing a drop at position 0 keeps the first item there.
        if (toPosition == 0) return false;
        mAdapter.itemMove(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {}
}
