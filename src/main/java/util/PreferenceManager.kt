/*
 * Wraps one private SharedPreferences file behind a single shared instance: getters read it, and
 * every setter applies its edit in the background.
 */
package util

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/** The app's settings store. */
class PreferenceManager private constructor() {
    val preferences: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String = preferences.getString(key, defaultValue) ?: defaultValue
    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)
    /**
     * Also reached through put for types other than Int and Boolean: 3L is stored as the string
     * "3", and a null value removes the key.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    /** Stores an Int, Boolean or String under its own type; anything else as its text. */
    fun put(key: String, value: Any?) = when (value) {
        is Int -> putInt(key, value)
        is Boolean -> putBoolean(key, value)
        else -> putString(key, value?.toString())
    }

    companion object {
        private val instance = PreferenceManager()
        @JvmStatic fun getInstance() = instance
    }
}
