package obravia;

// Injector for ActionBottomSheetFragment
public interface BottomSheetInjector {
    /**
     * Called once per fragment instance from the base class inject().
     */
    void inject(ActionBottomSheetFragment fragment);
}
