/*
 * List side of the read-only collections. Elements are read through get(int), which subclasses
 * implement. Equality, hashing, searching and iteration are all built on get and size. copyOf and
 * createFromArray produce RegularImmutableList instances, and subList produces ImmutableSubList
 * views that share their parent's storage.
 */
package app.location.internal;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollection
        implements List, RandomAccess {
    @Override
    public final UnmodifiableListIterator listIterator(int index) {
        // index may run from 0 to size inclusive. Every empty list shares the single
        // EMPTY_ITERATOR.
        CollectionPreconditions.checkPositionIndex(index, size(), "index");
        return isEmpty() ? EMPTY_ITERATOR
                : new IndexedListIterator2(this, index);
    }

    @Override
    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection newElements) {
        throw new UnsupportedOperationException();
    }

    // Always fills dst from its start; the offset is not applied.
    @Override
    int copyIntoArray(Object dst[], int offset) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    public static ImmutableList copyOf(Collection source) {
        if (source instanceof ImmutableCollection) {
            // For an ImmutableList, asImmutableList returns the list itself. A partial view is
            // copied into a fresh array so the result no longer holds the parent's larger array.
            // Full lists are returned without copying.
            ImmutableList list = ((ImmutableCollection) source).asImmutableList();
            return list.isPartialView()
                    ? createFromArray(list.toArray(), list.size())
                    : list;
        }
        // Other collections are snapshotted with toArray. A null element is rejected with a
        // message giving its position, for example "at index 2".
        Object[] elements = source.toArray();
        int size = elements.length;
        for (int i = 0; i < size; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index ".concat(String.valueOf(i)));
            }
        }
        return createFromArray(elements, size);
    }

    @Override
    public final boolean contains(Object object) {
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        List<?> other = (List<?>) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }

        // Random-access lists are compared by index. Any other list is walked with a parallel
        // iterator, and leftover elements in it also make the lists unequal.
        if (other instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!ObjectsUtil.equal(get(i), other.get(i))) {
                    return false;
                }
            }
        } else {
            Iterator<?> it2 = other.iterator();
            for (Object e : this) {
                if (!it2.hasNext() || !ObjectsUtil.equal(e, it2.next())) {
                    return false;
                }
            }
            if (it2.hasNext()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same formula as List.hashCode: for [a, b] the result is 31 * (31 * 1 + a.hashCode()) +
        // b.hashCode(). get never returns null, so hashCode is called on every element.
        int hashCode = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            hashCode = (hashCode * 31) + get(i).hashCode();
        }
        return hashCode;
    }

    @Override
    public final int indexOf(Object object) {
        // Elements are never null here, so null is never found and -1 comes back without a scan.
        if (object == null) {
            return -1;
        }
        int size = size();
        for (int i = 0; i < size; i++) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final UnmodifiableIterator unmodifiableIterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = size() - 1; i >= 0; i--) {
            if (object.equals(get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        // For a list of size 5, subList(0, 5) returns this, subList(2, 2) returns the shared
        // EMPTY, and subList(1, 3) returns a view with offset 1 and length 2.
        CollectionPreconditions.checkPositionIndexes(fromIndex, toIndex, size());
        int length = toIndex - fromIndex;
        if (length == size()) {
            return this;
        }
        if (length == 0) {
            return RegularImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, length);
    }

    @Override
    @Deprecated
    public final ImmutableList asImmutableList() {
        return this;
    }

    /**
     * An iterator over the empty list, shared by every empty ImmutableList.
     */
    private static final UnmodifiableListIterator EMPTY_ITERATOR =
            new IndexedListIterator2(RegularImmutableList.EMPTY, 0);

    ImmutableList() {
    }

    /**
     * Size 0 maps to the shared EMPTY. Any other size wraps the given array directly, so the
     * caller must not change the array afterwards.
     */
    static ImmutableList createFromArray(Object[] elements, int size) {
        switch (size) {
            case 0:
                return RegularImmutableList.EMPTY;
            default:
                return new RegularImmutableList(elements, size);
        }
    }

    public static ImmutableList of() {
        return RegularImmutableList.EMPTY;
    }
}
