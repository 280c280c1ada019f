/*
 * Fixed set of five levels wrapping the numbers 0 to 4; the private constructor means only these
 * constants exist, and equality compares the wrapped number.
 */
package agconnect.instance;

import java.util.Objects;

public final class Level2 {
    public static final Level2 ZERO = new Level2(0);
    public static final Level2 ONE = new Level2(1);
    public static final Level2 TWO = new Level2(2);
    public static final Level2 THREE = new Level2(3);
    public static final Level2 FOUR = new Level2(4);

    private final int value;

    private Level2(int value) {
        this.value = value;
    }

    /**
     * Compares exact class and value, which keeps equals consistent with hashCode below, since
     * that hashes the same int.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        Level2 level2 = (Level2) other;
        return value == level2.value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value);
    }
}
