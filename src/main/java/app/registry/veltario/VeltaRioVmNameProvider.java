/*
 * Returns the VeltaRioVM class name from VeltaRioVmName after passing it through
 * NameLookup.checkNotNull.
 */
package app.registry.veltario;

import lookup.NameLookup;

import providers.VmProvider;

public final class VeltaRioVmNameProvider implements VmProvider {

  public static String getClassName() {
    return NameLookup.checkNotNull(VeltaRioVmName.getClassName());
  }

  public VeltaRioVmNameProvider() {
  }
}
