// Stand-in for the reCAPTCHA SDK's parcel helper (not served): reads a parcelable written after a presence flag.
package recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCodec {
    public static <T extends Parcelable> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
        return in.readInt() == 0 ? null : creator.createFromParcel(in);
    }
}
