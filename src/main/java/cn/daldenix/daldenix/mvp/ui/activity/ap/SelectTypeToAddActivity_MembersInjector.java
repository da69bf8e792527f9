/*
 * Fills the presenter field of SelectTypeToAddActivity by asking the stored Provider for a
 * DevicePresenter. It hands that presenter to the superclass injector, which sets the field
 * declared on SuperActivity.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ap;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.DevicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectTypeToAddActivity_MembersInjector implements MembersInjector<SelectTypeToAddActivity> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public SelectTypeToAddActivity_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectTypeToAddActivity> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new SelectTypeToAddActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectTypeToAddActivity instance) {
    // The provider is asked again on every injectMembers call. Whether each call returns the same
    // presenter depends on how that provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
