/*
 * Shows the search banners from the cached index response as a scrolling list. When the view is
 * created, onViewCreated turns each banner into a BannerItem and hands the list to a
 * MultiTypeAdapter, which draws BannerItem rows with createBanner. That adapter is then set on the
 * fragment's RecyclerView together with a 4dp offset decoration.
 */
package com.app.sefamerve.fragment.autocomplete

import adapter.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.fragment.BaseFragment
import com.app.sefamerve.databinding.ItemDiscoverBannerBinding
import app.callbacks.createBanner
import app.callbacks.OffsetItemDecoration
import kotlinx.android.synthetic.main.fragment_autocomplete.view.*
import viewmodel.BannerItem
import org.koin.androidx.viewmodel.ext.android.viewModel
import search.AutoCompleteViewModel
import com.blankj.utilcode.util.SizeUtils
import java.util.ArrayList

/**
 * AutoComplete Fragment
 */
class AutoCompleteFragment : BaseFragment() {

    val viewModel by viewModel<AutoCompleteViewModel>()

    private var adapter: MultiTypeAdapter? = null
    /**
     * Backing list for the adapter; it belongs to the fragment instance, so it survives when only
     * the view is destroyed and recreated.
     */
    private val items = ArrayList<Any>()

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_autocomplete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarLight(false)

        // Cleared first because a recreated view runs onViewCreated again on the same list, and
        // refilling it without clearing would show each banner twice.
        items.clear()
        App.getIndexResponse().search.banners.forEach {
            items.add(
                BannerItem(
                    it.image,
                    it.ratio,
                    it.link,
                    it
                )
            )
        }

        // Built after items is filled; the adapter receives the list itself, and BannerItem is the
        // only row type attached.
        adapter = MultiTypeAdapter(items).apply {
            attach(BannerItem::class.java,
                createBanner(
                    requireActivity() as MainActivity,
                    true,
                    true
                )
            )
        }

        requireView().autoCompleteFragmentRecyclerView.apply {
            adapter = this@AutoCompleteFragment.adapter
            // dp2px converts 4dp to pixels for the current screen, for example 8px at density 2;
            // each newly created RecyclerView gets its own decoration.
            addItemDecoration(
                OffsetItemDecoration(
                    spacing = SizeUtils.dp2px(4f),
                )
            )
        }
    }
}
