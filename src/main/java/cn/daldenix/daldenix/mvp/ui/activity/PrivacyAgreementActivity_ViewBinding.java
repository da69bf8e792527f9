/*
 * Connects the privacy activity's view fields to the views with matching ids under a root view,
 * and sends taps on the agreement text, the icon and the next button to onViewClicked. The
 * single-argument constructor uses the activity window's decor view as that root. unbind undoes
 * the work: it clears the fields and the listeners and can run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields have been cleared.
   */
  private View ckbPrivacyAgreementView;

  private View ivCkbView;

  private View btnPrivacyAgreementNextView;

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mWebPrivacyAgreement = Utils.findRequiredViewAsType(source, R.id.web_privacy_agreement, "field 'mWebPrivacyAgreement'", LinearLayoutCompat.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and the method and is used in that error message.
    view = Utils.findRequiredView(source, R.id.ckb_privacy_agreement, "field 'mCkbPrivacyAgreement' and method 'onViewClicked'");
    target.mCkbPrivacyAgreement = Utils.castView(view, R.id.ckb_privacy_agreement, "field 'mCkbPrivacyAgreement'", AppCompatTextView.class);
    ckbPrivacyAgreementView = view;
    // DebouncingOnClickListener ignores taps that arrive while an earlier tap is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ckb, "field 'ckb' and method 'onViewClicked'");
    target.ckb = Utils.castView(view, R.id.iv_ckb, "field 'ckb'", AppCompatImageView.class);
    ivCkbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext' and method 'onViewClicked'");
    target.mBtnPrivacyAgreementNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext'", AppCompatButton.class);
    btnPrivacyAgreementNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is bound as a field only; no click listener is attached to it.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // A second unbind call fails here, because the target reference is set to null just after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mWebPrivacyAgreement = null;
    target.mCkbPrivacyAgreement = null;
    target.ckb = null;
    target.mBtnPrivacyAgreementNext = null;
    target.toolbarTitle = null;

    ckbPrivacyAgreementView.setOnClickListener(null);
    ckbPrivacyAgreementView = null;
    ivCkbView.setOnClickListener(null);
    ivCkbView = null;
    btnPrivacyAgreementNextView.setOnClickListener(null);
    btnPrivacyAgreementNextView = null;
  }
}
