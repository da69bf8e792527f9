/*
 * Supplies a RulerMeasureActivity with its UserPresenter. create wraps a Provider, and each
 * injectMembers call takes a presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter, which fills the field shared through the base
 * activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulerMeasureActivity_MembersInjector
    implements MembersInjector<RulerMeasureActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerMeasureActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerMeasureActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RulerMeasureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerMeasureActivity instance) {
    // get() runs on every injection, so the Provider's scope decides whether a fresh presenter is
    // created each time.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
