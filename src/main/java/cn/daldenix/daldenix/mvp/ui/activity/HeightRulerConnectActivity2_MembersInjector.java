/*
 * Supplies HeightRulerConnectActivity2 with its DevicePresenter. create wraps a Provider, and each
 * injectMembers call takes a value from that provider and passes it to
 * SuperActivity_MembersInjector.injectMPresenter. Whether get returns a new or shared presenter
 * depends on how the provider is scoped.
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
public final class HeightRulerConnectActivity2_MembersInjector implements MembersInjector<HeightRulerConnectActivity2> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public HeightRulerConnectActivity2_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightRulerConnectActivity2> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new HeightRulerConnectActivity2_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightRulerConnectActivity2 instance) {
    // Obtains the presenter on every injection, so injecting twice asks the provider twice.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
