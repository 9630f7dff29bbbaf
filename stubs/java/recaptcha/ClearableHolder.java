// Stand-in for the bundled reCAPTCHA SDK's cached-value holder (not served): a value guarded by its owner's lock,
// which recaptcha/ClearTaskCallable clears.
package recaptcha;

public final class ClearableHolder {
    public final Owner owner;
    public Object value;

    public ClearableHolder(Owner owner) {
        this.owner = owner;
    }

    public static final class Owner {
        public final Object lock = new Object();
    }
}
