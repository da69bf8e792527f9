/*
 * Lists height history rows with a swipe-to-delete menu and, in choose mode, a checkbox that lets
 * the user pick at most two records. convert rebinds the annotated view fields to the current row,
 * sets swipe and checkbox state from isChooseMode, formats the height in the account's ruler unit,
 * and reports delete taps and checkbox picks to mListener. selectLs holds the picked data ids
 * while each HeightInfo's choose flag drives its checkbox; getChooseItem reads the flags back and
 * refreshes choosePos. setChooseMode redraws all rows so the mode takes effect.
 */
package cn.daldenix.daldenix.mvp.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.DecimalUtil;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.calc.CalcUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.HeightInfo;
import cn.daldenix.daldenix.mvp.ui.callback.CheckCallBackListener;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

public class HeightHistoryAdapter extends BaseQuickAdapter<HeightInfo, BaseViewHolder> {

    @BindView(R.id.htHistoryCkb)
    AppCompatCheckBox htHistoryCkb;
    @BindView(R.id.htHistoryValue)
    AppCompatTextView htHistoryValue;
    @BindView(R.id.htHistoryDate)
    AppCompatTextView htHistoryDate;
    @BindView(R.id.swipe)
    SwipeMenuLayout swipe;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    public String getLeftWtDataId() {
        return leftWtDataId;
    }

    public void setLeftWtDataId(String leftWtDataId) {
        this.leftWtDataId = leftWtDataId;
    }

    public String getRightWtDataId() {
        return rightWtDataId;
    }

    public void setRightWtDataId(String rightWtDataId) {
        this.rightWtDataId = rightWtDataId;
    }

    private String leftWtDataId, rightWtDataId;
    /**
     * Data ids of the ticked rows, kept to at most two by the checkbox handler; the setter swaps
     * in the caller's list as is.
     */
    private ArrayList<String> selectLs = new ArrayList<>();
    private List<Integer> choosePos;
    public ArrayList<String> getSelectLs() {
        return selectLs;
    }

    public void setSelectLs(ArrayList<String> selectLs) {
        this.selectLs = selectLs;
    }

    public List<Integer> getChoosePos() {
        return choosePos;
    }

    public void setChoosePos(List<Integer> choosePos) {
        this.choosePos = choosePos;
    }

    /**
     * Scans the data in order, returns the items whose choose flag is set and replaces choosePos
     * with their indices; flags false, true, true give items 1 and 2 and choosePos [1, 2].
     * getChoosePos is only current after this call and is null before it unless set.
     */
    public List<HeightInfo> getChooseItem() {
        List<HeightInfo> allData = getData();
        List<HeightInfo> chooseData = new ArrayList<>();
        choosePos = new ArrayList<>();
        for (int i = 0; i < allData.size(); i++) {
            if (allData.get(i).isChoose()) {
                choosePos.add(i);
                chooseData.add(allData.get(i));
            }
        }
        return chooseData;
    }

    /**
     * Loaded once when the adapter is built, from the uid stored in SPUtils; its ruler unit
     * decides the height format for every row.
     */
    private AccountInfo accountInfo =
            GreenDaoManager.loadAccountInfo(SPUtils.getInstance().getLong("uid"));


    public CheckCallBackListener getmListener() {
        return mListener;
    }

    public void setmListener(CheckCallBackListener mListener) {
        this.mListener = mListener;
    }

    private CheckCallBackListener mListener;

    public void setChooseMode(boolean chooseMode) {
        isChooseMode = chooseMode;
        notifyDataSetChanged();
    }

    private boolean isChooseMode;

    public HeightHistoryAdapter(List<HeightInfo> data) {
        super(R.layout.item_height_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HeightInfo item) {
        ButterKnife.bind(this, helper.itemView);

        // Swipe is off while choosing, so the delete menu cannot open over the checkboxes. Leaving
        // choose mode clears the choose flag only of items that get bound, so items never redrawn
        // keep theirs.
        if (isChooseMode) {
            swipe.setSwipeEnable(false);
            htHistoryCkb.setVisibility(View.VISIBLE);
        } else {
            swipe.setSwipeEnable(true);
            item.setChoose(false);
            htHistoryCkb.setVisibility(View.GONE);
        }

        // getLayoutPosition is read at click time, so the reported position follows the row if it
        // has moved.
        btnDelete.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onViewClickCallBack(v, helper.getLayoutPosition());
            }
        });

        // The checkbox has already toggled itself when this runs. If two ids are picked and this
        // row is not one of them, the tap is undone: with selectLs [A, B], tapping C unchecks C,
        // leaves selectLs unchanged and skips the callback. The clicked view is used because the
        // field may by now point at another row.
        htHistoryCkb.setOnClickListener(v -> {
            if (selectLs.size() >= 2 && !selectLs.contains(item.getData_id())) {
                ((CompoundButton) v).setChecked(false);
                item.setChoose(false);
                return;
            }
            // Otherwise the tap flips the flag: an unpicked item has its id added once, a picked
            // one has its id removed.
            if (item.isChoose()) {
                selectLs.remove(item.getData_id());
                item.setChoose(false);
            } else {
                if (!selectLs.contains(item.getData_id())) {
                    selectLs.add(item.getData_id());
                }
                item.setChoose(true);
            }
            mListener.onCheckCallBack(item.isChoose(), helper.getLayoutPosition(), item);

        });

        // Picks are handled by a click listener, not a change listener, so this setChecked on a
        // recycled view fires nothing.
        htHistoryCkb.setChecked(item.isChoose());
        htHistoryDate.setText(TimeFormatUtil.getTimeHourMin(item.getMeasured_time()).replace("-", "/"));
        // Ruler unit 0 shows centimetres; any other unit formats with CalcUtil.rulerInchToFtInStr,
        // using the stored inch value when positive and otherwise converting height_cm, e.g. an
        // inch value of 0 with 170 cm converts the 170.
        if(accountInfo.getRuler_unit() == 0)
        {
            htHistoryValue.setText(DecimalUtil.formatDouble1(item.getHeight_cm()) + "cm");
        }else {
            if(item.getHeight_inch() > 0) {
                Log.v("adapter inch", CalcUtil.rulerInchToFtInStr(item.getHeight_inch())+"  "+ item.getHeight_inch());
                htHistoryValue.setText(CalcUtil.rulerInchToFtInStr(item.getHeight_inch()));
            }else {
                double inchRuler = CalcUtil.rulerCmToInch(item.getHeight_cm());
                htHistoryValue.setText(CalcUtil.rulerInchToFtInStr(inchRuler));
            }
        }

    }

    /**
     * 处理选择的控制项目最多选中2个的设置
     */
    private boolean setSelectLs(CompoundButton tb, boolean isTrue, HeightInfo item) {
        if (isTrue) {
            switch (selectLs.size()) {
                case 0:
                    selectLs.add(item.getData_id());
                    break;
                case 1:
                    if (!selectLs.contains(item.getData_id())) {
                        selectLs.add(item.getData_id());
                    }
                    break;
                case 2:
                    if (!selectLs.contains(item.getData_id())) {
                        tb.setChecked(false);
                        return false;
                    }
                    break;
            }
        } else {
            if (item.getData_id().equals(leftWtDataId) || item.getData_id().equals(rightWtDataId)) {
                switch (selectLs.size()) {
                    case 2:
                        selectLs.remove(item.getData_id());
                        break;
                    case 1:
                        selectLs.remove(item.getData_id());
                        break;
                }
            }else{
                return false;
            }
        }
        return true;
    }

}
