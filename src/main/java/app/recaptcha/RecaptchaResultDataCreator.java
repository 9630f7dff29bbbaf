package app.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaResultData;

public final class RecaptchaResultDataCreator
        implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ya.a_2.p(parcel);
        String result = "";
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header != '\u0001') {
                ya.a_2.o(parcel, header);
                continue;
            }
            result = ya.a_2.d(parcel, header);
        }
        ya.a_2.h(parcel, end);
        return new RecaptchaResultData(result);
    }

    @Override
    public Object[] newArray(int n) {
        return new RecaptchaResultData[n];
    }
}
