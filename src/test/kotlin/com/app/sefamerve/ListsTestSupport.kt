package com.app.sefamerve

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.app.sefamerve.api.ServiceInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import shopserver.ShopServer

/** The shop server stand-in, the app pointed at it, and waiting for the app's requests. */
object ListsTestSupport {
    val server: ShopServer by lazy { ShopServer.start(0) }

    /** The API as the app builds it; the settings and translations loaded as start-up leaves them. */
    fun service(): ServiceInterface {
        System.setProperty("shop.baseUrl", server.baseUrl())
        val service = GlobalContext.get().get<ServiceInterface>()
        runBlocking {
            App.setSettings(service.getSettings())
            App.setTranslations(service.getTranslations().translations)
        }
        return service
    }

    /** MainActivity with the fragment (and its arguments) shown over it; fragments read the translations when built. */
    fun <F : Fragment> show(create: () -> F): F {
        service()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = create()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Jobs running in the fragment's scopes and in [others]: what collects for it. */
    fun Fragment.jobs(vararg others: CoroutineScope) =
        (listOf(lifecycleScope, viewLifecycleOwner.lifecycleScope) + others).sumOf { it.coroutineContext.job.children.count() }

    /** Destroys the fragment's view and makes it again, as a return from the back stack does. */
    fun Fragment.recreateView() {
        parentFragmentManager.beginTransaction().detach(this).commitNow()
        parentFragmentManager.beginTransaction().attach(this).commitNow()
    }

    /** Runs the main looper until [done] holds: requests run on background threads. */
    fun waitFor(done: () -> Boolean) = waitUntil(done = done)
}
