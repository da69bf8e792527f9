/*
 * Shows each User as a row with an avatar, loaded from the photo with the user's sex passed to the
 * loader, and the nickname.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.widget.CircleImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AberrantDataUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    @BindView(R.id.name)
    AppCompatTextView name;

    public AberrantDataUserAdapter(List<User> data) {
        super(R.layout.item_aberrant_data_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // Writes this row's views into the adapter's shared fields, so the two lines below must
        // run before the next row is converted.
        ButterKnife.bind(this, helper.itemView);
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(),civAvatar,item.getSex());
        name.setText(item.getNickname());
    }
}
