package appinfo

import com.blankj.utilcode.util.AppUtils
import java.util.Locale
import util.PreferenceManager

/** What the app tells the server about itself. */
object AppUtil {
    @JvmStatic
    fun version(): String = AppUtils.getAppVersionName()

    /** The language chosen in the app, else the device's. */
    @JvmStatic
    fun languageCode(): String =
        PreferenceManager.getInstance().getString("SPPARAM_SELECTED_APP_LANGUAGE").ifEmpty { Locale.getDefault().language }

    /** The shipping country chosen in the app, else the device's. */
    @JvmStatic
    fun countryCode(): String =
        PreferenceManager.getInstance().getString("SPPARAM_SELECTED_COUNTRY_CODE").ifEmpty { Locale.getDefault().country }

    /** Appended to the web pages' user agent so that the shop knows the app. */
    @JvmStatic
    fun userAgentSuffix(): String = " ShopApp/" + version()
}
