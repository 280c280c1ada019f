/*
 * resolve and lookup both return their argument unchanged after checkNotNull. The registration
 * name and the tag for one class are therefore the same string, and only null fails.
 */
package lookup;

/**
 * Hands on the class names that the generated view model keys are registered under; a missing
 * name is a fault of the generated code.
 */
public final class NameLookup {

    private NameLookup() {
    }

    /**
     * Throws NullPointerException with a fixed message instead of passing null on.
     */
    public static String checkNotNull(String name) {
        if (name == null) {
            throw new NullPointerException("View model class name is missing");
        }
        return name;
    }

    /** The name a view model is registered under: its class name. */
    public static String resolve(String className) {
        return checkNotNull(className);
    }

    /** The tag a view model is kept under: its class name. */
    public static String lookup(String className) {
        return checkNotNull(className);
    }
}
