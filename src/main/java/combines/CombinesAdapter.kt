/*
 * Pages CombineItem rows into cards. Each bind sets the title and loads the picture with Glide. A
 * tap calls the listener with the holder's current position, the bound item and the tapped view.
 * DIFF matches rows by combine_id and compares their contents by data-class equality.
 */
package combines

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.R
import com.app.sefamerve.api.response.CombineModelResponse
import com.bumptech.glide.Glide

/**
 * A row of the combine list: its view type and the combine.
 */
data class CombineItem(val viewType: Int, val response: CombineModelResponse?)

/**
 * The combine cards: picture and title; a tap reports the position, the item and the view.
 */
class CombinesAdapter(val itemClickListener: (Int, CombineItem?, View) -> Unit) :
    PagingDataAdapter<CombineItem, RecyclerView.ViewHolder>(DIFF) {

    /**
     * peek reads a row without triggering a page load; a placeholder (null) row falls back to type
     * 1.
     */
    override fun getItemViewType(position: Int): Int = peek(position)?.viewType ?: 1

    /**
     * Every view type inflates the same item_combine layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_combine, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unlike peek, getItem can trigger loading the next page; a null item shows an empty title
        // and loads null into the image.
        val item = getItem(position)
        holder.itemView.findViewById<TextView>(R.id.titleTextView).text = item?.response?.title
        Glide.with(holder.itemView).load(item?.response?.image).into(holder.itemView.findViewById<ImageView>(R.id.imageView))
        holder.itemView.setOnClickListener { itemClickListener(holder.bindingAdapterPosition, item, it) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<CombineItem>() {
            // Two rows that both lack a response have null ids and count as the same item.
            override fun areItemsTheSame(oldItem: CombineItem, newItem: CombineItem) = oldItem.response?.combine_id == newItem.response?.combine_id
            override fun areContentsTheSame(oldItem: CombineItem, newItem: CombineItem) = oldItem == newItem
        }
    }
}
