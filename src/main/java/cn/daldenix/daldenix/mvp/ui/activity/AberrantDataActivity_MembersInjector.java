/*
 * Field injection for AberrantDataActivity: holds a UserPresenter provider, and on injectMembers
 * gets a presenter from it and passes it to the SuperActivity injector, which sets mPresenter.
 * create wraps a provider in a new injector.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AberrantDataActivity_MembersInjector implements MembersInjector<AberrantDataActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AberrantDataActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AberrantDataActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AberrantDataActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AberrantDataActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
