/*
 * Connects ItemTouchHelper to the shown list's adapter, turning each drag step into a call to the
 * adapter's itemMove.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RulerCustomSetItemDragCallback extends ItemTouchHelper.Callback {

    private RulerCustomSetAdapter mAdapter;

    public RulerCustomSetItemDragCallback(RulerCustomSetAdapter adapter) {
        mAdapter = adapter;
    }
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int adapterPosition = viewHolder.getBindingAdapterPosition();

        // The drag flags cover all four directions and the swipe flags are 0, so rows can be
        // dragged but never swiped away.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //得到from的位置和to的位置
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // 开始交换数据
        mAdapter.itemMove(fromPosition, toPosition);
        // Returning true reports the move as applied, once itemMove has already updated the data
        // and notified the adapter.
        return true;
    }
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

}
