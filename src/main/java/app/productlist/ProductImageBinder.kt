/*
 * Binds an image row: Glide loads image.imageUrl center-cropped into imageView. The
 * ConstraintLayout ratio becomes "ratio:1", so a ratio of 1.5 makes the height the width divided
 * by 1.5.
 */
package app.productlist

import adapter.BindingViewHolder
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.app.sefamerve.databinding.ImageItemBinding

object ProductImageBinder : (BindingViewHolder<*>) -> Unit {

    override operator fun invoke(holder: BindingViewHolder<*>) {
        // This throws if the binding is not ImageItemBinding or if item is null.
        val image = (holder.binding as ImageItemBinding).item!!
        (holder.binding as ImageItemBinding).imageView.let {
            Glide
                .with(holder.itemView)
                .load(image.imageUrl)
                .centerCrop()
                .into(it)

            val params = it.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = "${image.ratio}:1" // ratio
            it.layoutParams = params
        }
    }
}
