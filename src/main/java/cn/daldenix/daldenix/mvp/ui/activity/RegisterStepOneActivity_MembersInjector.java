/*
 * Supplies a RegisterStepOneActivity with its LoginPresenter: each injectMembers call takes a
 * presenter from the provider and passes it to SuperActivity_MembersInjector.injectMPresenter for
 * the activity.
 */
package cn.daldenix.daldenix.mvp.ui.activity;

import cn.daldenix.daldenix.app.base.SuperActivity_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStepOneActivity_MembersInjector implements MembersInjector<RegisterStepOneActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public RegisterStepOneActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RegisterStepOneActivity> create(Provider<LoginPresenter> mPresenterProvider) {
        return new RegisterStepOneActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(RegisterStepOneActivity instance) {
        // get() runs on every call, so whether the presenter is new or shared is decided by the
        // provider.
        SuperActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
