package app.callbacks

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Adjacent items are 2 × spacing apart (bottom plus top), for example 16 for spacing 8. The first
 * item gets no top offset.
 */
class OffsetItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // apply padding to each child
        outRect.bottom = spacing

        // apply top padding to every child except the one at position 0
        if (parent.getChildLayoutPosition(view) != 0) {
            outRect.top = spacing
        } else {
            outRect.top = 0
        }
    }
}
