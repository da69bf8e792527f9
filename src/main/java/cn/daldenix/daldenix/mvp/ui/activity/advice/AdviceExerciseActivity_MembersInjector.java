/*
 * Injects AdviceExerciseActivity's members for Dagger: each injectMembers call asks the provider
 * for a UserPresenter and passes it to SuperActivity's injector, which sets mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviceExerciseActivity_MembersInjector implements MembersInjector<AdviceExerciseActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AdviceExerciseActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdviceExerciseActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AdviceExerciseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdviceExerciseActivity instance) {
    // The presenter is the only member injected here; the provider decides whether get() returns a
    // new or a shared instance.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
