/*
 * Builds the campaigns screen from the campaign banner groups of the cached index response.
 * onViewCreated first reports the screen to Adjust and, unless analytics are disabled, to
 * Firebase. It then flattens each group into list rows: a vertical group becomes one BannerItem
 * per banner, and a slider group becomes a single BannerSliderItem holding all its banners. A
 * MultiTypeAdapter with one renderer per row type feeds the RecyclerView. The progress bar is
 * shown before this work and hidden after it, all within the same synchronous call.
 */
package com.app.sefamerve.fragment.campaigns

import adapter.MultiTypeAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import campaign.CampaignsViewModel
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.FragmentCampaignsBinding
import com.app.sefamerve.databinding.ItemDiscoverBannerBinding
import com.app.sefamerve.databinding.ItemDiscoverBannerSliderBinding
import app.callbacks.createBanner
import app.callbacks.createBannerSlider
import app.callbacks.OffsetItemDecoration
import kotlinx.android.synthetic.main.fragment_campaigns.view.*
import viewmodel.BannerItem
import viewmodel.BannerSliderItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.blankj.utilcode.util.SizeUtils
import util.PreferenceManager
import java.util.ArrayList

/**
 * Campaigns Fragment
 */
class CampaignsFragment : BaseFragment() {

    lateinit var binding: FragmentCampaignsBinding

    val viewModel by viewModel<CampaignsViewModel>()

    private var adapter: MultiTypeAdapter? = null
    /**
     * Mixed list of BannerItem and BannerSliderItem rows, kept in the order the groups and their
     * banners arrive.
     */
    private val items = ArrayList<Any>()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_campaigns, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarLight(true)

        val progressBar = requireView().findViewById<View>(R.id.progressBar)
        progressBar.visibility = View.VISIBLE

        // The partner parameter is added inside apply, before trackEvent receives the event, so it
        // is sent as part of this event.
        Adjust.trackEvent(AdjustEvent("l7r44u").apply {
            // A missing customer id reads as 0, and only ids above 0 are attached, so the event
            // goes out without CustomerId when no id is stored.
            PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0).let {
                if (it > 0) {
                    addPartnerParameter("CustomerId", it.toString())
                }
            }
        })
        // Only the Firebase screen log depends on this flag; the Adjust event above is sent either
        // way.
        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "CampaignScreen")

            val bundle = Bundle()
            bundle.putString("screenName", "CampaignScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        App.getIndexResponse().also { index ->
            items.clear()
            // Groups are handled in order. For example, a vertical group of 3 banners followed by
            // a slider of 2 yields 4 rows: three BannerItems, then one BannerSliderItem. Groups of
            // any other type add no rows.
            index.home.campaign.banner_group.forEach { group ->
                when (group.type) {
                    "vertical" -> {
                        group.banners.forEach {
                            items.add(
                                BannerItem(
                                    it.image,
                                    it.ratio,
                                    it.link,
                                    it
                                )
                            )
                        }
                    }
                    "slider" -> {
                        // Slider banners are gathered into their own list so that the whole group
                        // takes up one row instead of one row per banner.
                        val banners = ArrayList<BannerItem>()
                        group.banners.forEach {
                            banners.add(
                                BannerItem(
                                    it.image,
                                    it.ratio,
                                    it.link,
                                    it
                                )
                            )
                        }
                        items.add(
                            BannerSliderItem(
                                group.title,
                                group.content_ratio,
                                banners
                            )
                        )
                    }
                    else -> {
                    }
                }
            }

            // Both row types are attached because items can hold either one.
            adapter = MultiTypeAdapter(items).apply {
                attach(BannerSliderItem::class.java,
                    createBannerSlider(
                        requireActivity() as MainActivity
                    )
                )
                attach(BannerItem::class.java,
                    createBanner(
                        requireActivity() as MainActivity,
                        false,
                        false
                    )
                )
            }
            // The adapter is set on the RecyclerView of the newly created view, and a 4dp spacing
            // is converted to pixels for the current screen density.
            requireView().campaignsRecyclerView.apply {
                adapter = this@CampaignsFragment.adapter
                addItemDecoration(
                    OffsetItemDecoration(
                        spacing = SizeUtils.dp2px(4f),
                    )
                )
            }
        }

        progressBar.visibility = View.GONE
    }
}
