/*
 * Bidirectional list iterator over a fixed-size indexed source. Subclasses supply get(i), and a
 * cursor that sits between elements moves from 0 up to size.
 */
package app.location.internal;

import java.util.NoSuchElementException;

abstract class IndexedListIterator extends ListIteratorBase {
    private final int size;
    /**
     * next() reads get(position) and then advances, while previous() steps back and then reads.
     * For example, with size 3 at position 0, next() returns get(0) and leaves position at 1, and
     * previous() then returns get(0) again.
     */
    private int position;

    protected IndexedListIterator(int size, int position) {
        ArgChecks.checkIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    protected abstract Object get(int i);

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.position;
        this.position = i + 1;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.position - 1;
        this.position = i;
        return get(i);
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // At the start this is -1, as ListIterator requires.
        return this.position - 1;
    }
}
