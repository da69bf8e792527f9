/*
 * Dagger members injector for BindDeviceHelpActivity. It keeps a DevicePresenter provider, and on
 * each injectMembers call it takes a presenter from that provider and passes it to the base
 * SuperActivity injector to set the activity's presenter field. The activity gets this presenter
 * through the inject call built in setupActivityComponent.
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
public final class BindDeviceHelpActivity_MembersInjector implements MembersInjector<BindDeviceHelpActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public BindDeviceHelpActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BindDeviceHelpActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new BindDeviceHelpActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BindDeviceHelpActivity instance) {
    // A new get call happens for each injection, so whether instances are shared depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
