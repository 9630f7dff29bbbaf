/*
 * Hides and reveals the attached view by sliding it along Y as vertical nested scrolls happen,
 * without consuming any of the scroll.
 */
package com.app.sefamerve.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class BottomNavigationBehavior<V : View>(context: Context, attrs: AttributeSet) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    var hideOnScroll = true

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        view: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (hideOnScroll) {
            // Positive dy pushes the view down; clamping keeps it between shown (0) and hidden
            // (its height), e.g. height 56, translation 50, dy 20 gives 56.
            view.translationY = (view.translationY + dy).coerceIn(0f, view.height.toFloat())
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        view: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }
}
