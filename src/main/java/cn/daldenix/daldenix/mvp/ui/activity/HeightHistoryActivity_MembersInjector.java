/*
 * Injects the UserPresenter into a HeightHistoryActivity: create wraps the provider, and each
 * injectMembers call asks the provider for a presenter and passes it to
 * SuperActivity_MembersInjector, which sets the base class's mPresenter field.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeightHistoryActivity_MembersInjector implements MembersInjector<HeightHistoryActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public HeightHistoryActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HeightHistoryActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new HeightHistoryActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HeightHistoryActivity instance) {
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
