/*
 * Binds the product page's list rows and handles taps on them. Each binder is a function that gets
 * a BindingViewHolder whose generated binding already carries the row's item, and it copies that
 * item into the views. The click listeners open another product page from the link in the tapped
 * item. The recommended rows reuse the related-product types through aliases.
 */
package app.ui.listeners

import adapter.BindingViewHolder
import app.callbacks.DebouncedClickListener
import com.app.sefamerve.activity.productdetail.ProductDetailActivity
import com.app.sefamerve.databinding.ImageItemBinding
import com.app.sefamerve.databinding.ItemBodysizeBinding
import com.app.sefamerve.databinding.ItemColoroptionsBinding
import com.app.sefamerve.databinding.ItemCommentBinding
import com.app.sefamerve.databinding.ItemRelatedProductBinding
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import util.RequestQueryUtils

/** The rows of the product page: slider images, sizes, colours, related and recommended products, comments. */
class SliderImageBinder : (BindingViewHolder<ImageItemBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ImageItemBinding>) {
        Glide.with(holder.itemView).load(holder.binding.item?.imageUrl).into(holder.binding.imageView)
    }

    /**
     * The binder keeps no state, so one shared instance can bind every slider row.
     */
    companion object { val INSTANCE = SliderImageBinder() }
}

/** One dot per slider image. */
class ImageTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Nothing is set on the tab, so it has no text or icon and only shows as an indicator for its
     * page.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {}

    companion object { val INSTANCE = ImageTabStrategy() }
}

class ColorOptionBinder : (BindingViewHolder<ItemColoroptionsBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemColoroptionsBinding>) {
        Glide.with(holder.itemView).load(holder.binding.item?.image).into(holder.binding.imageView)
    }

    companion object { val INSTANCE = ColorOptionBinder() }
}

class RelatedProductBinder : (BindingViewHolder<ItemRelatedProductBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemRelatedProductBinding>) {
        val binding = holder.binding
        // A row without an item returns before touching any view, so it keeps whatever an earlier
        // bind left in it.
        val item = binding.item ?: return
        Glide.with(holder.itemView).load(item.image).into(binding.productImageView)
        binding.nameTextView.text = item.name
        binding.priceMarketTextView.text = item.price_market
        // Crosses out the market price so that it reads as the old price next to priceTextView.
        RequestQueryUtils.strikeThrough(binding.priceMarketTextView)
        binding.priceTextView.text = item.price
    }

    companion object { val INSTANCE = RelatedProductBinder() }
}

/**
 * Recommended rows use the same binding type, so they are bound exactly like related ones.
 */
typealias RecommendedProductBinder = RelatedProductBinder

class CommentBinder : (BindingViewHolder<ItemCommentBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemCommentBinding>) {
        holder.binding.authorTextView.text = holder.binding.item?.author
        holder.binding.commentTextView.text = holder.binding.item?.text
    }

    companion object { val INSTANCE = CommentBinder() }
}

/** A size: selected or not, out of stock sizes disabled; a tap selects it. */
class BodySizeBinder(private val activity: ProductDetailActivity) : (BindingViewHolder<ItemBodysizeBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemBodysizeBinding>) {
        val optionValue = holder.binding.optionValue ?: return
        holder.binding.nameTextView.text = optionValue.name
        // Selection comes only from the model's _isSelected flag; the row's own tap state is
        // overwritten on every bind.
        holder.itemView.isSelected = optionValue._isSelected
        // Only a quantity of exactly zero disables the row: 0 is disabled, while 3 or -1 stays
        // enabled.
        holder.itemView.isEnabled = optionValue.quantity != 0
        // A new listener is set on every bind and replaces the previous one, so it always refers
        // to this holder and the current option.
        holder.itemView.setOnClickListener(ProductOptionClickListener(holder, activity))
    }
}

/**
 * No body is declared here, so a tap is handled by DebouncedClickListener, which can reach the row
 * and the screen through these fields.
 */
class ProductOptionClickListener(
    @JvmField val holder: BindingViewHolder<ItemBodysizeBinding>,
    @JvmField val activity: ProductDetailActivity
) : DebouncedClickListener()

/** A tap on another colour opens that product. */
class ColorOptionClickListener(private val activity: ProductDetailActivity) : (BindingViewHolder<ItemColoroptionsBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemColoroptionsBinding>) {
        // A missing link makes the tap do nothing; otherwise a new product page is started on top
        // of the current one.
        holder.binding.item?.link?.let { ProductDetailActivity.start(activity, it) }
    }
}

/** A tap on a related or recommended product opens it. */
class RelatedProductClickListener(private val activity: ProductDetailActivity) : (BindingViewHolder<ItemRelatedProductBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemRelatedProductBinding>) {
        holder.binding.item?.link?.let { ProductDetailActivity.start(activity, it) }
    }
}

typealias RecommendedProductClickListener = RelatedProductClickListener
