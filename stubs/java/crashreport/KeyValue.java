// Stand-in for the bundled Crashlytics report's custom attribute (firebase-crashlytics not served): a key and a value.
package crashreport;

public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
