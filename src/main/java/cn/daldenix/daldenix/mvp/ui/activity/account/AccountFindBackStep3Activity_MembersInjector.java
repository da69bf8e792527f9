/*
 * Supplies AccountFindBackStep3Activity with its LoginPresenter. On each call, injectMembers takes
 * a presenter from the provider and passes it to SuperActivity_MembersInjector.injectMPresenter.
 * Whether each call yields a new presenter depends on how the provider is scoped.
 */
package cn.daldenix.daldenix.mvp.ui.activity.account;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class AccountFindBackStep3Activity_MembersInjector implements MembersInjector<AccountFindBackStep3Activity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public AccountFindBackStep3Activity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<AccountFindBackStep3Activity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new AccountFindBackStep3Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AccountFindBackStep3Activity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
