/*
 * Lists feedback questions read from the local database with
 * GreenDaoManager.loadNotCheckFeedbackData(true) and opens FeedbackDetailActivity when a row's tap
 * target is pressed. initData loads the list once and builds the list view. Each time the fragment
 * becomes visible it loads the list again and sets the host's select status to 0. initAdapter does
 * the RecyclerView setup on its first call; after that it only clears selection flags and swaps in
 * the new list. Of the presenter callbacks, only userOperatingSuccess has a body, which logs.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.LogUtil;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.dao.GreenDaoManager;
import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.di.component.DaggerDeviceComponent;
import cn.daldenix.daldenix.mvp.di.module.DeviceModule;
import cn.daldenix.daldenix.mvp.model.entity.WeightInfo;
import cn.daldenix.daldenix.mvp.model.response.DeviceOperatingResponse;
import cn.daldenix.daldenix.mvp.model.response.RefrshTokenResp;
import cn.daldenix.daldenix.mvp.model.response.RegisterOrLoginResponse;
import cn.daldenix.daldenix.mvp.model.response.SerCalResp;
import cn.daldenix.daldenix.mvp.model.response.UserOperatingResponse;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;
import cn.daldenix.daldenix.widget.RcyLine;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈认领列表
 */
public class FeedbackClaimFragment extends SurperFragment<DevicePresenter>  implements DeviceContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rcy_feedback_claim)
    RecyclerView rcyFeedbackClaim;
    /**
     * Replaced with a fresh database result on every reload, then handed to the adapter.
     */
    private List<QuestionInfo> feedbackList;
    private FeedbackClaimListAdapter mAdapter;
    private int color;
    /**
     * Host activity, cast and cached on first use by getAct.
     */
    private NewDataAndFeedbackCalmActivity activity;
    private ArrayList<String> feedbackIds;

    public static FeedbackClaimFragment newInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        FeedbackClaimFragment fragment = new FeedbackClaimFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds a device component around a DeviceModule holding this view; injection supplies
        // mPresenter through FeedbackClaimFragment_MembersInjector.
        DaggerDeviceComponent.builder().appComponent(appComponent).deviceModule(new DeviceModule(this)).build().inject(this);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_claim, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        color = SpHelper.getThemeColor();
        // Loaded before initAdapter so the first adapter is built with the list.
        feedbackList = GreenDaoManager.loadNotCheckFeedbackData(true);
        initAdapter();

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloading on each show means the change saved in onItemChildClick is visible when the
        // user returns from the detail screen.
        feedbackList = GreenDaoManager.loadNotCheckFeedbackData(true);
        // getAct casts the host, so a host that is not NewDataAndFeedbackCalmActivity throws
        // ClassCastException here.
        getAct().setSelectStatus(0);
        initAdapter();

    }



    /**
     * The mAdapter check keeps the layout manager, divider and listener from being added again,
     * which would stack a second divider on every later call.
     */
    private void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FeedbackClaimListAdapter(feedbackList);
            rcyFeedbackClaim.setLayoutManager(new LinearLayoutManager(getContext()));
            // Divider is 0.5dp converted to pixels, drawn in gray_c9.
            RcyLine rcyLine = new RcyLine(getContext(), LinearLayoutManager.HORIZONTAL, SizeUtils.dp2px(0.5f), R.color.gray_c9);
            rcyFeedbackClaim.addItemDecoration(rcyLine);
            rcyFeedbackClaim.setAdapter(mAdapter);
            mAdapter.setOnItemChildClickListener(this);
        } else {
            // Each reload clears selection, because the adapter's check icon shows each item's
            // select flag.
            for (QuestionInfo feedback : feedbackList) {
                feedback.setSelect(false);
            }
            mAdapter.setNewData(feedbackList);
        }
    }


    /**
     * Returns null if called while detached before anything was cached, since getActivity is null
     * then.
     */
    private NewDataAndFeedbackCalmActivity getAct() {
        if (activity == null) {
            activity = (NewDataAndFeedbackCalmActivity) getActivity();
        }
        return activity;
    }



    //设置适配器类型
    public void setAdapterModeFromAct(int checked) {}


    @Override
    public void userOperatingSuccess(UserOperatingResponse data, int RequestType) {
        // The only presenter callback here that does anything; it logs the request type.
        LogUtil.logV(TAG, "userOperatingSuccess " + RequestType);
    }

    @Override
    public void onUploadWeightSuccess(WeightInfo response, int requestType, List<WeightInfo> listWeightInfo) {

    }



    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter.getItem returns null for a position outside the list, hence the check.
        QuestionInfo question = mAdapter.getItem(position);
        if (question != null) {
            // Sets is_checked to 0 and saves the question before leaving, so the reload on return
            // reads the saved value.
            question.setIs_checked(0);
            GreenDaoManager.saveOrReplaceQuestion(question);
            // The detail screen gets the question's data id, its type code, and setRead set to
            // true.
            Intent intent = new Intent(getContext(), FeedbackDetailActivity.class);
            intent.putExtra("feedbackId", question.getData_id());
            intent.putExtra("feedbackType", question.getType());
            intent.putExtra("setRead", true);
            startActivity(intent);
        }
    }

    @Override
    public void onOperationSuccess(DeviceOperatingResponse data, int RequestType) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void getCalDataSuccess(SerCalResp da) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> data) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void refreshTokenSuccess(RefrshTokenResp response, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse data, int requestType) {

    }
}
