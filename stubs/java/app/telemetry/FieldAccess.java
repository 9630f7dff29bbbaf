// Stand-in for the bundled protobuf-lite field access helper (package-private in protobuf-javalite): reads and
// writes an object field by its offset.
package app.telemetry;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public final class FieldAccess {
    private static final Unsafe UNSAFE = load();

    private static Unsafe load() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }
}
