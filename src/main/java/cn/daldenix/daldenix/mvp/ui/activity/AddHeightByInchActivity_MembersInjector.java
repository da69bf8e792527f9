/*
 * Dagger members injector for AddHeightByInchActivity: each injectMembers call takes a
 * UserPresenter from the provider and passes it to the SuperActivity injector, which stores it as
 * the activity's mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHeightByInchActivity_MembersInjector
    implements MembersInjector<AddHeightByInchActivity> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightByInchActivity_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightByInchActivity> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightByInchActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightByInchActivity instance) {
    // get() is called on every injection; whether it returns a shared presenter depends on the
    // provider's scope.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
