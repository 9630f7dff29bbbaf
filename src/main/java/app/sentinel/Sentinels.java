/*
 * Holds two shared singletons, a Sentinels and a SentinelImpl, each created once when the class
 * loads.
 */
package app.sentinel;

public final class Sentinels<R> {
    public static final class SentinelImpl<R> implements Sentinel<R> {
    }

    public static final Sentinels<?> instance = new Sentinels<>();
    public static final SentinelImpl typedInstance = new SentinelImpl<>();
}
