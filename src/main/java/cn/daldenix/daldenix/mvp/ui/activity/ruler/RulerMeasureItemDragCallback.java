/*
 * Lets ItemTouchHelper drag RulerMeasureAdapter tiles up, down, left and right while swiping stays
 * disabled. Each move is passed to the adapter's itemMove, and every selection-state change is
 * reported to the optional OnDragListener as whether a drag is now in progress.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.daldenix.daldenix.app.utils.LogUtil;

/**
 * 添加条目拖拽效果 回调类
 * 可在构造方法里传入 Adapter 或者 OnDragListener 来进行数据刷新
 */
public class RulerMeasureItemDragCallback extends ItemTouchHelper.Callback {

  private RulerMeasureAdapter mAdapter;
  private OnDragListener onDragListener;

  public RulerMeasureItemDragCallback(RulerMeasureAdapter mAdapter, OnDragListener onDragListener) {
    this.mAdapter = mAdapter;
    this.onDragListener = onDragListener;
  }

  /**
   * 1.分别用于描述在不同状态下拖拽和侧滑动作的方向
   * 2.状态值有 ACTION_STATE_IDLE , ACTION_STATE_SWIPE , ACTION_STATE_DRAG 三种
   */
  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    LogUtil.logV("RulerMeasureItemDragCallback", "getMovementFlags:" + (ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT));
    // The swipe flags are 0, so no swipe gesture starts and onSwiped has nothing to handle.
    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
  }

  /**
   * 拖拽切换Item的回调
   */
  @Override
  public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
    LogUtil.logV("RulerMeasureItemDragCallback", "move");
    //拿到当前拖拽到的item的viewHolder
    int fromPosition = viewHolder.getBindingAdapterPosition();
    int toPosition = target.getBindingAdapterPosition();
    mAdapter.itemMove(fromPosition, toPosition);
    return true;
  }

  @Override
  public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    LogUtil.logV("RulerMeasureItemDragCallback", "onSelectedChanged actionState:" + actionState);
    // The listener gets true when a drag starts and false for any other state, including the
    // return to idle when the tile is dropped.
    if (onDragListener != null)
      onDragListener.onDrag(actionState == ItemTouchHelper.ACTION_STATE_DRAG);
    // The base call keeps ItemTouchHelper's default handling of the selection change.
    super.onSelectedChanged(viewHolder, actionState);
  }

  /**
   * 拖拽监听
   */
  public interface OnDragListener {

    /**
     * 拖拽
     */
    void onDrag(boolean isStart);
  }

}
