/*
 * Dagger members injector for DeviceColorSSCustomSetActivity. It keeps a DevicePresenter provider
 * and, in injectMembers, takes one presenter from it and stores it in the activity's presenter
 * field through the SuperActivity injector. create is a static factory equal to calling the
 * constructor.
 */
package cn.daldenix.daldenix.mvp.ui.activity.device;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceColorSSCustomSetActivity_MembersInjector
    implements MembersInjector<DeviceColorSSCustomSetActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceColorSSCustomSetActivity_MembersInjector(
      Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceColorSSCustomSetActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceColorSSCustomSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceColorSSCustomSetActivity instance) {
    // get() is called once per injection; the provider's scope decides whether the presenter is
    // new or shared.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
