// Stand-in for kotlinx.coroutines' boxed incomplete job state (package-private in kotlinx-coroutines).
package jobstate;

public final class IncompleteStateBox {
    public final Object state;

    public IncompleteStateBox(Object state) {
        this.state = state;
    }
}
