package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaActionType;

public final class RecaptchaActionTypeCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ya.a_2.p(parcel);
        String str = null;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            char c = (char) n;
            if (c != '\u0001') {
                ya.a_2.o(parcel, n);
            } else {
                str = ya.a_2.d(parcel, n);
            }
        }
        ya.a_2.h(parcel, end);
        return new RecaptchaActionType(str);
    }

    @Override
    public Object[] newArray(int n) {
        return new RecaptchaActionType[n];
    }
}
