/*
 * Supplies the TransportRegistry for TransportRegistryFactory by delegating to
 * TransportRegistry.create with the config.
 */
package app.transport.scheduling;

import config.Config;

import store.TransportRegistry;

/** Module to provide a TransportRegistry. */
public abstract class TransportModule {

  static TransportRegistry createTransportRegistry(Config config) {
    return TransportRegistry.create(config);
  }
}
