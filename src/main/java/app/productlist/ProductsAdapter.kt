/*
 * Binds pages of ProductListModel into rows whose kind comes from each model's viewType. A product
 * gets a ProductViewHolder with a swipeable image list, a banner gets an ImageView loaded by
 * Glide, and titles and any other kind get a padded TextView. A tap on any row reports its adapter
 * position, its model and the tapped view to itemClickListener.
 */
package app.productlist

import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.api.response.ImageResponse
import com.app.sefamerve.databinding.ImageItemBinding
import com.app.sefamerve.fragment.productlist.ProductListModel
import com.bumptech.glide.Glide

/**
 * Paged product list rows: 0 title, 1 product (ProductViewHolder), 2 banner, 3 end of the list.
 */
class ProductsAdapter(val itemClickListener: (Int, ProductListModel?, View) -> Unit) :
    PagingDataAdapter<ProductListModel, RecyclerView.ViewHolder>(DIFF) {

    /**
     * peek reads the item without making the pager load more. A placeholder that is not loaded yet
     * returns null and counts as a product row.
     */
    override fun getItemViewType(position: Int): Int = peek(position)?.viewType ?: 1

    /**
     * Any kind other than 1 and 2, such as the title 0 or the end 3, shares the TextView holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        1 -> ProductViewHolder.FACTORY.create(parent, itemClickListener)
        2 -> object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
            adjustViewBounds = true
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }) {}
        else -> object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(24, 24, 24, 24) }) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A placeholder has no model, so its row is not rebound and keeps whatever it showed
        // before.
        val model = getItem(position) ?: return
        // bindingAdapterPosition is read at tap time, so the reported position stays correct after
        // rows above it are inserted or removed.
        holder.itemView.setOnClickListener { itemClickListener(holder.bindingAdapterPosition, model, it) }
        when (holder) {
            is ProductViewHolder -> bindProduct(holder, model)
            else -> if (model.viewType == 2) {
                Glide.with(holder.itemView).load(model.productResponseModel?.banner?.image).into(holder.itemView as ImageView)
            } else {
                (holder.itemView as TextView).text = model.pageTitle
            }
        }
    }

    private fun bindProduct(holder: ProductViewHolder, model: ProductListModel) {
        val product = model.productResponseModel?.product ?: return
        holder.titleTextView.text = product.name
        holder.priceTextView.text = product.price
        // Equal prices leave the market price blank. For example, 99 and 99 show only the one
        // price.
        holder.priceMarketTextView.text = if (product.price_market == product.price) "" else product.price_market
        // The flag is ORed in on every bind, so the market price is always shown struck through.
        holder.priceMarketTextView.paintFlags = holder.priceMarketTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        holder.productSoldOutTextView.visibility = if (product.instock) View.GONE else View.VISIBLE
        holder.productSoldOutTextView.text = App.settings.getTranslations().common_product_soldout_text
        // A new slider adapter is built on each bind. A missing image list gives an empty slider,
        // and ImageResponse is the only class given a row type.
        holder.mainImagesSliderViewPager.adapter = MultiTypeAdapter(product.images.orEmpty()).attach(ImageResponse::class.java,
            ItemTypeBuilder<ImageItemBinding>(R.layout.item_product_image).onBind(ProductImageBinder).onClick(ProductClickAction(holder, model)))
    }

    companion object {
        /**
         * Both checks use equals, so a changed model counts as a different item and is removed and
         * inserted rather than updated in place.
         */
        val DIFF = object : DiffUtil.ItemCallback<ProductListModel>() {
            override fun areItemsTheSame(oldItem: ProductListModel, newItem: ProductListModel) = oldItem == newItem
            override fun areContentsTheSame(oldItem: ProductListModel, newItem: ProductListModel) = oldItem == newItem
        }
    }
}
