package app.flatbuffers;

import java.nio.ByteBuffer;

public class FlatTable {
    protected int tableOffset;

    protected ByteBuffer bb;

    private int vtableOffset;
    private int vtableLength;
    Utf8 utf8 = Utf8.getInstance();

    // Follows the relative offset stored at "offset".
    protected int indirect(int offset) {
        // The stored int is relative to its own position, so it is added to that position.
        return offset + bb.getInt(offset);
    }

    // Look up a field in the vtable, return an offset into the data (0 if absent).
    protected int offset(int vtableOffset) {
        // A field beyond the vtable length is absent and reads as 0, the no-field result.
        return vtableOffset < vtableLength ? bb.getShort(this.vtableOffset + vtableOffset) : 0;
    }

    protected void init(int offset, ByteBuffer bb) {
        this.bb = bb;

        if (bb != null) {
            tableOffset = offset;
            // The table's first int is subtracted to reach its vtable, e.g. table at 100 holding
            // 12 gives vtable 88.
            vtableOffset = offset - bb.getInt(offset);
            // The vtable's first short is its length in bytes.
            vtableLength = bb.getShort(vtableOffset);
        } else {
            tableOffset = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }

    protected int vector(int offset) {
        offset += tableOffset;
        offset += bb.getInt(offset);
        // Skips the 4-byte length prefix, so the returned offset is the first element.
        return offset + 4;  // data starts after the length
    }

    // Get the length of a vector whose offset is stored at "offset" in this object.
    protected int vectorLength(int offset) {
        offset += tableOffset;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }
}
