/*
 * Lists stored feedback records in a RecyclerView and lets the user delete one or open its detail
 * screen. The list starts from the arguments given to newInstance. It is reloaded from
 * GreenDaoManager whenever the fragment becomes visible, when an EventBus message with code 71
 * arrives, and after the presenter reports a successful operation of type 36. Deleting goes
 * through the Dagger-injected DevicePresenter, so a row disappears only after that callback.
 * Opening a row marks it read in the database and asks the hosting FeedbackListAndHistoryActivity
 * to recompute its tab dot. EventBus registration happens in initData and is undone in onDestroy.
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
import cn.daldenix.daldenix.app.base.MessageEvent;
import cn.daldenix.daldenix.app.base.SurperFragment;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedbackHistoryFragment extends SurperFragment<DevicePresenter> implements DeviceContract.View, BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.rcy_question_history)
    RecyclerView rcyQuestionHistory;

    private QuestionHistoryAdapter mAdapter;


    /**
     * Holds the records last assigned to the adapter: initData reads it from the "list" argument,
     * and onSupportVisible replaces it with a fresh database load.
     */
    private ArrayList<QuestionInfo> questionInfos;

    public FeedbackHistoryFragment() {

    }

    /**
     * Stores the list under the "list" key so initData can read it back, including after the
     * system recreates the fragment through its empty constructor.
     */
    public static FeedbackHistoryFragment newInstance(ArrayList<QuestionInfo> questionInfos) {

        Bundle args = new Bundle();
        args.putParcelableArrayList("list", questionInfos);
        FeedbackHistoryFragment fragment = new FeedbackHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questtion_history, container, false);//注意 第三个参数用false(该view已经有一个父view)
        return view;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Builds the Dagger component with a DeviceModule bound to this view and injects it, which
     * sets mPresenter; onItemChildClick depends on that field.
     */
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerDeviceComponent.builder()
                .appComponent(appComponent)
                .deviceModule(new DeviceModule(this))
                .build()
                .inject(this);
    }

    /**
     * The DeviceContract.View callbacks other than onOperationSuccess are left empty, so only that
     * one changes what this fragment shows.
     */
    @Override
    public void refreshTokenSuccess(RefrshTokenResp refrshTokenResp, int requestType) {

    }

    @Override
    public void onDataSuccess(RegisterOrLoginResponse response, int requestType) {

    }

    @Override
    public void userOperatingSuccess(UserOperatingResponse response, int requestType) {

    }

    @Override
    public void getFeedbackSuccess(List<QuestionInfo> questionInfos) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads on each call instead of reusing the argument list; the flag passed is whether
        // the uid from SpHelper is positive.
        questionInfos =  GreenDaoManager.loadFeedbackData(SpHelper.getUid() > 0);
        mAdapter.setNewData(questionInfos);
    }

    /**
     * Runs on the main thread because it touches the adapter. Code 73 only redraws the rows
     * already held, code 71 swaps in a fresh database load, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgEvent(MessageEvent messageEvent) {
        if (messageEvent.getEventCode() == 73) {
            mAdapter.notifyDataSetChanged();
        } else if (messageEvent.getEventCode() == 71) {
            ArrayList<QuestionInfo> question = GreenDaoManager.loadFeedbackData(SpHelper.getUid() > 0);
            mAdapter.setNewData(question);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The isRegistered check keeps a repeated initData call from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        questionInfos = getArguments().getParcelableArrayList("list");

        mAdapter = new QuestionHistoryAdapter(questionInfos);

        rcyQuestionHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        RcyLine line = new RcyLine(getContext(), 0, SizeUtils.dp2px(0.5f), R.color.gray_c9);
        rcyQuestionHistory.addItemDecoration(line);
        rcyQuestionHistory.setAdapter(mAdapter);
        // onItemChildClick acts on only two child views, btnDelete and top_root.
        mAdapter.setOnItemChildClickListener(this);
    }





    @Override
    public void getCalDataSuccess(SerCalResp calResp) {

    }

    @Override
    public void onUploadWeightSuccess(WeightInfo weightInfo, int requestType, List<WeightInfo> weightInfos) {

    }



    @Override
    public void onOperationSuccess(DeviceOperatingResponse response, int requestType) {
        if (requestType == 36) {//请求成功了  才从列表中移除数据
            // The presenter has deleted the request's rows from the database, so the list is
            // reloaded from it.
            mAdapter.setNewData(GreenDaoManager.loadFeedbackData(SpHelper.getUid() > 0));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btnDelete) {
            QuestionInfo questionInfo = mAdapter.getItem(position);
            if (questionInfo != null) {
                ArrayList<String> dataIds = new ArrayList<>();
                dataIds.add(questionInfo.getData_id());
                // Sends a one-element id list and leaves the adapter untouched, so the row stays
                // visible until onOperationSuccess reloads the list.
                mPresenter.delFeedbackDatas(dataIds);

            }
        } else if (view.getId() == R.id.top_root) {
            Intent intent = new Intent(getContext(),FeedbackDetailActivity.class);
            QuestionInfo questionInfo = mAdapter.getItem(position);
            if (questionInfo != null) {
                //数据的读取状态和反馈列表红点的处理
                questionInfo.setIs_checked(0);
                // Saving before refreshRedDot matters: that method reloads the rows from the
                // database and shows the dot if any has is_checked 1, so an unsaved read mark
                // would keep the dot on.
                GreenDaoManager.saveOrReplaceQuestion(questionInfo);

                // The cast assumes the host is FeedbackListAndHistoryActivity; any other host
                // makes it throw ClassCastException, while a null activity just skips the dot
                // refresh.
                FeedbackListAndHistoryActivity feedbackListAndHistoryActivity = (FeedbackListAndHistoryActivity) getActivity();

                if (feedbackListAndHistoryActivity != null) {
                    feedbackListAndHistoryActivity.refreshRedDot();
                }

                // Rebinds only this row after its is_checked value changed.
                mAdapter.notifyItemChanged(position);


                //处理展开问题详情界面的数据
                intent.putExtra("feedbackId", questionInfo.getData_id());
                // Unlike the question list tab, this passes the stored data id and a setRead flag
                // of true to FeedbackDetailActivity.
                intent.putExtra("feedbackType", questionInfo.getType());
                intent.putExtra("setRead", true);
                startActivity(intent);
            }
        }
    }
}
