/*
 * Lazy Iterable view that splits a stored character sequence with a Guava Splitter on each
 * iteration, and prints the pieces inside brackets.
 */
package recaptcha;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;

import java.util.Iterator;

public final class CharSequenceIterable implements Iterable<String> {
    public final Splitter splitter;
    public final CharSequence sequence;

    public CharSequenceIterable(Splitter splitter, CharSequence sequence) {
        this.splitter = splitter;
        this.sequence = sequence;
    }

    @Override
    public final Iterator<String> iterator() {
        // Each call runs a fresh split, so every iterator reflects the sequence's current content.
        return this.splitter.split(this.sequence).iterator();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('[');
        // Example: pieces a and b print as "[a, b]".
        Joiner.on(", ").appendTo(stringBuilder, iterator());
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
