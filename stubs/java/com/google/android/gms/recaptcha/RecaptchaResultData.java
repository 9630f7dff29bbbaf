// Stand-in for play-services-recaptcha's RecaptchaResultData (SDK not served): the token execute hands back,
// parcelled as app.recaptcha.RecaptchaResultDataCreator reads it.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.recaptcha.RecaptchaResultDataCreator;

public final class RecaptchaResultData extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaResultData> CREATOR = new RecaptchaResultDataCreator();
    private final String tokenResult;

    public RecaptchaResultData(String tokenResult) {
        this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
        return tokenResult;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, tokenResult, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
