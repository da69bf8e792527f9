/*
 * Dagger members injector for the exercise settings activity; it keeps a Provider of UserPresenter
 * and, when injectMembers runs, gets a presenter from it and passes it to the base-class injector,
 * which sets the presenter field the activity inherits.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviceExerciseSettingActivity_MembersInjector implements MembersInjector<AdviceExerciseSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AdviceExerciseSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdviceExerciseSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AdviceExerciseSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdviceExerciseSettingActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
