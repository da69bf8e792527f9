/*
 * Supplies a RulerMeasureNewActivity with its UserPresenter. It takes one presenter from the held
 * provider and passes it to SuperActivity_MembersInjector.injectMPresenter, so the presenter field
 * the activity inherits is filled the same way as in its parent class.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RulerMeasureNewActivity_MembersInjector implements MembersInjector<RulerMeasureNewActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public RulerMeasureNewActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RulerMeasureNewActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new RulerMeasureNewActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RulerMeasureNewActivity instance) {
    // get() is called again on every injectMembers call. Whether each call yields a new presenter
    // or a shared one depends on how the provider was bound.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
