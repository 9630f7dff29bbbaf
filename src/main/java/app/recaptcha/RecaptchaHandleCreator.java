package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.recaptcha.RecaptchaHandle;

import java.util.ArrayList;

public final class RecaptchaHandleCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        ArrayList<String> arrayList = new ArrayList<String>();
        String str = "";
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String identifier = str;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    str = SafeParcelReader.createString(parcel, n);
                    break;
                }
                case '\u0002': {
                    identifier = SafeParcelReader.createString(parcel, n);
                    break;
                }
                case '\u0003': {
                    arrayList = SafeParcelReader.createStringList(parcel, n);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecaptchaHandle(str, identifier, arrayList);
    }

    public Object[] newArray(int n) {
        return new RecaptchaHandle[n];
    }
}
