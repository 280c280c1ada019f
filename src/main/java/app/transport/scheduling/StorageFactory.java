/*
 * Dependency-injection factory for Storage: get() resolves the context, guard, registry and config
 * providers and passes them to provideStorage. provideStorage builds the instance through
 * StorageModule.createStorage and rejects a null result with Checks.checkNotNull, so each get()
 * returns a new Storage.
 */
package app.transport.scheduling;

import android.content.Context;

import config.Config;

import inject.Checks;
import inject.Factory;

import persist.Guard;

import provider.VmProvider;

import store.Storage;
import store.TransportRegistry;

public final class StorageFactory implements Factory<Storage> {

  private final VmProvider<Context> contextProvider;
  /**
   * Despite its name this provider supplies the Guard, passed as the second argument to
   * provideStorage.
   */
  private final VmProvider<Guard> clockProvider;
  private final VmProvider<TransportRegistry> registryProvider;
  private final VmProvider<Config> configProvider;

  public StorageFactory(VmProvider<Context> contextProvider,VmProvider<Guard> clockProvider,VmProvider<TransportRegistry> registryProvider,VmProvider<Config> configProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
    this.registryProvider = registryProvider;
    this.configProvider = configProvider;
  }

  @Override
  public Storage get() {
    return provideStorage(contextProvider.get(), clockProvider.get(), registryProvider.get(), configProvider.get());
  }

  public static StorageFactory create(VmProvider<Context> contextProvider,VmProvider<Guard> clockProvider,VmProvider<TransportRegistry> registryProvider,VmProvider<Config> configProvider) {
    return new StorageFactory(contextProvider, clockProvider, registryProvider, configProvider);
  }

  public static Storage provideStorage(Context context,Guard guard,TransportRegistry registry,Config config) {
    // A null from createStorage fails here with this message instead of reaching the caller.
    return Checks.checkNotNull(StorageModule.createStorage(context, guard, registry, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
