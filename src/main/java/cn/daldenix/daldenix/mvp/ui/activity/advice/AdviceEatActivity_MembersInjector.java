/*
 * Injects AdviceEatActivity's presenter. injectMembers asks the provider for a UserPresenter and
 * passes it to SuperActivity_MembersInjector.injectMPresenter, so the field is set through the
 * superclass injector rather than here.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviceEatActivity_MembersInjector implements MembersInjector<AdviceEatActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AdviceEatActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdviceEatActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AdviceEatActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdviceEatActivity instance) {
    // get() is called on every injection, and whether two activities share one presenter depends
    // on the provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
