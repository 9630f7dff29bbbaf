package viewmodel

/** One slider row: a title (empty: the page indicator shows instead), its ratio and its banners. */
data class BannerSliderItem(val title: String, val ratio: Double, val banners: ArrayList<BannerItem>)
