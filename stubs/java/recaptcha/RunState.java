// Stand-in for the run states of the bundled Guava copy's execution sequencer (private in Guava): a queued task
// starts only if it has not run yet.
package recaptcha;

public enum RunState {
    NOT_RUN,
    STARTED
}
