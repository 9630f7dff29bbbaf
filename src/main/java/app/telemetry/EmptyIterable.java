/*
 * An Iterable with no elements: every iterator call returns Collections.emptyIterator.
 */
package app.telemetry;


import java.util.Collections;
import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }
}
