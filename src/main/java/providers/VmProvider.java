package providers;

/**
 * Marks the generated view model classes (class name keys, name providers and factories) that
 * the view model registry looks up.
 */
public interface VmProvider {
}
