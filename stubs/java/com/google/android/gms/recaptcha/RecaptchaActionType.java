// Stand-in for play-services-recaptcha's RecaptchaActionType (SDK not served): the action's name, parcelled
// field 1 as app.recaptcha.RecaptchaActionTypeCreator reads it.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.recaptcha.RecaptchaActionTypeCreator;

public final class RecaptchaActionType extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaActionType> CREATOR = new RecaptchaActionTypeCreator();
    public final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, name, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
