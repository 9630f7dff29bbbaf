package network

import com.app.sefamerve.App
import com.app.sefamerve.api.ServiceInterface
import config.AppConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the shop's REST API client, sharing its cookies with the web pages. */
class ApiClient {
    fun serviceInterface(): ServiceInterface = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .client(OkHttpClient.Builder().cookieJar(App.webViewCookieJar).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ServiceInterface::class.java)
}
