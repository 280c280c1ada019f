/*
 * Iterator for an ImmutableList: the superclass gets the size and starting index, and each element
 * is read through list.get.
 */
package app.location.internal;

final class IndexedListIterator2 extends IndexedListIterator {
    IndexedListIterator2(ImmutableList list, int start) {
        super(list.size(), start);
        this.list = list;
    }

    private final ImmutableList list;

    @Override
    protected final Object get(int index) {
        return list.get(index);
    }
}
