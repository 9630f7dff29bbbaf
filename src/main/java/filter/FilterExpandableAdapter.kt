/*
 * Feeds an ExpandableListView with filter groups and their values. Group rows use the platform's
 * one-line list item to show the group title. Child rows are ItemSortBinding rows that show the
 * value and its check mark. A group is found by its index in titles, and its values by the same
 * index used as the key in details.
 */
package filter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.app.sefamerve.R
import com.app.sefamerve.api.response.FilterItemResponse
import com.app.sefamerve.api.response.FilterResponse
import com.app.sefamerve.databinding.ItemSortBinding

/**
 * Filter groups (titles) with their values (details, keyed by group position); a value row shows
 * its check mark when selected.
 */
class FilterExpandableAdapter(
    private val activity: Activity,
    private val titles: ArrayList<FilterResponse>,
    private val details: HashMap<Int, List<FilterItemResponse>>
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = titles.size
    /**
     * A group with no entry in details has no children.
     */
    override fun getChildrenCount(groupPosition: Int) = details[groupPosition]?.size ?: 0
    override fun getGroup(groupPosition: Int) = titles[groupPosition]
    /**
     * Throws if the group has no details entry; the list asks only for children that
     * getChildrenCount reported.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = details[groupPosition]!![childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * Child ids repeat across groups; hasStableIds returning false keeps the list from relying on
     * them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // The cast relies on the platform one-line layout having a TextView root.
        val view = convertView ?: activity.layoutInflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view as TextView).text = titles[groupPosition].title
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled row returns its existing binding. A fresh row gets a new ItemSortBinding,
        // whose constructor tags the root so that getBinding finds it next time.
        val binding = convertView?.let { DataBindingUtil.getBinding<ItemSortBinding>(it) }
            ?: ItemSortBinding(null, activity.layoutInflater.inflate(R.layout.item_sort, parent, false))
        binding.item = getChild(groupPosition, childPosition)
        // Applies the item now rather than on the next frame, so the returned row already shows
        // it.
        binding.executePendingBindings()
        return binding.root
    }
}
