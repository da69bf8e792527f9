/*
 * Fills the fragment's inherited mPresenter from a UserPresenter provider: injectMembers takes an
 * instance from the provider on each call and hands it to the SurperFragment injector.
 */
package cn.daldenix.daldenix.mvp.ui.activity.feedback;

import cn.daldenix.daldenix.app.base.SurperFragment_MembersInjector;
import cn.daldenix.daldenix.mvp.presenter.UserPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AberrantDataFragment_MembersInjector implements MembersInjector<AberrantDataFragment> {
  private final Provider<UserPresenter> mPresenterProvider;

  public AberrantDataFragment_MembersInjector(Provider<UserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AberrantDataFragment> create(
      Provider<UserPresenter> mPresenterProvider) {
    return new AberrantDataFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AberrantDataFragment instance) {
    // Each injection calls get() again, so the provider's scope decides whether presenters are
    // shared.
    SurperFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
