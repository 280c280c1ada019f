/*
 * Dagger factory for EvmeTraFragmentVM: get() delegates to the static create(), which builds a new
 * instance with the no-argument constructor on every call.
 */
package evmetra;

import dagger.internal.Factory;

import com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM;

public final class EvmeTraFragmentVmProvider implements Factory<EvmeTraFragmentVM> {

  @Override
  public EvmeTraFragmentVM get() {
    return create();
  }

    public static EvmeTraFragmentVM create() {
        return new EvmeTraFragmentVM();
    }
}
