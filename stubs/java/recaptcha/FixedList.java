// Stand-in for the bundled Guava copy's ImmutableList (Guava's own cannot be extended outside its package): an
// unmodifiable list that can hand out its reverse view, recaptcha/ReverseList.
package recaptcha;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.AbstractList;

public abstract class FixedList<E> extends AbstractList<E> {
    public FixedList<E> reverse() {
        return new ReverseList<>(this);
    }

    @Override
    public UnmodifiableListIterator<E> listIterator(int index) {
        return ImmutableList.copyOf(this).listIterator(index);
    }

    public boolean isPartialView() {
        return false;
    }

    @Override
    public abstract FixedList<E> subList(int fromIndex, int toIndex);
}
