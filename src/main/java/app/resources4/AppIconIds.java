/*
 * Holds three fixed int constants, each assigned once in the static initializer.
 */
package app.resources4;

public final class AppIconIds {
	public static final int iconPrimary;
	
	public static final int iconSecondary;
	
	public static final int iconTertiary;

	static {
		iconPrimary = 2131231063;
		iconSecondary = 2131231065;
		iconTertiary = 2131231787;
	}
}
