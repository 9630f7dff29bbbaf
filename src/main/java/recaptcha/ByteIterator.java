/*
 * Base class for iterators over primitive bytes. The boxed next() delegates to nextByte(), and
 * remove() is never supported.
 */
package recaptcha;

import java.util.Iterator;

public abstract class ByteIterator implements Iterator {
    public final int kind;

    public ByteIterator(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        // Both branches throw, so removal fails whatever value kind holds.
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    public abstract byte nextByte();

    @Override
    public Object next() {
        // Autoboxes the byte returned by nextByte() into a Byte.
        return nextByte();
    }
}
