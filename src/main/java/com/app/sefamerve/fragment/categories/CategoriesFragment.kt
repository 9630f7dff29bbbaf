/*
 * Shows the category tree from the cached index response as an expandable list: each category
 * item's banner becomes a group, and its childs become that group's children. onViewCreated
 * reports the screen to Adjust and, unless analytics are disabled, to Firebase. It then rebuilds
 * the title list and the position-keyed child map, hands both to CategoryExpandableListAdapter and
 * wires up child clicks. A child click opens that child's link through RequestQueryUtils and then
 * collapses every group through collapseAll.
 */
package com.app.sefamerve.fragment.categories

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cache.CacheStore
import category.CategoriesViewModel
import category.CategoryExpandableListAdapter
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CategoryBannerResponse
import com.app.sefamerve.api.response.CategoryChildResponse
import com.app.sefamerve.api.response.IndexResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.FragmentCategoriesBinding
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import kotlinx.android.synthetic.main.fragment_categories.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.RequestQueryUtils
import util.PreferenceManager
import java.util.ArrayList
import java.util.HashMap

/**
 * Categories Fragment
 */
class CategoriesFragment : BaseFragment() {

    val viewModel by viewModel<CategoriesViewModel>()

    lateinit var binding: FragmentCategoriesBinding

    private lateinit var expandableListAdapter: CategoryExpandableListAdapter
    /**
     * Group headers; the entry at position i pairs with key i in expandableListDetail.
     */
    private var expandableListTitle: ArrayList<CategoryBannerResponse> = ArrayList()
    /**
     * Children per group, keyed by the group's position in expandableListTitle, not by any id from
     * the response.
     */
    private var expandableListDetail: HashMap<Int, List<CategoryChildResponse>> =
        HashMap()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_categories, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarLight(true)

        val progressBar = requireView().findViewById<View>(R.id.progressBar)
        progressBar.visible()

        Adjust.trackEvent(AdjustEvent("dznt83").apply {
            // The CustomerId partner parameter is attached only when the stored id is above 0; a
            // missing id defaults to 0.
            PreferenceManager.getInstance().getInt("SPPARAM_CUSTOMER_ID", 0).let {
                if (it > 0) {
                    addPartnerParameter("CustomerId", it.toString())
                }
            }
        })
        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "CategoryScreen")

            val bundle = Bundle()
            bundle.putString("screenName", "CategoryScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        // Running position used as the map key, so keys run from 0 to n-1 in the same order as the
        // titles; three category items give keys 0, 1 and 2.
        var index = 0
        val indexResponse =
            CacheStore.get("SPPARAM_INDEX", IndexResponse::class.java)
        LogUtils.a("asdasdqaweqe", indexResponse)
        // Both collections are cleared because the fragment keeps them when its view is recreated;
        // without this, titles would be appended a second time while the map keys restarted at 0.
        expandableListTitle.clear()
        expandableListDetail.clear()
        // If the cached index, its category or its items are null, both collections stay empty and
        // the adapter shows no groups.
        indexResponse?.category?.category_items?.forEach { categoryItem ->
            this.expandableListTitle.add(categoryItem.banner)
            this.expandableListDetail[index] = categoryItem.childs
            index++
        }

        expandableListAdapter = CategoryExpandableListAdapter(
            requireActivity(),
            expandableListTitle,
            expandableListDetail
        )
        requireView().categoriesExpandableListView.apply {
            setAdapter(this@CategoriesFragment.expandableListAdapter)
            setOnChildClickListener { parent, view, groupPosition, childPosition, id ->
                LogUtils.a(
                    "CLICKED",
                    groupPosition,
                    childPosition
                )
                // groupPosition matches the key written for that group in the loop above, and
                // childPosition indexes into that group's childs list.
                val category =
                    this@CategoriesFragment.expandableListDetail[groupPosition]!![childPosition]
                RequestQueryUtils.openLink(
                    category.link,
                    requireActivity() as MainActivity,
                    parent.id
                )
                // Every group is collapsed after the link is opened; returning false reports the
                // click as not consumed by this listener.
                collapseAll()
                false
            }
        }

        progressBar.gone()
    }

    /**
     * Collapses groups 0 to groupCount-1 on the current view; when there are no groups, nothing is
     * collapsed.
     */
    private fun collapseAll() {
        val count = expandableListAdapter.groupCount
        if (count > 0) {
            for (i in 0 until count) {
                requireView().categoriesExpandableListView.collapseGroup(i)
            }
        }
    }
}
