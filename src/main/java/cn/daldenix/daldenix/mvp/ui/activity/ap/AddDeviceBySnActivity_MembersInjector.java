/*
 * Dagger members injector for AddDeviceBySnActivity: injectMembers pulls a DevicePresenter from
 * the provider and stores it through SuperActivity_MembersInjector. Each injection asks the
 * provider again, so the provider's scope decides whether the instance is shared.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDeviceBySnActivity_MembersInjector implements MembersInjector<AddDeviceBySnActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public AddDeviceBySnActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddDeviceBySnActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new AddDeviceBySnActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddDeviceBySnActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
