package app.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        PendingIntent pendingIntent = null;
        String str = null;
        ConnectionResult connectionResult = null;
        int end = ya.a_2.p(parcel);
        int versionCode = 0;
        int statusCode = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case '\u0001': {
                    statusCode = ya.a_2.l(parcel, header);
                    break;
                }
                case '\u0002': {
                    str = ya.a_2.d(parcel, header);
                    break;
                }
                case '\u0003': {
                    pendingIntent = ya.a_2.c(parcel, header, PendingIntent.CREATOR);
                    break;
                }
                case '\u0004': {
                    connectionResult = ya.a_2.c(parcel, header, ConnectionResult.CREATOR);
                    break;
                }
                case '\u03e8': {
                    versionCode = ya.a_2.l(parcel, header);
                    break;
                }
                default: {
                    ya.a_2.o(parcel, header);
                    break;
                }
            }
        }
        ya.a_2.h(parcel, end);
        return new Status(versionCode, statusCode, str, pendingIntent, connectionResult);
    }

    @Override
    public Object[] newArray(int n) {
        return new Status[n];
    }
}
