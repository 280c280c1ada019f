/*
 * Fixed index bounds: a default index of 0 and a maximum of 39.
 */
package app.res.ids;

public class Constants {

    public static final int defaultIndex = 0;
    public static final int maxIndex = 39;
}
