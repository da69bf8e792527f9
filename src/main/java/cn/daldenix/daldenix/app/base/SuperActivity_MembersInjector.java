/*
 * Dagger member injector that sets SuperActivity's presenter field from a Provider; each
 * injectMembers call takes a fresh get() result, so whether instances are shared depends on the
 * provider's scope.
 */
package cn.daldenix.daldenix.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class SuperActivity_MembersInjector<P extends IPresenter> implements MembersInjector<SuperActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public SuperActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SuperActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new SuperActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SuperActivity<P> instance) {
    // Called on the activity instance before it uses mPresenter.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SuperActivity<P> instance,
      P mPresenter) {
    // Direct field write, possible because this class is in the same package as the protected
    // field.
    instance.mPresenter = mPresenter;
  }
}
