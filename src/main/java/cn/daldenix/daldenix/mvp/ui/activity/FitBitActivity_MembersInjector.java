/*
 * Injects FitBitActivity by taking a UserPresenter from the provider and handing it to
 * SuperActivity's mPresenter injection, so the presenter field is set through the base class.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitBitActivity_MembersInjector implements MembersInjector<FitBitActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FitBitActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FitBitActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new FitBitActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FitBitActivity instance) {
    // The provider is queried on each injection, so whether presenters are shared depends on its
    // scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
