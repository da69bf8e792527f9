package cn.daldenix.daldenix.mvp.ui.callback;

import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;

/**
 * Row callbacks of the height history list: the delete click (inherited) and the tick of a
 * record's checkbox in choose mode.
 */
public interface CheckCallBackListener extends IViewClickListener {
    void onCheckCallBack(boolean isChoose, int position, HeightInfo ht);
}
