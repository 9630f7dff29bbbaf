/*
 * Shows a paged two-column grid of combine items supplied by CombinesViewModel and opens an item's
 * link when it is tapped. Once the view exists, it styles the toolbar, may log a screen-view
 * analytics event, hides the keyboard, then builds the adapter, fills the labels and starts
 * observers, in that order. Three coroutines tied to the view lifecycle share the adapter: one
 * passes paging data into it, and two watch its load state to toggle the empty message and the
 * progress bar.
 */
package com.app.sefamerve.fragment.combinelist

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.paging.LoadState
import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import combines.CombinesAdapter
import combines.CombinesViewModel
import config.AppConfig
import app.callbacks.OffsetItemDecoration
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import kotlinx.android.synthetic.main.fragment_combinelist.*
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import util.RequestQueryUtils
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils

class CombineListFragment : BaseFragment() {

    private lateinit var combinesAdapter: CombinesAdapter
    /**
     * Read once, when the fragment is constructed; the same object fills the button labels and is
     * returned by getTranslations.
     */
    private val translations: TranslationsModelResponse = App.settings.getTranslations();

    /**
     * Supplied by Koin's stateViewModel delegate and created on first access, which happens in
     * initObservers.
     */
    val viewModel: CombinesViewModel by stateViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_combinelist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setToolbarLight(false)
        if (AppConfig.analyticsDisabled.not()) {
            Log.e("track_screen", "CombineListScreen")
            Bundle().run {
                putString("screenName", "CombineListScreen")
                FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", this)
            }
        }
        KeyboardUtils.hideSoftInput(requireActivity())
        // initAdapter must run before initObservers, because the observers read the lateinit
        // combinesAdapter and would throw if it were not yet assigned.
        initAdapter()
        initUI()
        initObservers()
    }

    private fun initAdapter() {
        combinesAdapter = CombinesAdapter { _, listItem, view ->
            LogUtils.a("PRODUCT_CLICKED")
            // A tap on an item with no response or no link does nothing; otherwise the tapped
            // view's id is passed along with the link.
            listItem?.response?.link?.let {
                RequestQueryUtils.openLink(it, requireActivity() as MainActivity, view.id)
            }
        }
        combineListRecyclerView?.adapter = combinesAdapter
        // Every item gets a 4 dp offset, converted here to pixels for the current screen density.
        combineListRecyclerView?.addItemDecoration(OffsetItemDecoration(SizeUtils.dp2px(4.0f)))

        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        // With 2 spans per row, view type 0 fills a whole row, while type 1 takes one span, so two
        // such items sit side by side.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (combinesAdapter.getItemViewType(position)) {
                    0 -> 2
                    1 -> 1
                    else -> -1
                }
            }
        }
        combineListRecyclerView?.setLayoutManager(gridLayoutManager)
    }

    private fun initObservers() {
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest drops the previous submission when a newer PagingData arrives, so only
            // the latest list is shown.
            viewModel.combines.collectLatest {
                combinesAdapter.submitData(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // This reacts only when the refresh state changes and is no longer Loading, so the item
            // count is checked once per settled state rather than on every emission.
            combinesAdapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh !is LoadState.Loading }
                .collect {
                    // After each settled refresh the list jumps back to the top; if that refresh
                    // produced 0 items, the empty message is shown instead of the grid.
                    combineListRecyclerView?.scrollToPosition(0)
                    if (combinesAdapter.itemCount == 0) {
                        emptyLayout?.visibility = View.VISIBLE
                    } else {
                        emptyLayout?.visibility = View.GONE
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            combinesAdapter.loadStateFlow.collectLatest {
                // The progress bar shows only while the refresh state is Loading, the same state the observer
                // above skips.
                if (it.refresh is LoadState.Loading) {
                    progressBar.visible()
                } else {
                    progressBar.gone()
                }
            }
        }
    }

    private fun initUI() {
        // Safe calls skip any label whose view is absent from the layout.
        filterButtonTextView?.text = translations.getProduct_list_filter_btn_group_filter()
        sortButtonTextView?.text = translations.getProduct_list_filter_btn_group_sort()
        applyButton?.text = translations.getProduct_list_filter_apply_btn()
        emptyLayout?.text = translations.getProduct_list_product_not_found()
    }

    /**
     * Returns the instance captured at construction, not a fresh read from App.settings.
     */
    fun getTranslations(): TranslationsModelResponse {
        return translations
    }

    companion object
}
