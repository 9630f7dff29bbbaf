// Stand-in for play-services-recaptcha's RecaptchaHandle (SDK not served): what init hands back, parcelled
// as app.recaptcha.RecaptchaHandleCreator reads it.
package com.google.android.gms.recaptcha;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

import app.recaptcha.RecaptchaHandleCreator;

public final class RecaptchaHandle extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<RecaptchaHandle> CREATOR = new RecaptchaHandleCreator();
    /**
     * The public RecaptchaHandle offers getSiteKey(), getClientPackageName() and
     * getAcceptableAdditionalArtifacts(). This stub has none of these getters and gives direct
     * access to its fields instead.
     */
    public final String siteKey;
    public final String clientPackageName;
    public final List<String> acceptableAdditionalArtifacts;

    public RecaptchaHandle(String siteKey, String clientPackageName, List<String> acceptableAdditionalArtifacts) {
        this.siteKey = siteKey;
        this.clientPackageName = clientPackageName;
        this.acceptableAdditionalArtifacts = acceptableAdditionalArtifacts;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 1, siteKey, false);
        SafeParcelWriter.writeString(parcel, 2, clientPackageName, false);
        SafeParcelWriter.writeStringList(parcel, 3, acceptableAdditionalArtifacts, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
