package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.recaptcha.RecaptchaHandle;

import java.util.ArrayList;

public final class RecaptchaHandleCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        ArrayList<String> acceptableAdditionalArtifacts = new ArrayList<String>();
        String siteKey = "";
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String clientPackageName = siteKey;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    siteKey = SafeParcelReader.createString(parcel, n);
                    break;
                }
                case '\u0002': {
                    clientPackageName = SafeParcelReader.createString(parcel, n);
                    break;
                }
                case '\u0003': {
                    acceptableAdditionalArtifacts = SafeParcelReader.createStringList(parcel, n);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecaptchaHandle(siteKey, clientPackageName, acceptableAdditionalArtifacts);
    }

    public Object[] newArray(int n) {
        return new RecaptchaHandle[n];
    }
}
