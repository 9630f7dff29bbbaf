/*
 * Checks BottomNavigationBehavior on a view 56 pixels high: it takes part only in vertical nested
 * scrolls, and each pre-scroll moves the view down by dy, kept between 0 and its height.
 */
package com.app.sefamerve

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.test.core.app.ApplicationProvider
import com.app.sefamerve.utils.BottomNavigationBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottom bar's scroll rule. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {
    @Test
    fun bottomBarFollowsVerticalScrollsOnly() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val behavior = BottomNavigationBehavior<View>(context, Robolectric.buildAttributeSet().build())
        val parent = CoordinatorLayout(context)
        val bar = View(context).apply { layout(0, 0, 100, 56) }
        assertTrue(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_VERTICAL, 0))
        assertFalse(behavior.onStartNestedScroll(parent, bar, bar, bar, ViewCompat.SCROLL_AXIS_HORIZONTAL, 0))
        // A 20-pixel scroll down moves the bar 20 pixels.
        behavior.onNestedPreScroll(parent, bar, bar, 0, 20, IntArray(2), 0)
        assertEquals(20f, bar.translationY)
        // 20 plus 100 would be 120, clamped to the bar's 56-pixel height, so the bar is fully
        // hidden.
        behavior.onNestedPreScroll(parent, bar, bar, 0, 100, IntArray(2), 0)
        assertEquals(56f, bar.translationY)
        // 56 minus 200 would be -144, clamped to 0, so the bar is fully shown again.
        behavior.onNestedPreScroll(parent, bar, bar, 0, -200, IntArray(2), 0)
        assertEquals(0f, bar.translationY)
    }
}
