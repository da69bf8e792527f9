/*
 * Sets the error handler, app manager and application on a UserPresenter after it has been
 * constructed. create wraps three providers. injectMembers asks each provider once per call and
 * hands the values to the static setters. The factory calls those same setters with its own
 * providers, so both paths fill the same fields in the same order.
 */
package cn.daldenix.daldenix.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the three fields on a UserPresenter that already exists; the constructor arguments are
 * supplied by the factory.
 */
public final class UserPresenter_MembersInjector implements MembersInjector<UserPresenter> {
  /**
   * Asked again on every injectMembers call, so whether one handler is shared depends on the
   * provider, not on this class.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public UserPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<AppManager> mAppManagerProvider, Provider<Application> mApplicationProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<UserPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new UserPresenter_MembersInjector(mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(UserPresenter instance) {
    // Each call overwrites whatever the fields held, so injecting twice replaces the earlier
    // values.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, so UserPresenter's injected fields must stay non-private and in
   * this package.
   */
  public static void injectMErrorHandler(UserPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Like injectMErrorHandler, a plain field write with no null check, so a null argument leaves
   * the field null.
   */
  public static void injectMAppManager(UserPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }

  public static void injectMApplication(UserPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
