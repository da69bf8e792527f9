/*
 * Dagger members injector for DeviceDetailNewActivity, built the same way as the other injector. A
 * DevicePresenter provider is kept from the constructor or from create, and injectMembers puts one
 * presenter from it into the activity through the SuperActivity injector.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceDetailNewActivity_MembersInjector
    implements MembersInjector<DeviceDetailNewActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceDetailNewActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceDetailNewActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceDetailNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceDetailNewActivity instance) {
    // One get() call per injection; the provider's scope decides whether the presenter is shared.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
