package cn.daldenix.daldenix.app.base.swipeback.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.daldenix.daldenix.app.base.RequestPermissionActivity;
import cn.daldenix.daldenix.app.base.swipeback.SwipeBackLayout;
import cn.daldenix.daldenix.app.base.swipeback.SwipeUtils;

/**
 * Activity that the user can close by swiping from the left edge (see {@link SwipeBackLayout}).
 * The gesture is on unless a screen turns it off with setEnableGesture(false).
 */
public class SwipeBackActivity extends RequestPermissionActivity implements SwipeBackActivityBase {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    /**
     * The content is in place now. The window is made see-through so the screen below shows
     * while swiping; the layout puts the theme's background on the content instead.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mSwipeBackLayout.attachToActivity(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    public void setEnableGesture(boolean enable) {
        setSwipeBackEnable(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeUtils.convertActivityToTranslucent(this);
        mSwipeBackLayout.scrollToFinishActivity();
    }
}
