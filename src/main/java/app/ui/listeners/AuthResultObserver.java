/*
 * Observes LiveData results for several screens, with type choosing which target it casts and how
 * it reacts. Type 0 handles an add-to-cart Resource on the product detail screen and type 1 a
 * login Resource in the web view. Type 2 hands the value to LoginFragment, and every other type
 * goes to RegisterFragment's two-factor handler. The target passed to the constructor must match
 * the type, or the cast fails with ClassCastException. Types 0 and 1 hide the progress bar on
 * SUCCESS and ERROR and route errors to RequestQueryUtils.showError.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.app.sefamerve.App;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.activity.webview.WebViewActivity;
import com.app.sefamerve.api.response.CartResponse;
import com.app.sefamerve.api.response.LoginResponse;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.fragment.register.RegisterFragment;

import java.util.Collection;

import cache.CacheStore;
import app.callbacks.SfmAnalytics;
import clicks.RetryClickListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import ecommerce.EcommerceHelper;
import network.Resource;
import util.RequestQueryUtils;
import session.SessionState;
import util.PreferenceManager;

public final class AuthResultObserver implements Observer {
    public final int type;

    public final Object target;

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                    // resource.data is cast to CartResponse below, so type 0 must only observe a
                    // cart Resource.
                    Resource resource = (Resource) value;
                    // LOADING shows the progress bar, and SUCCESS and ERROR hide it. Other statuses are
                    // ignored.
                    switch (resource.status) {
                        case Resource.Status.LOADING:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
                                break;
                            }
                        case Resource.Status.SUCCESS:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                CartResponse cartModel = (CartResponse) resource.data;
                                // Success needs both a body and its own success flag. A null body
                                // falls to the else branch, which then shows nothing.
                                if (cartModel != null && cartModel.isSuccess()) {
                                    // Analytics runs inside a try, so a failure there is only
                                    // logged to Crashlytics and the user still gets the dialog or
                                    // the cart.
                                    try {
                                        Collection products = cartModel.getProducts();
                                        if (products != null && !products.isEmpty()) {
                                            // Only the first product's id is reported to
                                            // addToCart, while logCart receives the whole
                                            // response.
                                            SfmAnalytics.INSTANCE.addToCart(String.valueOf(cartModel.getProducts().get(0)
                                                    .getProduct_id()));
                                            EcommerceHelper.instance.logCart(cartModel);
                                        }
                                    } catch (Exception e) {
                                        FirebaseCrashlytics.getInstance().log(e.toString());
                                    }
                                    // MultiClickListener type 0 sets this flag just before
                                    // addToCart. Clearing it first means the next ordinary add
                                    // shows the dialog again instead of opening the cart.
                                    if (productDetailActivity.goToCartAfterAdd) {
                                        productDetailActivity.goToCartAfterAdd = false;
                                        productDetailActivity.getViewModel().loadCart();
                                    } else {
                                        // Otherwise a confirmation dialog with translated texts is
                                        // built from a custom layout. Its cart button uses
                                        // CartClickListener type 0, which loads the cart and
                                        // dismisses this dialog.
                                        MaterialDialog addedDialog = new MaterialDialog(productDetailActivity, ModalDialog.INSTANCE);
                                        DialogCustomViewExtKt.customView(addedDialog, R.layout.dialog_product_added_to_cart, null, false, false, false, false);
                                        View dialogView = DialogCustomViewExtKt.getCustomView(addedDialog);
                                        TextView titleTextView = (TextView) dialogView.findViewById(R.id.titleTextView);
                                        Button continueButton = (Button) dialogView.findViewById(R.id.continueButton);
                                        Button goToCartButton = (Button) dialogView.findViewById(R.id.goToCartButton);
                                        titleTextView.setText(productDetailActivity.translations.getCart_add_success_msg());
                                        continueButton.setText(productDetailActivity.translations.getCart_continue_shopping_btn());
                                        goToCartButton.setText(productDetailActivity.translations.getCart_goto_chart_btn());
                                        continueButton.setOnClickListener(new RetryClickListener(addedDialog, 3));
                                        goToCartButton.setOnClickListener(new CartClickListener(productDetailActivity, addedDialog, 0));
                                        addedDialog.show();
                                    }
                                } else {
                                    Collection errors;
                                    // Only the first server error message is shown. An
                                    // unsuccessful response with no error list produces no dialog
                                    // and leaves only the hidden progress bar.
                                    if (cartModel != null && (errors = cartModel.getErrors()) != null && !errors.isEmpty()) {
                                        MaterialDialog errorDialog = new MaterialDialog(productDetailActivity, ModalDialog.INSTANCE);
                                        errorDialog.title(null, productDetailActivity.translations.getProduct_detail_add_to_chart_btn());
                                        errorDialog.message(null, cartModel.getErrors().get(0).getError_message(), null);
                                        errorDialog.positiveButton(R.string.okay, null, null);
                                        errorDialog.show();
                                    }
                                }
                                break;
                            }
                        case Resource.Status.ERROR:
                            {
                                productDetailActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                // The message and throwable are logged before the shared error
                                // display runs.
                                com.blankj.utilcode.util.LogUtils.e(resource.message, resource.error);
                                RequestQueryUtils.showError(resource, productDetailActivity);
                                break;
                            }
                    }
                    break;
                }
            case 1:
                {
                    WebViewActivity webViewActivity = (WebViewActivity) this.target;
                    // resource.data is cast to LoginResponse below, so type 1 must observe a login
                    // Resource.
                    Resource resource = (Resource) value;
                    // Only SUCCESS and ERROR are handled here. While loading, the progress bar is
                    // left untouched.
                    switch (resource.status) {
                        case Resource.Status.SUCCESS:
                            {
                                webViewActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                LoginResponse loginModel = (LoginResponse) resource.data;
                                // Logs null when there is no body, and the success flag otherwise.
                                com.blankj.utilcode.util.LogUtils.a("isLoggedIn", loginModel == null ? null : Boolean.valueOf(loginModel.isSuccess()));
                                // On success the session flag is set first. Then the customer id
                                // is persisted, and the customer info is cached under
                                // LOGIN_RESPONSE, before App.onLogin is called.
                                if (loginModel != null && loginModel.isSuccess()) {
                                    SessionState.isLoggedIn = true;
                                    PreferenceManager.getInstance().put("SPPARAM_CUSTOMER_ID", loginModel.getCustomer_id());
                                    CacheStore.put("LOGIN_RESPONSE", loginModel.getCustomer_info());
                                    App.onLogin();
                                } else {
                                    // A failed login still overwrites the cached LOGIN_RESPONSE,
                                    // with the body's customer info or with null when there is no
                                    // body. SessionState.isLoggedIn is left as it was.
                                    CacheStore.put("LOGIN_RESPONSE", loginModel != null ? loginModel.getCustomer_info() : null);
                                }
                                break;
                            }
                        case Resource.Status.ERROR:
                            {
                                webViewActivity.findViewById(R.id.progressBar).setVisibility(View.GONE);
                                com.blankj.utilcode.util.LogUtils.e(resource.message, resource.error);
                                RequestQueryUtils.showError(resource, webViewActivity);
                                break;
                            }
                    }
                    break;
                }
            case 2:
                // Type 2 casts the target to LoginFragment and forwards the value unchanged to its
                // static handler.
                LoginFragment.onIsRegisteredResult((LoginFragment) this.target, (Resource) value);
                break;
            default:
                // Every other type, including negative ones, is treated as a RegisterFragment
                // target.
                RegisterFragment.onTwoFactorCodeResult((RegisterFragment) this.target, (Resource) value);
                break;
        }

    }

    /**
     * The arguments come as target then type, the reverse of the field order.
     */
    public AuthResultObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
