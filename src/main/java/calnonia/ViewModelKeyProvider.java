/*
 * Provides that class name as a String binding; checkNotNullFromProvides throws if it is null.
 */
package calnonia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewModelKeyProvider implements Factory<String> {
  @Override
  public String get() {
    return getKey();
  }

  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(ViewModelClassName.getClassName());
  }
}
