// Stand-in for the Kotlin Android Extensions accessors of fragment_combinelist (that compiler plugin is gone).
package kotlinx.android.synthetic.main.fragment_combinelist

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

/**
 * Each accessor looks its view up again on every read. requireView throws IllegalStateException
 * when the fragment has no view, for example before onCreateView returns or after the view is
 * destroyed.
 */
val Fragment.combineListRecyclerView: RecyclerView get() = requireView().findViewById(R.id.combineListRecyclerView)
/**
 * Read as a TextView, so a non-TextView with this id fails with ClassCastException.
 */
val Fragment.emptyLayout: TextView get() = requireView().findViewById(R.id.emptyLayout)
val Fragment.progressBar: View get() = requireView().findViewById(R.id.progressBar)
val Fragment.filterButtonTextView: TextView get() = requireView().findViewById(R.id.filterButtonTextView)
val Fragment.sortButtonTextView: TextView get() = requireView().findViewById(R.id.sortButtonTextView)
/**
 * The same names exist in the other synthetic packages, and a fragment's import decides which one
 * it uses.
 */
val Fragment.applyButton: TextView get() = requireView().findViewById(R.id.applyButton)
