/*
 * Builds the navigation drawer. It logs a screen-view event unless analytics is off, fills a row
 * list from the left menu of the app's current index, and shows that list in a RecyclerView
 * through a MultiTypeAdapter whose DrawerItem rows are drawn by DrawerItemBinder. Tapping a row
 * whose link type is "webview" opens WebViewActivity at the link path, and a version label is
 * shown below. The list and the adapter are fields so the index observer can refill and redraw
 * them after setup.
 */
package com.app.sefamerve.fragment.drawer

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.webview.WebViewActivity
import com.app.sefamerve.fragment.BaseFragment
import com.blankj.utilcode.util.Utils
import com.google.firebase.analytics.FirebaseAnalytics

import com.app.sefamerve.databinding.FragmentDrawerBinding
import com.app.sefamerve.databinding.ItemDrawerBinding

import menu.DrawerItem
import menu.DrawerViewModel

import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import adapter.BindingViewHolder

import config.AppConfig

import session.SessionState

class DrawerFragment : BaseFragment() {

    /**
     * Resolved through DrawerViewModelFactory only on first read, with this fragment as the
     * ViewModelStore owner.
     */
    private val viewModel by lazy(DrawerViewModelFactory(this))
    lateinit var binding: FragmentDrawerBinding
    private val items = mutableListOf<Any>()
    private var adapter: MultiTypeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_drawer, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same AppConfig flag that skips this event also appends "-hms" to the version label
        // below.
        if (!AppConfig.analyticsDisabled) {
            Log.e("track_screen", "LeftMenuScreen")
            val params = Bundle()
            params.putString("screenName", "LeftMenuScreen")
            FirebaseAnalytics.getInstance(Utils.getApp()).logEvent("screenView", params)
        }

        // Entries that require login are only listed for a logged-in user; the list is filled again
        // each time the app's current index loads.
        App.settings.currentIndex().observe(viewLifecycleOwner) { index ->
            items.clear()
            index.menus.left.menu_items.forEach {
                if (it.require_login) {
                    if (SessionState.isLoggedIn) items.add(DrawerItem(it.icon_path, it.name, it.link))
                } else {
                    items.add(DrawerItem(it.icon_path, it.name, it.link))
                }
            }
            // The safe call matters because an index that arrives before the adapter field is
            // assigned below only fills items. For example, three entries with one needing login
            // give two rows for a logged-out user.
            adapter?.notifyDataSetChanged()
        }
        val adapter = MultiTypeAdapter(items)
        val itemType = ItemTypeBuilder<ItemDrawerBinding>(R.layout.item_drawer)
        itemType.binder = DrawerItemBinder
        // Links of any other type do nothing; item is force-unwrapped, so the row must have a
        // bound DrawerItem.
        itemType.clickListener = { holder: BindingViewHolder<ItemDrawerBinding> ->
            val drawerItem = holder.binding.item!!
            if (drawerItem.link.type == "webview") {
                WebViewActivity.start(requireContext(), drawerItem.link.path, false)
            }
        }
        // Keyed by class, so the adapter uses this layout, binder and click handler for each
        // DrawerItem in the list.
        adapter.itemTypes.put(DrawerItem::class.java, itemType)

        requireView().findViewById<RecyclerView>(R.id.drawerRecyclerView).adapter = adapter
        this.adapter = adapter

        var versionName = "v10.1.7"
        if (AppConfig.analyticsDisabled) {
            versionName += "-hms"
        }
        view.findViewById<TextView?>(R.id.versionTextView)?.text = versionName
    }

}
