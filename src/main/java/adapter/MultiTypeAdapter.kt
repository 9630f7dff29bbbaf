package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.BR

/**
 * A list of rows of several classes: each class is attached to an [ItemTypeBuilder] that names its
 * layout. Each row's object goes into its binding's variable `item`; the builder's binder and click
 * listener do the rest.
 */
class MultiTypeAdapter(private val items: List<Any>) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {
    val itemTypes = HashMap<Class<*>, ItemTypeBuilder<*>>()
    private val viewTypes = ArrayList<ItemTypeBuilder<*>>()

    fun attach(type: Class<*>, builder: ItemTypeBuilder<*>) = apply { itemTypes[type] = builder }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val builder = itemTypes[items[position].javaClass] ?: error("No row type for ${items[position].javaClass}")
        if (builder !in viewTypes) viewTypes.add(builder)
        return viewTypes.indexOf(builder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        @Suppress("UNCHECKED_CAST")
        val builder = viewTypes[viewType] as ItemTypeBuilder<ViewDataBinding>
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), builder.layoutRes, parent, false)
        val holder = BindingViewHolder(binding)
        holder.itemView.setOnClickListener { builder.clickListener?.invoke(holder) }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val builder = viewTypes[holder.itemViewType] as ItemTypeBuilder<ViewDataBinding>
        holder.binding.setVariable(BR.item, items[position])
        builder.binder?.invoke(holder)
        holder.binding.executePendingBindings()
    }
}

/** A row type: its layout, what binds it and what a tap does. */
class ItemTypeBuilder<B : ViewDataBinding>(val layoutRes: Int) {
    var binder: ((BindingViewHolder<B>) -> Unit)? = null
    var clickListener: ((BindingViewHolder<B>) -> Unit)? = null

    fun onBind(block: (BindingViewHolder<B>) -> Unit) = apply { binder = block }
    fun onClick(block: (BindingViewHolder<B>) -> Unit) = apply { clickListener = block }
}

class BindingViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
