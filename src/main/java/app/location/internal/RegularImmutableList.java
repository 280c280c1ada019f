/*
 * Array-backed ImmutableList holding the first length slots of elements. It exposes that array as
 * its backing storage, with offsets 0 and length, so copies and views read it directly.
 */
package app.location.internal;

final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, returned for every size-0 list built in ImmutableList.
     */
    static final ImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    final transient Object[] elements;
    private final transient int length;

    RegularImmutableList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    // Always fills dst from its start; the offset is not applied.
    @Override
    final int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(elements, 0, dst, 0, length);
        return length;
    }

    @Override
    final int getEndOffset() {
        return length;
    }

    @Override
    final int getStartOffset() {
        return 0;
    }

    @Override
    public final Object get(int index) {
        // The index must lie below length. Calling getClass then makes a null slot throw
        // NullPointerException instead of being returned.
        CollectionPreconditions.checkElementIndex(index, length, "index");
        Object element = elements[index];
        element.getClass();
        return element;
    }

    @Override
    final boolean isPartialView() {
        return false;
    }

    @Override
    final Object[] internalArray() {
        // The array itself is handed out, so toArray and sublist views read it without copying.
        return elements;
    }

    @Override
    public final int size() {
        return length;
    }
}
