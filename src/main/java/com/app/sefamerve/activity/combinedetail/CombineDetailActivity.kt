/*
 * Shows one combine, loaded from a URL passed in the intent, as a RecyclerView with two rows: the
 * combine and a row of bottom buttons. onCreate goes full screen, reads the URL, wires the
 * view-model observers and the type-to-layout adapter, then asks the view model to load.
 * handleUiState rebuilds the shared items list when the result arrives. Cart results come back
 * through observeScreenEvent, which branches on the buy and confirmVisibility values read from the
 * view model, and updateItem forwards item changes to the view model.
 */
package com.app.sefamerve.activity.combinedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ActionClickListener
import app.listeners.ClickListener
import app.listeners.DialogClickListener
import app.listeners.CartAndSettingsObserver
import base.BaseActivity
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CartResponse
import com.app.sefamerve.api.response.CombineDetailResponse
import com.app.sefamerve.api.response.CombineModelResponse
import com.app.sefamerve.databinding.ActivityCombinedetailBinding
import com.app.sefamerve.databinding.ItemCombinedetailBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.blankj.utilcode.util.LogUtils
import combine.BottomButtonsBinder
import combine.BottomButtonsModel
import combine.CombineDetailViewModel
import combine.ViewPagerHolderBinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import network.Resource
import com.blankj.utilcode.util.BarUtils

class CombineDetailActivity : BaseActivity() {

    // ViewModel
    val viewModel: CombineDetailViewModel by viewModel()

    /**
     * Captured once when the activity object is constructed; the add-to-cart dialog takes its
     * message and button labels from it.
     */
    @JvmField
    val translations = App.getTranslations()

    // URL
    private lateinit var url: String
    private var adapter: MultiTypeAdapter? = null
    /**
     * Backing list shared with the adapter; handleUiState changes it in place and then notifies
     * the adapter.
     */
    private val items = ArrayList<Any>()

    // Refresh flag
    @JvmField
    var needsRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Status bar'ı gizle ve offset verilmiş view'un üst boşluğunu geri al
        window.apply {
            // Goes full screen, then undoes the status-bar adjustments found in the decor view: it
            // hides the view tagged TAG_STATUS_BAR and removes the status bar height from the top
            // margin of the view tagged TAG_OFFSET.
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            val statusBarView =
                (decorView as ViewGroup).findViewWithTag<View>("TAG_STATUS_BAR")
            if (statusBarView != null) {
                statusBarView.visibility = View.GONE
            }
            val offsetView = decorView.findViewWithTag<View>("TAG_OFFSET")
            if (offsetView != null) {
                // Only shrinks the margin while the Boolean under this key is true, then sets it
                // to false so a repeat pass does not subtract twice. For example, a top margin of
                // 63 with a 63 px status bar becomes 0.
                val wasOffset = offsetView.getTag(-123)
                if (wasOffset != null && wasOffset as Boolean) {
                    val lp = offsetView.layoutParams as ViewGroup.MarginLayoutParams
                    lp.setMargins(
                        lp.leftMargin, lp.topMargin - BarUtils.getStatusBarHeight(),
                        lp.rightMargin, lp.bottomMargin
                    )
                    offsetView.setTag(-123, false)
                }
            }
        }

        // Binding setup
        val binding = DataBindingUtil.setContentView<ActivityCombinedetailBinding>(
            this, R.layout.activity_combinedetail
        )
        binding.model = viewModel
        binding.executePendingBindings()

        // URL
        url = intent.extras!!.getString(PARAM_URL)!!
        LogUtils.a("COMBINE_DETAIL_URL", url)

        // Observer'ları bağla
        viewModel.uiState.observe(this) { handleUiState(it) }
        viewModel.screenEvent.observe(this) { observeScreenEvent(it) }
        viewModel.navigation.observe(this@CombineDetailActivity) { finish() }
        viewModel.cartResponse.observe(this, CartAndSettingsObserver(this, 1))

        // Click listener'ları ayarla
        // Header click listener'ları
        findViewById<ImageView>(R.id.backButton)?.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.cartButton)?.setOnClickListener { viewModel.navigateToCart() }

        // RecyclerView setup
        adapter = MultiTypeAdapter(items).apply {
            // Rows are bound by their class: a BottomButtonsModel gets the buttons layout and
            // binder, and a CombineModelResponse gets the view-pager holder.
            attach(
                BottomButtonsModel::class.java,
                ItemTypeBuilder<ItemCombinedetailBinding>(R.layout.item_combinedetail_bottom_buttons).onBind(
                    BottomButtonsBinder(
                        this@CombineDetailActivity
                    )
                )
            )
            attach(
                CombineModelResponse::class.java,
                ItemTypeBuilder<ItemCombinedetailBinding>(R.layout.item_combinedetail_viewpager_holder).onBind(
                    ViewPagerHolderBinder(
                        this@CombineDetailActivity
                    )
                )
            )
        }
        findViewById<RecyclerView>(R.id.combineDetailRecyclerView).adapter = adapter

        // Data yükle
        viewModel.loadCombine(url)
    }

    override fun onResume() {
        super.onResume()

        // Yenileme gerekiyorsa veriyi yeniden yükle
        if (needsRefresh) {
            // Runs only when needsRefresh is set; this method does not clear the flag.
            ClickListener(this, 1).onClick(null)
        }
    }

    companion object {
        private const val PARAM_URL = "PARAM_URL"

        /**
         * The only entry point in this file that supplies PARAM_URL, which onCreate requires
         * through its !! calls. FLAG_ACTIVITY_NEW_TASK lets it be called from a non-Activity
         * context.
         */
        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(
                Intent(context, CombineDetailActivity::class.java)
                    .putExtra(PARAM_URL, url)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** The loaded combine becomes the page's rows: the combine, then the buttons under it. */
    override fun handleUiState(state: Resource<*>) {
        super.handleUiState(state)
        // Any state without a combine leaves the current rows unchanged. Otherwise the list is
        // cleared and rebuilt, so a reload never duplicates rows.
        val combine = (state.data as? CombineDetailResponse)?.combine ?: return
        items.clear()
        items.add(combine)
        items.add(BottomButtonsModel())
        adapter?.notifyDataSetChanged()
    }

    /**
     * An added product goes on to the cart (buy) or asks whether to (confirmVisibility 1); a
     * refused one shows the server's first error.
     */
    override fun observeScreenEvent(event: Resource<*>) {
        super.observeScreenEvent(event)
        // Non-cart events end after the base handling. A failed result shows nothing when the
        // error list is null or empty. On success, buy == 1 takes precedence over
        // confirmVisibility, and when neither equals 1 no dialog appears.
        val cart = event.data as? CartResponse ?: return
        if (!cart.isSuccess) {
            cart.errors?.firstOrNull()?.let { MaterialDialog(this).show { message(text = it.error_message); positiveButton(R.string.okay) } }
        } else if (viewModel.buy == 1) {
            viewModel.navigateToCart()
        } else if (viewModel.confirmVisibility == 1) {
            val dialog = MaterialDialog(this).message(text = translations.cart_add_success_msg)
                .positiveButton(text = translations.cart_goto_chart_btn).negativeButton(text = translations.cart_continue_shopping_btn)
            dialog.getActionButton(WhichButton.POSITIVE).setOnClickListener(DialogClickListener(this, dialog, 1))
            dialog.getActionButton(WhichButton.NEGATIVE).setOnClickListener(ActionClickListener(dialog, 2))
            dialog.show()
        }
    }

    /**
     * Forwards the variant, buy and confirmVisibility to the view model with a fixed 1 as the
     * second argument. observeScreenEvent later branches on viewModel.buy and
     * viewModel.confirmVisibility.
     */
    fun updateItem(variantId: Int, buy: Int, confirmVisibility: Int?) {
        viewModel.updateItem(variantId, 1, buy, confirmVisibility)
    }

}
