/*
 * Dagger members injector for BindDeviceActivity. It keeps a DevicePresenter provider, and on each
 * injectMembers call it takes a presenter from that provider and passes it to the base
 * SuperActivity injector, which sets the activity's presenter field.
 */
package cn.daldenix.daldenix.mvp.ui.activity.bind;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BindDeviceActivity_MembersInjector implements MembersInjector<BindDeviceActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public BindDeviceActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindDeviceActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new BindDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindDeviceActivity instance) {
    // Each call asks the provider again, so the presenter's scope depends on how the provider was
    // built.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
