/*
 * Shows a two-column paged product grid whose query comes from a URL passed in the fragment
 * arguments, with a filter panel and a sort list that rebuild that query. onViewCreated parses the
 * URL's query into a base map of value lists, syncs the search field in MainActivity, and then
 * sets up the adapter, labels, filter panel, sort list and observers in that order. The view model
 * supplies filter groups and sort options through LiveData and products as a paging flow. Applying
 * merges the selected filters, the base query and the chosen sort into viewModel.requestHashMap,
 * then signals the view model through its channel and saved state.
 */
package com.app.sefamerve.fragment.productlist

import com.app.sefamerve.fragment.productlist.FilterBinder
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.ItemSortBinding
import app.callbacks.OffsetItemDecoration
import util.RequestQueryUtils
import util.RequestQueryUtils.addValue
import util.RequestQueryUtils.toRequestParams
import filter.FilterExpandableAdapter
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import kotlinx.android.synthetic.main.fragment_productlist.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.productlist.ProductListViewModel
import app.productlist.ProductsAdapter
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import com.blankj.utilcode.util.KeyboardUtils
import util.PreferenceManager
import com.blankj.utilcode.util.SizeUtils

class ProductListFragment : BaseFragment() {

    /**
     * Injected by Koin; supplies the products flow, filtersLiveData, sortsLiveData, the request
     * map and the channel used to ask for a reload.
     */
    val viewModel: ProductListViewModel by viewModel()
    lateinit var productsAdapter: ProductsAdapter
    private val translations = App.settings.getTranslations()

    /**
     * Passed to toRequestParams whenever the request is built; nothing in this class sets it, so
     * it stays false.
     */
    private var isFavorites = false
    /**
     * Set to false by the overlap check in the apply handler and set back to true after a skipped
     * merge, so each apply starts from true.
     */
    var keepBaseQuery = true

    /**
     * Query parameters from the argument URL, key to value list; filled once in onViewCreated.
     */
    private var baseRequestHashMap = HashMap<String, ArrayList<String>>()
    /**
     * Rebuilt from the selections on every apply; the first observer start seeds it with the base
     * query.
     */
    private var filterRequestHashMap = HashMap<String, ArrayList<String>>()
    var searchKeyword = ""

    //FILTER
    private lateinit var expandableListAdapter: FilterExpandableAdapter
    /**
     * -1 means no group has been expanded yet.
     */
    private var lastExpandedPosition = -1
    private var expandableListTitle = ArrayList<FilterResponse>()
    /**
     * Keyed by the group's index in expandableListTitle, so onFiltersLoaded rebuilds both
     * together.
     */
    private var expandableListDetail = HashMap<Int, List<FilterItemResponse>>()

    //SORTING
    private lateinit var sortAdapter: MultiTypeAdapter
    /**
     * The sort adapter and the apply handler share this list, and the selection is stored on the
     * items themselves.
     */
    private val sortItems = ArrayList<FilterItemResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_productlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written every time the view is created.
        PreferenceManager.getInstance().put("firstopenFilter", true)
        if(!AppConfig.analyticsDisabled)
        {
            val TAG = "track_screen"
            val title = "ProductListScreen"
            Log.e(TAG, title)
            val bundle = Bundle()
            bundle.putString("screenName", title)
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

       MainActivity.instance.clearSearch()

        KeyboardUtils.hideSoftInput(requireActivity())

        // With no argument, the parsed URI has no query parameters and the base map stays empty.
        val uri = Uri.parse(requireArguments().getString(PARAM_REQUEST_URL, ""))
        baseRequestHashMap = uri?.let {
            val map = HashMap<String, ArrayList<String>>()
            // queryParameterNames is a set and getQueryParameter returns only the first value, so
            // "?c=1&c=2" gives c=[1].
            for (key in it.queryParameterNames) {
                val value = it.getQueryParameter(key) as String
                var values = ArrayList<String>()
                if (map.containsKey(key)) values = map[key]!!
                values.add(value)
                map[key] = values
            }
            map
        } ?: HashMap()
        LogUtils.a("baseRequestHashMap",baseRequestHashMap)

        // The first keyword value becomes searchKeyword and fills MainActivity's search field;
        // without one, the field is cleared.
        if( baseRequestHashMap.containsKey("keyword")){
            searchKeyword = baseRequestHashMap.get("keyword")!![0]
            val keyword = baseRequestHashMap.get("keyword")!![0]

            MainActivity.instance.setSearchText(keyword)
            LogUtils.a("baseRequestHashMap","false")

        }
        else {

            searchKeyword = ""
            MainActivity.instance.clearSearchText()
            LogUtils.a("baseRequestHashMap", "true")

        }

        // Order matters: onFiltersLoaded and onSortChanged, registered in initObservers, notify
        // the adapters that initFilter and initSort create.
        initAdapter()
        initUI()
        initFilter()
        initSort()
        initObservers()

        (requireActivity() as? MainActivity)?.setToolbarLight(false)
    }

    private fun initAdapter() {
        // A view type of 2 opens the banner link and any other type opens the product link; a null
        // link does nothing because of the safe-call run.
        productsAdapter = ProductsAdapter(itemClickListener = { _, item, itemView ->
            LogUtils.a("PRODUCT_CLICKED")
            if (item!=null){
                if (item.viewType == 2) {
                    item.productResponseModel?.banner?.link?.run { RequestQueryUtils.openLink(this, requireActivity() as MainActivity, itemView.id) }
                } else {
                    item.productResponseModel?.product?.link?.run { RequestQueryUtils.openLink(this, requireActivity() as MainActivity, itemView.id) }
                }
            }

        })
        productListRecyclerView?.adapter = productsAdapter
        productListRecyclerView?.addItemDecoration(OffsetItemDecoration(SizeUtils.dp2px(4f)))

        // View type 1 takes one of the two columns, so such items sit two per row; types 0, 2 and
        // 3 span the full width.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = productsAdapter.getItemViewType(position).apply { LogUtils.a("itemType", this) }.run {
                when (this) {
                    0 -> 2
                    1 -> 1
                    2 -> 2
                    3 -> 2
                    else -> -1
                }
            }
        }
        productListRecyclerView.layoutManager = layoutManager
    }

    private fun initUI() {
        // Labels come from the translations loaded through App.settings.
        filterButtonTextView?.text = translations.product_list_filter_btn_group_filter
        sortButtonTextView?.text = translations.product_list_filter_btn_group_sort
        applyButton?.text = translations.product_list_filter_apply_btn
        emptyLayout?.text = translations.product_list_product_not_found
        filterButton?.setOnClickListener {
            onFilterButtonClicked()
        }
        sortButton?.setOnClickListener {
            onSortButtonClicked()
        }

    }

    private fun initFilter() {
        // onFiltersLoaded refills these same title and detail collections in place and then
        // notifies this adapter.
        expandableListAdapter = FilterExpandableAdapter(requireActivity(), expandableListTitle, expandableListDetail)
        filtersExpandableListView.setAdapter(expandableListAdapter)
        //This disables MultipleExpansion option in the adapter
        filtersExpandableListView.setOnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) filtersExpandableListView.collapseGroup(lastExpandedPosition)
            // Remembers the open group so that expanding a different group collapses this one.
            lastExpandedPosition = groupPosition
        }
        filtersExpandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->

            LogUtils.a("CLICKED", groupPosition, childPosition)

            // Both the group and its children are looked up by the same group index.
            val parentModel = expandableListTitle[groupPosition]
            val childModel = expandableListDetail[groupPosition]!![childPosition]
            // In a single_choice group, every other value is deselected before the tapped child
            // toggles, so tapping the chosen value again leaves the group empty. Other group types
            // toggle each child on its own.
            if (parentModel.type == "single_choice") {
                expandableListDetail[groupPosition]?.forEach { child ->
                    if (childModel.value != child.value) child.set_isSelected(false)
                }
            }
            LogUtils.a("CHILD ${childModel.value} ${childModel.get_isSelected()}", !childModel.get_isSelected())
            childModel.set_isSelected(!childModel.get_isSelected())
            expandableListAdapter.notifyDataSetChanged()
            // Returning false reports the click as not handled to the ExpandableListView.
            return@setOnChildClickListener false
        }
        applyButton.setOnClickListener {
            // Cleared so that only the current selections plus the base query go into the request.
            filterRequestHashMap.clear()
            // Each selected child adds its url_parameter under its group's key, so two selected
            // items in one group produce one key with a list of two values.
            for ((index, elements) in expandableListDetail) {
                val key = expandableListTitle[index]
                elements.filter { it.get_isSelected() }.forEach {
                    filterRequestHashMap.addValue(key.key, it.url_parameter)
                }
            }

            // If a base value and a selected value of the same key contain one another as
            // substrings, the base parameters are left out. For example, base category=[12] with a
            // selected "12" keeps only the filter.
            for (baseKey in baseRequestHashMap.keys){
                for (filterKey in filterRequestHashMap.keys){
                    if (filterKey != baseKey) continue
                    for (baseValue in baseRequestHashMap[baseKey] ?: continue) {
                        for (filterValue in filterRequestHashMap[filterKey] ?: continue) {
                            // The check is containment both ways, not equality: base "12" and
                            // selected "1" match because "12" contains "1", so the base query is
                            // dropped.
                            if (baseValue.contains(filterValue)) {
                                keepBaseQuery = false
                                LogUtils.a("sasasaszasa","false")

                            }
                            if (filterValue.contains(baseValue)) {
                                keepBaseQuery = false
                                LogUtils.a("sasasaszasa","false")

                            }
                        }
                    }
                }
            }

            LogUtils.a("sasasaszasa",filterRequestHashMap)

            // putAll overwrites any filter key that also exists in the base map with the base
            // list.
            if (keepBaseQuery){
                 filterRequestHashMap.putAll(baseRequestHashMap)

            }
            else {
                // Resets the flag so the skip applies to this one apply only.
                keepBaseQuery = true

            }

            LogUtils.a("sasasaszasa",baseRequestHashMap)
            LogUtils.a("sasasaszasa",filterRequestHashMap)

            // Removes any earlier sort value, including one taken from the base query, and adds
            // the currently selected option; with no selection the sort key is left out. Before
            // sorts load, the key lookup falls back to "".
            filterRequestHashMap.remove(viewModel.sortsLiveData.value?.key ?: "")
            var selectedSortItem = sortItems.find { it.get_isSelected() }
            if (selectedSortItem != null) filterRequestHashMap.addValue(viewModel.sortsLiveData.value?.key ?: "", selectedSortItem.url_parameter)
            // The request map is rebuilt from scratch here on every apply.
            viewModel.requestHashMap = filterRequestHashMap.toRequestParams(isFavorites)
            viewModel.channel.trySend(Unit)
            // A fresh random value means this saved-state write always differs from the last one,
            // even when the query has not changed.
            viewModel.savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())
            // Closes whichever panel is open once the request is sent.
            hideSortLayouts()
            LogUtils.a("filterRequestHashMap", filterRequestHashMap)
        }
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Seeds the filter map with the URL query so the first load uses the base parameters.
            filterRequestHashMap.putAll(baseRequestHashMap)
            //Clear page_num param
            viewModel.requestHashMap = filterRequestHashMap.toRequestParams(isFavorites)
            viewModel.requestHashMap.remove("page_num")
            // collectLatest cancels a submitData still running when newer PagingData arrives.
            viewModel.products.collectLatest { pagingData ->
                productsAdapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Scrolls to the top once each time refresh turns NotLoading, so new results start at
            // the first item; distinctUntilChangedBy ignores updates that change only append or
            // prepend state.
            productsAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { productListRecyclerView?.scrollToPosition(0) }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The empty message shows only when refresh has finished with zero items; it stays
            // hidden while loading or after an error.
            productsAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.NotLoading && productsAdapter.itemCount == 0) {
                    emptyLayout?.visible()
                } else {
                    emptyLayout?.gone()
                }
            }
        }
        // Both observers follow the view lifecycle, so their callbacks stop when the view is
        // destroyed.
        viewModel.filtersLiveData.observe(viewLifecycleOwner) { filters ->
             onFiltersLoaded(filters)
        }
        viewModel.sortsLiveData.observe(viewLifecycleOwner) { sort ->
            onSortChanged(sort)
        }
    }

    private fun initSort() {
        // Its items are the sortItems list, which onSortChanged refills in place.
        val sortAdapter = MultiTypeAdapter(sortItems)
        val binder = ItemTypeBuilder<ItemSortBinding>(R.layout.item_sort)
        binder.onBind { holder -> holder.binding.executePendingBindings() }
        binder.onClick { holder ->
            val model = holder.binding.item!!
            // Options are matched by url_parameter: the tapped one toggles and all others are
            // cleared, so at most one sort is selected and tapping it again removes the sort.
            sortItems.forEach { item ->
                if (item.url_parameter != model.url_parameter) {
                    item.set_isSelected(false)
                } else {
                    item.set_isSelected(!item.get_isSelected())
                }
            }
            this@ProductListFragment.sortAdapter.notifyDataSetChanged()
            // Reuses the apply handler, so a sort tap also applies the current filter selections
            // and closes the panel.
            applyButton.performClick()
        }
        // Registers the binder for FilterItemResponse, the only item type in sortItems.
        sortAdapter.itemTypes.put(FilterItemResponse::class.java, binder)
        sortListRecyclerView.setAdapter(sortAdapter)
        this.sortAdapter = sortAdapter
    }

    private fun onFiltersLoaded(list: ArrayList<FilterResponse>) {
        expandableListTitle.clear()
        expandableListDetail.clear()
        // Groups without items are dropped before indexing, so if A is empty and B is not, B gets
        // index 0.
        list.filter { it.items.isNotEmpty() }.forEachIndexed { index, group ->
            expandableListTitle.add(group)
            expandableListDetail[index] = group.items
        }
        LogUtils.a("sadasdsadasd", list)

        // The dimming checks the unfiltered list, while onFilterButtonClicked checks the filtered
        // collections.
        if (list.isEmpty()){
            filterButtonTextView?.alpha = 0.3f

        }

        else {
            filterButtonTextView?.alpha = 1f

        }


        expandableListAdapter.notifyDataSetChanged()
    }

    private fun onFilterButtonClicked() {
        // Opens the filter panel only if there are groups and it is not already showing. Otherwise
        // the code falls through and hides everything, so the button works as a toggle.
        if (expandableListTitle.isNotEmpty() && expandableListDetail.isNotEmpty()) {
            if (filtersExpandableListView.visibility != View.VISIBLE) {


                applyButton.visible()
                filtersExpandableListView.visible()
                filterAndSortLayout.visible()
                sortListRecyclerView.gone()
                filterImageView.setImageResource(R.drawable.ic_filter_selected)
                sortImageView.setImageResource(R.drawable.ic_sort)

                return
            }
        }
        hideSortLayouts()
    }

    private fun onSortButtonClicked() {
        // Same toggle as the filter button; the apply button is hidden because a sort tap applies
        // at once.
        if (sortItems.isEmpty().not()) {
            if (sortListRecyclerView.visibility != View.VISIBLE) {
                applyButton.gone()
                filterAndSortLayout.visible()
                sortListRecyclerView.visible()
                filtersExpandableListView.gone()
                filterImageView.setImageResource(R.drawable.ic_filter)
                sortImageView.setImageResource(R.drawable.ic_sort_selected)
                return
            }
        }
        hideSortLayouts()
    }

    private fun onSortChanged(filtersSort: FiltersSort) {
        // A null or empty sort list leaves the earlier sortItems in place and only dims the
        // button.
        if (filtersSort.items.isNullOrEmpty().not()) {
            sortItems.clear()
            sortItems.addAll(filtersSort.items!!)
            LogUtils.a("sadasdsadasd",filtersSort)
            sortButtonTextView?.alpha = 1f
            sortAdapter.notifyDataSetChanged()
        }
        else{
            sortButtonTextView?.alpha = 0.3f

        }
    }

    private fun hideSortLayouts() {
        // Hides both panels and resets both icons to their unselected state.
        filterAndSortLayout.gone()
        filtersExpandableListView.gone()
        sortListRecyclerView.gone()
        filterImageView.setImageResource(R.drawable.ic_filter)
        sortImageView.setImageResource(R.drawable.ic_sort)
    }

    companion object {
        /**
         * Bundle key for the URL whose query parameters form the base request.
         */
        const val PARAM_REQUEST_URL = "PARAM_REQUEST_URL"
    }

}
