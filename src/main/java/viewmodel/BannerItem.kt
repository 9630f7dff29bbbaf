package viewmodel

import com.app.sefamerve.api.response.BannerResponse

/** One banner row: its image, width/height ratio, link and the server's banner for analytics. */
data class BannerItem(val imageUrl: String, val ratio: Double, val link: String?, val response: BannerResponse?)
