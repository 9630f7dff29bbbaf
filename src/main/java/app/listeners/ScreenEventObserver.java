/*
 * Dispatches updates for several screens by the kind fixed at construction, casting the stored
 * target and the incoming value to the types that kind expects. Kind 0 reads a push message's
 * default action payload, puts at most one of its fields into MainActivity's main intent in a
 * fixed priority order, then starts that intent and finishes the activity. Kind 1 stores, caches
 * and applies a countries result; kind 2 drives the product page's favourite toggle and progress
 * bar; kind 3 passes a push message to the splash screen. Kind 4 and every other kind hand the
 * value to static handlers on the favorites and login fragments.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import com.app.sefamerve.App;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.changelanguage.ChangeLanguageActivity;
import com.app.sefamerve.activity.productdetail.ProductDetailActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.CountriesResponse;
import com.app.sefamerve.api.response.EmptyResponse;
import com.app.sefamerve.api.response.FiltersSort;
import com.app.sefamerve.fragment.favorites.FavoritesFragment;
import com.app.sefamerve.fragment.login.LoginFragment;
import com.app.sefamerve.utils.push.DefaultAction;
import com.app.sefamerve.utils.push.Ems;
import com.app.sefamerve.utils.push.Payload;


import app.ui.listeners.OpenLoginAction;
import cache.CacheStore;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import util.PreferenceManager;
import language.ApplyCountriesJob;
import language.ChangeLanguageViewModel;
import network.Resource;
import util.RequestQueryUtils;

public final class ScreenEventObserver implements Observer {
    /**
     * 0 routes a push, 1 loads countries, 2 toggles a favourite, 3 passes a push to the splash
     * screen, 4 delivers a favorites sort, and any other value is handled as a login result.
     */
    public final int kind;
    /**
     * Typed as Object because kind 4 and the default branch receive fragments rather than
     * activities.
     */
    public final Object target;

    public ScreenEventObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Reused along the kind 0 chain to record whether the payload field just read is null or
        // has length zero.
        boolean empty;
        // Stays null unless a payload field is read into it, and each putExtra in kind 0 stores
        // whatever it holds at that point.
        String extra = null;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Ems ems = (Ems) value;
                com.blankj.utilcode.util.LogUtils.a("Emarsys", ems);
                DefaultAction defaultAction = ems.getDefault_action();
                Payload payload;
                String webView;
                // A missing default action or payload is treated like an empty field, so the next
                // field in the order is tried.
                if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                    webView = payload.getWebView();
                } else {
                    webView = null;
                }
                // The fields are tried in the order web view, combine id, product id, combine
                // list, product list, and only the first non-empty one becomes an extra. For
                // example, a payload with both a product id and a product list sets only
                // openproduct.
                if (webView == null || webView.length() == 0) {
                    empty = true;
                } else {
                    empty = false;
                }
                if (!empty) {
                    // Each chosen field is read again from the message rather than reusing the
                    // value that was just checked.
                    Intent mainIntent = mainActivity.getMainIntent();
                    defaultAction = ems.getDefault_action();
                    if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                        extra = payload.getWebView();
                    }
                    mainIntent.putExtra("openwebview", extra);
                } else {
                    defaultAction = ems.getDefault_action();
                    String combineId;
                    if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                        combineId = payload.getCombineId();
                    } else {
                        combineId = null;
                    }
                    empty = combineId == null || combineId.length() == 0;
                    if (!empty) {
                        Intent mainIntent = mainActivity.getMainIntent();
                        defaultAction = ems.getDefault_action();
                        if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                            extra = payload.getCombineId();
                        }
                        mainIntent.putExtra("combineId", extra);
                    } else {
                        defaultAction = ems.getDefault_action();
                        String productId;
                        if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                            productId = payload.getProductId();
                        } else {
                            productId = null;
                        }
                        empty = productId == null || productId.length() == 0;
                        if (!empty) {
                            Intent mainIntent = mainActivity.getMainIntent();
                            defaultAction = ems.getDefault_action();
                            if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                                extra = payload.getProductId();
                            }
                            mainIntent.putExtra("openproduct", extra);
                        } else {
                            defaultAction = ems.getDefault_action();
                            String combineList;
                            if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                                combineList = payload.getCombineList();
                            } else {
                                combineList = null;
                            }
                            empty = combineList == null || combineList.length() == 0;
                            if (!empty) {
                                Intent mainIntent = mainActivity.getMainIntent();
                                defaultAction = ems.getDefault_action();
                                if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                                    extra = payload.getCombineList();
                                }
                                mainIntent.putExtra("combineList", extra);
                            } else {
                                defaultAction = ems.getDefault_action();
                                String productList;
                                if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                                    productList = payload.getProductList();
                                } else {
                                    productList = null;
                                }
                                empty = productList == null || productList.length() == 0;
                                if (!empty) {
                                    defaultAction = ems.getDefault_action();
                                    if (defaultAction != null && (payload = defaultAction.getPayload()) != null) {
                                        extra = payload.getProductList();
                                    }
                                    // Reached only when productList was non-empty, so `extra` is set
                                    // here unless the payload changed between the two reads; a null
                                    // `extra` fails the substring below.
                                    // the part after "?" carries the product list query; a value without
                                    // "?" is the query itself
                                    String query = extra.substring(extra.indexOf('?') + 1);
                                    // For a value such as "list?id=3" the index of '?' is 4, so
                                    // the stored query is "id=3"; without '?' the index is -1 and
                                    // substring(0) keeps the whole value.
                                    com.blankj.utilcode.util.LogUtils.a("PUSH_OPEN_PRODUCT_LIST", query);
                                    // Unlike the other branches, the extra stored here is the
                                    // trimmed query, not the raw payload field.
                                    mainActivity.getMainIntent().putExtra("openproductlist", query);
                                }
                            }
                        }
                    }
                }
                // Runs whether or not any extra was added, so even an empty payload starts the
                // main intent, and the current activity then finishes.
                com.blankj.utilcode.util.ActivityUtils.startActivity(mainActivity.getMainIntent());
                mainActivity.finish();
                return;
            case 1:
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.target;
                Resource resource = (Resource) value;
                int status = resource.status;
                // SUCCESS reads the countries data and ERROR reports the error. Every other
                // status is ignored here.
                if (status != Resource.Status.SUCCESS) {
                    if (status == Resource.Status.ERROR) {
                        com.blankj.utilcode.util.LogUtils.e(resource.error, resource.message);
                        RequestQueryUtils.showError(resource, changeLanguageActivity);
                    }
                } else {
                    CountriesResponse countriesResponse = (CountriesResponse) resource.data;
                    // A null body and an unsuccessful body both end in showError, the same as
                    // ERROR but without its first call.
                    if (countriesResponse != null && countriesResponse.isSuccess()) {
                        // Countries are stored on App.settings and cached under SPPARAM_COUNTRIES
                        // before the apply job starts in the view model's scope.
                        App.settings.setCountries(countriesResponse);
                        CacheStore.put("SPPARAM_COUNTRIES", countriesResponse);
                        ChangeLanguageViewModel viewModel = changeLanguageActivity.getViewModel();
                        RequestQueryUtils.launch(viewModel.scope, new ApplyCountriesJob(viewModel, null));
                        return;
                    }
                    RequestQueryUtils.showError(resource, changeLanguageActivity);
                    return;
                }
                return;
            case 2:
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                Resource favoriteResource = (Resource) value;
                // Throws NullPointerException when the activity is null, before any status is
                // read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                int favoriteStatus = favoriteResource.status;
                // Loading shows the progress bar. Success and error hide it. Any other status
                // leaves it untouched.
                if (favoriteStatus != Resource.Status.LOADING) {
                    if (favoriteStatus != Resource.Status.SUCCESS) {
                        if (favoriteStatus == Resource.Status.ERROR) {
                            // checkNotNullExpressionValue throws if the layout has no progressBar
                            // view, and the same check guards the SUCCESS and LOADING paths.
                            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                            progressBar.setVisibility(View.GONE);
                            com.blankj.utilcode.util.LogUtils.e(favoriteResource.error, favoriteResource.message);
                            RequestQueryUtils.showError(favoriteResource, productDetailActivity);
                            return;
                        }
                        return;
                    }
                    ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    progressBar.setVisibility(View.GONE);
                    EmptyResponse emptyResponse = (EmptyResponse) favoriteResource.data;
                    // Written on every SUCCESS response, whatever the body says, before success
                    // is checked.
                    PreferenceManager.getInstance().put("IS_FAVORITE", true);
                    // `refused` is true only for a non-null body that is not successful. This is why
                    // getStatus() below is never called on null.
                    boolean refused;
                    if (emptyResponse == null || emptyResponse.isSuccess()) {
                        refused = false;
                    } else {
                        refused = true;
                    }
                    // status 9: adding to favorites requires a logged-in user
                    if (refused && emptyResponse.getStatus() == 9) {
                        // In this case the favourite flag and icon stay as they were, and the
                        // positive button opens login through OpenLoginAction.
                        MaterialDialog loginRequiredDialog = new MaterialDialog(productDetailActivity, ModalDialog.INSTANCE);
                        loginRequiredDialog.title(null, productDetailActivity.translations.getProduct_detail_add_to_favorites_btn());
                        loginRequiredDialog.message(null, productDetailActivity.translations.getProduct_detail_add_favorite_login_required(), null);
                        loginRequiredDialog.positiveButton(null, productDetailActivity.translations.getLogin_login_tab(), null);
                        loginRequiredDialog.positiveButton(null, null, OpenLoginAction.INSTANCE);
                        loginRequiredDialog.negativeButton(null, productDetailActivity.translations.getCommon_cancel_btn(), null);
                        loginRequiredDialog.show();
                        return;
                    }
                    // A successful add or remove flips the favourite; any other answer leaves it.
                    productDetailActivity.isFavorite ^= emptyResponse != null && emptyResponse.isSuccess();
                    // For example, isFavorite true with a successful body gives true ^ true, so
                    // false is shown; a null or unsuccessful body gives x ^ false and keeps the
                    // current state.
                    productDetailActivity.updateFavoriteIcon(productDetailActivity.isFavorite);
                    if (emptyResponse != null) {
                        emptyResponse.isSuccess();
                        return;
                    }
                    return;
                }
                // Reached only for LOADING, which is the one status that shows the progress bar.
                ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                progressBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Ems pushEms = (Ems) value;
                // Any exception from handleEmarsysPush, including its null check on `pushEms`, is
                // swallowed. The line after the try block runs either way.
                try {
                    splashActivity.handleEmarsysPush(pushEms);
                } catch (Exception e) {
                }
                // Logged after every push message on this screen, including when handling it
                // threw.
                com.blankj.utilcode.util.LogUtils.a("samsamsamsam", "onResume");
                return;
            case 4:
                // Both the fragment and the sort value go to a static method, and this observer
                // keeps no state of its own for them.
                FavoritesFragment.onSortLoaded((FavoritesFragment) this.target, (FiltersSort) value);
                return;
            default:
                // Every kind above 4 or below 0 ends here, so a target that is not a LoginFragment
                // makes this cast throw.
                LoginFragment.onLoginResult((LoginFragment) this.target, (Resource) value);
                return;
        }
    }
}
