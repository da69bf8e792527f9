/*
 * Shows a fixed list of five feedback categories built in code, with texts from
 * ViewUtil.getTransText and a left icon tinted with the theme color. Tapping a row opens
 * FeedbackDetailActivity with that row's category id as feedbackType and an empty feedbackId.
 * Nothing here reads the database, uses EventBus or injects a presenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.base.SurperFragment;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.ViewUtil;
import cn.daldenix.daldenix.widget.RcyLine;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class FeedbackListFragment extends SurperFragment implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rcy_question_list)
    RecyclerView rcyQuestionList;

    private QuestionAdapter mAdapter;
    /**
     * Read in initData before the adapter is built, because convert tints every row icon with it.
     */
    private int themeColor;

    public FeedbackListFragment() {

    }

    /**
     * Passes an empty arguments Bundle, and nothing in this fragment reads it.
     */
    public static FeedbackListFragment newInstance() {

        Bundle args = new Bundle();


        FeedbackListFragment fragment = new FeedbackListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questtion_list, container, false);//注意 第三个参数用false(该view已经有一个父view)
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        themeColor = SpHelper.getThemeColor();
        mAdapter = new QuestionAdapter(getDefaultQuestions());
        rcyQuestionList.setLayoutManager(new LinearLayoutManager(getContext()));
        RcyLine line = new RcyLine(getContext(), 0, SizeUtils.dp2px(0.5f), Color.parseColor("#d4d4d4"));
        rcyQuestionList.addItemDecoration(line);
        rcyQuestionList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getContext(), FeedbackDetailActivity.class);
        // getItem returns null for an out-of-range position, in which case nothing starts.
        QuestionInfo item = mAdapter.getItem(position);
        if (item != null) {
            intent.putExtra("feedbackId", "");
            // The category id becomes feedbackType: tapping the last row sends 0 and tapping the
            // second sends 2. No setRead extra is added, unlike on the history tab.
            intent.putExtra("feedbackType", item.getQuestionId());
            startActivity(intent);
        }
    }


    /**
     * Builds the rows in display order, with ids 1 to 4 first and id 0 last, so list position and
     * id differ: position 4 holds id 0 and position 0 holds id 1.
     */
    private List<QuestionInfo> getDefaultQuestions() {
        List<QuestionInfo> questionInfos = new ArrayList<>();
        String noVal = ViewUtil.getTransText("question_can_not_get_email_code", getContext(), R.string.question_can_not_get_email_code);
        String bluetooth = ViewUtil.getTransText("question_bluetooth", getContext(), R.string.question_bluetooth);
        String usage = ViewUtil.getTransText("question_usage", getContext(), R.string.question_usage);
        String suggestion = ViewUtil.getTransText("user_suggestion", getContext(), R.string.user_suggestion);
        String other = ViewUtil.getTransText("other", getContext(), R.string.other);

        QuestionInfo questionInfo1 = new QuestionInfo(1, noVal);
        questionInfo1.setDrawableResourceId(R.drawable.icon_feeback_email);
        QuestionInfo questionInfo2 = new QuestionInfo(2, bluetooth);
        questionInfo2.setDrawableResourceId(R.drawable.icon_feedback_bluetooth);
        QuestionInfo questionInfo3 = new QuestionInfo(3, usage);
        questionInfo3.setDrawableResourceId(R.drawable.icon_feedback_user);
        QuestionInfo questionInfo4 = new QuestionInfo(4, suggestion);
        questionInfo4.setDrawableResourceId(R.drawable.icon_feedback_suggestion);

        QuestionInfo questionInfo5 = new QuestionInfo(0, other);
        questionInfo5.setDrawableResourceId(R.drawable.icon_feedback_other);

        questionInfos.add(questionInfo1);
        questionInfos.add(questionInfo2);
        questionInfos.add(questionInfo3);
        questionInfos.add(questionInfo4);
        questionInfos.add(questionInfo5);

        return questionInfos;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Binds each row from item_question_list: the name text, the item's icon tinted with
     * themeColor on the left, and a fixed arrow on the right.
     */
    class QuestionAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {

        public QuestionAdapter(List<QuestionInfo> data) {

            super(R.layout.item_question_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionInfo item) {

            helper.setText(R.id.question_name, item.getName());

            View itemView = helper.itemView;
            AppCompatTextView questionName = itemView.findViewById(R.id.question_name);
            // A drawable resource id of 0 would make getDrawable throw, so every row needs
            // setDrawableResourceId, as getDefaultQuestions does for all five.
            Drawable left = itemView.getContext().getDrawable(item.getDrawableResourceId());
            Drawable right = itemView.getContext().getDrawable(R.drawable.icon__arrow_right);
            left.setTint(themeColor);

            // Intrinsic bounds size each drawable from its own dimensions, so no separate
            // setBounds call is needed.
            questionName.setCompoundDrawablesWithIntrinsicBounds(left, null, right, null);
        }
    }

}
