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

    private int flags() {
        return info.isEmpty() ? 0 : info.charAt(0);
    }

    public boolean isMessageSet() {
        return (flags() & 2) == 2;
    }

    // 1 proto2, 2 proto3
    public int getSyntax() {
        return (flags() & 1) == 1 ? 1 : 2;
    }

    public ProtoMessage getDefaultInstance() {
        return (ProtoMessage) defaultInstance;
    }
}
