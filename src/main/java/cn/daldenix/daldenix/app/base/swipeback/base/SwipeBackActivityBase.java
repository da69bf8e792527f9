/*
 * Contract for activities that expose a SwipeBackLayout, can finish by scrolling away, and can
 * toggle swipe-back.
 */
package cn.daldenix.daldenix.app.base.swipeback.base;

import cn.daldenix.daldenix.app.base.swipeback.SwipeBackLayout;

public interface SwipeBackActivityBase {
    SwipeBackLayout getSwipeBackLayout();
    void scrollToFinishActivity();
    void setSwipeBackEnable(boolean enable);
}
