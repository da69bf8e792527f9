/*
 * Lists user profiles, showing for each one the latest stored weight and its measurement day, an
 * avatar, a delete button, and the nickname with a main-user marker when it matches mainUid.
 * convert looks up the weight through GreenDaoManager with the account id read once at
 * construction and the row's suid. It formats the weight with the unit set through setUnit and
 * tints text with the color set through setColor. Set both before rows are bound, because convert
 * reads them on each bind.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.ImageLoaderUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.calc.UnitUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.User;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserListAdapter extends BaseQuickAdapter<User, BaseViewHolder> {
    @BindView(R.id.user_list_avatar)
    AppCompatImageView userListAvatar;
    @BindView(R.id.user_name)
    AppCompatTextView userName;
    @BindView(R.id.user_email)
    AppCompatTextView measureTime;
    @BindView(R.id.user_record_weight)
    AppCompatTextView userRecordWeight;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    /**
     * The row whose suid equals this value gets the main-user prefix before its name.
     */
    private long mainUid;
    /**
     * Account id read from SpHelper once in the constructor; later changes to the stored id are
     * not seen by this adapter.
     */
    private long uid;
    private int unit;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public UserListAdapter(@Nullable List<User> data, long mainUid) {
        super(R.layout.item_user_list, data);
        this.mainUid = mainUid;
        uid = SpHelper.getUid();
    }

    public long getMainUid() {
        return mainUid;
    }

    public void setMainUid(long mainUid) {
        this.mainUid = mainUid;
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {
        ButterKnife.bind(this, helper.itemView);
        // Both the delete button and the whole row go to the adapter's child-click callback, so
        // the host tells them apart by view id.
        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.root_view);
        WeightInfo info = GreenDaoManager.loadCurrentUserLatelyWeightData(uid, item.getSuid());
        // A missing record and a record with zero or negative kilograms both count as no data.
        if (info != null && info.getWeight_kg() > 0) {
            userRecordWeight.setText(UnitUtil.getDisplayStr(info, unit, 1, true));
            // The formatted day has every dash replaced by a slash.
            measureTime.setText(TimeFormatUtil.getYearMonthDay(info.getMeasured_time()).replace("-", "/"));
        } else {
            userRecordWeight.setText("- -");
            measureTime.setText("- -");
        }
        ImageLoaderUtil.loadUserAvatar(helper.itemView.getContext(), item.getPhoto(), userListAvatar, item.getSex());
        btnDelete.setText(ViewUtil.getTransText("delete", helper.itemView.getContext(), R.string.delete));
        ThemeHelper.setTextColo(color, helper.itemView.getContext(), userRecordWeight);
        userName.setText(item.getNickname());
        //set main
        if (item.getSuid().equals(mainUid)) {
            StringBuilder sb = new StringBuilder();
            sb.append("(");
            sb.append(ViewUtil.getTransText("main_user", helper.itemView.getContext(), R.string.main_user));
            sb.append(")").append(userName.getText());
            userName.setText(sb.toString());
        }
        // Only the first position gets the theme color for name and time; every other row uses
        // black.
        if(helper.getLayoutPosition()==0){
            ThemeHelper.setTextColo(color, helper.itemView.getContext(), userName, measureTime);
        }else{
            ThemeHelper.setTextColo(R.color.black, helper.itemView.getContext(), userName, measureTime);
        }
    }
}
