package app.lifecycle5;

/**
 * Listener that is called back when its owner is cleared.
 */
 public interface ViewModelClearedListener {

    /**
     * Takes no arguments, so the listener must hold any state it needs.
     */
    void onCleared();

}
