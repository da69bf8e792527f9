/*
 * Supplies the presenter for UnitSettingActivity: create wraps a provider, and each injectMembers
 * call takes a UserPresenter from it and passes it, with the activity, to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnitSettingActivity_MembersInjector implements MembersInjector<UnitSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public UnitSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UnitSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new UnitSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UnitSettingActivity instance) {
    // Asks the provider on every call, so whether repeated injections share a presenter depends on
    // the provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
