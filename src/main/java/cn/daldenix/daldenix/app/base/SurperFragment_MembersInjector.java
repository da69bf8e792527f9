/*
 * Injects the presenter into SurperFragment: injectMembers fetches a presenter from the provider
 * and hands it to injectMPresenter, which writes the protected mPresenter field directly.
 */
package cn.daldenix.daldenix.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurperFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public SurperFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SurperFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new SurperFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SurperFragment<P> instance) {
    // Provider.get() is called on every injection, so whether instances are shared depends on the
    // provider passed to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SurperFragment<P> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
