/*
 * Builds two RecyclerView item types for banners: a swipeable slider and a single tappable image.
 * Each binder sizes its view from the screen width and the ratios on the bound data, so heights
 * are set before any image loads. A click on a single banner can navigate up, opens the banner's
 * link and, when the banner has a response and analytics are on, logs two Firebase events.
 */
package app.callbacks

import config.AppConfig
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import util.RequestQueryUtils
import android.os.Bundle
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.app.sefamerve.databinding.ItemDiscoverBannerBinding
import com.app.sefamerve.databinding.ItemDiscoverBannerSliderBinding
import banner.BannerPagerAdapter
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import adapter.ItemTypeBuilder

/**
 * The binder expects the binding's slider to be set already, with at least one banner, because
 * banners[0] is read for the height.
 */
fun createBannerSlider(mainActivity: MainActivity): ItemTypeBuilder<ItemDiscoverBannerSliderBinding> {
    return ItemTypeBuilder<ItemDiscoverBannerSliderBinding>(R.layout.item_discover_banner_slider).apply {
        binder = { holder ->
            val slider = holder.binding.slider!!
            val viewPager = holder.binding.bannerSliderViewPager
            var showTabLayout = true

            if (slider.title.isNotEmpty()) {
                // A slider with a title gets an 8dp bottom margin under the pager and no tab
                // indicator; a slider without a title shows the tabs instead.
                holder.binding.titleTextView.text = slider.title
                holder.binding.titleTextView.visible()
                (viewPager.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.setMargins(0, 0, 0, SizeUtils.dp2px(8f))
                    viewPager.layoutParams = it
                }
                showTabLayout = false
            } else {
                holder.binding.titleTextView.gone()
            }

            viewPager.layoutParams = (viewPager.layoutParams as ConstraintLayout.LayoutParams).also {
                // The height is the screen width times the slider ratio, divided by the first
                // banner's ratio. For example, width 1080, slider ratio 1 and first ratio 2 give
                // 540 px. The same params object carries the margin set above.
                it.height = (ScreenUtils.getScreenWidth() * slider.ratio / slider.banners[0].ratio).toInt()
            }

            viewPager.adapter = BannerPagerAdapter(
                mainActivity,
                slider.banners,
                slider.ratio.toFloat()
            )
            viewPager.offscreenPageLimit = 3

            if (showTabLayout) {
                holder.binding.tabLayout.visible()
                // Fills the tab indicator from the pager's adapter, so it tracks the banner pages.
                holder.binding.tabLayout.setupWithViewPager(holder.binding.bannerSliderViewPager)
            } else {
                holder.binding.tabLayout.gone()
            }
        }
    }
}

/**
 * getHalfOfScreen halves the width used for sizing, closeAfterClick pops the back stack before the
 * link opens, and a null mainActivity makes clicks do nothing.
 */
fun createBanner(
    mainActivity: MainActivity?,
    closeAfterClick: Boolean,
    getHalfOfScreen: Boolean
): ItemTypeBuilder<ItemDiscoverBannerBinding> {
    return ItemTypeBuilder<ItemDiscoverBannerBinding>(R.layout.item_discover_banner).apply {
        binder = { holder ->
            val banner = holder.binding.banner!!
            val width = if (getHalfOfScreen) ScreenUtils.getScreenWidth() / 2 else ScreenUtils.getScreenWidth()
            val placeHeight = (width.div(banner.ratio)).toInt()

            holder.binding.bannerImage.layoutParams = (holder.binding.bannerImage.layoutParams as RecyclerView.LayoutParams).also {
                // The height is the chosen width divided by the banner ratio. For example, half of
                // a 1080 px screen is 540, and ratio 1.5 gives 360 px.
                it.height = placeHeight
            }

            Glide.with(holder.itemView)
                .load(banner.imageUrl)
                .centerCrop()
                .into(holder.binding.bannerImage)
        }

        clickListener = {
            val banner = it.binding.banner!!
            if (mainActivity != null) {
                if (closeAfterClick) mainActivity.navController.navigateUp()
                banner.link?.let { link -> RequestQueryUtils.openLink(link, mainActivity, it.itemView.id) }
                banner.response?.let { response ->
                    val itemId = response.banner_id.toString()
                    val itemName = response.title
                    val creativeName = response.image
                    // The slot is the adapter position at click time; RecyclerView reports -1 if
                    // the holder is no longer bound.
                    val creativeSlot = it.bindingAdapterPosition.toString()
                    if (!AppConfig.analyticsDisabled) {
                        val item = Bundle().apply {
                            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
                            putString(FirebaseAnalytics.Param.CREATIVE_NAME, creativeName)
                            putString(FirebaseAnalytics.Param.CREATIVE_SLOT, creativeSlot)
                        }
                        // This one bundle, holding the item plus a fixed content type and the item
                        // id, is logged as a content selection and also as a promotion selection.
                        val bundle = Bundle().apply {
                            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(item))
                            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "AnaSayfa_Keşfet")
                            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
                        }
                        FirebaseAnalytics.getInstance(Utils.getApp())
                            .logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
                        FirebaseAnalytics.getInstance(Utils.getApp())
                            .logEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, bundle)
                    }
                }
            }
        }
    }
}
