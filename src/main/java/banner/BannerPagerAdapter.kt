/*
 * Serves ViewPager pages for a banner list. Each page is a centre-cropped ImageView filled by
 * Glide, and that view is also the key object the pager keeps for the page.
 */
package banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.app.sefamerve.MainActivity
import com.bumptech.glide.Glide
import util.RequestQueryUtils
import viewmodel.BannerItem

/** The pages of a banner slider: one image per banner; a tap opens the banner's link. */
class BannerPagerAdapter(private val activity: MainActivity, private val banners: List<BannerItem>, ratio: Float) :
    PagerAdapter() {
    override fun getCount() = banners.size
    /**
     * Identity works because instantiateItem returns the page's view itself.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val banner = banners[position]
        val image = ImageView(activity).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        Glide.with(activity).load(banner.imageUrl).into(image)
        // A banner without a link ignores taps; otherwise openLink gets the link, the activity and
        // the pager's id.
        image.setOnClickListener { banner.link?.let { RequestQueryUtils.openLink(it, activity, container.id) } }
        container.addView(image)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
