/*
 * Finds the seven row views an item_question_history row must contain under the source view and
 * assigns them to the adapter's fields, then clears them all in unbind. The target is the adapter
 * itself, so each new binding overwrites the views from the row bound before. unbind may only
 * follow the constructor and may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class FeedbackClaimListAdapter_ViewBinding implements Unbinder {
    private FeedbackClaimListAdapter target;

    public FeedbackClaimListAdapter_ViewBinding(FeedbackClaimListAdapter target, View source) {
        this.target = target;

        // Each lookup throws at binding time if the id is missing or the view has the wrong type.
        target.checkStatus = Utils.findRequiredViewAsType(source, R.id.question_history_check_status, "field 'checkStatus'", AppCompatImageView.class);
        target.ivEmail = Utils.findRequiredViewAsType(source, R.id.question_history_email, "field 'ivEmail'", AppCompatImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.question_history_title, "field 'content'", AppCompatTextView.class);
        target.theme = Utils.findRequiredViewAsType(source, R.id.question_history_content, "field 'theme'", AppCompatTextView.class);
        target.replayStatus = Utils.findRequiredViewAsType(source, R.id.question_history_replay_status, "field 'replayStatus'", AppCompatTextView.class);
        // redDot is bound as a plain View, so any view type under that id is accepted.
        target.redDot = Utils.findRequiredView(source, R.id.feedback_history_dot, "field 'redDot'");
        target.time = Utils.findRequiredViewAsType(source, R.id.question_history_time, "field 'time'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        FeedbackClaimListAdapter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind hit the exception above.
        this.target = null;

        target.checkStatus = null;
        target.ivEmail = null;
        target.content = null;
        target.theme = null;
        target.replayStatus = null;
        target.redDot = null;
        target.time = null;
    }
}
