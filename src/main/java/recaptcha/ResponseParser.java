/*
 * Turns ResponseData into a typed result and may fail with IOException.
 */
package recaptcha;

import java.io.IOException;

public interface ResponseParser<T> {
    T parse(ResponseData data) throws IOException;
}
