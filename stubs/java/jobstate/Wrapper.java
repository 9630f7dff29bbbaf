// Stand-in for kotlinx.coroutines' boxed incomplete job state (package-private in kotlinx-coroutines).
package jobstate;

public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
