package evmetra;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvmeTraVmNameResolver implements Factory<String> {

  @Override
  public String get() {
    return resolveClassName();
  }

    public static String resolveClassName() {
        // The holder's class name is passed through Preconditions.checkNotNullFromProvides, and its result is returned
        // unchanged.
        return Preconditions.checkNotNullFromProvides(EvmeTraVmClassNameHolder.getClassName());
    }
}
