package cn.daldenix.daldenix.mvp.ui.callback;

import android.view.View;

/**
 * Click callback from a list row to its screen. Callers pass the clicked view and the row's
 * position, or null and -1 when no row is meant.
 */
public interface IViewClickListener {
    void onViewClickCallBack(View view, int position);
}
