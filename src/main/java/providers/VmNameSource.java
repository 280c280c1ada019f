/*
 * Empty interface with no methods, usable only to tag implementing types.
 */
package providers;

public interface VmNameSource {
}
