// Stand-in for play-services-recaptcha's internal execute-result type zzx (SDK not served); only named as a
// parameter type (recaptcha/IResultCallback).
package com.google.android.gms.internal.recaptcha;

public final class zzx {
}
