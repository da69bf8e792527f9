/*
 * Fills a WeightChartFragment's presenter when Dagger injects it. The holder keeps a UserPresenter
 * provider, and each injectMembers call takes one presenter from it and passes it to the shared
 * SurperFragment injector, which sets the field.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeightChartFragment_MembersInjector
    implements MembersInjector<WeightChartFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public WeightChartFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WeightChartFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new WeightChartFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WeightChartFragment instance) {
    // get() is called once per injection, so whether fragments share a presenter depends on how
    // the provider is scoped.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
