/*
 * Gives HeightDataCalmAct its presenter through Dagger's MembersInjector contract. It holds the
 * Provider passed at creation, and each injectMembers call takes a UserPresenter from that
 * Provider and passes it to SuperActivity_MembersInjector, which sets the instance's mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightDataCalmAct_MembersInjector implements MembersInjector<HeightDataCalmAct> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightDataCalmAct_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightDataCalmAct> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightDataCalmAct_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightDataCalmAct instance) {
    // get() runs on every injection, so whether instances are shared depends on the Provider's
    // scoping.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
