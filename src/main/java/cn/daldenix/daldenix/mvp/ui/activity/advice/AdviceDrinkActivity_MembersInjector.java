/*
 * Supplies an AdviceDrinkActivity with its UserPresenter. Each injectMembers call takes one
 * presenter from the stored Provider and passes it to
 * SuperActivity_MembersInjector.injectMPresenter, which does the actual assignment.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviceDrinkActivity_MembersInjector implements MembersInjector<AdviceDrinkActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AdviceDrinkActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdviceDrinkActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AdviceDrinkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdviceDrinkActivity instance) {
    // Provider.get() runs on every injection, so the provider's scope decides whether activities
    // share one presenter or each get a new one.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
