/*
 * Supplies AddRulerFragment with its UserPresenter: injectMembers takes a presenter from the
 * provider and passes it to the base fragment's injector, which sets mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity.ruler;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddRulerFragment_MembersInjector implements MembersInjector<AddRulerFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AddRulerFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddRulerFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new AddRulerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddRulerFragment instance) {
    // get() is called on every injection, so each instance gets whatever the provider returns at
    // that moment.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
