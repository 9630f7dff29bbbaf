/*
 * AsyncCallable whose behavior depends on kind, which is set by the constructor used. Kind 2 runs
 * a wrapped callable inside a trace scope and restores the previous scope afterwards. Kind 3 runs
 * the wrapped callable only if it wins a one-time switch of shared state from NOT_RUN to STARTED,
 * and otherwise returns a cancelled future. The int constructor with a kind other than 1 fills
 * first and second with a builder and an empty list, which toBitSet reads.
 */
package recaptcha;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.protobuf.Internal;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class PropagatingCallable implements AsyncCallable {
    public final int kind;
    public Object first;
    public Object second;

    public PropagatingCallable(int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.first = BuilderFactory.newBuilder();
            this.second = RepeatedFieldOps.emptyList();
        }
    }

    /**
     * Builds a bitmask with one bit per entry, set when lookup contains that entry's bytes, and
     * appends it to the bit-set builder held in second.
     */
    public final BitSetBuilder toBitSet(BitSetLookup lookup) {
        BuilderFactory builder = (BuilderFactory)this.first;
        List<ByteHolder> entries = builder.getEntries();
        // Rounds up to whole bytes: 10 entries need (10+7)/8 = 2 bytes, and 0 entries give an
        // empty array.
        int bitCount = (entries.size() + 7) / 8;
        byte[] bits = new byte[bitCount];
        for (int i = 0; i < entries.size(); i++) {
            ByteHolder holder = entries.get(i);
            int len = holder.getLength();
            byte[] data;
            // Empty entries share the constant empty array instead of allocating one.
            if (len == 0) {
                data = Internal.EMPTY_BYTE_ARRAY;
            } else {
                data = new byte[len];
                holder.copyTo(data, len);
            }
            ByteKey key = ByteKey.copyFrom(data);
            if (lookup.contains(key)) {
                // Bit i is stored in byte i/8 at position i%8, lowest bit first. For example,
                // entry 10 sets bit 2 of byte 1, value 4.
                bits[i / 8] = (byte)((1 << (i % 8)) | bits[i / 8]);
            }
        }
        BitSetBuilder bitSetBuilder = (BitSetBuilder)this.second;
        ByteHolder bitsHolder = ByteHolder.wrap(bits, 0, bitCount);
        // A builder already marked built is made mutable again and its flag reset before
        // appending, so the append goes to a writable list.
        if (bitSetBuilder.built) {
            bitSetBuilder.ensureMutable();
            bitSetBuilder.built = false;
        }
        RepeatedFieldOps.append(bitSetBuilder.bits, bitsHolder);
        return bitSetBuilder;
    }

    @Override
    public final ListenableFuture call() throws Exception {
        switch (this.kind) {
            case 2: {
                // enter returns the token that was active before, and the finally block restores
                // it even when call() throws.
                TraceToken previous = TraceScope.enter((TraceToken)this.first);
                try {
                    return ((AsyncCallable)this.second).call();
                } finally {
                    TraceScope.enter(previous);
                }
            }
            default: {
                // compareAndSet lets only the first caller start the work. Any later or concurrent
                // call gets a cancelled future instead.
                if (((AtomicReference)this.first).compareAndSet(RunState.NOT_RUN, RunState.STARTED)) {
                    return ((AsyncCallable)this.second).call();
                }
                return Futures.immediateCancelledFuture();
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 2: {
                String callable = String.valueOf(this.second);
                // Capacity 14 covers the 13 characters of "propagating=[" plus the closing "]".
                return new StringBuilder(callable.length() + 14).append("propagating=[").append(callable).append("]").toString();
            }
            case 3:
                // Kind 3 prints as the wrapped callable itself.
                return this.second.toString();
            default:
                return super.toString();
        }
    }

    public PropagatingCallable(TraceToken token, AsyncCallable act) {
        this.kind = 2;
        this.first = token;
        this.second = act;
    }

    public PropagatingCallable(AtomicReference state, AsyncCallable act) {
        this.kind = 3;
        this.first = state;
        this.second = act;
    }
}
