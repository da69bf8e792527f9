/*
 * Injects HeightMeasureActivity for Dagger by asking the provider for a UserPresenter and storing
 * it through SuperActivity's presenter injector. The constructor and create only keep the
 * provider; a presenter is requested only when injectMembers runs.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightMeasureActivity_MembersInjector
    implements MembersInjector<HeightMeasureActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightMeasureActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightMeasureActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightMeasureActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightMeasureActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
