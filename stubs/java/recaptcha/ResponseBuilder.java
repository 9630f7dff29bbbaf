// Stand-in for the bundled reCAPTCHA SDK's response builder (not served): the parts recaptcha/ResponseData takes.
package recaptcha;

import android.net.Uri;

import java.util.List;

public final class ResponseBuilder {
    public ResponseHeader header;
    public List<ResponseItem> items;
    public List<ResponseExtra> extras;
    public Uri uri;
}
