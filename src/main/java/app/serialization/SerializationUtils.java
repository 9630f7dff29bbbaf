/*
 * Converts objects to and from byte arrays using Java serialization. Objects passed to serialize
 * must be Serializable or the write fails.
 */
package app.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import kotlinx.serialization.SerializationException;

public final class SerializationUtils {
    /**
     * Any failure, including bad bytes or a class that cannot be found, becomes a
     * SerializationException without the underlying cause.
     */
    public static Object deserialize(byte[] bytes) throws SerializationException {
        try {
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
            ObjectInputStream inStream = new ObjectInputStream(inputStream);
            inputStream.close();
            return inStream.readObject();
        } catch (Exception ex) {
            throw new SerializationException();
        }
    }

    public static byte[] serialize(Object object) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            ObjectOutputStream outStream = new ObjectOutputStream(outputStream);
            outStream.writeObject(object);
            // Closing the object stream flushes its buffered data, so toByteArray below sees every
            // written byte.
            outStream.close();
            return outputStream.toByteArray();
        } catch (IOException ex) {
            // An object that cannot be serialized raises an IOException, rethrown here unchecked
            // with the cause kept.
            throw new RuntimeException("Exception while converting object to blob", ex);
        }
    }
}
