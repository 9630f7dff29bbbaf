/*
 * Binds the combine header row: the title and picture from the holder's CombineModelResponse, then
 * a ViewPager2 with one page per product of the combine. Each product page shows its name, price,
 * first image and one radio button per size option. Its add and buy buttons pass the chosen
 * variant to the activity's updateItem with different trailing flags.
 */
package combine

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import adapter.MultiTypeAdapter
import adapter.ItemTypeBuilder
import adapter.BindingViewHolder
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.api.response.CombineModelResponse
import com.app.sefamerve.api.response.ProductModelResponse
import com.app.sefamerve.databinding.ItemCombinedetailBinding
import com.bumptech.glide.Glide

/**
 * The combine's picture and title, and a pager of its products: each with its sizes, an add
 * button (asks before going on) and a buy button (goes on to the cart).
 */
class ViewPagerHolderBinder(val activity: CombineDetailActivity) : (BindingViewHolder<ItemCombinedetailBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemCombinedetailBinding>) {
        // Throws ClassCastException unless the row's item is a CombineModelResponse.
        val combine = holder.binding.item as CombineModelResponse
        holder.itemView.findViewById<TextView>(R.id.titleTextView).text = combine.title
        Glide.with(holder.itemView).load(combine.image).into(holder.itemView.findViewById<ImageView>(R.id.imageView))
        // A new adapter is built on every bind; a null products list yields a pager with no pages.
        holder.itemView.findViewById<ViewPager2>(R.id.productsViewPager2).adapter = MultiTypeAdapter(combine.products.orEmpty()).attach(
            ProductModelResponse::class.java,
            ItemTypeBuilder<ItemCombinedetailBinding>(R.layout.item_combinedetail_product).onBind { bindProduct(it.itemView, it.binding.item as ProductModelResponse) }
        )
    }

    private fun bindProduct(view: View, product: ProductModelResponse) {
        val translations = App.getTranslations()
        view.findViewById<TextView>(R.id.titleTextView).text = product.name
        view.findViewById<TextView>(R.id.priceTextView).text = product.price
        // A product without images loads null into the image view.
        Glide.with(view).load(product.images?.firstOrNull()?.imageUrl).into(view.findViewById<ImageView>(R.id.imageView))
        val sizes = view.findViewById<RadioGroup>(R.id.sizesRadioGroup)
        // Pages are reused, so the previous product's size buttons are removed before this
        // product's are added.
        sizes.removeAllViews()
        // An option without an id gets View.NO_ID, so checking it reads the same as no choice.
        product.options?.product_option_value.orEmpty().forEach { option ->
            sizes.addView(RadioButton(view.context).apply { id = option.product_option_value_id ?: View.NO_ID; text = option.name })
        }
        // A product with sizes is added by its chosen size; with none chosen the buttons do nothing.
        val variant = { if (sizes.childCount == 0) product.product_id else sizes.checkedRadioButtonId.takeIf { it != View.NO_ID } }
        view.findViewById<Button>(R.id.addButton).apply {
            text = translations.product_detail_add_to_chart_btn
            // Sends 0 and 1 after the variant; the buy button below sends 1 and null, so the two
            // buttons differ only in these flags.
            setOnClickListener { variant()?.let { activity.updateItem(it, 0, 1) } }
        }
        view.findViewById<Button>(R.id.buyButton).apply {
            text = translations.product_detail_checkout_btn
            setOnClickListener { variant()?.let { activity.updateItem(it, 1, null) } }
        }
    }
}
