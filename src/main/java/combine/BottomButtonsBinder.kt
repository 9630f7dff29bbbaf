/*
 * Binds the go-to-cart row under a combine: it sets the button's translated label and, on a tap,
 * asks the activity's view model to load the cart.
 */
package combine

import android.widget.Button
import adapter.BindingViewHolder
import com.app.sefamerve.App
import com.app.sefamerve.R
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity
import com.app.sefamerve.databinding.ItemCombinedetailBinding

/**
 * The go-to-cart button under the combine loads the cart, which then opens.
 */
class BottomButtonsBinder(val activity: CombineDetailActivity) : (BindingViewHolder<ItemCombinedetailBinding>) -> Unit {
    override fun invoke(holder: BindingViewHolder<ItemCombinedetailBinding>) {
        val button = holder.itemView.findViewById<Button>(R.id.goToCartButton)
        button.text = App.getTranslations().cart_goto_chart_btn
        // Each bind replaces the listener, so a reused holder keeps only one.
        button.setOnClickListener { activity.viewModel.navigateToCart() }
    }
}
