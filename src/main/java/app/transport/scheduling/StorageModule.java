/*
 * Builds the Storage that StorageFactory hands out, as a DefaultStorage made from the context,
 * guard and registry.
 */
package app.transport.scheduling;

import android.content.Context;

import config.Config;

import persist.Guard;

import store.DefaultStorage;
import store.Storage;
import store.TransportRegistry;

/** Module to provide an instance of {@link Storage} */
public abstract class StorageModule {

  static Storage createStorage(
      Context context,
      Guard guard,
      TransportRegistry registry,
      Config config) {
    return new DefaultStorage(context, guard, registry);
  }
}
