/*
 * Dagger member injector that assigns SurperDialogFragment's presenter from a Provider, either
 * through injectMembers on an instance or through the static injectMPresenter helper. create wraps
 * the provider, and each injection asks the provider for a value, so reuse of one presenter across
 * fragments depends on the provider's scope.
 */
package cn.daldenix.daldenix.app.base;

import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class SurperDialogFragment_MembersInjector<P extends IPresenter> implements MembersInjector<SurperDialogFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public SurperDialogFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<SurperDialogFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new SurperDialogFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(SurperDialogFragment<P> instance) {
    // Pulls one presenter from the provider for this fragment and stores it through the static
    // helper.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(SurperDialogFragment<P> instance,
      P mPresenter) {
    // Direct field write, possible because this class is in the same package as the protected
    // field.
    instance.mPresenter = mPresenter;
  }
}
