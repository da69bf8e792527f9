/*
 * Supplies HeightChartActivity's presenter through Dagger. The provider passed to the constructor
 * or to create is asked for a UserPresenter each time injectMembers runs. The result is handed to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightChartActivity_MembersInjector implements MembersInjector<HeightChartActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightChartActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightChartActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightChartActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightChartActivity instance) {
    // Calls get on every injection, so each injected activity receives whatever instance the
    // provider returns at that moment.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
