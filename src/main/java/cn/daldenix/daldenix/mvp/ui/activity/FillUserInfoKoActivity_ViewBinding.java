/*
 * Connects the fill-user-info activity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id and stores it in the activity's field. For eleven of these
 * views it also attaches a debouncing click listener that forwards to the activity's single
 * onViewClicked(View) handler, which must tell the views apart by id. The clickable views are kept
 * in this object's own fields as well, so unbind() can detach their listeners after the activity's
 * fields are nulled. unbind() may run once; a second call throws.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ClearEdittext;
import cn.daldenix.daldenix.widget.SwitchPlus;

public class FillUserInfoKoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills; set to null by unbind(), which is how a repeated
   * unbind is detected.
   */
  private FillUserInfoKoActivity target;

  /**
   * Views that received a click listener. They are held here because unbind() clears the
   * activity's copies first and still needs these references to remove the listeners.
   */
  private View tvDataSexClickView;
  private View avatarClickView;
  private View birthdayClickView;
  private View heightClickView;
  private View targetWeightClickView;
  private View nextClickView;
  private View nickTitleClickView;
  private View birthdayTitleClickView;
  private View targetTitleClickView;
  private View heightTitleClickView;
  private View sexEdtClickView;

  /**
   * Searches the window's decor view, so the whole window hierarchy; the activity's content must
   * already be set or the required lookups throw.
   */
  public FillUserInfoKoActivity_ViewBinding(FillUserInfoKoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id makes findRequiredView throw IllegalStateException naming the field from the
   * description string. A view of another class makes the cast step throw. In both cases the
   * fields assigned earlier stay set and the constructor does not complete.
   */
  public FillUserInfoKoActivity_ViewBinding(final FillUserInfoKoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Reused for each clickable view: the view is looked up untyped first, so the same reference
    // can be cast into the activity field and also given the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_data_sex, "field 'tvDataSex' and method 'onViewClicked'");
    target.tvDataSex = Utils.castView(view, R.id.tv_data_sex, "field 'tvDataSex'", AppCompatTextView.class);
    tvDataSexClickView = view;
    // The debouncing listener drops a click that arrives before click handling has been re-enabled
    // on the main thread, so a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked branches on its id, so every bound view must
        // have a distinct id there.
        target.onViewClicked(p0);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdtRegisterEmail = Utils.findRequiredViewAsType(source, R.id.edt_register_email, "field 'mEdtRegisterEmail'", ClearEdittext.class);
    view = Utils.findRequiredView(source, R.id.edt_data_birthday, "field 'mEdtDataBirthday' and method 'onViewClicked'");
    target.mEdtDataBirthday = Utils.castView(view, R.id.edt_data_birthday, "field 'mEdtDataBirthday'", AppCompatTextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_data_height, "field 'mEdtDataHeight' and method 'onViewClicked'");
    target.mEdtDataHeight = Utils.castView(view, R.id.edt_data_height, "field 'mEdtDataHeight'", AppCompatTextView.class);
    heightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_target_weight, "field 'mEdtTargetWeight' and method 'onViewClicked'");
    target.mEdtTargetWeight = Utils.castView(view, R.id.edt_target_weight, "field 'mEdtTargetWeight'", AppCompatTextView.class);
    targetWeightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mScSwitchCompat = Utils.findRequiredViewAsType(source, R.id.sc_switch_compat, "field 'mScSwitchCompat'", SwitchPlus.class);
    view = Utils.findRequiredView(source, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext' and method 'onViewClicked'");
    target.mBtnPrivacyAgreementNext = Utils.castView(view, R.id.btn_privacy_agreement_next, "field 'mBtnPrivacyAgreementNext'", AppCompatButton.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field tvNickTitle is paired with the view whose id is tv_register_by_email; a change to that
    // id in the layout must keep this pairing.
    view = Utils.findRequiredView(source, R.id.tv_register_by_email, "field 'tvNickTitle' and method 'onViewClicked'");
    target.tvNickTitle = Utils.castView(view, R.id.tv_register_by_email, "field 'tvNickTitle'", AppCompatTextView.class);
    nickTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_birthday, "field 'tvBirthdayTitle' and method 'onViewClicked'");
    target.tvBirthdayTitle = Utils.castView(view, R.id.tv_data_birthday, "field 'tvBirthdayTitle'", AppCompatTextView.class);
    birthdayTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target_weight, "field 'tvTargetTitle' and method 'onViewClicked'");
    target.tvTargetTitle = Utils.castView(view, R.id.tv_target_weight, "field 'tvTargetTitle'", AppCompatTextView.class);
    targetTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_height, "field 'tvHeightTitle' and method 'onViewClicked'");
    target.tvHeightTitle = Utils.castView(view, R.id.tv_data_height, "field 'tvHeightTitle'", AppCompatTextView.class);
    heightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are looked up and typed in one step because they get no listener and so need no
    // entry among the click-view fields.
    target.tvAthleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_athlete_mode, "field 'tvAthleteTitle'", AppCompatTextView.class);
    target.tvSecret = Utils.findRequiredViewAsType(source, R.id.tips_keep_secret, "field 'tvSecret'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.edt_data_sex, "field 'edtSex' and method 'onViewClicked'");
    target.edtSex = Utils.castView(view, R.id.edt_data_sex, "field 'edtSex'", AppCompatTextView.class);
    sexEdtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before this.target is cleared, so the field nulling below still
    // has a reference.
    FillUserInfoKoActivity target = this.target;
    // A null target means unbind() already ran; a second call throws rather than touching the
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields inside the activity sees null, so the activity must not
    // touch its bound views once unbinding has run.
    target.back = null;
    target.tvDataSex = null;
    target.mToolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mEdtRegisterEmail = null;
    target.mEdtDataBirthday = null;
    target.mEdtDataHeight = null;
    target.mEdtTargetWeight = null;
    target.mScSwitchCompat = null;
    target.mBtnPrivacyAgreementNext = null;
    target.tvNickTitle = null;
    target.tvBirthdayTitle = null;
    target.tvTargetTitle = null;
    target.tvHeightTitle = null;
    target.tvAthleteTitle = null;
    target.tvSecret = null;
    target.edtSex = null;

    // Each anonymous listener holds the activity as target, so leaving a listener in place would
    // keep the activity reachable from its view.
    tvDataSexClickView.setOnClickListener(null);
    tvDataSexClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    heightClickView.setOnClickListener(null);
    heightClickView = null;
    targetWeightClickView.setOnClickListener(null);
    targetWeightClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
    nickTitleClickView.setOnClickListener(null);
    nickTitleClickView = null;
    birthdayTitleClickView.setOnClickListener(null);
    birthdayTitleClickView = null;
    targetTitleClickView.setOnClickListener(null);
    targetTitleClickView = null;
    heightTitleClickView.setOnClickListener(null);
    heightTitleClickView = null;
    sexEdtClickView.setOnClickListener(null);
    sexEdtClickView = null;
  }
}
