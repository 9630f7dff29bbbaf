/*
 * Feeds an ExpandableListView from two parallel sources. The group at position n is titles[n], a
 * banner with a title and an image, and its children are children[n]. Group rows reuse recycled
 * views and load their image with Glide, and child rows show only the sub-category's name.
 */
package category

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CategoryBannerResponse
import com.app.sefamerve.api.response.CategoryChildResponse
import com.bumptech.glide.Glide

/** The categories tab's list: one group per category banner, its sub-categories as the children. */
class CategoryExpandableListAdapter(
    private val activity: Activity,
    private val titles: ArrayList<CategoryBannerResponse>,
    private val children: HashMap<Int, List<CategoryChildResponse>>
) : BaseExpandableListAdapter() {
    override fun getGroupCount() = titles.size
    /**
     * The children map is keyed by group position, not by category id; a position with no entry
     * counts as zero children.
     */
    override fun getChildrenCount(groupPosition: Int) = children[groupPosition]?.size ?: 0
    override fun getGroup(groupPosition: Int) = titles[groupPosition]
    /**
     * The `!!` throws when a group has no entry, but the count above then reports zero, so the
     * list never asks for such a child.
     */
    override fun getChild(groupPosition: Int, childPosition: Int) = children[groupPosition]!![childPosition]
    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()
    /**
     * Child ids start again from 0 in every group, so they repeat across groups and are not
     * stable.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()
    override fun hasStableIds() = false
    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused as it is, so every field is set again below.
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.item_category_group, parent, false)
        val banner = getGroup(groupPosition)
        view.findViewById<TextView>(R.id.categoryTitleTextView).text = banner.title
        Glide.with(activity).load(banner.image).into(view.findViewById<ImageView>(R.id.categoryImageView))
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: activity.layoutInflater.inflate(R.layout.item_category_child, parent, false)
        (view as TextView).text = getChild(groupPosition, childPosition).name
        return view
    }
}
