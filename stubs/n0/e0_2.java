/*
 * Stand-in for a FlatBuffers table as emoji2 reads it (a = its position in d, the ByteBuffer)
 * (library internal named only by MultiRoleHelper's dead members): plain declaration so the
 * fragment compiles.
 */
package n0;

import java.nio.ByteBuffer;

public final class e0_2 {
    public int a;
    public Object d;

    /**
     * Offset of the field at vtableOffset from the table start, or 0 when the table lacks it. The
     * table starts with the signed distance back to its vtable, whose first short is its size.
     */
    public int a(int vtableOffset) {
        ByteBuffer buffer = (ByteBuffer) d;
        int vtable = a - buffer.getInt(a);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
