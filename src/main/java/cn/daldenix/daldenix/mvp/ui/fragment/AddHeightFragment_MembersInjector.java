/*
 * Puts a UserPresenter into an AddHeightFragment. The presenter comes from a Provider supplied
 * when the injector is created, and it is fetched each time members are injected.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddHeightFragment_MembersInjector implements MembersInjector<AddHeightFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddHeightFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddHeightFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AddHeightFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddHeightFragment instance) {
    // A fresh get() happens on each injection, and the field is set through the base fragment's
    // injector, since mPresenter belongs to SurperFragment.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
