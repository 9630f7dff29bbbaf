// Stand-in for the Criteo Events SDK's custom event parameter (SDK not served): a value put into the event JSON.
package tracker;

public final class CustomParam {
    public final Object value;

    public CustomParam(Object value) {
        this.value = value;
    }
}
