package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel parcel) {
        int end = ya.a_2.p(parcel);
        String scopeUrl = null;
        int apiVersionCode = 0;
        while (parcel.dataPosition() < end) {
            int n = parcel.readInt();
            switch ((char) n) {
                case '\u0001': {
                    apiVersionCode = ya.a_2.l(parcel, n);
                    break;
                }
                case '\u0002': {
                    scopeUrl = ya.a_2.d(parcel, n);
                    break;
                }
                default: {
                    ya.a_2.o(parcel, n);
                }
            }
        }
        ya.a_2.h(parcel, end);
        Scope scope = new Scope(apiVersionCode, scopeUrl);
        return scope;
    }

    public Object[] newArray(int n) {
        return new Scope[n];
    }
}
