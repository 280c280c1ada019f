/*
 * Dependency-injection factory whose get() resolves the config provider on every call and returns
 * the registry built by TransportModule, failing through Checks.checkNotNull if that result is
 * null; create wraps a provider, and provideRegistry works from a ready config.
 */
package app.transport.scheduling;

import config.Config;

import inject.Checks;
import inject.Factory;

import provider.VmProvider;

import store.TransportRegistry;

public final class TransportRegistryFactory implements Factory<TransportRegistry> {

  private final VmProvider<Config> config;

  public TransportRegistryFactory(VmProvider<Config> config) {
    this.config = config;
  }

  @Override
  public TransportRegistry get() {
    return provideRegistry(config.get());
  }

  public static TransportRegistryFactory create(VmProvider<Config> config) {
    return new TransportRegistryFactory(config);
  }

  public static TransportRegistry provideRegistry(Config config) {
    return Checks.checkNotNull(TransportModule.createTransportRegistry(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
