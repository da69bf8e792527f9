/*
 * Dagger member injector for FillUserInfoKoActivity: it keeps a UserPresenter provider and,
 * whenever injectMembers runs, takes one presenter from it and passes it with the activity to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillUserInfoKoActivity_MembersInjector implements MembersInjector<FillUserInfoKoActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FillUserInfoKoActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FillUserInfoKoActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FillUserInfoKoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FillUserInfoKoActivity instance) {
    // A fresh get() call is made per injection, so sharing of the presenter depends only on the
    // scope of the supplied provider.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
