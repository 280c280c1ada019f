/*
 * Window onto a parent ImmutableList. It holds the parent, a start offset and a length, and maps
 * each index onto the parent by adding the offset. Its start and end offsets point into the
 * parent's backing array, so toArray in ImmutableCollection can copy the window directly from that
 * array.
 */
package app.location.internal;

final class ImmutableSubList extends ImmutableList {
    ImmutableSubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    final ImmutableList parent;
    final transient int offset;
    final transient int length;

    @Override
    final int getEndOffset() {
        // Offsets add up through the parent. For a view at offset 2 of length 3 over a
        // RegularImmutableList, the start is 0 + 2 and the end is 0 + 2 + 3 = 5.
        return parent.getStartOffset() + offset + length;
    }

    @Override
    final int getStartOffset() {
        return parent.getStartOffset() + offset;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against this view's length first, so it cannot reach parent
        // elements outside the window.
        CollectionPreconditions.checkElementIndex(index, length, "index");
        return parent.get(index + offset);
    }

    @Override
    final boolean isPartialView() {
        return true;
    }

    @Override
    final Object[] internalArray() {
        return parent.internalArray();
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Indexes are shifted into the parent's range and sent to the parent. With offset 2,
        // subList(1, 3) becomes parent.subList(3, 5), so views made through subList do not stack
        // on one another.
        CollectionPreconditions.checkPositionIndexes(fromIndex, toIndex, length);
        ImmutableList parent = this.parent;
        int k = this.offset;
        return parent.subList(fromIndex + k, toIndex + k);
    }

    @Override
    public final int size() {
        return length;
    }
}
