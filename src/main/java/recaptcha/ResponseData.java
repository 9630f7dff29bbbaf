/*
 * Response snapshot that takes the header, item list, extra list and URI from a ResponseBuilder,
 * sharing the builder's list objects instead of copying them.
 */
package recaptcha;

import android.net.Uri;

import java.util.List;

public final class ResponseData {
    public final ResponseHeader header;
    public final List<ResponseItem> items;
    public final List<ResponseExtra> extras;
    public final Uri uri;

    public ResponseData(ResponseBuilder builder) {
        this.header = builder.header;
        this.items = builder.items;
        this.extras = builder.extras;
        this.uri = builder.uri;
    }
}
