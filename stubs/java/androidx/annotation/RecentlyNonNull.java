// Stand-in for androidx.annotation.RecentlyNonNull of the Android SDK's android.jar (not in any served artifact).
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
