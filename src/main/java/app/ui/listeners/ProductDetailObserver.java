/*
 * Observes LiveData results, with type choosing the target class and the reaction. Type 0 handles
 * a cart Resource on the product detail screen. With items in the cart it caches the response,
 * opens the cart link and logs the basket view, and with none it shows a translated notice. Type 1
 * forwards to LoginFragment's login handler and every other type to RegisterFragment's two-factor
 * handler, so the target given to the constructor must match.
 */
package app.ui.listeners;

import android.view.View;

import androidx.lifecycle.Observer;

import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.api.response.CartResponse;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.fragment.register.RegisterFragment;

import app.analytics.AnalyticsLogger;
import cache.CacheStore;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import network.Resource;
import util.RequestQueryUtils;

public final class ProductDetailObserver implements Observer {
    public final int type;

    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                    Resource resource = (Resource) value;
                    // LOADING shows the progress bar, and SUCCESS and ERROR hide it. Any other status is
                    // ignored and leaves the bar as it is.
                    switch (resource.status) {
                        case Resource.Status.LOADING:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                                break;
                            }
                        case Resource.Status.SUCCESS:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                // resource.data is cast to CartResponse, so type 0 must observe a
                                // cart Resource.
                                CartResponse cartModel = (CartResponse) resource.data;
                                if (cartModel != null && cartModel.isSuccess()) {
                                    // Any quantity above zero counts as a non-empty cart. Zero or
                                    // less shows the empty-cart dialog instead of opening the
                                    // link.
                                    if (cartModel.getTotal_quantity_in_cart() > 0) {
                                        // The response is stored in CacheStore under CART_MODEL
                                        // before the link opens, so it is already cached when
                                        // openLink runs.
                                        CacheStore.put("CART_MODEL", cartModel);
                                        RequestQueryUtils.openLink(cartModel.getLink(), null, null);
                                        // Only the product list, not the whole response, goes to
                                        // the basket analytics.
                                        AnalyticsLogger.logViewBasket(cartModel.getProducts());
                                    } else {
                                        MaterialDialog cartCountNoneDialog = new MaterialDialog(productDetailActivity, ModalDialog.INSTANCE);
                                        // Title and message come from the activity's translations,
                                        // while the OK label is a string resource.
                                        cartCountNoneDialog.title(null, productDetailActivity.translations.getCart_goto_chart_btn());
                                        cartCountNoneDialog.message(null, productDetailActivity.translations.getCommon_cart_count_none_text(), null);
                                        cartCountNoneDialog.positiveButton(R.string.okay, null, null);
                                        cartCountNoneDialog.show();
                                    }
                                } else {
                                    // A null body or an unsuccessful response goes to the shared
                                    // error handler, the same one used for ERROR.
                                    RequestQueryUtils.showError(resource, productDetailActivity);
                                }
                                break;
                            }
                        case Resource.Status.ERROR:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                // The error is logged and then shown by the same handler that the
                                // unsuccessful SUCCESS case uses.
                                com.blankj.utilcode.util.LogUtils.e(resource.message, resource.error);
                                RequestQueryUtils.showError(resource, productDetailActivity);
                                break;
                            }
                    }
                    break;
                }
            case 1:
                // Type 1 casts the target to LoginFragment and passes the value unchanged.
                LoginFragment.onLoginResult((LoginFragment) this.target, (Resource) value);
                break;
            default:
                // Any type other than 0 and 1 is treated as a RegisterFragment target.
                RegisterFragment.onTwoFactorResult((RegisterFragment) this.target, (Resource) value);
                break;
        }

    }

    public ProductDetailObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
