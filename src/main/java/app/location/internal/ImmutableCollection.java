/*
 * Read-only base collection. Every mutator throws UnsupportedOperationException, and iteration
 * goes through unmodifiableIterator. toArray copies either from the backing array a subclass
 * exposes, between its start and end offsets, or element by element through copyIntoArray.
 * Subclasses supply size, the iterator and those hooks.
 */
package app.location.internal;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public abstract class ImmutableCollection extends AbstractCollection
        implements Serializable {
    public ImmutableList asImmutableList() {
        throw null;
    }

    public abstract UnmodifiableIterator unmodifiableIterator();

    @Override
    @Deprecated
    public final boolean add(Object e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    int copyIntoArray(Object[] dst, int offset) {
        throw null;
    }

    Object[] internalArray() {
        throw null;
    }

    int getStartOffset() {
        throw null;
    }

    int getEndOffset() {
        throw null;
    }

    /**
     * AbstractCollection's contains, isEmpty and similar methods run through this iterator, so
     * they inherit its read-only behaviour.
     */
    @Override
    public Iterator iterator() {
        return unmodifiableIterator();
    }

    abstract boolean isPartialView();

    @Override
    public final Object[] toArray() {
        // Passing the shared empty array gives a new array for any size above zero. For an empty
        // collection, the shared EMPTY_ARRAY itself comes back.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final Object[] toArray(Object[] other) {
        // Calling getClass makes a null argument fail at once with NullPointerException.
        other.getClass();
        int size = size();
        // Example: a view of two elements at offset 1 in a five-element backing array, given a
        // zero-length array, returns copyOfRange(elements, 1, 3), with the runtime type of the
        // array passed in.
        if (other.length < size) {
            Object[] internal = internalArray();
            if (internal != null) {
                return Arrays.copyOfRange(
                        internal, getStartOffset(), getEndOffset(), other.getClass());
            }
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            other[size] = null;
        }
        // Reached when other already fits, or when no backing array was exposed and a new array of
        // the same component type was made.
        copyIntoArray(other, 0);
        return other;
    }

    @Override
    @Deprecated
    public final boolean remove(Object object) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    private static final Object[] EMPTY_ARRAY = new Object[0];

    ImmutableCollection() {
    }
}
