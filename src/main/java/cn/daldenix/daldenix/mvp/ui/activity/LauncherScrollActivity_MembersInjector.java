/*
 * Supplies the activity's presenter on injection: it keeps the provider it was built with, and
 * injectMembers takes a DevicePresenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter to set mPresenter. create is a static factory
 * that does the same as the constructor.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherScrollActivity_MembersInjector
    implements MembersInjector<LauncherScrollActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public LauncherScrollActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LauncherScrollActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new LauncherScrollActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LauncherScrollActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
