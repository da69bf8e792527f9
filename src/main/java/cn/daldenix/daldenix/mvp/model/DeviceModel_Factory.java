/*
 * Builds DeviceModel instances for the Dagger graph from a repository-manager provider. create()
 * wraps a provider, and newDeviceModel() skips the provider for a caller that already holds a
 * manager.
 */
package cn.daldenix.daldenix.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DeviceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    // Nothing is cached here, so each call asks the provider again and builds a new DeviceModel.
    return new DeviceModel(repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }

  public static DeviceModel newDeviceModel(IRepositoryManager repositoryManager) {
    return new DeviceModel(repositoryManager);
  }
}
