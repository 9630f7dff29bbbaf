/*
 * Click handler with two roles chosen by type. Type 0 loads the cart for a product detail activity
 * and dismisses the dialog passed as the argument. Any other type forwards a product list row's
 * click to its holder's click callback, with position, model and view.
 */
package app.ui.listeners;

import android.view.View;

import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.fragment.productlist.ProductListModel;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function3;
import app.productlist.ProductViewHolder;
import kotlin.Unit;

public final class CartClickListener implements View.OnClickListener {
    public final int type;

    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                    MaterialDialog cartDialog = (MaterialDialog) this.argument;
                    // The cart load is started before the dialog is dismissed.
                    productDetailActivity.getViewModel().loadCart();
                    cartDialog.dismiss();
                    break;
                }
            default:
                {
                    ProductViewHolder holder = (ProductViewHolder) this.target;
                    ProductListModel model = (ProductListModel) this.argument;
                    Function3<Integer, ProductListModel, View, Unit> onItemClick = holder.getClickListener();
                    // The position is read at click time, so it follows moves of the row. For a
                    // holder that is no longer bound, RecyclerView reports NO_POSITION (-1), which
                    // is passed on as is.
                    Integer position = holder.getBindingAdapterPosition();
                    onItemClick.invoke(position, model, view);
                    break;
                }
        }
    }

    public CartClickListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }
}
