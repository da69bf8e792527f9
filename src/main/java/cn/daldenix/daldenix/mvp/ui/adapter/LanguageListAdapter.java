/*
 * Lists LanguageInfo entries by name and shows a theme-tinted status icon only on entries whose
 * choose flag is set. While drawing, it stores the layout position of a chosen row in
 * preChoosePostion, which callers read or overwrite through the getter and setter.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.mvp.model.entity.LanguageInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LanguageListAdapter extends BaseQuickAdapter<LanguageInfo, BaseViewHolder> {
    @BindView(R.id.language_name)
    AppCompatTextView languageName;
    @BindView(R.id.language_status)
    AppCompatImageView languageStatus;
    /**
     * Changes only when a chosen row is drawn; with several chosen rows, the last one drawn
     * decides the value, and it stays 0 until then.
     */
    private int preChoosePostion;

    public int getPreChoosePostion() {
        return preChoosePostion;
    }

    public void setPreChoosePostion(int preChoosePostion) {
        this.preChoosePostion = preChoosePostion;
    }

    public LanguageListAdapter(List<LanguageInfo> data) {
        super(R.layout.item_language_list, data);
    }

    /**
     * Read once when the adapter is created, so every row uses that colour even if the saved theme
     * changes later.
     */
    private int themeColor = SpHelper.getThemeColor();

    @Override
    protected void convert(BaseViewHolder helper, LanguageInfo item) {
        ButterKnife.bind(this, helper.itemView);
        languageName.setText(item.getName());
        if (item.isChoose()) {
            preChoosePostion = helper.getLayoutPosition();
            languageStatus.setVisibility(View.VISIBLE);
        } else {
            languageStatus.setVisibility(View.GONE);
        }
        languageStatus.setColorFilter(themeColor);
    }
}
