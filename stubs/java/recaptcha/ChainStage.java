// Stand-in for the bundled Guava copy's chaining step (not served as such): holds the chainer that
// recaptcha/ChainedAsyncFunction hands the next function to.
package recaptcha;

public final class ChainStage {
    public final AsyncChainer chainer;

    public ChainStage(AsyncChainer chainer) {
        this.chainer = chainer;
    }
}
