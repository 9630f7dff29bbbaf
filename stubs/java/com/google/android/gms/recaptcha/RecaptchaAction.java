// Stand-in for play-services-recaptcha's RecaptchaAction (SDK not served): type, custom action, extras and
// verdict token, parcelled as app.recaptcha.RecaptchaActionCreator reads them.
package com.google.android.gms.recaptcha;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.recaptcha.RecaptchaActionCreator;

public final class RecaptchaAction extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaAction> CREATOR = new RecaptchaActionCreator();
    /**
     * The public RecaptchaAction exposes these values through getters such as getAction() and
     * getCustomAction(). This stub offers no getters, only these public final fields.
     */
    public final RecaptchaActionType action;
    public final String customAction;
    public final Bundle additionalArgs;
    public final String verificationHistoryToken;

    public RecaptchaAction(RecaptchaActionType action) {
        this(action, "", new Bundle(), "");
    }

    public RecaptchaAction(RecaptchaActionType action, String customAction, Bundle additionalArgs, String verificationHistoryToken) {
        this.action = action;
        this.customAction = customAction;
        this.additionalArgs = additionalArgs;
        this.verificationHistoryToken = verificationHistoryToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, action, flags, false);
        SafeParcelWriter.writeString(parcel, 2, customAction, false);
        SafeParcelWriter.writeBundle(parcel, 3, additionalArgs, false);
        SafeParcelWriter.writeString(parcel, 4, verificationHistoryToken, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
