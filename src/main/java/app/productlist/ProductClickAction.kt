package app.productlist

import adapter.SortItemViewHolder
import com.app.sefamerve.fragment.productlist.ProductListModel

/**
 * Click handler implemented as a function of the clicked holder.
 */
class ProductClickAction(val productViewHolder: ProductViewHolder, val model: ProductListModel) : (SortItemViewHolder<*>) -> Unit {

    override fun invoke(holder: SortItemViewHolder<*>) {
        // The view passed is the clicked holder's view, not productViewHolder's.
        productViewHolder.clickListener(productViewHolder.bindingAdapterPosition, model, holder.itemView)
    }
}
