/*
 * Base for read-only iterators: remove always throws UnsupportedOperationException.
 */
package app.location.internal;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    @Override
    @Deprecated
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    protected UnmodifiableIterator() {
    }
}
