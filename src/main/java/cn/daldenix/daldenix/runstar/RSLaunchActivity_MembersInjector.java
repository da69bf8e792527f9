/*
 * Injects RSLaunchActivity: it keeps a DevicePresenter provider and, in injectMembers, takes one
 * presenter from it and passes it to SuperActivity_MembersInjector.injectMPresenter for the
 * activity's mPresenter.
 */
package cn.daldenix.daldenix.runstar;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RSLaunchActivity_MembersInjector implements MembersInjector<RSLaunchActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public RSLaunchActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RSLaunchActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new RSLaunchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RSLaunchActivity instance) {
    // Calls provider.get() on each injection; whether that yields a new presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
