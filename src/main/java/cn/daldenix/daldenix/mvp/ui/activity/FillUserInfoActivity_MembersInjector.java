/*
 * Dagger member injector for FillUserInfoActivity: it holds a UserPresenter provider and, on each
 * injectMembers call, takes one presenter from it and passes it with the activity to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FillUserInfoActivity_MembersInjector implements MembersInjector<FillUserInfoActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public FillUserInfoActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FillUserInfoActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new FillUserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FillUserInfoActivity instance) {
    // get() runs on every injection, so whether activities share one presenter depends on how the
    // provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
