/*
 * Injects a UserPresenter into RsMineFragment. It keeps the given provider, and each injectMembers
 * call takes a presenter from it and passes it to SurperFragment_MembersInjector, which sets the
 * fragment's mPresenter.
 */
package cn.daldenix.daldenix.runstar;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RsMineFragment_MembersInjector implements MembersInjector<RsMineFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RsMineFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RsMineFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RsMineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RsMineFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
