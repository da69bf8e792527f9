/*
 * Dagger members injector for the target weight screen. It keeps a UserPresenter provider, and on
 * each injectMembers call takes one presenter from it and sets it on the activity through the
 * base-class injector.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TargetWeightSettingActivity_MembersInjector implements MembersInjector<TargetWeightSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public TargetWeightSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TargetWeightSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new TargetWeightSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TargetWeightSettingActivity instance) {
    // A new get is made on each injection, so what the activity receives depends on the provider's
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
