package config

/** Build settings. */
object AppConfig {
    /** True in the build without Google services (the "-hms" build), which tracks nothing. */
    @JvmField
    val analyticsDisabled = false

    /** The shop's REST base URL; `-Dshop.baseUrl=http://127.0.0.1:<port>/rest/` points it at another server. */
    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("shop.baseUrl", "https://www.shop.example/rest/")

    /** The shop collector's URL; `-Dshop.collectorUrl=http://127.0.0.1:<port>/collect.php` points it at another server. */
    @JvmStatic
    val collectorUrl: String
        get() = System.getProperty("shop.collectorUrl") ?: System.getProperty("shop.baseUrl")?.replace("rest/", "collect.php") ?: "https://analytics.store.example/collect.php"
}
