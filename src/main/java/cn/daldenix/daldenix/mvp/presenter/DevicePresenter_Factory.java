/*
 * Builds DevicePresenter instances for Dagger. It keeps one provider per dependency. get()
 * constructs the presenter from the model and view providers, then fills its error handler, app
 * manager and application fields through the static setters of DevicePresenter_MembersInjector.
 * create() is a static way to build the factory, and newDevicePresenter() makes a presenter
 * without those injected fields.
 */
package cn.daldenix.daldenix.mvp.presenter;

import android.app.Application;

import cn.daldenix.daldenix.mvp.contract.DeviceContract;

import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<DeviceContract.Model> modelProvider;

  private final Provider<DeviceContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<AppManager> mAppManagerProvider;

  private final Provider<Application> mApplicationProvider;

  public DevicePresenter_Factory(Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mAppManagerProvider = mAppManagerProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public DevicePresenter get() {
    // Constructor arguments come first, then the three field injections run on the built instance,
    // so those fields are unset only while the constructor itself runs. Each call asks every
    // provider again, and whether it hands back a shared object depends on that provider's scope.
    DevicePresenter instance = new DevicePresenter(modelProvider.get(), rootViewProvider.get());
    DevicePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    DevicePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    DevicePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static DevicePresenter_Factory create(Provider<DeviceContract.Model> modelProvider,
      Provider<DeviceContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<AppManager> mAppManagerProvider,
      Provider<Application> mApplicationProvider) {
    return new DevicePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mAppManagerProvider, mApplicationProvider);
  }

  /**
   * Skips member injection entirely, so mErrorHandler, mAppManager and mApplication keep their
   * defaults unless the caller sets them.
   */
  public static DevicePresenter newDevicePresenter(DeviceContract.Model model,
      DeviceContract.View rootView) {
    return new DevicePresenter(model, rootView);
  }
}
