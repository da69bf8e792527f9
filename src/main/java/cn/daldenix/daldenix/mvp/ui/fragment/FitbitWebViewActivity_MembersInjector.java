/*
 * Gives a web-view activity its device presenter: create wraps a provider, and each injectMembers
 * call takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter. Whether calls share a presenter depends on the
 * provider.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitbitWebViewActivity_MembersInjector implements MembersInjector<FitbitWebViewActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public FitbitWebViewActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FitbitWebViewActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new FitbitWebViewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FitbitWebViewActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
