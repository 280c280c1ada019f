package evmetra;

import com.renvolia.templateapp.viewmodel.fragment.evmetra.EvmeTraFragmentVM;

public final class EvmeTraFragmentVmProvider implements p40.a_2 {
    /**
     * Builds a fresh view model on every call; no instance is cached or shared.
     */
    public static EvmeTraFragmentVM create() {
        return new EvmeTraFragmentVM();
    }
}
