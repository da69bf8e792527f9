/*
 * Binds each QuestionInfo of the feedback history list to the item_question_history layout through
 * BaseQuickAdapter. convert fills the title, the category label from the question type, the time
 * and the reply status. It also registers clicks on the delete button and the row, and tints rows
 * that are replied but not yet checked.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import androidx.core.content.ContextCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.app.utils.TimeFormatUtil;
import cn.daldenix.daldenix.app.utils.ViewUtil;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：反馈和帮助列表
 */

public class QuestionHistoryAdapter extends BaseQuickAdapter<QuestionInfo, BaseViewHolder> {

    /**
     * Passes the row layout and the backing list to BaseQuickAdapter.
     */
    public QuestionHistoryAdapter(List<QuestionInfo> data) {
        super(R.layout.item_question_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionInfo item) {
        // Taps on the delete button and the row root are both routed to the adapter's item child
        // click listener.
        helper.addOnClickListener(R.id.btnDelete);
        helper.addOnClickListener(R.id.top_root);
        helper.setText(R.id.question_history_title, item.getContent());
        // Image-only feedback (empty content, non-empty picture URL) shows the image label instead
        // of a blank title.
        if (StringUtils.isEmpty(item.getContent()) && !StringUtils.isEmpty(item.getPicture_url()))
            helper.setText(R.id.question_history_title, ViewUtil.getTransText("image_key"
                    , helper.itemView.getContext(), R.string.image_key));
        // A type outside 0 to 4 matches no case, so res stays empty and the category line is
        // blank.
        String res = "";
        // question type: 0 other, 1 email code, 2 bluetooth, 3 usage, 4 suggestion
        switch (item.getType()) {
            case 3:
                res += (ViewUtil.getTransText("question_usage", helper.itemView.getContext(), R.string.question_usage));
                break;
            case 4:
                res += (ViewUtil.getTransText("user_suggestion", helper.itemView.getContext(), R.string.user_suggestion));
                break;
            case 0:
                res += (ViewUtil.getTransText("other", helper.itemView.getContext(), R.string.other));
                break;
            case 2:
                res += (ViewUtil.getTransText("question_bluetooth", helper.itemView.getContext(), R.string.question_bluetooth));
                break;
            case 1:
                res += (ViewUtil.getTransText("question_can_not_get_email_code", helper.itemView.getContext(), R.string.question_can_not_get_email_code));
                break;
        }
        helper.setText(R.id.question_history_content, res);

        // feedback_time is an int turned by TimeFormatUtil into year-month-day hour:minute text.
        helper.setText(R.id.question_history_time, TimeFormatUtil.getYearMonthDayHourMinute(item.getFeedback_time()));
        // A row with is_replied 1 and is_checked 0 gets a gray_fa background and gray_c9 title and
        // status text. Every other combination sets white and black explicitly, because recycled
        // row views keep the colors from their previous item.
        if (item.getIs_replied() == 1 && item.getIs_checked() == 0) {
            helper.setBackgroundColor(R.id.top_root, ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_fa));
            helper.setTextColor(R.id.question_history_title,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_c9));
            helper.setTextColor(R.id.question_history_replay_status,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.gray_c9));
        } else {
            helper.setBackgroundColor(R.id.top_root, ContextCompat.getColor(helper.itemView.getContext(), R.color.white));
            helper.setTextColor(R.id.question_history_title,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.black));
            helper.setTextColor(R.id.question_history_replay_status,
                    ContextCompat.getColor(helper.itemView.getContext(), R.color.black));
        }
        // The dot is shown only when is_checked is 1.
        helper.setVisible(R.id.feedback_history_dot, item.getIs_checked() == 1);
        if (item.getIs_replied() == 1) {
            helper.setText(R.id.question_history_replay_status, ViewUtil.getTransText("replied_key"
                    , helper.itemView.getContext(), R.string.replied_key));
        } else {

            helper.setText(R.id.question_history_replay_status, ViewUtil.getTransText("unanswered_key"
                    , helper.itemView.getContext(), R.string.unanswered_key));
        }
    }
}
