/*
 * Shows each bound ruler device as a row with its remark name and MAC address.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.entity.BindInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RulerConnectListAdapter extends BaseQuickAdapter<BindInfo, BaseViewHolder> {

    public RulerConnectListAdapter(List<BindInfo> data) {
        super(R.layout.item_ruler_connect, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindInfo item) {
        // Both texts are reset on every bind, so a recycled row never keeps the last device's
        // values.
        helper.setText(R.id.ruler_name, item.getRemark_name());
        helper.setText(R.id.ruler_mac, item.getMac());
    }
}
