/*
 * Supplies the email-change step 2 activity's presenter by taking a LoginPresenter from the held
 * provider on each injectMembers call and passing it to the base-class injector that sets
 * mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountModifyEmailStep2Activity_MembersInjector
    implements MembersInjector<AccountModifyEmailStep2Activity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountModifyEmailStep2Activity_MembersInjector(
      Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AccountModifyEmailStep2Activity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AccountModifyEmailStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountModifyEmailStep2Activity instance) {
    // The provider is asked on every call, so whether the presenter is new or shared is decided by
    // the provider.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
