package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects a DevicePresenter into MyDeviceActivity. Each injectMembers call takes one presenter
 * from the stored provider and passes it to SuperActivity_MembersInjector.injectMPresenter.
 */
public final class MyDeviceActivity_MembersInjector implements MembersInjector<MyDeviceActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public MyDeviceActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * A static factory equal to the constructor, returning the injector under its MembersInjector
   * interface type.
   */
  public static MembersInjector<MyDeviceActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new MyDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyDeviceActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
