/*
 * Injects a LoginPresenter into a ForgetPswStep2Activity. It takes an instance from the provider
 * and passes it to SuperActivity_MembersInjector, which sets the presenter field declared by the
 * base activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPswStep2Activity_MembersInjector
    implements MembersInjector<ForgetPswStep2Activity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public ForgetPswStep2Activity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPswStep2Activity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new ForgetPswStep2Activity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPswStep2Activity instance) {
    // The provider is asked on every call, so presenter sharing between screens depends only on
    // how the provider is scoped.
    SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
