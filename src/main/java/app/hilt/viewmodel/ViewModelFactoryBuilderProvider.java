/*
 * Builds ViewModelFactoryBuilder instances from class-name keys and a component builder through a
 * public static method.
 */
package app.hilt.viewmodel;

import java.util.Set;

/**
 * Creates ViewModelFactoryBuilder instances.
 */
public final class ViewModelFactoryBuilderProvider implements p40.a_2 {

  public static HiltViewModelFactories.ViewModelFactoryBuilder newFactoryBuilder(Set<String> keys , i40.d_2 componentBuilder) {
      return new HiltViewModelFactories.ViewModelFactoryBuilder(keys , componentBuilder);
    }
}
