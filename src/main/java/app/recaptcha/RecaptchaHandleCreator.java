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
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001': {
                    siteKey = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0002': {
                    clientPackageName = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0003': {
                    acceptableAdditionalArtifacts = SafeParcelReader.createStringList(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecaptchaHandle(siteKey, clientPackageName, acceptableAdditionalArtifacts);
    }

    public Object[] newArray(int size) {
        return new RecaptchaHandle[size];
    }
}
