/*
 * Getter-only contract with no defaults; implementations supply all three values.
 */
package playback3;

/**
 * Icon, action id and label of a custom action. Java, so that callers read the getters as
 * properties (action.name).
 */
public interface ActionDescriptor {
    int getIconRes();
    String getAction();
    String getName();
}
