package app.productlist

import adapter.BindingViewHolder
import com.app.sefamerve.fragment.productlist.ProductListModel

/**
 * Click handler implemented as a function of the clicked holder.
 */
class ProductClickAction(val productViewHolder: ProductViewHolder, val model: ProductListModel) : (BindingViewHolder<*>) -> Unit {

    override fun invoke(holder: BindingViewHolder<*>) {
        // The view passed is the clicked holder's view, not productViewHolder's.
        productViewHolder.clickListener(productViewHolder.bindingAdapterPosition, model, holder.itemView)
    }
}
