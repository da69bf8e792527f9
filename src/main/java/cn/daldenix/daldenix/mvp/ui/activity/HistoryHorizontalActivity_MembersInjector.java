/*
 * Gives the horizontal history activity its presenter at injection time: the factory method stores
 * a presenter provider, and injectMembers fetches one presenter from it and hands it to the shared
 * base-activity injection step.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryHorizontalActivity_MembersInjector implements MembersInjector<HistoryHorizontalActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HistoryHorizontalActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryHorizontalActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HistoryHorizontalActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryHorizontalActivity instance) {
    // The provider is queried on each call, so injecting twice may or may not yield the same
    // presenter, depending on its scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
