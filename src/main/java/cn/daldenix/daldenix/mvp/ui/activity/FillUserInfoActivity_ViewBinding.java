/*
 * Binds the views of the user-info form into FillUserInfoActivity fields and sends clicks from the
 * avatar, the confirm button and six container views to the activity's single onViewClicked(View).
 * The constructor finds each view by id under one root and casts it to the field's declared type.
 * For clickable views, it installs a debouncing listener and keeps the View in a private field.
 * Many views are bound for display only, including the switch buttons and divider lines, and get
 * no listener here. unbind() clears every activity field, detaches the eight listeners, and may be
 * called only once.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.widget.ClearEdittextUserInfo;

import com.kyleduo.switchbutton.SwitchButton;

public class FillUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind(), which uses that null as its already-cleared check.
   */
  private FillUserInfoActivity target;

  /**
   * Views whose click listeners this binding installed; kept so unbind() can remove each listener
   * and drop the view.
   */
  private View userAvatarView;

  private View confirmView;

  private View llMaleView;

  private View llFemaleView;

  private View birthdayRowView;

  private View nicknameRowView;

  private View heightRowView;

  private View targetWeightRowView;

  /**
   * Looks up views under the window's decor view, so it must run after the activity's content view
   * is set or the first required lookup throws.
   */
  public FillUserInfoActivity_ViewBinding(FillUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any id missing from the layout makes ButterKnife throw IllegalStateException with the quoted
   * field or method text, and a view of the wrong class fails the cast, so layout edits must keep
   * ids and types in step with these fields.
   */
  public FillUserInfoActivity_ViewBinding(final FillUserInfoActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The avatar is both a field and a click source, so it is found as a plain View, cast for the
    // field and kept for unbind().
    View view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", AppCompatImageView.class);
    userAvatarView = view;
    // Debouncing drops clicks that arrive before the listener re-enables itself, so a fast double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The gender icons and labels are bound for display only; taps are handled by the ll_male and
    // ll_female views bound further down.
    target.mIvMale = Utils.findRequiredViewAsType(source, R.id.iv_male, "field 'mIvMale'", AppCompatImageView.class);
    target.mIvFemale = Utils.findRequiredViewAsType(source, R.id.iv_female, "field 'mIvFemale'", AppCompatImageView.class);
    target.mTvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'mTvMale'", AppCompatTextView.class);
    target.mTvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'mTvFemale'", AppCompatTextView.class);
    target.editUserNickname = Utils.findRequiredViewAsType(source, R.id.edit_user_nickname, "field 'editUserNickname'", ClearEdittextUserInfo.class);
    target.tvUserBirthdayValue = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday_value, "field 'tvUserBirthdayValue'", TextView.class);
    target.tvUserHeightValue = Utils.findRequiredViewAsType(source, R.id.tv_user_height_value, "field 'tvUserHeightValue'", TextView.class);
    target.tvUserTargetWeightValue = Utils.findRequiredViewAsType(source, R.id.tv_user_target_weight_value, "field 'tvUserTargetWeightValue'", TextView.class);
    // SwitchButton comes from an external library; no listener is attached to it here, so any
    // change in its state is not routed through this binding.
    target.sbAthlete = Utils.findRequiredViewAsType(source, R.id.sb_athlete, "field 'sbAthlete'", SwitchButton.class);
    // Confirm shares onViewClicked with every other click source, so the handler must branch on
    // the id of the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNicknameTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname_title, "field 'tvUserNicknameTitle'", TextView.class);
    target.tvUserBirthdayTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_birthday_title, "field 'tvUserBirthdayTitle'", TextView.class);
    target.tvUserTargetWeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_target_weight_title, "field 'tvUserTargetWeightTitle'", TextView.class);
    target.tvUserHeightTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_height_title, "field 'tvUserHeightTitle'", TextView.class);
    target.tvUserAthleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_athlete_title, "field 'tvUserAthleteTitle'", TextView.class);
    target.tvUserSafe = Utils.findRequiredViewAsType(source, R.id.tv_user_safe, "field 'tvUserSafe'", TextView.class);
    target.ivUserSafe = Utils.findRequiredViewAsType(source, R.id.iv_user_safe, "field 'ivUserSafe'", ImageView.class);
    target.llUserSafe = Utils.findRequiredViewAsType(source, R.id.ll_user_safe, "field 'llUserSafe'", LinearLayoutCompat.class);
    target.rootUserOfflineMeasure = Utils.findRequiredViewAsType(source, R.id.root_user_offline_measure, "field 'rootUserOfflineMeasure'", LinearLayoutCompat.class);
    target.tvUserOfflineMeasureTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_offline_measure_title, "field 'tvUserOfflineMeasureTitle'", TextView.class);
    target.tvUserOfflineMeasureNotice = Utils.findRequiredViewAsType(source, R.id.tv_user_offline_measure_notice, "field 'tvUserOfflineMeasureNotice'", TextView.class);
    target.sbUserOfflineMeasure = Utils.findRequiredViewAsType(source, R.id.sb_user_offline_measure, "field 'sbUserOfflineMeasure'", SwitchButton.class);
    // The divider lines and the off_line_setting_bar view are kept as plain View with no cast, so
    // any view class with these ids fits.
    target.lineUserOfflineMeasure = Utils.findRequiredView(source, R.id.line_user_offline_measure, "field 'lineUserOfflineMeasure'");
    target.lineUserOfflineMeasureBar = Utils.findRequiredView(source, R.id.off_line_setting_bar, "field 'lineUserOfflineMeasureBar'");
    target.rlUserOnlyWeightMeasure = Utils.findRequiredViewAsType(source, R.id.rl_user_only_weight_measure, "field 'rlUserOnlyWeightMeasure'", RelativeLayout.class);
    target.tvUserOnlyWeightMeasureTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_only_weight_measure, "field 'tvUserOnlyWeightMeasureTitle'", TextView.class);
    target.sbUserOnlyWeightMeasure = Utils.findRequiredViewAsType(source, R.id.sb_user_only_weight_measure, "field 'sbUserOnlyWeightMeasure'", SwitchButton.class);
    target.lineUserOnlyWeightMeasure = Utils.findRequiredView(source, R.id.line_user_only_weight_measure, "field 'lineUserOnlyWeightMeasure'");
    target.rootUserHeartMeasure = Utils.findRequiredViewAsType(source, R.id.root_user_heart_measure, "field 'rootUserHeartMeasure'", LinearLayoutCompat.class);
    target.tvUserHeartMeasure = Utils.findRequiredViewAsType(source, R.id.tv_user_heart_measure, "field 'tvUserHeartMeasure'", TextView.class);
    target.sbUserHeartMeasure = Utils.findRequiredViewAsType(source, R.id.sb_user_heart_measure, "field 'sbUserHeartMeasure'", SwitchButton.class);
    target.lineUserHeartMeasure = Utils.findRequiredView(source, R.id.line_user_heart_measure, "field 'lineUserHeartMeasure'");
    // rootHeartMeasure binds rl_user_heart_measure, a different view from rootUserHeartMeasure
    // bound above from root_user_heart_measure.
    target.rootHeartMeasure = Utils.findRequiredViewAsType(source, R.id.rl_user_heart_measure, "field 'rootHeartMeasure'", RelativeLayout.class);
    target.measureHeartNotice = Utils.findRequiredViewAsType(source, R.id.tv_user_heart_measure_notice, "field 'measureHeartNotice'", TextView.class);
    // These containers carry only a click binding, so no activity field receives them and the
    // private field is the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
    llMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "method 'onViewClicked'");
    llFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each row passes itself to onViewClicked, so the handler sees the row's id, not the id of the
    // value text view bound earlier.
    view = Utils.findRequiredView(source, R.id.rl_user_birthday, "method 'onViewClicked'");
    birthdayRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_nickname, "method 'onViewClicked'");
    nicknameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_height, "method 'onViewClicked'");
    heightRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_target_weight, "method 'onViewClicked'");
    targetWeightRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FillUserInfoActivity target = this.target;
    // A second call throws here rather than returning quietly, because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is nulled, display-only views included, so the activity
    // holds no bound views after unbind.
    target.back = null;
    target.mToolbarTitle = null;
    target.mIvUserAvatar = null;
    target.mIvMale = null;
    target.mIvFemale = null;
    target.mTvMale = null;
    target.mTvFemale = null;
    target.editUserNickname = null;
    target.tvUserBirthdayValue = null;
    target.tvUserHeightValue = null;
    target.tvUserTargetWeightValue = null;
    target.sbAthlete = null;
    target.tvConfirm = null;
    target.tvUserNicknameTitle = null;
    target.tvUserBirthdayTitle = null;
    target.tvUserTargetWeightTitle = null;
    target.tvUserHeightTitle = null;
    target.tvUserAthleteTitle = null;
    target.tvUserSafe = null;
    target.ivUserSafe = null;
    target.llUserSafe = null;
    target.rootUserOfflineMeasure = null;
    target.tvUserOfflineMeasureTitle = null;
    target.tvUserOfflineMeasureNotice = null;
    target.sbUserOfflineMeasure = null;
    target.lineUserOfflineMeasure = null;
    target.lineUserOfflineMeasureBar = null;
    target.rlUserOnlyWeightMeasure = null;
    target.tvUserOnlyWeightMeasureTitle = null;
    target.sbUserOnlyWeightMeasure = null;
    target.lineUserOnlyWeightMeasure = null;
    target.rootUserHeartMeasure = null;
    target.tvUserHeartMeasure = null;
    target.sbUserHeartMeasure = null;
    target.lineUserHeartMeasure = null;
    target.rootHeartMeasure = null;
    target.measureHeartNotice = null;

    // Removing each listener drops the anonymous listener that captured the activity as target;
    // nulling the field afterwards leaves the binding holding no views.
    userAvatarView.setOnClickListener(null);
    userAvatarView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    llFemaleView.setOnClickListener(null);
    llFemaleView = null;
    birthdayRowView.setOnClickListener(null);
    birthdayRowView = null;
    nicknameRowView.setOnClickListener(null);
    nicknameRowView = null;
    heightRowView.setOnClickListener(null);
    heightRowView = null;
    targetWeightRowView.setOnClickListener(null);
    targetWeightRowView = null;
  }
}
