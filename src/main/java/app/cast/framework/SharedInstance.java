/*
 * Eagerly created singleton held in INSTANCE; its private constructor prevents any other instance.
 */
package app.cast.framework;

public final class SharedInstance {
    public static final SharedInstance INSTANCE;

    static {
        INSTANCE = new SharedInstance();
    }

    private SharedInstance() {
    }
}
