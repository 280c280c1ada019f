/*
 * Holds a single style resource id, assigned once in a static initializer.
 */
package playback2;

public final class StyleResources {
	public static final int styleId;

	static {
		styleId = 2131624344;
	}
}
