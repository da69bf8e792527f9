/*
 * Hands a UserPresenter to a BfaActivity. create wraps a provider, and each injectMembers call
 * asks that provider for a presenter and stores it in the activity through the base activity's
 * presenter injector.
 */
package cn.daldenix.daldenix.test;

import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BfaActivity_MembersInjector implements MembersInjector<BfaActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public BfaActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BfaActivity> create(Provider<UserPresenter> mPresenterProvider) {
    return new BfaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BfaActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
