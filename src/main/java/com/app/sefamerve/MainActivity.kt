/*
 * Runs the app's main screen: a NavHostFragment driven by a bottom navigation bar, a toolbar with
 * a search field, an autocomplete list and photo search. onCreate wires the views to
 * MainViewModel. Each emission of the suggestion flow refills autoCompleteList and goes through
 * updateSearchResults, while the LiveData streams are handed to listener objects. handleIntent
 * routes incoming intent extras to detail activities or navigation actions and then empties the
 * intent. A picked image comes back through onActivityResult, is compressed off the main thread
 * and is passed to the view model for image search. The static instance, searchActive and
 * refreshBasket are public state that the back and resume handlers read.
 */
package com.app.sefamerve

import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.api.response.SettingsResponse
import com.app.sefamerve.api.response.TranslationsModelResponse
import com.app.sefamerve.databinding.ItemAutocompleteBinding
import com.app.sefamerve.fragment.productlist.ProductListFragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import config.AppConfig
import util.RequestQueryUtils.applyLightStyle
import org.koin.androidx.viewmodel.ext.android.viewModel
import id.zelory.compressor.Compressor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.listeners.ActionClickListener
import app.listeners.ApiResponseObserver
import app.listeners.ConnectionStateObserver
import app.listeners.CartMenuAndLoginTabsHandler
import app.listeners.ClickListener
import app.listeners.DialogClickListener
import main.MainViewModel
import app.listeners.NavigationListener
import app.listeners.OptionClickListener
import app.listeners.ResponseObserver
import app.listeners.CartAndSettingsObserver
import app.listeners.ScreenEventObserver
import app.listeners.SearchActionListener
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import util.PreferenceManager
import com.blankj.utilcode.util.KeyboardUtils

class MainActivity : BaseActivity(), NavController.OnDestinationChangedListener {
    /**
     * Both values are read from App once, when the activity object is constructed, before onCreate
     * runs.
     */
    val settings: SettingsResponse = App.getSettings()
    @JvmField
    val translations: TranslationsModelResponse = App.getTranslations()

    val viewModel by viewModel<MainViewModel>()
    /**
     * Built lazily on first access and reused for every later activity result.
     */
    val imagePicker: EasyImage by lazy { EasyImage.Builder(this).build() }


    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var autoCompleteAdapter: MultiTypeAdapter
    val mainIntent: Intent by lazy { Intent(this, MainActivity::class.java) }
    /**
     * Backing list for autoCompleteAdapter. The suggestion collector and clearSearch clear and
     * refill it in place, and each change is followed by updateSearchResults so the adapter is
     * notified.
     */
    val autoCompleteList = arrayListOf<InsightResponse>()
    @JvmField
    var searchActive = false
    @JvmField
    var refreshBasket: Boolean = false
    @JvmField
    var toolbarLight: Boolean = true
    /**
     * Stores the flag first so toolbarLight matches the style applied to the toolbar. onCreate
     * calls this with true.
     */
    fun setToolbarLight(isLight: Boolean) {
        toolbarLight = isLight
        findViewById<Toolbar>(R.id.toolbar).let {
            it.applyLightStyle(isLight)
        }
    }

    companion object {
        /**
         * Set in onCreate before any listener is created, so it refers to the most recently
         * created MainActivity. Reading it before any onCreate throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: MainActivity
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The bottom bar is hidden only on the autocomplete destination and is shown on every
        // other one.
        if (destination.id == R.id.autoCompleteFragment) {
            findViewById<View>(R.id.bottomNavigation).visibility = View.GONE

        } else {
            findViewById<View>(R.id.bottomNavigation).visibility = View.VISIBLE
        }
        // Disabling happens synchronously, so no tab can be selected while the rest of this
        // callback runs. launch on Dispatchers.Main queues the re-enable rather than running it
        // inline.
        setBottomMenuEnabled(false)
        // the tabs are enabled again on the main thread after the destination change
        GlobalScope.launch(Dispatchers.Main) { setBottomMenuEnabled(true) }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // EasyImage handles the result. Only onMediaFilesPicked is overridden, so errors and
        // cancellation keep DefaultCallback's behaviour.
        imagePicker.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // Only the first picked file is used, and an empty array does nothing.
                    if (imageFiles.isNotEmpty()) {
                        LogUtils.a("IMAGE_SELECTED", imageFiles[0].file)
                        val file = imageFiles[0].file
                        val length = file.length()
                        // Size in MiB of the original, uncompressed file; for example, 3,145,728
                        // bytes gives 3.0. A negative length is reported as -1.0.
                        val sizeMB: Double = if (length < 0L) -1.0 else length.toDouble() / (1024 * 1024)
                        LogUtils.a("IMAGE_FILE_SIZE", sizeMB)
                        // Compression and the search call run in a new scope on the IO dispatcher
                        // that is not tied to the activity lifecycle. The original size is sent
                        // along with the compressed file.
                        CoroutineScope(Dispatchers.IO).launch {
                            val compressedFile = Compressor.compress(
                                this@MainActivity,
                                file,
                                compressionPatch = ImageCompressionAction.instance
                            )
                            viewModel.searchByImage(compressedFile, sizeMB)
                        }
                    }
                }
            })
    }

    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(R.id.drawerLayout)
        // An open drawer takes priority: back only closes it and does nothing else.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(Gravity.START)
        } else {
            // searchActive is cleared first, so the next back press falls through to the default
            // handler.
            if (searchActive) {
                searchActive = false
                clearSearchText()
                clearSearch()
                navController.navigateUp()
                KeyboardUtils.hideSoftInput(this)

            } else {
                // Default back handling runs first, then the search field is emptied.
                super.onBackPressed()
                clearSearchText()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        instance = this

        val navHostFragment = supportFragmentManager.findFragmentById(
            R.id.navHostFragment
        ) as NavHostFragment

        // navController must be set before handleIntent runs, because the product-list and
        // combine-list branches navigate with it.
        navController = navHostFragment.navController

        findViewById<BottomNavigationView>(R.id.bottomNavigation).setupWithNavController(navController)

        // Lists five destinations as top-level. The fallback returns true when navigating up has
        // no target.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_frag1,
                R.id.nav_frag2,
                R.id.nav_frag3,
                R.id.nav_frag4,
                R.id.nav_frag5,
            ), fallbackOnNavigateUpListener = { true }
        )

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setToolbarLight(true)
        toolbar.title = ""
        toolbar.inflateMenu(R.menu.toolbar_menu)
        toolbar.setNavigationOnClickListener(ClickListener(this, 0))
        toolbar.setOnMenuItemClickListener(CartMenuAndLoginTabsHandler(this))

        handleIntent(intent)

        findViewById<EditText>(R.id.searchEditText).hint =
            (translations.getToolbar_top_search_input_placeholder())
        // The photo search button is shown only when the settings flag is on.
        settings.getPhoto_search_on().let {
            if (it) {
                findViewById<ImageView>(R.id.imageSearchButton).visibility = View.VISIBLE
            } else {
                findViewById<ImageView>(R.id.imageSearchButton).visibility = View.GONE
            }
        }

        val cameraText =
            translations.getCommon_photo_search_take_photo()
        val galleryText =
            translations.getCommon_photo_search_choose_on_galery()

        findViewById<ImageView>(R.id.imageSearchButton).setOnClickListener(
            OptionClickListener(
                cameraText,
                galleryText,
                this
            )
        )

        // Registers one item type, InsightResponse, bound with item_autocomplete. A tap on a row
        // builds a DialogClickListener with that row's binding item and calls its onClick with the
        // row view.
        autoCompleteAdapter = MultiTypeAdapter(autoCompleteList).apply {
            itemTypes[InsightResponse::class.java] =
                ItemTypeBuilder<ItemAutocompleteBinding>(R.layout.item_autocomplete).apply {
                    clickListener = { DialogClickListener(this@MainActivity, it.binding.item, 0).onClick(it.itemView) }
                }
            findViewById<RecyclerView>(R.id.autoCompleteRecyclerView).adapter = this@apply
        }

        findViewById<RecyclerView>(R.id.autoCompleteRecyclerView).layoutManager =
            LinearLayoutManager(this)

        // Each emission replaces the whole list rather than appending to it. The collection is
        // cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.searchSuggestions().collect {
                autoCompleteList.clear()
                autoCompleteList.addAll(it)
                updateSearchResults()
            }
        }

        findViewById<View>(R.id.viewSearchText).setOnClickListener(ActionClickListener(this, 0))

        findViewById<EditText>(R.id.searchEditText).setOnEditorActionListener(SearchActionListener(this))

        // observers
        viewModel.apiState.observe(this, ConnectionStateObserver(this, 0))

        // observers
        viewModel.apiResponse.observe(this, ApiResponseObserver(this, 0))

        viewModel.basketResponse.observe(this, CartAndSettingsObserver(this, 0))

        viewModel.response.observe(this, ResponseObserver(this, 0))

        // The listener is called at once for the current destination, if there is one, and again
        // on every later change.
        navController.addOnDestinationChangedListener(this)
        // Tab titles are set by position 0 to 4, so the menu needs at least five items, in the
        // order these translations assume.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(0)
            .title = (translations.getToolbar_top_tabs_discover())
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(1)
            .title = (translations.getToolbar_bottom_tabs_categories())
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(2)
            .title = (translations.getToolbar_top_tabs_campaign())
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(3)
            .title = (translations.getToolbar_bottom_tabs_favorites())
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.getItem(4)
            .title = (translations.getToolbar_bottom_tabs_account())
        // Setting an item-selected listener replaces the one installed by setupWithNavController,
        // so from here on NavigationListener handles tab selection.
        findViewById<BottomNavigationView>(R.id.bottomNavigation).setOnItemSelectedListener(
            NavigationListener(this)
        )
        // The notification permission is requested at runtime only on API 33 and above, and only
        // while it is not granted, using request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this, Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1
                )
            }
        }

        App.pushState().pushEvents.observe(this, ScreenEventObserver(this, 0))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Extras that arrive while the activity is already running go through the same routing as
        // the launch intent.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        KeyboardUtils.hideSoftInput(this)
        // a pending "open basket" request reloads the basket once
        if (PreferenceManager.getInstance().preferences.getBoolean("openbasket", false)) {
            PreferenceManager.getInstance().put("openbasket", false)
            LogUtils.a("tobytobytoby", "onresume")
            viewModel.loadBasket()
            refreshBasket = false
        }
        if (refreshBasket) {
            viewModel.loadBasket()
        }
        LogUtils.a("MainActivity", "onResume")
    }

    override fun onStop() {
        super.onStop()
        KeyboardUtils.hideSoftInput(this)
    }


    fun updateSearchResults() {
        // The list is shown only when it has entries. Each non-empty update also logs a
        // "screenView" event for SearchScreen unless analytics are disabled.
        if (autoCompleteList.isNotEmpty()) {
            findViewById<RecyclerView>(R.id.autoCompleteRecyclerView).visibility = View.VISIBLE
            if (!AppConfig.analyticsDisabled) {
                Log.e("track_screen", "SearchScreen")
                val bundle = Bundle()
                bundle.putString("screenName", "SearchScreen")
                FirebaseAnalytics.getInstance(Utils.getApp())
                    .logEvent("screenView", bundle)
            }
        } else {
            findViewById<RecyclerView>(R.id.autoCompleteRecyclerView).visibility = View.GONE
        }
        // Called in both branches so the adapter always reflects the current list, including when
        // it becomes empty.
        autoCompleteAdapter.notifyDataSetChanged()
    }

    fun handleIntent(dataIntent: Intent?) {
        // A null intent, or one without extras, is left untouched.
        if (dataIntent != null) {
            val bundle = dataIntent.extras
            if (bundle != null) {
                // Only the first matching key is handled, checked in this order. For example,
                // "openproduct" = "42" opens ProductDetailActivity with AppConfig.baseUrl +
                // "1.5/product/42".
                if (bundle.containsKey("openproduct")) {
                    val data =
                        AppConfig.baseUrl + "1.5/product/" + bundle.getString("openproduct")
                    val productIntent = Intent(this, ProductDetailActivity::class.java)
                    productIntent.putExtra("PARAM_URL", data)
                    productIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(productIntent)
                } else if (bundle.containsKey("openproductlist")) {
                    // The value is appended as a raw query string, so "a=1&b=2" gives baseUrl +
                    // "1.5/product/products?a=1&b=2", which is passed to ProductListFragment under
                    // PARAM_REQUEST_URL.
                    val data =
                        AppConfig.baseUrl + "1.5/product/products?" + bundle.getString("openproductlist")
                    LogUtils.a("BUNDLE_OPEN_PRODUCT_LIST", data)
                    val params = bundleOf(
                        ProductListFragment.PARAM_REQUEST_URL to data,
                    )
                    navController.navigate(R.id.action_discover_to_productList, params)
                } else if (bundle.containsKey("combineId")) {
                    val data =
                        AppConfig.baseUrl + "1.5/product/combines/" + bundle.getString("combineId")
                    val combineIntent = Intent(this, CombineDetailActivity::class.java)
                    combineIntent.putExtra("PARAM_URL", data)
                    combineIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(combineIntent)
                } else if (bundle.containsKey("combineList")) {
                    navController.navigate(R.id.action_discover_to_combineList)
                } else if (bundle.containsKey("openwebview")) {
                    // The page URL removes every "rest/" occurrence from baseUrl before the path
                    // is appended.
                    val data = AppConfig.baseUrl.replace("rest/", "") +
                        bundle.getString("openwebview")
                    val webViewIntent = Intent(this, WebViewActivity::class.java)
                    webViewIntent.putExtra("PARAM_URL", data)
                    webViewIntent.putExtra("PARAM_MAIN", true)
                    ActivityUtils.startActivity(webViewIntent)
                }
                // The handled intent is emptied of its extras, action, data and flags, so handling
                // the same object again matches no key. This runs even when no key matched.
                dataIntent.replaceExtras(Bundle())
                dataIntent.action = ""
                dataIntent.data = null
                dataIntent.flags = 0
            }
        }
    }

    fun clearSearch() {
        // The view model's autocomplete job, if any, is cancelled before the list is cleared. The
        // search field is disabled here, and this class never re-enables it.
        val job = viewModel.autoCompleteJob
        LogUtils.a("cancelAutoCompleteJob", job)
        job?.cancel(null)
        findViewById<EditText>(R.id.searchEditText).isEnabled = false
        findViewById<EditText>(R.id.searchEditText)?.clearFocus()
        autoCompleteList.clear()
        updateSearchResults()
    }

    /**
     * Gives every item of the bottom menu the same enabled state. An empty menu is left as it is.
     */
    fun setBottomMenuEnabled(isEnabled: Boolean) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.let {
            val size = it.size()
            if (size > 0) {
                for (i in 0 until size) {
                    val menuItem = it.getItem(i)
                    menuItem.isEnabled = isEnabled
                }
            }
        }
    }

    fun setSearchText(text: String) = findViewById<EditText>(R.id.searchEditText).setText(text)

    fun clearSearchText() {
        // The nullable lookup makes this a no-op when the layout has no search field.
        findViewById<EditText?>(R.id.searchEditText)?.setText("")
    }
}
