package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String scopeUrl = null;
        int apiVersionCode = 0;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    apiVersionCode = SafeParcelReader.readInt(parcel, n);
                    break;
                }
                case '\u0002': {
                    scopeUrl = SafeParcelReader.createString(parcel, n);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, n);
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        Scope scope = new Scope(scopeUrl);
        return scope;
    }

    public Object[] newArray(int n) {
        return new Scope[n];
    }
}
