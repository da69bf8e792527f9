/*
 * Supplies a MeasureNewFragment with its UserPresenter. A fresh presenter is taken from the
 * provider on each injection and stored through the shared SurperFragment injector, so the base
 * class's mPresenter field is set.
 */
package cn.daldenix.daldenix.mvp.ui.fragment;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeasureNewFragment_MembersInjector implements MembersInjector<MeasureNewFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public MeasureNewFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MeasureNewFragment> create(Provider<UserPresenter> mPresenterProvider) {
    return new MeasureNewFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MeasureNewFragment instance) {
    // The provider is asked for a new instance on every injectMembers call.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
