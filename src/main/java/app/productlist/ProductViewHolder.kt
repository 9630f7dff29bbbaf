/*
 * A RecyclerView holder for the item_product layout. It looks up its child views once, when it is
 * constructed. It carries the click listener that ProductClickAction calls with the adapter
 * position, the model and the clicked view. Holders are built through the shared FACTORY, which
 * inflates the layout against the parent.
 */
package app.productlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.sefamerve.R
import com.app.sefamerve.fragment.productlist.ProductListModel

/**
 * Each findViewById result goes into a non-null Kotlin type, so a missing id in the layout throws
 * NullPointerException during construction.
 */
class ProductViewHolder(view: View, val clickListener: (Int, ProductListModel, View) -> Unit) : RecyclerView.ViewHolder(view) {
    val mainImagesSliderViewPager: ViewPager2 = view.findViewById(R.id.mainImagesSliderViewPager2)

    val discountTitleTextView: TextView = view.findViewById(R.id.discountTitleTextView)
    val discountPriceTextView: TextView = view.findViewById(R.id.discountPriceTextView)

    val leftTopImageView: ImageView = view.findViewById(R.id.leftTopImageView)

    val rightTopImageView: ImageView = view.findViewById(R.id.rightTopImageView)

    val middleCenterTextView: TextView = view.findViewById(R.id.middleCenterTextView)

    val productSoldOutTextView: TextView = view.findViewById(R.id.productSoldOutTextView)

    val titleTextView: TextView = view.findViewById(R.id.titleTextView)

    val discountLinearLayout: LinearLayout = view.findViewById(R.id.discountLinearLayout)

    val priceMarketTextView: TextView = view.findViewById(R.id.priceMarketTextView)
    val priceTextView: TextView = view.findViewById(R.id.priceTextView)

    class ProductViewHolderFactory {
        fun create(
            parent: ViewGroup,
            clickListener: (position: Int, model: ProductListModel, view: View) -> Unit
        ): ProductViewHolder {
            // Passing false uses the parent's layout params without attaching the view, because
            // RecyclerView attaches the holder's view itself.
            return ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false), clickListener)
        }
    }

    companion object {
        /**
         * One shared instance is enough because create keeps no state between calls.
         */
        val FACTORY = ProductViewHolderFactory()
    }
}
