package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for KeepBabyMeasureModeActivity. Like the other activities, it injects only the
 * presenter, via SuperActivity's helper.
 */
public final class KeepBabyMeasureModeActivity_MembersInjector implements MembersInjector<KeepBabyMeasureModeActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public KeepBabyMeasureModeActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<KeepBabyMeasureModeActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new KeepBabyMeasureModeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(KeepBabyMeasureModeActivity instance) {
    // A new get() on each injection. The provider's scope decides whether the presenter is shared.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
