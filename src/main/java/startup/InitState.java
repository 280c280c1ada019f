/*
 * Mutable holder for a single flag, which stays false until SdkInitializer sets it.
 */
package startup;

public class InitState {
    public boolean initialized;
}
