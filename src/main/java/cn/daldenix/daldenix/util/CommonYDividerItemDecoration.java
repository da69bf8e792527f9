/*
 * RecyclerView item decoration that gives each item one horizontal line, under it by default or
 * above it when isBottomSideLine is false. Color resource, width and the two paddings come from
 * the constructor; getDivider builds a new divider for every item position and resolves the color
 * each time.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class CommonYDividerItemDecoration extends Y_DividerItemDecoration {

    private Context context;

    private int nColorResID;

    private float fWidthDp;

    private float fStartPaddingDp = 0;

    private float fEndPaddingDp = 0;

    /**
     * True draws the line at the item's bottom; false draws it at the top.
     */
    private boolean isBottomSideLine = true;

    /**
     * Bottom line with no start or end padding.
     */
    public CommonYDividerItemDecoration(Context context, int nColorResID, float fWidthDp) {
        super(context);
        this.context = context;
        this.nColorResID = nColorResID;
        this.fWidthDp = fWidthDp;
    }

    public CommonYDividerItemDecoration(Context context, Boolean isBottomSideLine, int nColorResID, float fWidthDp, float fStartPaddingDp, float fEndPaddingDp) {
        super(context);
        this.context = context;
        this.nColorResID = nColorResID;
        this.fWidthDp = fWidthDp;
        this.fStartPaddingDp = fStartPaddingDp;
        this.fEndPaddingDp = fEndPaddingDp;
        this.isBottomSideLine = isBottomSideLine;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_DividerBuilder builder = null;
        if (isBottomSideLine) {
            builder = new Y_DividerBuilder()
                    .setBottomSideLine(true, ContextCompat.getColor(context, nColorResID), fWidthDp, fStartPaddingDp, fEndPaddingDp);
        } else {
            builder = new Y_DividerBuilder()
                    .setTopSideLine(true, ContextCompat.getColor(context, nColorResID), fWidthDp, fStartPaddingDp, fEndPaddingDp);
        }
        Y_Divider divider = builder.create();
        return divider;
    }

}
