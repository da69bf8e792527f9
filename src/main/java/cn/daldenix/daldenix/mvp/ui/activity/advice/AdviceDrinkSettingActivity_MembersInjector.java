/*
 * Supplies an AdviceDrinkSettingActivity with its UserPresenter. It keeps the Provider given to
 * the constructor or to create, and on each injectMembers call it passes one freshly obtained
 * presenter to SuperActivity_MembersInjector.injectMPresenter, which performs the assignment.
 */
package cn.daldenix.daldenix.mvp.ui.activity.advice;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdviceDrinkSettingActivity_MembersInjector
    implements MembersInjector<AdviceDrinkSettingActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AdviceDrinkSettingActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AdviceDrinkSettingActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AdviceDrinkSettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AdviceDrinkSettingActivity instance) {
    // get() is called once per injection, so the provider's scope decides whether the presenter is
    // shared or new each time.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
