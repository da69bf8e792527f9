/*
 * Supplies HeightChartFragment with its presenter: each injectMembers call takes a UserPresenter
 * from the provider and hands it to the base fragment's presenter injector.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightChartFragment_MembersInjector
    implements MembersInjector<HeightChartFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightChartFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightChartFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightChartFragment instance) {
    // The provider is asked once per injection, so any sharing of presenters is decided by the
    // provider.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
