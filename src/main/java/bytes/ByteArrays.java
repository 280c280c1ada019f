/*
 * A helper class that cannot be instantiated. copy returns a new array with the same bytes, so
 * later writes to either array leave the other unchanged.
 */
package bytes;

/**
 * ByteArrays.java :
 * <p>
 * Helpers for byte arrays
 */
public final class ByteArrays {

    private ByteArrays() {
    }

    /**
     * Returns a copy of the array, or null for a null array (a result's payload before it is set).
     */
    public static byte[] copy(byte[] array) {
        return array == null ? null : array.clone();
    }

}
