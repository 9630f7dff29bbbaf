/*
 * Records a home-screen view with three analytics services, then shows a scrolling list of banners
 * and related-product rows filled from the view model's index result. The order of steps in
 * onViewCreated matters. The adapter is built around the shared items list before the observer is
 * registered, and only then is loadIndex started, because the observer callback calls the lateinit
 * adapter. On success, the callback rebuilds items in place and notifies the adapter, so the same
 * adapter instance stays attached for the whole view lifetime.
 */
package com.app.sefamerve.fragment.discover

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.api.response.RelatedProductResponse
import com.app.sefamerve.api.response.RelatedProductResponseList
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.app.sefamerve.databinding.DiscoverInsiderProductBinding
import com.app.sefamerve.databinding.ItemRelatedProductBinding
import viewmodel.BannerItem
import viewmodel.BannerSliderItem
import viewmodel.DiscoverViewModel
import org.json.JSONException
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import cache.CacheStore
import app.callbacks.createBanner
import app.callbacks.createBannerSlider
import app.callbacks.TrackerFactory
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import util.PreferenceManager
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import network.Resource
import tracker.CustomParam
import tracker.EventSerializer
import util.RequestQueryUtils
import config.AppConfig
import java.util.Date
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class DiscoverFragment : BaseFragment() {

    /**
     * Supplied through Koin's viewModel delegate; its indexResult LiveData drives the list.
     */
    val viewModel: DiscoverViewModel by viewModel()

    /**
     * Read once when the fragment is constructed, so the bound texts use that snapshot even if
     * settings change later.
     */
    private val translations: TranslationsModelResponse = App.settings.getTranslations()

    /**
     * The adapter is built on this same list instance, so clearing and refilling it and then
     * notifying the adapter refreshes the screen.
     */
    private val items = arrayListOf<Any>()
    /**
     * Assigned at the end of initAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MultiTypeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarLight(true)

        // "viewHome" event with a timestamp and no extra properties
        val tracker = TrackerFactory.create()
        val properties = ConcurrentHashMap<String, CustomParam>()
        val date = Date()
        // Throws NullPointerException when the tracker has no context, so no event is built or
        // sent.
        Objects.requireNonNull(tracker.context)
        // On JSONException the error is logged and eventJson is null, and track is still called
        // with that null.
        val eventJson: JSONObject? = try {
            JSONObject().apply {
                put("event", "viewHome")
                put("timestamp", EventSerializer.formatDate(date))
                // The loop iterates over a copy of the map; with the empty map above, its body
                // never runs.
                for (property in ConcurrentHashMap(properties).values) {
                    Objects.requireNonNull(property)
                }
            }
        } catch (e: JSONException) {
            RequestQueryUtils.logError("Error in JSON serialisation", e)
            null
        }
        // Passes epoch milliseconds from the same Date used for the serialised timestamp.
        tracker.track(eventJson, date.time)

        val adjustEvent = AdjustEvent("YOUR_EVENT_TOKEN")
        // Defaults to 0 when unset, and only positive ids are attached: 0 or -1 adds no partner
        // parameter, while 42 adds "42".
        val customerId = PreferenceManager.getInstance().preferences.getInt("SPPARAM_CUSTOMER_ID", 0)
        if (customerId > 0)
            adjustEvent.addPartnerParameter("CustomerId", customerId.toString())
        Adjust.trackEvent(adjustEvent)

        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "DiscoverScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "DiscoverScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        // initAdapter must run before initObservers, because a LiveData value that is already set
        // is delivered on observe and uses the adapter.
        initAdapter()
        initObservers()

        viewModel.loadIndex()
    }

    /**
     * Inflates without attaching to the container; the fragment framework adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discover, container, false)
    }

    private fun initAdapter() {
        val adapter = MultiTypeAdapter(items)
        // Requires the host activity to be MainActivity; otherwise this cast throws
        // ClassCastException.
        adapter.itemTypes[BannerSliderItem::class.java] =
            createBannerSlider(requireActivity() as MainActivity)
        adapter.itemTypes[BannerItem::class.java] =
            createBanner(requireActivity() as MainActivity, false, false)
        // Every bind of this row creates a new inner adapter for its horizontal product list.
        adapter.itemTypes[RelatedProductResponseList::class.java] =
            ItemTypeBuilder<DiscoverInsiderProductBinding>(R.layout.item_discover_insider_product).onBind { holder ->
                val binding = holder.binding
                binding.recommendedProductsTextView.text = translations.product_detail_insider_recomendation_text

                val insider = binding.relatedProductList
                // A null insider or list falls back to an empty list, so the inner list shows
                // nothing.
                val relatedAdapter = MultiTypeAdapter(insider?.list ?: arrayListOf())
                relatedAdapter.itemTypes[RelatedProductResponse::class.java] =
                    ItemTypeBuilder<ItemRelatedProductBinding>(R.layout.item_related_product).onBind { holderItem ->
                        val binding = holderItem.binding
                        // Throws if the binding's item is null when this binder runs.
                        val product = binding.item!!

                        Glide.with(holderItem.itemView)
                            .load(product.image)
                            .into(binding.productImageView)
                        binding.nameTextView.text = product.name
                        binding.priceMarketTextView.text = product.price_market
                        binding.priceTextView.text = product.price
                        RequestQueryUtils.strikeThrough(binding.priceMarketTextView)
                        binding.priceMarketTextView.visibility = View.INVISIBLE
                    }.onClick { holder ->
                        val product = holder.binding.item!!
                        // Opens the product's link and passes the clicked row's view id.
                        RequestQueryUtils.openLink(product.link, null, holder.itemView.id)
                    }

                binding.recommendedProductsRecyclerView.adapter = relatedAdapter

                // The header is made visible only for a non-empty list; otherwise it keeps the
                // visibility it already has.
                if (insider != null && insider.list?.isNotEmpty() == true) {
                    binding.recommendedProductsTextView.visibility = View.VISIBLE
                    binding.recommendedProductsRecyclerView.invalidate()
                }
            }

        // requireView cannot fail here because this runs from onViewCreated.
        requireView().findViewById<RecyclerView>(R.id.discoverRecyclerView).adapter = adapter

        this.adapter = adapter
    }

    /**
     * Initialize observes to get response from view model
     */
    private fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and resume for a
        // recreated view.
        viewModel.indexResult.observe(viewLifecycleOwner) { onHomeStateChanged(it) }
    }

    /**
     * Each branch toggles the progress bar through view?.let, which does nothing if the view is
     * already gone.
     */
    private fun onHomeStateChanged(resource: Resource<IndexResponse>) {
        when (resource.status) {
            // loading
            Resource.Status.LOADING -> {
                view?.let { it.findViewById<View>(R.id.progressBar).visible() }
            }
            // success
            Resource.Status.SUCCESS -> {
                view?.let { it.findViewById<View>(R.id.progressBar).gone() }

                val response = resource.data
                // Null data or a response with isSuccess false hides the spinner but leaves the
                // current items untouched.
                if (response != null && response.isSuccess) {
                    // Stores the response in app settings and in the cache under the SPPARAM_INDEX
                    // key.
                    App.settings.setIndexResponse(response)
                    CacheStore.put("SPPARAM_INDEX", response)

                    // "vertical" groups add each banner, "slider" groups add one slider of banners
                    items.clear()

                    // Groups of any other type are skipped. For example, a vertical group with 2
                    // banners followed by a slider with 3 gives 3 items: two BannerItems, then one
                    // BannerSliderItem holding 3.
                    val bannerGroups = response.home.discover.banner_group
                    for (bannerGroup in bannerGroups) {

                        when (bannerGroup.type) {
                            "vertical" -> {
                                for (banner in bannerGroup.banners) {
                                    items.add(BannerItem(banner.image, banner.ratio, banner.link, banner))
                                }
                            }
                            "slider" -> {
                                val bannerItems = arrayListOf<BannerItem>()
                                for (banner in bannerGroup.banners) {
                                    bannerItems.add(BannerItem(banner.image, banner.ratio, banner.link, banner))
                                }

                                items.add(BannerSliderItem(bannerGroup.title, bannerGroup.content_ratio, bannerItems))
                            }
                        }
                    }
                    // Notifies a full data change because the list was rebuilt entirely.
                    adapter.notifyDataSetChanged()
                }
            }
            // error
            Resource.Status.ERROR -> {
                view?.let { it.findViewById<View>(R.id.progressBar).gone() }

                com.blankj.utilcode.util.LogUtils.e(resource.message, resource.error)
                // requireActivity throws if the fragment has been detached when the error arrives.
                RequestQueryUtils.showError(resource, requireActivity())
            }
        }
    }

    /**
     * Declared empty; it holds no members.
     */
    companion object

}
