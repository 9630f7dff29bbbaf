// Stand-in for the older bundled protobuf-lite runtime's raw message info (see MessageBase): the field layout a
// message hands its runtime for method 3.
package recaptcha;

public final class MessageLayout {
    public final Object defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageLayout(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
