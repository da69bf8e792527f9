/*
 * Dagger members injector for AddHeightByCmActivity: each injectMembers call takes a UserPresenter
 * from the provider and passes it to the SuperActivity injector, which stores it as the activity's
 * mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHeightByCmActivity_MembersInjector
    implements MembersInjector<AddHeightByCmActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightByCmActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightByCmActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightByCmActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightByCmActivity instance) {
    // get() is called on every injection; whether it returns a shared presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
