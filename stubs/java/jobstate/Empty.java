// Stand-in for kotlinx.coroutines' empty job state (package-private in kotlinx-coroutines): active or not.
package jobstate;

public final class Empty {
    public final boolean isActive;

    public Empty(boolean isActive) {
        this.isActive = isActive;
    }
}
