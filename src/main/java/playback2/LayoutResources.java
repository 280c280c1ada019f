/*
 * Holds a single layout resource id, assigned once in a static initializer.
 */
package playback2;

public final class LayoutResources {
	public static final int layoutId;

	static {
		layoutId = 2131100596;
	}
}
