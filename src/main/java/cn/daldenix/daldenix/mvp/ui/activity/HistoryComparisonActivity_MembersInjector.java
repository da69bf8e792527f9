/*
 * Supplies the history comparison activity with its presenter during dependency injection. create
 * wraps a presenter provider, and injectMembers asks that provider for a presenter and passes it
 * to the base-activity injection step.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryComparisonActivity_MembersInjector implements MembersInjector<HistoryComparisonActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HistoryComparisonActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryComparisonActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HistoryComparisonActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryComparisonActivity instance) {
    // get is called on every injection, so whether instances are shared depends on how the
    // provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
