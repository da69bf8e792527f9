/*
 * Draws each QuestionInfo into an item_question_history row. The row shows the question content as
 * its title, a translated category label from the type code, and a formatted feedback time. It
 * also shows a reply text and red dot that depend on is_checked. mode decides which of the check,
 * email, reply and dot views are shown; setMode changes it and redraws every row. The view fields
 * are pointed at the row being drawn at the start of each convert, so they are only valid inside
 * that call.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.SpHelper;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

/**
 * ================================================
 * 问题反馈界面的历史问题反馈列表adapter
 */

public class FeedbackClaimListAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {


    /**
     * These fields belong to the adapter, not a row; each convert rebinds them, so outside convert
     * they hold whichever row was drawn last.
     */
    @BindView(R.id.question_history_title)
    AppCompatTextView content;
    @BindView(R.id.question_history_content)
    AppCompatTextView theme;
    @BindView(R.id.question_history_check_status)
    AppCompatImageView checkStatus;
    @BindView(R.id.question_history_replay_status)
    AppCompatTextView replayStatus;
    @BindView(R.id.feedback_history_dot)
    View redDot;
    @BindView(R.id.question_history_email)
    AppCompatImageView ivEmail;

    @BindView(R.id.question_history_time)
    AppCompatTextView time;

    /**
     * 0 shows the reply status and hides the check icon, 1 shows the check icon and hides the
     * reply status, and any other value shows both.
     */
    private int mode = 0; //默认适配器

    /**
     * Read once when the adapter is built; a later theme change needs a new adapter.
     */
    private int color = SpHelper.getThemeColor();


    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Redraws all rows so every visible row picks up the new mode.
        notifyDataSetChanged();
    }

    public FeedbackClaimListAdapter(List<QuestionInfo> data) {
        super(R.layout.item_question_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInfo item) {
        // Must run first; without it the fields below would still point at the previous row's
        // views.
        ButterKnife.bind(this, helper.itemView);
        // Makes top_root a child click target, which is what calls the fragment's
        // onItemChildClick.
        helper.addOnClickListener(R.id.top_root);
        SwipeMenuLayout spt = helper.itemView.findViewById(R.id.spt);
        // Swiping is turned off, so the row's swipe menu cannot be opened in this list.
        spt.setSwipeEnable(false);
        ivEmail.setColorFilter(color);
        checkStatus.setColorFilter(color);


        // The check icon's selected state follows the item's select flag.
        checkStatus.setSelected(item.isSelect());

        helper.setText(R.id.question_history_title, item.getContent());
        String problem = "";
        // Type codes 0 to 4 each map to a translated label, for example 2 to the bluetooth
        // question; any other code leaves the label empty.
        switch (item.getType()) {
            case 0:
                problem = problem + ViewUtil.getTransText("other", helper.itemView.getContext(), R.string.other);
                break;
            case 1:
                problem = problem + ViewUtil.getTransText("question_can_not_get_email_code", helper.itemView.getContext(), R.string.question_can_not_get_email_code);
                break;
            case 2:
                problem = problem + ViewUtil.getTransText("question_bluetooth", helper.itemView.getContext(), R.string.question_bluetooth);
                break;
            case 3:
                problem = problem + ViewUtil.getTransText("question_usage", helper.itemView.getContext(), R.string.question_usage);
                break;
            case 4:
                problem = problem + ViewUtil.getTransText("user_suggestion", helper.itemView.getContext(), R.string.user_suggestion);
                break;
        }
        //根据模式设置适配器
        switch (mode) {
            // In mode 0 the reply status takes the theme color and the email icon shows; the dot
            // setting here is overridden below by is_checked.
            case 0:
                replayStatus.setTextColor(color);
                redDot.setVisibility(View.GONE);
                checkStatus.setVisibility(View.GONE);
                ivEmail.setVisibility(View.VISIBLE);
                replayStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                redDot.setVisibility(View.GONE);
                replayStatus.setVisibility(View.GONE);
                checkStatus.setVisibility(View.VISIBLE);
                ivEmail.setVisibility(View.VISIBLE);
                break;
            // replayStatus is set GONE and then VISIBLE, so in this branch the check icon, email
            // icon and reply status all end visible.
            default:
                replayStatus.setVisibility(View.GONE);
                checkStatus.setVisibility(View.VISIBLE);
                ivEmail.setVisibility(View.VISIBLE);
                replayStatus.setVisibility(View.VISIBLE);
                break;

        }

        helper.setText(R.id.question_history_content, problem);
        helper.setText(R.id.question_history_time, TimeFormatUtil.getYearMonthDayHourMinute(item.getFeedback_time()));

        // Runs after the mode switch, so it decides the dot: 1 shows the translated "view" text
        // and hides the dot, and any other value clears the text and shows the dot.
        if (item.getIs_checked() == 1) {
            helper.setText(R.id.question_history_replay_status, ViewUtil.getTransText("view_key", helper.itemView.getContext(), R.string.view_key));
            helper.setVisible(R.id.feedback_history_dot, false);
        } else {
            helper.setText(R.id.question_history_replay_status, "");
            helper.setVisible(R.id.feedback_history_dot, true);
        }
    }

}
