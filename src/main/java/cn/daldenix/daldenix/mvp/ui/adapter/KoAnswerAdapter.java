/*
 * Shows a list of plain strings, one per row of the item_ko_answer layout, by writing each string
 * into that row's answer_name text view.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import cn.daldenix.daldenix.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class KoAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public KoAnswerAdapter(List<String> data) {
        super(R.layout.item_ko_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.answer_name, item);
    }
}
