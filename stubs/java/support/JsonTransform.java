// Stand-in for the bundled Crashlytics report JSON transform (firebase-crashlytics not served): a reader of one
// object from a JsonReader.
package support;

import android.util.JsonReader;

import java.io.IOException;

public final class JsonTransform {
    public interface Reader {
        Object read(JsonReader reader) throws IOException;
    }
}
