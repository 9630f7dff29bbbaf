/*
 * Shows the account menu screen. Each resume asks the view model to load the account, and
 * handleLoginResult, observing stateEvent, either rebuilds the menu from the cached index settings
 * or sends the user to the login screen. A menu row with a "rest_trigger" link calls logout, and
 * handleLogoutResult, observing responseEvent, then resets filter preferences and restarts
 * MainActivity. Other rows open their link path. The observers are bound to viewLifecycleOwner, so
 * they are registered from onViewCreated, once the view exists.
 */
package com.app.sefamerve.fragment.myaccount

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

import com.app.sefamerve.App
import com.app.sefamerve.MainActivity
import com.app.sefamerve.R
import com.app.sefamerve.activity.TestActivity
import com.app.sefamerve.activity.loginandregister.LoginAndRegisterActivity
import com.app.sefamerve.api.response.EmptyResponse
import com.app.sefamerve.api.response.LoginResponse
import com.app.sefamerve.api.response.MenuItemResponse
import com.app.sefamerve.fragment.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics

import config.AppConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.app.sefamerve.databinding.ItemMyAccountBinding
import filter.FilterState
import accountmodel.MyAccountViewModel
import cache.CacheStore
import util.RequestQueryUtils
import util.RequestQueryUtils.gone
import util.RequestQueryUtils.visible
import util.PreferenceManager
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import adapter.BindingViewHolder
import network.Resource
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

import java.util.ArrayList

class MyAccountFragment : BaseFragment() {

    /**
     * Holds the adapter from the latest initItems call; each successful login result replaces it.
     */
    private var adapter: MultiTypeAdapter? = null
    /**
     * Resolved on first access in initObservers and kept in this fragment's ViewModelStore, so it
     * survives configuration changes.
     */
    val viewModel by lazy(MyAccountViewModelProvider(this))

    /**
     * Backing list shared with the adapter; initItems clears it before refilling, so repeated
     * login results never duplicate rows.
     */
    private val items = ArrayList<MenuItemResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_myaccount, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here rather than in onCreateView because init reads the view and observes with
        // viewLifecycleOwner, which exists only after the view is created.
        init()

        (requireActivity() as? MainActivity)?.setToolbarLight(true)

        // Tapping the version label opens the test screen
        view.findViewById<TextView>(R.id.versionTextView).setOnClickListener {
            ActivityUtils.startActivity(TestActivity::class.java)
        }
    }

    private fun init() {
        // Screen views are reported to Firebase only when AppConfig does not disable analytics.
        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "AccountMenuScreen")
            val bundle = Bundle()
            bundle.putString("screenName", "AccountMenuScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", bundle)
        }

        // The "-hms" suffix is appended exactly when analytics are disabled, giving "v10.1.7-hms";
        // otherwise the label is "v10.1.7".
        view?.findViewById<TextView>(R.id.versionTextView)?.text = "v10.1.7" + if (AppConfig.analyticsDisabled) "-hms" else ""

        initObservers()
    }

    /**
     * Rebuilds the menu from the account menu items in the cached index response; it is called
     * only after a successful login result.
     */
    private fun initItems() {
        val response = App.settings.getIndexResponse()

        items.clear()
        response.menus.account.menu_items.forEach {
            items.add(it)
        }


        val adapter = MultiTypeAdapter(items)

        // Registers how MenuItemResponse rows are inflated, bound and clicked with the
        // item_myaccount layout.
        adapter.itemTypes[MenuItemResponse::class.java] =
            ItemTypeBuilder<ItemMyAccountBinding>(R.layout.item_myaccount).apply {
                binder = MenuItemBinder
                clickListener = {
                    val binding = it.binding
                    val item = binding.item!!

                    if (item.link.type == "rest_trigger") {
                        viewModel.logout()
                    } else {
                        RequestQueryUtils.openLink(item.link.path, requireActivity() as MainActivity, it.itemView.id)
                    }
                }
            }

        view?.findViewById<RecyclerView>(R.id.myAccountRecyclerView)!!.adapter = adapter

        this.adapter = adapter
    }

    /**
     * Both observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * are not doubled when a new view is created.
     */
    private fun initObservers() {
        viewModel.stateEvent.observe(
            viewLifecycleOwner,
            Observer { handleLoginResult(this, it) }
        )

        viewModel.responseEvent.observe(
            viewLifecycleOwner,
            Observer { handleLogoutResult(this, it) }
        )
    }

    override fun onResume() {
        super.onResume()
        LogUtils.a("sadasdasdasd", "OnResume")
        // Runs on every resume, including returns from screens opened through the menu, so the
        // login check and menu are refreshed each time.
        viewModel.loadAccount()
    }

    /**
     * Binds a menu row by showing its name followed by a space and a fixed character.
     */
    object MenuItemBinder : Function1<BindingViewHolder<ItemMyAccountBinding>, Unit> {
        override fun invoke(holder: BindingViewHolder<ItemMyAccountBinding>) {
            val binding = holder.binding
            val item = binding.item!!

            binding.nameView.text = item.name + " " + "\uf138"
        }
    }

    companion object {
        /**
         * LOADING shows the progress bar and SUCCESS and ERROR hide it, each only while the
         * fragment has a view.
         */
        fun handleLoginResult(fragment: MyAccountFragment, resource: Resource<*>) {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.visible()
                    }
                }
                Resource.Status.SUCCESS -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.gone()
                    }
                    // Null data counts as not logged in and takes the else branch below.
                    val response: LoginResponse? = resource.data as LoginResponse?
                    LogUtils.a("isLoggedIn", response?.isSuccess())
                    LogUtils.a("isLoggedIn", response)
                    if (response != null && response.isSuccess()) {
                        // The customer id goes to preferences and the customer info to CacheStore
                        // before App.onLogin; only then is the menu built.
                        PreferenceManager.getInstance().put("SPPARAM_CUSTOMER_ID", response.customer_id)
                        CacheStore.put("LOGIN_RESPONSE", response.customer_info)
                        App.onLogin()

                        fragment.initItems()
                    } else {
                        // Not logged in: restart the main screen and open the login screen
                        CacheStore.put("LOGIN_RESPONSE", response?.customer_info)
                        // MainActivity is restarted and the current one finished; the login screen
                        // is started last, so it opens above the new main screen.
                        ActivityUtils.startActivity(MainActivity::class.java)
                        (fragment.requireActivity() as MainActivity).finish()
                        ActivityUtils.startActivity(LoginAndRegisterActivity::class.java)
                    }
                }
                Resource.Status.ERROR -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.gone()
                    }
                    LogUtils.e(resource.error, resource.message)
                    RequestQueryUtils.showError(resource, fragment.requireActivity())
                }
            }
        }

        /**
         * Reacts to the logout request with the same progress-bar and error handling as
         * handleLoginResult.
         */
        fun handleLogoutResult(fragment: MyAccountFragment, resource: Resource<*>) {
            when (resource.status) {
                Resource.Status.LOADING -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.visible()
                    }
                }
                Resource.Status.SUCCESS -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.gone()
                    }
                    val response = resource.data as EmptyResponse?

                    if (response != null && response.isSuccess()) {
                        // Sets these three preference flags back to true and deactivates the
                        // shared FilterState before restarting MainActivity.
                        PreferenceManager.getInstance().put("firstopenFilter", true)
                        PreferenceManager.getInstance().put("firstopenFilterFavorite", true)
                        PreferenceManager.getInstance().put("IS_FAVORITE", true)
                        FilterState.active = false
                        ActivityUtils.startActivity(MainActivity::class.java)
                        (fragment.requireActivity() as MainActivity).finish()
                    }
                }
                Resource.Status.ERROR -> {
                    if (fragment.view != null) {
                        fragment.view?.findViewById<View>(R.id.progressBar)!!.gone()
                    }
                    LogUtils.e(resource.error, resource.message)
                    RequestQueryUtils.showError(resource, fragment.requireActivity())
                }
            }
        }
    }

    /**
     * Resolves the view model the same way as the login provider: Koin's root scope, the owner's
     * ViewModelStore and empty extras.
     */
    class MyAccountViewModelProvider(private val owner: ViewModelStoreOwner) :
        Function0<MyAccountViewModel> {
        @OptIn(KoinInternalApi::class)
        override fun invoke(): MyAccountViewModel = resolveViewModel(MyAccountViewModel::class, owner.viewModelStore, extras = CreationExtras.Empty, scope = GlobalContext.get().scopeRegistry.rootScope)
    }
}
