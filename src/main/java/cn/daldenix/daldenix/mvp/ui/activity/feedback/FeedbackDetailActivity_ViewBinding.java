/*
 * Connects FeedbackDetailActivity to the views of its layout. The constructor looks up each view
 * by resource id, casts it and stores it in the matching activity field. For eight of those views
 * it also installs a click listener that forwards to the activity's onViewClicked. Those eight
 * clickable views are kept in private fields here, because unbind nulls the activity's fields and
 * still has to reach the views to detach their listeners. Binding must happen after the layout has
 * been inflated, and unbind may run only once per instance, since a second call throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.CircleImageView;

import com.google.android.material.textfield.TextInputLayout;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private FeedbackDetailActivity target;

  /**
   * Views that received a click listener, held so unbind can remove each listener after the
   * activity's own references have been cleared.
   */
  private View clearBtnView;
  private View imgPickBtnView;
  private View submitBtnView;
  private View etHolderView;
  private View footerSubmitEtView;
  private View iv1DelView;
  private View iv2DelView;
  private View iv3DelView;

  /**
   * Uses the window's decor view as the search root, so every id must be somewhere in the
   * activity's current window content. The activity must already have set its content view, or the
   * lookups fail.
   */
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each findRequiredView variant throws
   * IllegalStateException naming the field when the id is absent from source, and castView throws
   * when the view is not of the expected class. A layout change that drops or retypes any of these
   * ids therefore fails here at bind time, not later as a null.
   */
  public FeedbackDetailActivity_ViewBinding(final FeedbackDetailActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolRightTv = Utils.findRequiredViewAsType(source, R.id.tool_right_tv, "field 'toolRightTv'", TextView.class);
    target.toolBarImg = Utils.findRequiredViewAsType(source, R.id.tool_bar_img, "field 'toolBarImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rcyFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.rcy_feedback_detail, "field 'rcyFeedbackDetail'", RecyclerView.class);
    // Reused for each clickable view: found once, cast into the activity field, remembered in a
    // private field for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.feedback_detail_clear_btn, "field 'feedbackDetailClearBtn' and method 'onViewClicked'");
    target.feedbackDetailClearBtn = Utils.castView(view, R.id.feedback_detail_clear_btn, "field 'feedbackDetailClearBtn'", AppCompatTextView.class);
    clearBtnView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run
    // onViewClicked twice. The clicked view is passed through, so the one shared handler receives
    // which view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_detail_img_pick, "field 'feedbackDetailImgPick' and method 'onViewClicked'");
    target.feedbackDetailImgPick = Utils.castView(view, R.id.feedback_detail_img_pick, "field 'feedbackDetailImgPick'", AppCompatTextView.class);
    imgPickBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_detail_submit_btn, "field 'feedbackDetailSubmitBtn' and method 'onViewClicked'");
    target.feedbackDetailSubmitBtn = Utils.castView(view, R.id.feedback_detail_submit_btn, "field 'feedbackDetailSubmitBtn'", AppCompatTextView.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups with no listener, so nothing beyond nulling the activity field is needed for
    // them in unbind.
    target.etInputRoot = Utils.findRequiredViewAsType(source, R.id.feedback_detail_input_root, "field 'etInputRoot'", ConstraintLayout.class);
    target.etRoot = Utils.findRequiredViewAsType(source, R.id.feedback_detail_et_root, "field 'etRoot'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_detail_et_holder, "field 'etHolder' and method 'onViewClicked'");
    target.etHolder = Utils.castView(view, R.id.feedback_detail_et_holder, "field 'etHolder'", AppCompatTextView.class);
    etHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.footerChatMsgSubmitAvatar = Utils.findRequiredViewAsType(source, R.id.footer_chat_msg_submit_avatar, "field 'footerChatMsgSubmitAvatar'", CircleImageView.class);
    // The edit field also forwards taps to onViewClicked, so tapping into it reaches the same
    // handler as the buttons.
    view = Utils.findRequiredView(source, R.id.footer_chat_msg_submit_et, "field 'footerChatMsgSubmitEt' and method 'onViewClicked'");
    target.footerChatMsgSubmitEt = Utils.castView(view, R.id.footer_chat_msg_submit_et, "field 'footerChatMsgSubmitEt'", AppCompatEditText.class);
    footerSubmitEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.footerChatMsgSubmitCount = Utils.findRequiredViewAsType(source, R.id.footer_chat_msg_submit_count, "field 'footerChatMsgSubmitCount'", AppCompatTextView.class);
    target.rootInput = Utils.findRequiredViewAsType(source, R.id.root_input, "field 'rootInput'", TextInputLayout.class);
    // The three preview images are bound without a listener; only their delete icons below forward
    // clicks.
    target.footerChatMsgSubmitIv1 = Utils.findRequiredViewAsType(source, R.id.footer_chat_msg_submit_iv1, "field 'footerChatMsgSubmitIv1'", AppCompatImageView.class);
    target.footerChatMsgSubmitIv2 = Utils.findRequiredViewAsType(source, R.id.footer_chat_msg_submit_iv2, "field 'footerChatMsgSubmitIv2'", AppCompatImageView.class);
    target.footerChatMsgSubmitIv3 = Utils.findRequiredViewAsType(source, R.id.footer_chat_msg_submit_iv3, "field 'footerChatMsgSubmitIv3'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.footer_chat_msg_submit_iv1_del, "field 'footerChatMsgSubmitIv1Del' and method 'onViewClicked'");
    target.footerChatMsgSubmitIv1Del = Utils.castView(view, R.id.footer_chat_msg_submit_iv1_del, "field 'footerChatMsgSubmitIv1Del'", AppCompatImageView.class);
    iv1DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_chat_msg_submit_iv2_del, "field 'footerChatMsgSubmitIv2Del' and method 'onViewClicked'");
    target.footerChatMsgSubmitIv2Del = Utils.castView(view, R.id.footer_chat_msg_submit_iv2_del, "field 'footerChatMsgSubmitIv2Del'", AppCompatImageView.class);
    iv2DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_chat_msg_submit_iv3_del, "field 'footerChatMsgSubmitIv3Del' and method 'onViewClicked'");
    target.footerChatMsgSubmitIv3Del = Utils.castView(view, R.id.footer_chat_msg_submit_iv3_del, "field 'footerChatMsgSubmitIv3Del'", AppCompatImageView.class);
    iv3DelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies to a local and clears the field before anything else, so a repeated call hits the
    // null check and throws instead of touching views again.
    FeedbackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field assigned in the constructor, so the activity no longer references
    // these views.
    target.back = null;
    target.toolbarTitle = null;
    target.toolRightTv = null;
    target.toolBarImg = null;
    target.toolbar = null;
    target.rcyFeedbackDetail = null;
    target.feedbackDetailClearBtn = null;
    target.feedbackDetailImgPick = null;
    target.feedbackDetailSubmitBtn = null;
    target.etInputRoot = null;
    target.etRoot = null;
    target.etHolder = null;
    target.footerChatMsgSubmitAvatar = null;
    target.footerChatMsgSubmitEt = null;
    target.footerChatMsgSubmitCount = null;
    target.rootInput = null;
    target.footerChatMsgSubmitIv1 = null;
    target.footerChatMsgSubmitIv2 = null;
    target.footerChatMsgSubmitIv3 = null;
    target.footerChatMsgSubmitIv1Del = null;
    target.footerChatMsgSubmitIv2Del = null;
    target.footerChatMsgSubmitIv3Del = null;

    // Removing each listener drops the anonymous listener object, which holds the activity. The
    // view field is then nulled, so this binding holds no views either.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    imgPickBtnView.setOnClickListener(null);
    imgPickBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    etHolderView.setOnClickListener(null);
    etHolderView = null;
    footerSubmitEtView.setOnClickListener(null);
    footerSubmitEtView = null;
    iv1DelView.setOnClickListener(null);
    iv1DelView = null;
    iv2DelView.setOnClickListener(null);
    iv2DelView = null;
    iv3DelView.setOnClickListener(null);
    iv3DelView = null;
  }
}
