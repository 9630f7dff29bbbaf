package util

import com.google.gson.Gson

/** Reads the JSON that web pages hand to the app. */
object JsonParser {
    private val gson = Gson()

    @JvmStatic
    fun <T> fromJson(json: String, type: Class<T>): T = gson.fromJson(json, type)
}
