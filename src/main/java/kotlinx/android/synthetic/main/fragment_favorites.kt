// Stand-in for the Kotlin Android Extensions accessors of fragment_favorites (that compiler plugin is gone).
package kotlinx.android.synthetic.main.fragment_favorites

import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R

/**
 * Found by id on each read, never cached; a read while the fragment has no view throws
 * IllegalStateException from requireView.
 */
val Fragment.productListRecyclerView: RecyclerView get() = requireView().findViewById(R.id.productListRecyclerView)
/**
 * Shares its name with the fragment_productlist and fragment_combinelist accessors; the import
 * decides which package a call resolves to.
 */
val Fragment.filterButtonTextView: TextView get() = requireView().findViewById(R.id.filterButtonTextView)
val Fragment.sortButtonTextView: TextView get() = requireView().findViewById(R.id.sortButtonTextView)
val Fragment.applyButton: TextView get() = requireView().findViewById(R.id.applyButton)
/**
 * Typed as TextView, so a view of another class with this id fails with ClassCastException on
 * read.
 */
val Fragment.emptyLayout: TextView get() = requireView().findViewById(R.id.emptyLayout)
val Fragment.filterButton: View get() = requireView().findViewById(R.id.filterButton)
val Fragment.sortButton: View get() = requireView().findViewById(R.id.sortButton)
/**
 * Read as an ExpandableListView, so it can take an expandable adapter such as
 * FilterExpandableAdapter.
 */
val Fragment.filtersExpandableListView: ExpandableListView get() = requireView().findViewById(R.id.filtersExpandableListView)
val Fragment.filterAndSortLayout: View get() = requireView().findViewById(R.id.filterAndSortLayout)
val Fragment.sortListRecyclerView: RecyclerView get() = requireView().findViewById(R.id.sortListRecyclerView)
val Fragment.filterImageView: ImageView get() = requireView().findViewById(R.id.filterImageView)
val Fragment.sortImageView: ImageView get() = requireView().findViewById(R.id.sortImageView)
/**
 * Only the View type is promised, so callers can change visibility but cannot reach any subclass
 * methods.
 */
val Fragment.progressBar: View get() = requireView().findViewById(R.id.progressBar)
/**
 * This accessor and progressBar have no counterparts among the fragment_productlist accessors.
 */
val Fragment.optionsGroup: View get() = requireView().findViewById(R.id.optionsGroup)
