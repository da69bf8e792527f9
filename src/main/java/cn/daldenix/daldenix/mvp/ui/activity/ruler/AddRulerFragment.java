/*
 * Lets the user enter body circumference values by hand on a list of rulers, one row per body part
 * from the user's part settings, and saves them as one girth record. initData loads the account,
 * builds the option list from the last stored record and its precisions, reads the theme colour
 * and creates the adapter. The adapter edits the same RulerOptionInfo objects this list holds, and
 * its selection callback recolours the confirm button. Confirming zeroes every row not chosen,
 * builds a BustInfo, stores it locally and uploads it through the presenter; a successful upload
 * broadcasts an event, opens the record's detail screen and closes the host activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.BaseActivityInitStepImpl;
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.AccountHelper;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ThemeHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.UserContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerUserComponent;
import cn.daldenix.daldenix.mvp.di.module.UserModule;
import cn.daldenix.daldenix.mvp.model.entity.AccountInfo;
import cn.daldenix.daldenix.mvp.model.entity.BustInfo;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;
import cn.daldenix.daldenix.util.ruler.RulerManager;
import cn.daldenix.daldenix.util.ruler.RulerOptionInfo;
import cn.daldenix.daldenix.util.ruler.RulerPartInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 围度 - 手工添加
 */
public class AddRulerFragment extends SurperFragment<UserPresenter> implements UserContract.View, BaseActivityInitStepImpl {

    /**
     * Loaded in initData; when it is null nothing else is set up and the list stays empty.
     */
    private AccountInfo accountInfo;

    @BindView(R.id.rcy)
    RecyclerView rcy;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    // 默认list
    private List<RulerOptionInfo> listRulerOption = new ArrayList<>();
    // 原始精度 -（cm，in）
    private int[] nPrecisions = new int[]{1, 2};
    // 当前尺子单位
    private int nRulerUnit = 0;
    /**
     * Created on the first refreshAdapter call and reused afterwards; later calls only hand it the
     * list again.
     */
    private RulerAddAdapter adapter;
    /**
     * Record built by the last confirm tap, kept so the upload success callback can open its
     * detail screen.
     */
    private BustInfo bustInfoSave;
    // 当前主题色
    private int themeColor;


    /**
     * The arguments bundle is empty; the fragment takes everything it needs from the stored
     * account.
     */
    public static AddRulerFragment newInstance() {
        Bundle args = new Bundle();
        AddRulerFragment fragment = new AddRulerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        accountInfo = AccountHelper.loadAccount();
        // Without an account there is no uid, part setting or unit to work from, so the screen is
        // left blank.
        if (accountInfo == null) {
            return;
        }

        // Unit code from the account, passed to the adapter and used for the header's unit label.
        nRulerUnit = accountInfo.getRuler_unit();
        // Order matters: initList fills the list and the precisions the adapter reads, and
        // initTheme must set themeColor before refreshViews uses it, or the button would be given
        // colour 0.
        initList();
        initTheme();
        setTranslateTextViews();
        refreshViews();
        refreshAdapter();
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_ruler, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the DI component around this view; inject sets mPresenter, which the confirm tap
        // uses to upload.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void setData(Object data) {

    }

    // 显示进度条
    @Override
    public void showLoading() {
        setLoading();
    }

    // 隐藏进度条
    @Override
    public void hideLoading() {
        setLoadingComplete();
    }

    // 显示信息
    @Override
    public void showMessage(String message) {

    }

    // 用户保存、上传数据成功
    @Override
    public void onUserOperatingResponseSuccess(UserOperatingResponse response, int requestType) {
        // Only requestType -1 is acted on and every other type is ignored; the event code 779 with
        // -1L is broadcast over EventBus to other listeners.
        if (requestType == -1) {
            EventBus.getDefault().post(new MessageEvent(779, -1L));
            ToastUtils.showShort(ViewUtil.getTransText(R.string.save_success));
            // bustInfoSave is set by the confirm tap before the upload starts, so the detail
            // screen shows the record just saved.
            if (bustInfoSave != null) {
                Intent intent = new Intent(getContext(), RulerDetailActivity.class);
                intent.putExtra("value", bustInfoSave);
                ActivityUtils.startActivity(intent);
            }

            getActivity().finish();
        }
    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getUnknowDataList(RegisterOrLoginResponse response) {

    }

    @Override
    public void uploadPhotoFailure() {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void initTheme() {
        themeColor = SpHelper.getThemeColor();
    }

    @Override
    public void setTranslateTextViews() {
        tvConfirm.setText(ViewUtil.getTransText(R.string.ruler_confirm_add));
    }

    @Override
    public void refreshViews() {
        // The button gets the theme colour only when RulerManager reports something to save,
        // otherwise gray, with 21dp corners.
        boolean isCanSave = RulerManager.isCanSaveNeedJudgeShowType(listRulerOption); // 只有选过的才能显示显色
        tvConfirm.setBackground(ThemeHelper.getShapeCornerAll(isCanSave ? themeColor : ColorUtils.getColor(R.color.color_ruler_simple_gray), SizeUtils.dp2px(21)));
    }

    // 确认添加
    @OnClick({R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Same check as refreshViews, so tapping a gray button does nothing.
                if (!RulerManager.isCanSaveNeedJudgeShowType(listRulerOption)) { // 只有选过的才能显示显色
                    return;
                }

                // 如果有选择任何一个，则未高亮的设置为0
                for (RulerOptionInfo rulerOptionInfo : listRulerOption) {
                    // Only rows with show type 2 were dragged by the user; every other row gets
                    // new value 0 before the record is built, so only dragged values reach
                    // getSaveBustInfo as non-zero new values.
                    if (rulerOptionInfo.getnShowType() != 2) {
                        rulerOptionInfo.setnNewValue(0);
                    }
                }

                // Empty name string, the current cm and inch precisions and the girth measure
                // mode; a null result stops the save before anything is stored or uploaded.
                bustInfoSave = RulerManager.getSaveBustInfo(accountInfo, "", nPrecisions, ICConstant.ICRulerMeasureMode.ICRulerMeasureModeGirth.getValue(), listRulerOption);
                if (bustInfoSave == null) {
                    return;
                }

                // Stored locally first, then uploaded; onUserOperatingResponseSuccess completes
                // the flow.
                GreenDaoManager.insertRulerData(bustInfoSave);
                mPresenter.uploadRulersData(bustInfoSave);
                break;
        }
    }


    // 初始化列表数据
    private void initList() {
        if (accountInfo == null) {
            return;
        }

        // Cleared so a repeated call does not duplicate rows.
        listRulerOption.clear();
        // Last ruler record for getUid() and getActive_suid(); it may be null and is still passed
        // to getNewRulerOptionInfo for each part.
        BustInfo manuaBustInfo = GreenDaoManager.loadCurrentRulerData(accountInfo.getUid(), accountInfo.getActive_suid());
        if (manuaBustInfo != null) { // 基准为上次的数据
            setRulerPrecisions(manuaBustInfo.getPrecision_cm(), manuaBustInfo.getPrecision_in()); // 设置数据精度
        }

        // 只添加自定义的部分
        for (RulerPartInfo rulerPartInfo : SpHelper.getRulerPartSetting(String.valueOf(accountInfo.getUid())).getList_parts_set()) {
            // One option per part in the user's part setting, in that order; parts not in the
            // setting get no row.
            RulerOptionInfo newRulerOptionInfo = RulerManager.getNewRulerOptionInfo(manuaBustInfo, rulerPartInfo);
            listRulerOption.add(newRulerOptionInfo);
        }
    }

    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new RulerAddAdapter(listRulerOption);
            // Passes the nPrecisions array itself, so the adapter sees the values initList wrote
            // into it.
            adapter.setRulerUnitAndPrecisions(nPrecisions, nRulerUnit);
            rcy.setAdapter(adapter);

            // The adapter needs the RecyclerView to stop it intercepting touches while a ruler is
            // dragged.
            adapter.setRcy(rcy);
            // 初始设置滑动选择监听
            adapter.setOnRulerSelectedListener(() -> {
                // Each ruler value change re-checks whether the confirm button can be highlighted.
                refreshViews();
            });
            // The header takes adapter position 0, which is why the adapter subtracts 1 from
            // layout positions.
            adapter.addHeaderView(getAdapterHead());
        } else {
            // setNewData with the same list object makes the adapter rebuild its rows from the
            // current contents.
            adapter.setNewData(listRulerOption);
        }
    }

    private View getAdapterHead() {
        // 添加头布局
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ruler_add_ruler_head, null);
        TextView tvRulerDetailUnit = view.findViewById(R.id.tv_ruler_detail_unit);
        tvRulerDetailUnit.setText(RulerManager.getShowRulerUnitWithParentheses(nRulerUnit));
        return view;
    }

    // 设置精度
    private void setRulerPrecisions(int nPrecisionCm, int nPrecisionInch) {
        // Non-positive values keep the existing entry; for example (0, 4) on the defaults {1, 2}
        // gives {1, 4}.
        if (nPrecisionCm > 0) {
            nPrecisions[0] = nPrecisionCm;
        }
        if (nPrecisionInch > 0) {
            nPrecisions[1] = nPrecisionInch;
        }
    }
}
