// Stand-in for the bundled Guava copy's ImmutableList (Guava's own cannot be extended outside its package): an
// unmodifiable list that can hand out its reverse view, recaptcha/ReverseList.
package recaptcha;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    public FixedList<E> reverse() {
        return new ReverseList<>(this);
    }

    public boolean isPartialView() {
        return false;
    }

    @Override
    public abstract FixedList<E> subList(int fromIndex, int toIndex);
}
