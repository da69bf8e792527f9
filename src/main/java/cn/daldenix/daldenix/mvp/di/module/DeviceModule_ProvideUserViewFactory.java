/*
 * Exposes DeviceModule.provideUserView as a Dagger Factory, so the graph can obtain the view the
 * module was built with; the static proxy calls the same method on any given module.
 */
package cn.daldenix.daldenix.mvp.di.module;

import cn.daldenix.daldenix.mvp.contract.DeviceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceModule_ProvideUserViewFactory implements Factory<DeviceContract.View> {
  private final DeviceModule module;

  public DeviceModule_ProvideUserViewFactory(DeviceModule module) {
    this.module = module;
  }

  @Override
  public DeviceContract.View get() {
    // Returns the module's stored view on each call; if the module was built with null, this
    // throws NullPointerException rather than returning null.
    return Preconditions.checkNotNull(
        module.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DeviceModule_ProvideUserViewFactory create(DeviceModule module) {
    return new DeviceModule_ProvideUserViewFactory(module);
  }

  public static DeviceContract.View proxyProvideUserView(DeviceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideUserView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
