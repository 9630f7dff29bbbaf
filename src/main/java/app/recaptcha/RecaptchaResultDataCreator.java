package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.recaptcha.RecaptchaResultData;

public final class RecaptchaResultDataCreator
        implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String result = "";
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
            }
            result = SafeParcelReader.createString(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecaptchaResultData(result);
    }

    @Override
    public Object[] newArray(int size) {
        return new RecaptchaResultData[size];
    }
}
