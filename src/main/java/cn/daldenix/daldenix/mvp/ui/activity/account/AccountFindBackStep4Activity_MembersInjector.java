/*
 * Supplies the activity's presenter by holding a LoginPresenter provider and, in injectMembers,
 * passing the provider's value to the base-class injector that sets mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFindBackStep4Activity_MembersInjector
    implements MembersInjector<AccountFindBackStep4Activity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountFindBackStep4Activity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountFindBackStep4Activity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AccountFindBackStep4Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFindBackStep4Activity instance) {
    // The provider is asked on every call, so whether the presenter is new or shared is decided by
    // the provider.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
