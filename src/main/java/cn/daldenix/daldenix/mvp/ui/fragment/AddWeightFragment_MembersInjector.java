/*
 * Dagger injector for AddWeightFragment: it holds a UserPresenter provider and, on injection,
 * passes the provided presenter to the base fragment's injector, which sets mPresenter.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddWeightFragment_MembersInjector implements MembersInjector<AddWeightFragment> {
    private final Provider<UserPresenter> mPresenterProvider;

    public AddWeightFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AddWeightFragment> create(Provider<UserPresenter> mPresenterProvider) {
        return new AddWeightFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(AddWeightFragment instance) {
        // Each injection asks the provider again; whether this yields a new presenter depends on
        // its binding.
        SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
