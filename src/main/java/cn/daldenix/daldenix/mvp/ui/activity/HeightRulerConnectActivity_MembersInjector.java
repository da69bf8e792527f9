/*
 * Supplies HeightRulerConnectActivity with a DevicePresenter drawn from the wrapped Provider. The
 * create factory builds the injector, and each injectMembers call fetches a value and hands it to
 * SuperActivity_MembersInjector.injectMPresenter. The injector keeps no state beyond that
 * provider.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HeightRulerConnectActivity_MembersInjector implements MembersInjector<HeightRulerConnectActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public HeightRulerConnectActivity_MembersInjector(
      Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightRulerConnectActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new HeightRulerConnectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightRulerConnectActivity instance) {
    // Calls get on each injection, so the provider's scope decides whether activities share a
    // presenter.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
