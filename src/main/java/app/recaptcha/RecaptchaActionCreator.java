package app.recaptcha;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;

public final class RecaptchaActionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String str = "";
        String extra = "";
        int end = ya.a_2.p(parcel);
        Bundle bundle = new Bundle();
        RecaptchaActionType recaptchaActionType = new RecaptchaActionType("other");

        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    recaptchaActionType = ya.a_2.c(parcel, n, RecaptchaActionType.CREATOR);
                    break;
                }
                case '\u0002': {
                    str = ya.a_2.d(parcel, n);
                    break;
                }
                case '\u0003': {
                    bundle = ya.a_2.a(parcel, n);
                    break;
                }
                case '\u0004': {
                    extra = ya.a_2.d(parcel, n);
                    break;
                }
                default: {
                    ya.a_2.o(parcel, n);
                    break;
                }
            }
        }
        ya.a_2.h(parcel, end);
        return new RecaptchaAction(recaptchaActionType, str, bundle, extra);
    }

    @Override
    public Object[] newArray(int n) {
        return new RecaptchaAction[n];
    }
}
