/*
 * Assigns the fragment's rcyFeedbackClaim from rcy_feedback_claim under the source view and clears
 * it again in unbind, which may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class FeedbackClaimFragment_ViewBinding implements Unbinder {
    private FeedbackClaimFragment target;

    public FeedbackClaimFragment_ViewBinding(FeedbackClaimFragment target, View source) {
        this.target = target;

        // Throws at binding time if the id is missing or the view is not a RecyclerView.
        target.rcyFeedbackClaim = Utils.findRequiredViewAsType(source, R.id.rcy_feedback_claim, "field 'rcyFeedbackClaim'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FeedbackClaimFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeat unbind hit the exception above.
        this.target = null;

        target.rcyFeedbackClaim = null;
    }
}
