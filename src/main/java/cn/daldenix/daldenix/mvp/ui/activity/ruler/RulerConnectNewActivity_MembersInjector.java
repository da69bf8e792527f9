/*
 * Injects a RulerConnectNewActivity by taking a DevicePresenter from the supplied provider and
 * storing it as the activity's presenter through SuperActivity's injector; create is a static
 * factory for the same injector.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RulerConnectNewActivity_MembersInjector implements MembersInjector<RulerConnectNewActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public RulerConnectNewActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerConnectNewActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new RulerConnectNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerConnectNewActivity instance) {
    // The provider is asked for a presenter on every injection.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
