/*
 * Lists users with an avatar and nickname. The row at position 0 is highlighted in the theme
 * colour, and the user whose suid equals the id given at construction gets a translated main-user
 * tag.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.graphics.Color;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.mvp.model.entity.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddUserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    private long mainUid;
    @BindView(R.id.user_avatar)
    AppCompatImageView userAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    /**
     * Zero until setThemeColor is called; row 0's name uses it.
     */
    private  int themeColor;
    public AddUserListAdapter(List<User> data, long mainSuid) {
        super(R.layout.item_add_user_list, data);
        this.mainUid = mainSuid;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        String unknowName = item.getNickname();
        userName.setText(unknowName);
        // Both branches set selection and colour, because a recycled row keeps whatever the
        // previous row left.
        if (helper.getLayoutPosition() == 0) {
            userName.setSelected(true);
            userName.setTextColor(themeColor);
        } else {
            userName.setSelected(false);
            userName.setTextColor(Color.BLACK);
        }
        try {
            // The tag is put in front of the text set above, so nickname X becomes "(tag)X". Any
            // exception here is caught and ignored, which leaves the plain nickname.
            if (item.getSuid() == mainUid) {
                String main_user = ViewUtil.getTransText("main_user",helper.itemView.getContext(),R.string.main_user);
                userName.setText("(" + main_user + ")" + userName.getText());
            }
        } catch (Exception e) {

        }
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(),userAvatar,item.getSex());
    }
}
