/*
 * Binds the views of a fill-in-info screen into fields of FillInfoForTestActivity through
 * ButterKnife and sends clicks from seven of them to the activity's single onViewClicked(View)
 * handler. The constructor looks up each view by resource id under one root view and casts it to
 * the field's declared type. Where a click is bound, it installs a debouncing listener and keeps
 * the view in a private field. unbind() uses those private fields to detach the listeners, nulls
 * every activity field the constructor set, and may run only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;

public class FillInfoForTestActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind() sets it to null and uses that null as its
   * already-cleared check.
   */
  private FillInfoForTestActivity target;

  /**
   * Clickable views kept only so unbind() can detach their listeners; each is the same object that
   * was cast into the matching activity field.
   */
  private View ivMaleView;

  private View ivFemaleView;

  private View tvMaleView;

  private View tvFemaleView;

  private View birthdayView;

  private View heightView;

  private View nextView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the first required lookup throws.
   */
  public FillInfoForTestActivity_ViewBinding(FillInfoForTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes ButterKnife throw IllegalStateException quoting
   * the description string, and a view of another class fails in the cast, so layout ids and field
   * types must stay in step.
   */
  public FillInfoForTestActivity_ViewBinding(final FillInfoForTestActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    // The view is fetched untyped, then cast for the field and kept as a plain View, because the
    // listener and unbind() only need View.
    View view = Utils.findRequiredView(source, R.id.iv_male, "field 'mIvMale' and method 'onViewClicked'");
    target.mIvMale = Utils.castView(view, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    ivMaleView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches onViewClicked once; the handler tells the sources apart only by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'mIvFemale' and method 'onViewClicked'");
    target.mIvFemale = Utils.castView(view, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    ivFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'mTvMale' and method 'onViewClicked'");
    target.mTvMale = Utils.castView(view, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'mTvFemale' and method 'onViewClicked'");
    target.mTvFemale = Utils.castView(view, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    heightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next button shares the same handler as the gender, birthday and height views, so
    // onViewClicked must branch on the view id to reach its own action.
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'testBtnNext' and method 'onViewClicked'");
    target.testBtnNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'testBtnNext'", AppCompatButton.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click binding, so the lookup and type check happen in one call and no
    // private View is kept for them.
    target.tvBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_birthday, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    target.tvHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_height, "field 'tvHeightTitle'", AppCompatTextView.class);
    target.tourist = Utils.findRequiredViewAsType(source, R.id.tourist, "field 'tourist'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    FillInfoForTestActivity target = this.target;
    // A second call fails here, before any listener view is touched, since the first call already
    // nulled them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is changed.
    this.target = null;

    // Drops the activity's references to every bound view, display-only ones included, so none can
    // be reached through the activity after unbind.
    target.toolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.mEdtDataBirthday = null;
    target.mEdtDataHeight = null;
    target.testBtnNext = null;
    target.tvBirthdayTitle = null;
    target.tvHeightTitle = null;
    target.tourist = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target.
    ivMaleView.setOnClickListener(null);
    ivMaleView = null;
    ivFemaleView.setOnClickListener(null);
    ivFemaleView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
