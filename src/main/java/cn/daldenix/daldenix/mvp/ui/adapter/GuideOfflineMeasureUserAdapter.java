/*
 * Shows each user of a list as a row with a nickname and an avatar loaded through ImageLoaderUtil,
 * where the avatar load also gets the user's sex.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GuideOfflineMeasureUserAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    public GuideOfflineMeasureUserAdapter(@Nullable List<User> data) {
        super(R.layout.item_guide_color_ss_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        // The shared view fields are rebound to this row before they are filled.
        ButterKnife.bind(this, helper.itemView);
        tvName.setText(item.getNickname());
        // The image loader gets the user's sex along with the photo.
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(),
                ivAvatar, item.getSex());
    }
}
