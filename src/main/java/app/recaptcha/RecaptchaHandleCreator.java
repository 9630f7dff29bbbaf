package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaHandle;

import java.util.ArrayList;

public final class RecaptchaHandleCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        ArrayList<String> arrayList = new ArrayList<String>();
        String str = "";
        int end = ya.a_2.p(parcel);
        String identifier = str;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    str = ya.a_2.d(parcel, n);
                    break;
                }
                case '\u0002': {
                    identifier = ya.a_2.d(parcel, n);
                    break;
                }
                case '\u0003': {
                    arrayList = ya.a_2.e(parcel, n);
                    break;
                }
                default: {
                    ya.a_2.o(parcel, n);
                    break;
                }
            }
        }
        ya.a_2.h(parcel, end);
        RecaptchaHandle recaptchaHandle = new RecaptchaHandle(str, identifier, arrayList);
        return recaptchaHandle;
    }

    public Object[] newArray(int n) {
        return new RecaptchaHandle[n];
    }
}
