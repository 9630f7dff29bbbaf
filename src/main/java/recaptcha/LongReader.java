/*
 * Single-method interface that returns a long from a byte array and an int position.
 */
package recaptcha;

public interface LongReader
{

    public abstract long readLong(byte bytes[], int i);
}
