package app.recaptcha;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;

public final class RecaptchaActionCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        String customAction = "";
        String verificationHistoryToken = "";
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = new Bundle();
        RecaptchaActionType actionType = new RecaptchaActionType("other");

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001': {
                    actionType = SafeParcelReader.createParcelable(parcel, header, RecaptchaActionType.CREATOR);
                    break;
                }
                case '\u0002': {
                    customAction = SafeParcelReader.createString(parcel, header);
                    break;
                }
                case '\u0003': {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                }
                case '\u0004': {
                    verificationHistoryToken = SafeParcelReader.createString(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RecaptchaAction(actionType, customAction, bundle, verificationHistoryToken);
    }

    @Override
    public Object[] newArray(int size) {
        return new RecaptchaAction[size];
    }
}
