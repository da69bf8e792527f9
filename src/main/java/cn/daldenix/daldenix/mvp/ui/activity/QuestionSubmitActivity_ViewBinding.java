/*
 * Binds a QuestionSubmitActivity to its layout: each required view is looked up by id under a root
 * view, cast to its field's type and stored in the activity, failing if a view is absent or of
 * another type. The submit button also gets a click listener that calls the activity's
 * onViewClicked. The binding keeps the target and the button view so that unbind can clear every
 * field and detach that listener, and unbind may run only once per binding.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

import com.google.android.material.textfield.TextInputLayout;

public class QuestionSubmitActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity, set to null by unbind; a null here is how a second unbind call is
     * detected.
     */
    private QuestionSubmitActivity target;

    /**
     * Held apart from the activity's field so unbind can still remove the click listener after
     * that field is cleared.
     */
    private View btnQuestionSubmitView;

    public QuestionSubmitActivity_ViewBinding(QuestionSubmitActivity target) {
        // The window's decor view is the root, so any view in the activity's whole window can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionSubmitActivity_ViewBinding(final QuestionSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etQuestionContent = Utils.findRequiredViewAsType(source, R.id.et_question_content, "field 'etQuestionContent'", AppCompatEditText.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", AppCompatTextView.class);
        target.rootInput = Utils.findRequiredViewAsType(source, R.id.root_input, "field 'rootInput'", TextInputLayout.class);
        target.tipsQuestionImg = Utils.findRequiredViewAsType(source, R.id.tips_question_img, "field 'tipsQuestionImg'", AppCompatTextView.class);
        // Fetched as a plain View first because the same view serves both the field and the click
        // listener; the description string names both for the error message.
        view = Utils.findRequiredView(source, R.id.btn_question_submit, "field 'btnQuestionSubmit' and method 'onViewClicked'");
        target.btnQuestionSubmit = Utils.castView(view, R.id.btn_question_submit, "field 'btnQuestionSubmit'", AppCompatButton.class);
        btnQuestionSubmitView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rcyQuestionImgPick = Utils.findRequiredViewAsType(source, R.id.rcy_question_img_pick, "field 'rcyQuestionImgPick'", RecyclerView.class);
        target.etFeedbackConnect = Utils.findRequiredViewAsType(source, R.id.et_feedback_connect, "field 'etFeedbackConnect'", AppCompatEditText.class);
        target.required = Utils.findRequiredViewAsType(source, R.id.title_req_tips, "field 'required'", AppCompatTextView.class);
        target.enterEmail = Utils.findRequiredViewAsType(source, R.id.enterEmail, "field 'enterEmail'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        QuestionSubmitActivity target = this.target;
        // Clearing target first makes any later unbind call fail here instead of nulling the
        // fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etQuestionContent = null;
        target.countTv = null;
        target.rootInput = null;
        target.tipsQuestionImg = null;
        target.btnQuestionSubmit = null;
        target.toolbarTitle = null;
        target.rcyQuestionImgPick = null;
        target.etFeedbackConnect = null;
        target.required = null;
        target.enterEmail = null;

        // Removing the listener drops the button's reference to the anonymous listener, which
        // holds the activity.
        btnQuestionSubmitView.setOnClickListener(null);
        btnQuestionSubmitView = null;
    }
}
