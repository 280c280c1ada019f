/*
 * Holds one fixed int constant, assigned once in the static initializer.
 */
package app.resources4;

public final class AppStyleIds {
	public static final int styleDefault;

	static {
		styleDefault = 2131952160;
	}
}
