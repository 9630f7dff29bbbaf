package recaptcha;

import java.util.Iterator;

public final class CharSequenceIterable implements Iterable<String> {
    public final SplitterHolder splitter;
    public final CharSequence sequence;

    public CharSequenceIterable(SplitterHolder sp, CharSequence s) {
        this.splitter = sp;
        this.sequence = s;
    }

    @Override
    public final Iterator<String> iterator() {
        SplitterHolder holder = this.splitter;
        CharSequence charSequence = this.sequence;
        BuilderHolder splitterHolder = (BuilderHolder)holder.strategy;
        return new SplitIterator(splitterHolder, holder, charSequence);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append('[');
        IteratorJoiner.join(stringBuilder, iterator(), ", ");
        stringBuilder.append(']');
        return stringBuilder.toString();
    }
}
