/*
 * RecyclerView item decoration that gives each item one vertical line, on its right side by
 * default or its left side when isEndSideLine is false. Color resource, width and the two paddings
 * come from the constructor; getDivider builds a new divider for every item position and resolves
 * the color each time.
 */
package cn.daldenix.daldenix.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class CommonXDividerItemDecoration extends Y_DividerItemDecoration {

    private Context context;

    private int nColorResID;

    private float fWidthDp;

    private float fStartPaddingDp = 0;

    private float fEndPaddingDp = 0;

    /**
     * True draws the line on the right side; false draws it on the left.
     */
    private boolean isEndSideLine = true;


    /**
     * Right-side line with no start or end padding.
     */
    public CommonXDividerItemDecoration(Context context, int nColorResID, float fWidthDp) {
        super(context);
        this.context = context;
        this.nColorResID = nColorResID;
        this.fWidthDp = fWidthDp;
    }

    public CommonXDividerItemDecoration(Context context,Boolean isEndSideLine, int nColorResID, float fWidthDp, float fStartPaddingDp, float fEndPaddingDp) {
        super(context);
        this.context = context;
        this.nColorResID = nColorResID;
        this.fWidthDp = fWidthDp;
        this.fStartPaddingDp = fStartPaddingDp;
        this.fEndPaddingDp = fEndPaddingDp;
        this.isEndSideLine = isEndSideLine;
    }

    @Override
    public Y_Divider getDivider(int itemPosition) {
        Y_DividerBuilder builder = null;
        if(isEndSideLine){
            builder = new Y_DividerBuilder()
                    .setRightSideLine(true, ContextCompat.getColor(context, nColorResID), fWidthDp, fStartPaddingDp, fEndPaddingDp);
        }else{
            builder = new Y_DividerBuilder()
                    .setLeftSideLine(true, ContextCompat.getColor(context, nColorResID), fWidthDp, fStartPaddingDp, fEndPaddingDp);
        }
        Y_Divider divider = builder.create();
        return divider;
    }

}
