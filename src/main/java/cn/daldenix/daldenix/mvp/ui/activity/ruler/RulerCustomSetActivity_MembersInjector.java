/*
 * Sets the UserPresenter field on a RulerCustomSetActivity. create wraps the provider, and
 * injectMembers takes one presenter from it and passes it to
 * SuperActivity_MembersInjector.injectMPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class RulerCustomSetActivity_MembersInjector implements MembersInjector<RulerCustomSetActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerCustomSetActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerCustomSetActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RulerCustomSetActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerCustomSetActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
