/*
 * Supplies AccountFindBackStep2Activity with its presenter through Dagger's MembersInjector
 * interface. The provider comes in through the constructor or create. Each injectMembers call
 * takes one LoginPresenter from it and passes that to
 * SuperActivity_MembersInjector.injectMPresenter for the mPresenter field, which the submit case
 * calls.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFindBackStep2Activity_MembersInjector
    implements MembersInjector<AccountFindBackStep2Activity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountFindBackStep2Activity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFindBackStep2Activity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AccountFindBackStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFindBackStep2Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
