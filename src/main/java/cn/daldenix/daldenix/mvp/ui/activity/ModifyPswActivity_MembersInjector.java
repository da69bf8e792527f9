/*
 * Injects a LoginPresenter into ModifyPswActivity. injectMembers calls get() on the stored
 * provider once per call and passes the result to SuperActivity_MembersInjector.injectMPresenter,
 * which sets the activity's presenter.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPswActivity_MembersInjector implements MembersInjector<ModifyPswActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public ModifyPswActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPswActivity> create(Provider<LoginPresenter> mPresenterProvider) {
    return new ModifyPswActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPswActivity instance) {
    // Whether each call gets a new presenter or a shared one depends on the provider handed to the
    // constructor or to create.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
