/*
 * Protobuf enum check that accepts a number only when ConfigCode.forNumber maps it to a non-null
 * constant.
 */
package app.telemetry;

import com.google.protobuf.Internal;

public final class EnumVerifier implements Internal.EnumVerifier {

    public static final EnumVerifier INSTANCE = new EnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return ConfigCode.forNumber(value) != null;
    }
}
