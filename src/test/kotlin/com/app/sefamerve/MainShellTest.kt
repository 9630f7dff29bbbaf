package com.app.sefamerve

import android.os.Looper
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import com.app.sefamerve.api.response.InsightResponse
import com.app.sefamerve.utils.BottomNavigationBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import main.MainViewModel
import network.ApiClient
import network.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServer
import viewmodel.DiscoverViewModel
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The main shell's and the tabs' jobs against the shop server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    private lateinit var server: ShopServer

    @Before
    fun startServer() {
        server = ShopServer.start(0)
        System.setProperty("shop.baseUrl", server.baseUrl())
    }

    @After
    fun stopServer() = server.stop()

    private fun <T> MutableLiveData<Resource<T>>.answer(): T {
        waitUntil { value != null && value!!.status != Resource.Status.LOADING }
        val resource = value!!
        assertEquals(resource.message, Resource.Status.SUCCESS, resource.status)
        return resource.data!!
    }

    @Test
    fun typedTextGetsTheServersSuggestions() {
        val viewModel = MainViewModel(ApiClient().serviceInterface())
        var suggestions: List<InsightResponse>? = null
        CoroutineScope(Dispatchers.Main).launch { suggestions = viewModel.searchSuggestions().first() }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.autoComplete("shirt")
        waitUntil { suggestions != null }
        val names = suggestions!!.map { it.name.lowercase() }
        assertTrue(names.toString(), names.isNotEmpty() && names.all { "shirt" in it })
    }

    @Test
    fun basketIsEmptyUntilAProductIsAdded() {
        val viewModel = MainViewModel(ApiClient().serviceInterface())
        viewModel.loadBasket()
        assertEquals(0, viewModel.secondResponse.answer().total_quantity_in_cart)
        runBlocking { ApiClient().serviceInterface().addToCart(9, 1) }
        viewModel.secondResponse.value = null
        viewModel.loadBasket()
        val cart = viewModel.secondResponse.answer()
        assertEquals(1, cart.total_quantity_in_cart)
        assertTrue(cart.link.endsWith("/cart"))
    }

    @Test
    fun photoIsUploadedToThePhotoSearch() {
        val file = File.createTempFile("photo", ".png")
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", file)
        val viewModel = MainViewModel(ApiClient().serviceInterface())
        viewModel.searchByImage(file, file.length() / 1048576.0)
        assertTrue(viewModel.response.answer().isSuccess)
        assertEquals(1, server.requests("photoSearch").size)
    }

    @Test
    fun discoverLoadsTheIndex() {
        val viewModel = DiscoverViewModel(ApiClient().serviceInterface())
        viewModel.loadIndex()
        val groups = viewModel.indexResult.answer().home.discover.banner_group
        assertEquals(listOf("slider", "vertical"), groups.map { it.type })
    }

    @Test
    fun bottomBarFollowsVerticalScrollsOnly() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val behavior = BottomNavigationBehavior<View>(context, Robolectric.buildAttributeSet().build())
        val parent = CoordinatorLayout(context)
        val bar = View(context).apply { layout(0, 0, 100, 56) }
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL, 0))
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_HORIZONTAL, 0))
        behavior.onNestedPreScroll(parent, bar, bar, 0, 20, IntArray(2), 0)
        assertEquals(20f, bar.translationY)
        behavior.onNestedPreScroll(parent, bar, bar, 0, 100, IntArray(2), 0)
        assertEquals(56f, bar.translationY)
        behavior.onNestedPreScroll(parent, bar, bar, 0, -200, IntArray(2), 0)
        assertEquals(0f, bar.translationY)
    }
}
