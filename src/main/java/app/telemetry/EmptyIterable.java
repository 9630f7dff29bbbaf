package app.telemetry;

import analytics.Analytics;

import java.util.Iterator;

public final class EmptyIterable implements Iterable<Object> {
    @Override
    public final Iterator<Object> iterator() {
        return Analytics.EMPTY_ITERATOR;
    }
}
