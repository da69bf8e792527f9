package cn.daldenix.daldenix.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * {@link RcyLine} for callers that pass the orientation of the list rather than of the line:
 * a {@link LinearLayoutManager#VERTICAL} list gets horizontal divider lines.
 */
public class RecycleViewDivider extends RcyLine {

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        super(context, orientation == LinearLayoutManager.VERTICAL ? LinearLayoutManager.HORIZONTAL
                : LinearLayoutManager.VERTICAL, dividerHeight, dividerColor);
    }
}
