/*
 * Renders each theme choice as a row whose background is the item's color resource, with the check
 * icon shown only when the item's isVis flag is set; BaseQuickAdapter inflates item_theme and
 * calls convert for every bound row.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.entity.ThemeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThemeAdapter extends BaseQuickAdapter<ThemeInfo,BaseViewHolder>{
    @BindView(R.id.iv)
    AppCompatImageView iv;
    @BindView(R.id.root)
    ConstraintLayout root;

    public ThemeAdapter(@Nullable List<ThemeInfo> data) {
        super(R.layout.item_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThemeInfo item) {
        // Binding onto the adapter's own fields makes iv and root point at the views of the row
        // being converted, so they are only valid inside this call.
        ButterKnife.bind(this,helper.itemView);
        root.setBackgroundResource(item.getColor());
        iv.setVisibility(item.isVis()?View.VISIBLE:View.GONE);
    }
}
