// Stand-in for the bundled Crashlytics report JSON encoder (firebase-crashlytics not served); only held here.
package jsonencoding;

public final class JsonEncoder {
}
