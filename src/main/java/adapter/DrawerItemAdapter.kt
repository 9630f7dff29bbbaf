package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.BR

/**
 * A list of rows of several classes: each class is attached to a [SortItemBuilder] that names its
 * layout. Each row's object goes into its binding's variable `item`; the builder's binder and click
 * listener do the rest.
 */
class DrawerItemAdapter(private val items: List<Any>) : RecyclerView.Adapter<SortItemViewHolder<ViewDataBinding>>() {
    val itemTypes = HashMap<Class<*>, SortItemBuilder<*>>()
    private val layouts = ArrayList<SortItemBuilder<*>>()

    fun attach(type: Class<*>, builder: SortItemBuilder<*>) = apply { itemTypes[type] = builder }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val builder = itemTypes[items[position].javaClass] ?: error("No row type for ${items[position].javaClass}")
        if (builder !in layouts) layouts.add(builder)
        return layouts.indexOf(builder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortItemViewHolder<ViewDataBinding> {
        @Suppress("UNCHECKED_CAST")
        val builder = layouts[viewType] as SortItemBuilder<ViewDataBinding>
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), builder.layoutRes, parent, false)
        val holder = SortItemViewHolder(binding)
        holder.itemView.setOnClickListener { builder.clickListener?.invoke(holder) }
        return holder
    }

    override fun onBindViewHolder(holder: SortItemViewHolder<ViewDataBinding>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val builder = layouts[holder.itemViewType] as SortItemBuilder<ViewDataBinding>
        holder.binding.setVariable(BR.item, items[position])
        builder.binder?.invoke(holder)
        holder.binding.executePendingBindings()
    }
}

/** A row type: its layout, what binds it and what a tap does. */
class SortItemBuilder<B : ViewDataBinding>(val layoutRes: Int) {
    var binder: ((SortItemViewHolder<B>) -> Unit)? = null
    var clickListener: ((SortItemViewHolder<B>) -> Unit)? = null

    fun onBind(block: (SortItemViewHolder<B>) -> Unit) = apply { binder = block }
    fun onClick(block: (SortItemViewHolder<B>) -> Unit) = apply { clickListener = block }
}

class SortItemViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
