/*
 * Declares the app's backend calls as Retrofit suspend functions, each returning a response model
 * for one endpoint. Paths are resolved against the client's base URL. @FormUrlEncoded calls send
 * their @Field values as a form body, while GET calls send @Query values in the URL. Retrofit
 * leaves out any field or query whose value is null, so optional arguments such as captcha tokens
 * or option ids are simply absent from the request. The Kotlin default arguments are computed on
 * the caller's side at every call, so device, locale and stored preference values are read fresh
 * each time a request is made.
 */
package com.app.sefamerve.api

import android.os.Build
import appinfo.AppUtil
import com.blankj.utilcode.util.DeviceUtils
import config.AppConfig
import com.app.sefamerve.api.response.AutoCompleteResponse
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CheckTwoFactorResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.api.response.CombinesResponse
import com.app.sefamerve.api.response.CountriesResponse
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.GetTwoFactorResponse
import com.app.sefamerve.api.response.GuestRegisterResponse
import com.app.sefamerve.api.response.ImageSearchResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.IsRegisteredResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.ProductResponse
import com.app.sefamerve.api.response.ProductsResponse
import com.app.sefamerve.api.response.RegisterResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsResponse
import java.util.Currency
import java.util.Locale
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import util.PreferenceManager

interface ServiceInterface {
    @GET("1.5/localisation/translations")
    suspend fun getTranslations(): TranslationsResponse

    /**
     * cbConfirmed, emailSmsNotify and adNotify are sent as integers rather than booleans; a null
     * rcToken drops the rc_token field.
     */
    @FormUrlEncoded
    @POST("1.5/customer/register")
    suspend fun register(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("password") password: String,
        @Field("firstname") firstname: String,
        @Field("lastname") lastname: String,
        @Field("cb_confirmed") cbConfirmed: Int,
        @Field("email_sms_notify") emailSmsNotify: Int,
        @Field("ad_notify") adNotify: Int,
        @Field("rc_token") rcToken: String?
    ): RegisterResponse

    @FormUrlEncoded
    @POST("1.5/customer/get_two_factor_code")
    suspend fun getTwoFactorCode(
        @Field("emailOrPhone") emailOrPhone: String
    ): GetTwoFactorResponse

    @FormUrlEncoded
    @POST("1.5/customer/check_two_factor_code")
    suspend fun checkTwoFactorCode(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("code") code: String
    ): CheckTwoFactorResponse

    @FormUrlEncoded
    @POST("1.5/customer/login")
    suspend fun login(
        @Field("emailOrPhone") emailOrPhone: String,
        @Field("password") password: String,
        @Field("rc_token") rcToken: String?
    ): LoginResponse

    @FormUrlEncoded
    @POST("1.5/customer/forgot_password")
    suspend fun forgotPassword(@Field("forgot_email") forgotEmail: String): EmptyResponse

    @FormUrlEncoded
    @POST("1.5/customer/facebook_login")
    suspend fun loginWithFacebook(@Field("access_token") accessToken: String): LoginResponse

    @FormUrlEncoded
    @POST("1.5/customer/guest_register")
    suspend fun guestRegister(@Field("rc_token") rcToken: String?): GuestRegisterResponse

    @FormUrlEncoded
    @POST("1.5/customer/is_registered")
    suspend fun isUserRegistered(@Field("emailOrPhone") emailOrPhone: String): IsRegisteredResponse

    /**
     * Sends a POST with no fields and reuses LoginResponse as its result model.
     */
    @POST("1.5/customer/is_logged_in")
    suspend fun isLoggedIn(): LoginResponse

    @POST("1.5/customer/logout")
    suspend fun logout(): EmptyResponse

    @GET("1.5/index")
    suspend fun getIndex(): IndexResponse

    /**
     * options supplies any filter parameters; page_num is added after them, so a map such as
     * {"cat"="5"} with page 2 yields cat=5&page_num=2.
     */
    @GET("1.5/product/products")
    suspend fun getProducts(@QueryMap options: HashMap<String, String>, @Query("page_num") pageNumber: Int): ProductsResponse

    /**
     * The caller passes the whole product address, which replaces the relative path; a relative
     * value is still resolved against the base URL.
     */
    @GET
    suspend fun getProductWithUrl(@Url productUrl: String): ProductResponse

    @GET
    suspend fun getCombineWithUrl(@Url productUrl: String): CombineDetailResponse

    @GET("1.5/product/combines/index")
    suspend fun getCombines(@Query("page_num") pageNumber: Int): CombinesResponse

    /**
     * Nearly every parameter has a default, so a call with no arguments reports the current
     * device, locale, app version and stored tokens.
     */
    @GET("1.5/settings")
    suspend fun getSettings(
        @Query("os") os: String = "android",
        @Query("uniqueId") uniqueId: String = DeviceUtils.getUniqueDeviceId(),
        @Query("app_version") appVersion: String = AppUtil.version(),
        @Query("app_langcode") appLangcode: String = AppUtil.languageCode(),
        @Query("app_countrycode") appCountrycode: String = AppUtil.countryCode(),
        @Query("app_currency") appCurrency: String = PreferenceManager.getInstance().getString("SPPARAM_SELECTED_CURRENCY", "").ifEmpty { "TRY" },
        @Query("device_currency") deviceCurrency: String? = runCatching { Currency.getInstance(Locale.getDefault())?.currencyCode }.getOrNull(),
        @Query("device_goip") deviceGoip: String = Locale.getDefault().country,
        @Query("device_langcode") deviceLangcode: String = Locale.getDefault().language,
        @Query("device_lang") deviceLang: String = AppUtil.languageCode(),
        @Query("device_version") deviceVersion: String = Build.VERSION.RELEASE,
        @Query("device_id") deviceId: String = PreferenceManager.getInstance().getString("SPPARAM_PUSH_TOKEN"),
        @Query("idfa") idfa: String = PreferenceManager.getInstance().getString("SPPARAM_IDFA")
    ): SettingsResponse

    /**
     * countryId is the only argument without a default and comes last, so callers must pass it by
     * name to keep the other defaults.
     */
    @FormUrlEncoded
    @POST("1.5/settings/update")
    suspend fun updateSettings(
        @Field("os") os: String = "android",
        @Field("device_lang") deviceLang: String = AppUtil.languageCode(),
        @Field("device_version") deviceVersion: String = Build.VERSION.RELEASE,
        @Field("uniqueId") uniqueId: String = DeviceUtils.getUniqueDeviceId(),
        @Field("idfa") idfa: String = PreferenceManager.getInstance().getString("SPPARAM_IDFA"),
        @Field("device_id") deviceId: String = PreferenceManager.getInstance().getString("SPPARAM_PUSH_TOKEN"),
        @Field("country_id") countryId: String
    ): SettingsResponse

    /**
     * The three optional ids default to null, so a plain add-to-cart sends only product_id and
     * quantity.
     */
    @FormUrlEncoded
    @POST("1.5/cart")
    suspend fun addToCart(
        @Field("product_id") productId: Int,
        @Field("quantity") quantity: Int,
        @Field("product_option_id") productOptionId: Int? = null,
        @Field("product_option_value_id") productOptionValueId: Int? = null,
        @Field("promoted_product_id") promotedProductId: Int? = null
    ): CartResponse

    @GET("1.5/cart")
    suspend fun getCart(): CartResponse

    @FormUrlEncoded
    @POST("1.5/product/autocomplete")
    suspend fun autoComplete(@Field("q") text: String): AutoCompleteResponse

    @GET("1.5/localisation/countries")
    suspend fun getCountries(@Query("device_lang") deviceLang: String = AppUtil.languageCode()): CountriesResponse

    /**
     * Each MultipartBody.Part is added as it is, so its name and content type must already be set
     * by the caller.
     */
    @POST("1.5/product/photoSearch")
    @Multipart
    suspend fun imageSearch(@Part images: List<MultipartBody.Part>): ImageSearchResponse

    @FormUrlEncoded
    @POST("1.5/product/favorites/add")
    suspend fun addToFavorites(@Field("product_id") productId: Int): EmptyResponse

    @FormUrlEncoded
    @POST("1.5/product/favorites/remove")
    suspend fun removeFromFavorites(@Field("product_id") productId: Int): EmptyResponse

    /**
     * The URL defaults to the collector address from AppConfig, not the API base. Each list
     * element becomes its own repeated query, so lp = ["a", "b"] adds data[lp][] twice, and a null
     * list adds nothing.
     */
    @GET
    suspend fun sfmCollector(
        @Url url: String = AppConfig.collectorUrl,
        @QueryMap options: HashMap<String, String>,
        @Query("data[lp][]") lp: ArrayList<String>? = null,
        @Query("data[bd][]") bd: ArrayList<String>? = null
    ): EmptyResponse

}
