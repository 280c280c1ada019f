/*
 * Dependency-injection factory for EventScheduler: get() resolves each of the five providers on
 * every call and passes the values to newInstance, so each get() builds a new scheduler. create
 * only wraps the providers, while newInstance builds a scheduler straight from ready values
 * without any providers.
 */
package app.transport.scheduling;

import backends.BackendRegistry;

import inject.Factory;

import java.util.concurrent.Executor;

import persist.Guard;

import provider.VmProvider;

import store.Storage;

import sync.WorkScheduler;

public final class EventSchedulerFactory implements Factory<EventScheduler> {

  /**
   * Providers are kept unresolved; their get() is called only when this factory's get() runs.
   */
  private final VmProvider<Executor> executorProvider;
  private final VmProvider<BackendRegistry> backendRegistryProvider;
  private final VmProvider<Storage> storageProvider;
  private final VmProvider<Guard> guardProvider;
  private final VmProvider<WorkScheduler> workSchedulerProvider;

  public EventSchedulerFactory(VmProvider<Executor> executorProvider,VmProvider<BackendRegistry> backendRegistryProvider,VmProvider<Storage> storageProvider,VmProvider<Guard> guardProvider,VmProvider<WorkScheduler> workSchedulerProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.storageProvider = storageProvider;
    this.guardProvider = guardProvider;
    this.workSchedulerProvider = workSchedulerProvider;
  }

  @Override
  public EventScheduler get() {
    // Argument order matches EventScheduler's constructor: executor, backend registry, storage,
    // guard, work scheduler.
    return newInstance(executorProvider.get(), backendRegistryProvider.get(), storageProvider.get(), guardProvider.get(), workSchedulerProvider.get());
  }

  public static EventSchedulerFactory create(VmProvider<Executor> executorProvider,VmProvider<BackendRegistry> backendRegistryProvider,VmProvider<Storage> storageProvider,VmProvider<Guard> guardProvider,VmProvider<WorkScheduler> workSchedulerProvider) {
    return new EventSchedulerFactory(executorProvider, backendRegistryProvider, storageProvider, guardProvider, workSchedulerProvider);
  }

  public static EventScheduler newInstance(Executor executor,BackendRegistry backendRegistry,Storage storage,Guard guard,WorkScheduler workScheduler) {
    return new EventScheduler(executor, backendRegistry, storage, guard, workScheduler);
  }
}
