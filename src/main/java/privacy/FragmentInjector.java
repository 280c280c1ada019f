package privacy;

/**
 * Generated component type that the base fragment casts to when injecting.
 */
public interface FragmentInjector {

    /**
     * Injects dependencies into the given fragment.
     */
    void injectFragment(CalnoNiaFragment fragment);
}
