/*
 * Supplies an AddGirthFragment's presenter: each injectMembers call gets a UserPresenter from the
 * stored provider and assigns it through the SurperFragment injector helper, which sets the
 * mPresenter the fragment uploads through.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddGirthFragment_MembersInjector implements MembersInjector<AddGirthFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddGirthFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddGirthFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddGirthFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddGirthFragment instance) {
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
