/*
 * Stores values as JSON strings in the private "app_cache" SharedPreferences and turns them back
 * into objects through Gson.
 */
package cache

import android.content.Context
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson

/** Server answers kept between runs, as JSON. */
object CacheStore {
    private val gson = Gson()
    private val preferences get() = Utils.getApp().getSharedPreferences("app_cache", Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) = preferences.edit().putString(key, gson.toJson(value)).apply()

    /**
     * A missing key gives a null string, and Gson returns null for it.
     */
    @JvmStatic
    fun <T> get(key: String, type: Class<T>): T? = gson.fromJson(preferences.getString(key, null), type)
}
