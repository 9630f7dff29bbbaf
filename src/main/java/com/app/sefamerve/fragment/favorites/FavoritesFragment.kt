/*
 * Shows a paged two-column grid of favorite products with a filter panel and a sort list, and
 * turns the user's choices into request parameters for the view model. onViewCreated builds the
 * adapters first and the observers after them. Filter and sort data arrive through LiveData into
 * lists held by the fragment; those lists are changed in place and the adapters are then notified.
 * request() gathers the selected filter items and the selected sort item into
 * filterRequestHashMap, converts it into the view model's request map and signals a refresh. Login
 * results decide whether the options bar is shown and whether a new request is sent, and onResume
 * checks login again each time.
 */
package com.app.sefamerve.fragment.favorites

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.api.response.FiltersSort
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import com.app.sefamerve.databinding.ItemSortBinding
import app.callbacks.OffsetItemDecoration
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import filter.FilterExpandableAdapter
import util.RequestQueryUtils
import util.RequestQueryUtils.addValue
import util.RequestQueryUtils.toRequestParams
import kotlinx.android.synthetic.main.fragment_favorites.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import network.Resource
import session.SessionState
import app.productlist.ProductsAdapter
import cache.CacheStore
import util.PreferenceManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import viewmodel.FavoritesViewModel
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel

class FavoritesFragment : BaseFragment() {

    private lateinit var expandableListAdapter: FilterExpandableAdapter
    lateinit var productsAdapter: ProductsAdapter
    private lateinit var sortAdapter: MultiTypeAdapter
    val viewModel: FavoritesViewModel by viewModel()
    val translations = App.getTranslations()
    /**
     * Maps a filter key to the url parameters chosen under it; request() clears and rebuilds it on
     * every call.
     */
    private var filterRequestHashMap = HashMap<String, ArrayList<String>>()
    /**
     * -1 means no group has been expanded yet; the expand listener uses this value to keep only
     * one group open.
     */
    private var lastExpandedPosition = -1
    /**
     * Kept index-aligned with expandableListDetail: key i in the detail map holds the items of the
     * title at position i.
     */
    private var expandableListTitle = ArrayList<FilterResponse>()
    private var expandableListDetail = HashMap<Int, List<FilterItemResponse>>()
    /**
     * Backs the sort adapter and is changed in place; the sort click handler leaves at most one
     * item selected.
     */
    private val sortItems = ArrayList<FilterItemResponse>()
    /**
     * Passed to toRequestParams and never changed in this class.
     */
    private var isFavorites = true
    /**
     * Stays true until refreshAll runs; while it is true, a successful login does not call
     * request().
     */
    private var isFirstTime = true

    /**
     * Closes the whole panel and puts both icons back to their unselected images; both buttons,
     * apply and refreshAll use it as the common close step.
     */
    private fun hideSortLayouts() {
        filterAndSortLayout.gone()
        filtersExpandableListView.gone()
        sortListRecyclerView.gone()
        filterImageView.setImageResource(R.drawable.ic_filter)
        sortImageView.setImageResource(R.drawable.ic_sort)
    }

    private fun initAdapter() {
        // Opens the link of the clicked banner or product and passes the clicked view's id; a null
        // model or a missing link does nothing.
        productsAdapter = ProductsAdapter { _, model, view ->
            LogUtils.a("PRODUCT_CLICKED")
            if (model != null) {
                // view type 2 is a banner, everything else is a product
                if (model.viewType == 2) {
                    model.productResponseModel?.banner?.link?.let {
                        RequestQueryUtils.openLink(it, requireActivity() as MainActivity, view.id)
                    }
                } else {
                    model.productResponseModel?.product?.link?.let {
                        RequestQueryUtils.openLink(it, requireActivity() as MainActivity, view.id)
                    }
                }
            }
        }

        productListRecyclerView?.adapter = productsAdapter
        productListRecyclerView?.addItemDecoration(OffsetItemDecoration(SizeUtils.dp2px(4f)))
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // Types 0, 2 and 3 fill the whole two-span row, while type 1 takes one span, so those
        // items sit two per row.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (productsAdapter.getItemViewType(position)) {
                    0 -> 2
                    1 -> 1
                    2 -> 2
                    3 -> 2
                    else -> -1
                }
            }
        }
        productListRecyclerView.layoutManager = gridLayoutManager
    }

    private fun initFilter() {
        expandableListAdapter =
            FilterExpandableAdapter(requireActivity(), expandableListTitle, expandableListDetail)
        filtersExpandableListView.setAdapter(expandableListAdapter)

        // Expanding a new group collapses the previous one, so only one stays open. For example,
        // expand 0 and then 2: group 0 collapses and lastExpandedPosition becomes 2.
        filtersExpandableListView.setOnGroupExpandListener { groupPosition ->
            if (lastExpandedPosition != -1 && groupPosition != lastExpandedPosition) {
                filtersExpandableListView.collapseGroup(lastExpandedPosition)
            }
            lastExpandedPosition = groupPosition
        }

        filtersExpandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            LogUtils.a("CLICKED", groupPosition, childPosition)
            val filterResponse = expandableListTitle[groupPosition]
            val filterItemResponse = expandableListDetail[groupPosition]!![childPosition]

            // In a single_choice group every other item is deselected before the clicked one
            // toggles, so at most one stays selected, and tapping the selected item again leaves
            // none. Other group types only toggle.
            if (filterResponse.type == "single_choice") {
                expandableListDetail[groupPosition]?.forEach {
                    if (filterItemResponse.value != it.value) {
                        it._isSelected = false
                    }
                }
            }

            LogUtils.a(
                "CHILD ${filterItemResponse.value} ${filterItemResponse._isSelected}",
                !filterItemResponse._isSelected
            )
            filterItemResponse._isSelected = !filterItemResponse._isSelected

            expandableListAdapter.notifyDataSetChanged()
            // Returning false reports the click as not consumed.
            false
        }

        // Builds the request from the current selections first, then closes the panel.
        applyButton.setOnClickListener {
            request()

            hideSortLayouts()
            LogUtils.a("filterRequestHashMap", filterRequestHashMap)
        }
    }

    /**
     * Replaces the contents of sortItems instead of the list, which the sort adapter uses. A null
     * sort or null or empty items leaves the list empty. This needs initSort to have assigned
     * sortAdapter first.
     */
    private fun onSortLoaded(sort: FiltersSort?) {
        LogUtils.a("SORT_ITEMS", sort)
        sortItems.clear()

        if (sort != null && !sort.items.isNullOrEmpty()) {
            sortItems.addAll(sort.items)
        }

        sortAdapter.notifyDataSetChanged()
    }

    private fun initObservers() {
        if (view != null) progressBar.visibility = View.VISIBLE

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops work on an older value when a newer one arrives.
            viewModel.products.collectLatest {
                productsAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Reacts only when the refresh state changes, and drop(1) skips the first such state,
            // so the empty message is judged only on later refresh states. It is shown when the
            // adapter holds no items.
            productsAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .drop(1)
                .collectLatest {
                    emptyLayout?.visibility =
                        if (productsAdapter.itemCount == 0) View.VISIBLE else View.GONE
                }
        }

        viewModel.filtersLiveData.observe(viewLifecycleOwner, { filters ->
            LogUtils.a("HERE_11111", filters)
            // Filters with no items are dropped and the rest are renumbered from 0, keeping map
            // keys equal to list positions. For example, filters [A(empty), B, C] give titles [B,
            // C] and detail {0: B.items, 1: C.items}.
            expandableListTitle.clear()
            expandableListDetail.clear()
            val nonEmptyFilters = ArrayList<FilterResponse>()
            filters.forEach {
                if (it.items.isNotEmpty()) {
                    nonEmptyFilters.add(it)
                }
            }

            nonEmptyFilters.forEachIndexed { index, item ->
                expandableListTitle.add(item)
                expandableListDetail[index] = item.items
            }

            expandableListAdapter.notifyDataSetChanged()
        })

        viewModel.sortLiveData.observe(viewLifecycleOwner, { onSortLoaded(it) })

        viewModel.loginLiveData.observe(viewLifecycleOwner, { resource ->
            // status: 1 = loading, 2 = success, 3 = error
            when (resource.status) {
                Resource.Status.LOADING -> {
                    if (view != null) progressBar.visible()
                }
                // A successful login shows the options bar, wires the buttons, stores the customer
                // id and info, and calls App.onLogin; initListener runs again on every such
                // success.
                Resource.Status.SUCCESS -> {
                    if (view != null) progressBar.gone()
                    val loginResponse = resource.data
                    LogUtils.a("isLoggedIn", loginResponse?.isSuccess)
                    if (loginResponse != null && loginResponse.isSuccess) {
                        optionsGroup.visible()
                        initListener()
                        SessionState.isLoggedIn = true
                        PreferenceManager.getInstance()
                            .putInt("SPPARAM_CUSTOMER_ID", loginResponse.customer_id)
                        CacheStore.put("LOGIN_RESPONSE", loginResponse.customer_info)
                        App.onLogin()
                        // isFirstTime is false only after refreshAll, so this reload follows a
                        // refresh and not the first login check.
                        if (!isFirstTime) {
                            LogUtils.a("isLoggedIn", "isFirstTime.not")
                            request()
                        }
                    } else {
                        CacheStore.put("LOGIN_RESPONSE", loginResponse?.customer_info)
                        ActivityUtils.startActivity(MainActivity::class.java)
                        (requireActivity() as MainActivity).finish()
                        ActivityUtils.startActivity(LoginAndRegisterActivity::class.java)
                    }
                }
                Resource.Status.ERROR -> {
                    if (view != null) progressBar.gone()
                    LogUtils.e(resource.message, resource.error)
                    RequestQueryUtils.showError(resource, requireActivity())
                }
            }
        })
    }

    private fun initSort() {
        val adapter = MultiTypeAdapter(sortItems)
        val builder = ItemTypeBuilder<ItemSortBinding>(R.layout.item_sort)
        builder.binder = { }
        // Toggles the clicked sort item and clears all the others, so at most one sort is
        // selected. It then clicks apply, so the sort takes effect at once even though apply is
        // hidden in sort mode.
        builder.clickListener = { holder ->
            val clicked = holder.binding.item!!
            sortItems.forEach { sort ->
                if (sort.url_parameter == clicked.url_parameter) {
                    sort._isSelected = !sort._isSelected
                } else {
                    sort._isSelected = false
                }
            }

            sortAdapter.notifyDataSetChanged()
            applyButton.performClick()
        }
        // Binds sort rows to FilterItemResponse items using the item_sort layout.
        adapter.itemTypes.put(FilterItemResponse::class.java, builder)
        sortListRecyclerView.setAdapter(adapter)
        sortAdapter = adapter
    }

    private fun initUI() {
        filterButtonTextView?.text = translations.product_list_filter_btn_group_filter
        sortButtonTextView?.text = translations.product_list_filter_btn_group_sort
        applyButton?.text = translations.product_list_filter_apply_btn
        emptyLayout?.text = translations.product_list_product_not_found
    }

    private fun request() {
        if (view != null) progressBar.visibility = View.VISIBLE
        filterRequestHashMap.clear()

        // For each group, every selected item's url_parameter is added under that group's key, so
        // the map holds only current selections.
        for (entry in expandableListDetail) {
            val groupPosition = entry.key
            val filterItems = entry.value

            val filterResponse = expandableListTitle[groupPosition]

            val selectedFilterItems: MutableList<FilterItemResponse> = ArrayList()
            for (filter in filterItems) {
                if (filter._isSelected) {
                    selectedFilterItems.add(filter)
                }
            }

            for (filter in selectedFilterItems) {
                filterRequestHashMap.addValue(filterResponse.key, filter.url_parameter)
            }
        }

        // Any entry under the sort key is removed before the selected sort item is added, so the
        // sort value comes only from sortItems.
        filterRequestHashMap.remove(viewModel.sortLiveData.value?.key ?: "")

        val selected = sortItems.firstOrNull {
            it._isSelected
        }

        selected?.let {
            filterRequestHashMap.addValue(viewModel.sortLiveData.value?.key ?: "",
                it.url_parameter)
        }

        // The request map is replaced before refreshChannel is signalled. A new random UUID is
        // stored under DUMMY_KEY, so the saved value differs on every call. trySend does not
        // suspend.
        viewModel.requestHashMap =
            filterRequestHashMap.toRequestParams(isFavorites)
        viewModel.refreshChannel.trySend(Unit)
        viewModel.savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())

        // The progress bar is hidden right after the signal is sent and does not wait for the
        // load.
        if (view != null) progressBar.visibility = View.GONE
    }

    /**
     * Each button switches the panel to its own mode, or closes the panel if that mode is already
     * showing. When there are no filters and no sort items, the panel just closes. Filter mode
     * shows apply, while sort mode hides it because a sort click applies itself.
     */
    fun initListener() {
        filterButton?.setOnClickListener {
            if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                hideSortLayouts()
            } else {
                if (filtersExpandableListView.visibility != View.VISIBLE) {
                    applyButton.visible()
                    filtersExpandableListView.visible()
                    filterAndSortLayout.visible()
                    sortListRecyclerView.gone()
                    filterImageView.setImageResource(R.drawable.ic_filter_selected)
                    sortImageView.setImageResource(R.drawable.ic_sort)
                } else {
                    hideSortLayouts()
                }
            }
        }

        sortButton?.setOnClickListener {
            if (expandableListTitle.isEmpty() && sortItems.isEmpty()) {
                hideSortLayouts()
            } else {
                if (sortListRecyclerView.visibility != View.VISIBLE) {
                    applyButton.gone()
                    filterAndSortLayout.visible()
                    sortListRecyclerView.visible()
                    filtersExpandableListView.gone()
                    filterImageView.setImageResource(R.drawable.ic_filter)
                    sortImageView.setImageResource(R.drawable.ic_sort_selected)
                } else {
                    hideSortLayouts()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks login on every resume; the result reaches the loginLiveData observer.
        viewModel.checkLogin()

        PreferenceManager.getInstance().putBoolean("firstopenFilterFavorite", true)
        // When the IS_FAVORITE flag is set, all state is reset and a request is sent. The flag is
        // then cleared, so this runs once each time it is set.
        if (PreferenceManager.getInstance().preferences.getBoolean("IS_FAVORITE", false)) {
            PreferenceManager.getInstance().putBoolean("firstopenFilterFavorite", true)
            refreshAll()
            PreferenceManager.getInstance().putBoolean("IS_FAVORITE", false)
            request()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? MainActivity)?.setToolbarLight(true)

        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "ProductListScreen")
            val screenBundle = Bundle()
            screenBundle.putString("screenName", "ProductListScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", screenBundle)
        }

        // The view model gets a request map built from the still-empty filter map before any
        // observer starts.
        viewModel.requestHashMap =
            filterRequestHashMap.toRequestParams(isFavorites)
        KeyboardUtils.hideSoftInput(requireActivity())

        // Order matters: the observers started last use productsAdapter, expandableListAdapter and
        // sortAdapter, which the earlier init calls create.
        initAdapter()
        initUI()
        initFilter()
        initSort()
        initObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_favorites, container, false)
    }

    /**
     * Clears the filters and sort in the view model, which the observers turn into empty lists,
     * and clears both request maps. Setting isFirstTime to false means the login result from
     * checkLogin will then call request(). The new DUMMY_KEY value always differs from the
     * previous one.
     */
    fun refreshAll() {
        hideSortLayouts()
        viewModel.filtersLiveData.value = ArrayList()
        viewModel.sortLiveData.value = null
        filterRequestHashMap.clear()
        viewModel.requestHashMap.clear()
        isFirstTime = false
        viewModel.checkLogin()
        viewModel.savedStateHandle.set("DUMMY_KEY", UUID.randomUUID().toString())
    }

    companion object {
        // ScreenEventObserver kind 4 reaches the sort handler here.
        @JvmStatic fun onSortLoaded(fragment: FavoritesFragment, sort: FiltersSort?) = fragment.onSortLoaded(sort)
    }
}
