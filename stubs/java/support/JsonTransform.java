// Stand-in for the bundled Crashlytics report JSON transform (firebase-crashlytics not served): a reader of one
// object from a JsonReader, and the shared report encoder.
package support;

import android.util.JsonReader;

import java.io.IOException;

import jsonencoding.JsonEncoder;

public final class JsonTransform {
    public static final JsonEncoder encoder = new JsonEncoder();

    public interface Reader {
        Object read(JsonReader reader) throws IOException;
    }
}
