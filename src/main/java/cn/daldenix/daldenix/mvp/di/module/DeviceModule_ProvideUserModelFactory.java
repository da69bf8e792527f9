/*
 * Wraps DeviceModule.provideUserModel as a Dagger Factory so the graph can obtain the Device model
 * on demand. get pulls a DeviceModel from the stored provider and passes it through the module
 * method, while the static proxy does the same with a model the caller already holds.
 */
package cn.daldenix.daldenix.mvp.di.module;

import cn.daldenix.daldenix.mvp.contract.DeviceContract;
import cn.daldenix.daldenix.mvp.model.DeviceModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeviceModule_ProvideUserModelFactory implements Factory<DeviceContract.Model> {
  private final DeviceModule module;

  private final Provider<DeviceModel> modelProvider;

  public DeviceModule_ProvideUserModelFactory(
      DeviceModule module, Provider<DeviceModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeviceContract.Model get() {
    // modelProvider is asked first on every call, then its value goes through the module method; a
    // null result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideUserModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceModule_ProvideUserModelFactory create(
      DeviceModule module, Provider<DeviceModel> modelProvider) {
    return new DeviceModule_ProvideUserModelFactory(module, modelProvider);
  }

  /**
   * Skips the provider, so the caller decides which DeviceModel instance is used; the same null
   * check still applies.
   */
  public static DeviceContract.Model proxyProvideUserModel(
      DeviceModule instance, DeviceModel model) {
    return Preconditions.checkNotNull(
        instance.provideUserModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
