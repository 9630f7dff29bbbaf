/*
 * A reversed view over a FixedList that holds no elements itself and maps every index onto the
 * forward list. Index i here reads index size-1-i there, and indexOf and lastIndexOf swap roles.
 * Reversing the view returns the original forward list rather than a new wrapper.
 */
package recaptcha;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;

public final class ReverseList<E> extends FixedList<E>
{
    public final transient FixedList<E> forwardList;
    public ReverseList(FixedList<E> forwardList)
    {
        this.forwardList = forwardList;
    }

    public final int reverseIndex(int index)
    {
        // Example: with size 5, index 0 maps to 4, index 4 to 0 and index 2 stays 2.
        return size() - 1 - index;
    }


    @Override
    public final boolean contains(@CheckForNull Object obj)
    {
        return forwardList.contains(obj);
    }

    @Override
    public final FixedList<E> reverse()
    {
        return forwardList;
    }

    @Override
    public final boolean isPartialView()
    {
        return forwardList.isPartialView();
    }

    @Override
    public final E get(int index)
    {
        // Bounds are checked against this view's size before mapping, so a bad index fails here
        // rather than inside the forward list.
        Preconditions.checkElementIndex(index, size());
        return forwardList.get(reverseIndex(index));
    }

    @Override
    public final int indexOf(@CheckForNull Object obj)
    {
        // The first match in reversed order is the last match going forward, hence lastIndexOf; -1
        // means absent in both.
        int index = forwardList.lastIndexOf(obj);
        if(index>=0){
            return reverseIndex(index);
        } else {
            return -1;
        }
    }

    @Override
    public final int lastIndexOf(@CheckForNull Object obj)
    {
        // Likewise the last match here is the first forward match.
        int index = forwardList.indexOf(obj);
        if(index>=0){
            return reverseIndex(index);
        } else {
            return -1;
        }
    }


    @Override
    public final FixedList<E> subList(int fromIndex, int toIndex)
    {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // Example: size 5, subList(1, 3) takes forward range 2 to 4, holding forward indices 2 and
        // 3, then reverses it. That yields reversed indices 1 and 2, as asked.
        return forwardList.subList(size() - toIndex, size() - fromIndex).reverse();
    }

    @Override
    public final int size()
    {
        return forwardList.size();
    }
}
