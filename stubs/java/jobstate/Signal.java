// Stand-in for kotlinx.coroutines' empty job state (package-private in kotlinx-coroutines): active or not.
package jobstate;

public final class Signal {
    public final boolean isActive;

    public Signal(boolean isActive) {
        this.isActive = isActive;
    }
}
