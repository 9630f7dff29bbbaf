package app.listeners;

import android.content.Intent;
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

/**
 * One observer class shared by several screens. `kind` picks the branch, and each branch casts
 * `target` and the observed value to its own types: 0 is MainActivity with Ems, 1 is
 * ChangeLanguageActivity with Resource, 2 is ProductDetailActivity with Resource, 3 is
 * SplashActivity with Ems, 4 is FavoritesFragment with FiltersSort, and any other value is
 * LoginFragment with Resource. A mismatched pair fails with ClassCastException on the first
 * change.
 */
public final class ScreenEventObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind. This is the reverse of the field order.
     */
    public ScreenEventObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Runs once per LiveData change. Every branch returns without handing anything back, so the
     * observed value is only read.
     */
    @Override
    public final void onChanged(Object obj) {
        boolean z;
        boolean z2 = false;
        String str = null;
        switch (this.kind) {
            // A push payload is turned into at most one extra on MainActivity's main intent, and
            // the activity then finishes.
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Ems ems = (Ems) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                com.blankj.utilcode.util.LogUtils.a("Emarsys", ems);
                DefaultAction default_action = ems.getDefault_action();
                Payload payload;
                String webView;
                if (default_action != null && (payload = default_action.getPayload()) != null) {
                    webView = payload.getWebView();
                } else {
                    webView = null;
                }
                if (webView == null || webView.length() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                // The fields are tried in a fixed order: webView, combineId, productId,
                // combineList, productList. Only the first non-empty one becomes an extra, so a
                // payload that carries several fields opens only the highest-priority target.
                // Reordering these branches changes which target wins.
                if (!z) {
                    Intent mainIntent = mainActivity.getMainIntent();
                    DefaultAction default_action2 = ems.getDefault_action();
                    if (default_action2 != null && (payload = default_action2.getPayload()) != null) {
                        str = payload.getWebView();
                    }
                    mainIntent.putExtra("openwebview", str);
                } else {
                    DefaultAction default_action3 = ems.getDefault_action();
                    String combineId;
                    if (default_action3 != null && (payload = default_action3.getPayload()) != null) {
                        combineId = payload.getCombineId();
                    } else {
                        combineId = null;
                    }
                    z = combineId == null || combineId.length() == 0;
                    if (!z) {
                        Intent mainIntent2 = mainActivity.getMainIntent();
                        DefaultAction default_action4 = ems.getDefault_action();
                        if (default_action4 != null && (payload = default_action4.getPayload()) != null) {
                            str = payload.getCombineId();
                        }
                        mainIntent2.putExtra("combineId", str);
                    } else {
                        DefaultAction default_action5 = ems.getDefault_action();
                        String productId;
                        if (default_action5 != null && (payload = default_action5.getPayload()) != null) {
                            productId = payload.getProductId();
                        } else {
                            productId = null;
                        }
                        z = productId == null || productId.length() == 0;
                        if (!z) {
                            Intent mainIntent3 = mainActivity.getMainIntent();
                            DefaultAction default_action6 = ems.getDefault_action();
                            if (default_action6 != null && (payload = default_action6.getPayload()) != null) {
                                str = payload.getProductId();
                            }
                            mainIntent3.putExtra("openproduct", str);
                        } else {
                            DefaultAction default_action7 = ems.getDefault_action();
                            String combineList;
                            if (default_action7 != null && (payload = default_action7.getPayload()) != null) {
                                combineList = payload.getCombineList();
                            } else {
                                combineList = null;
                            }
                            z = combineList == null || combineList.length() == 0;
                            if (!z) {
                                Intent mainIntent4 = mainActivity.getMainIntent();
                                DefaultAction default_action8 = ems.getDefault_action();
                                if (default_action8 != null && (payload = default_action8.getPayload()) != null) {
                                    str = payload.getCombineList();
                                }
                                mainIntent4.putExtra("combineList", str);
                            } else {
                                DefaultAction default_action9 = ems.getDefault_action();
                                String productList;
                                if (default_action9 != null && (payload = default_action9.getPayload()) != null) {
                                    productList = payload.getProductList();
                                } else {
                                    productList = null;
                                }
                                z = productList == null || productList.length() == 0;
                                if (!z) {
                                    DefaultAction default_action10 = ems.getDefault_action();
                                    if (default_action10 != null && (payload = default_action10.getPayload()) != null) {
                                        str = payload.getProductList();
                                    }
                                    // Reached only when productList was non-empty, so `str` is set
                                    // here unless the payload changed between the two reads; a null
                                    // `str` fails the substring below.
                                    // the part after "?" carries the product list query; a value without
                                    // "?" is the query itself
                                    String query = str.substring(str.indexOf('?') + 1);
                                    com.blankj.utilcode.util.LogUtils.a("PUSH_OPEN_PRODUCT_LIST", query);
                                    mainActivity.getMainIntent().putExtra("openproductlist", query);
                                }
                            }
                        }
                    }
                }
                // Runs whether or not any extra was added. A payload with every field null or
                // empty still passes on the unchanged main intent and finishes the activity.
                com.blankj.utilcode.util.ActivityUtils.startActivity(mainActivity.getMainIntent());
                mainActivity.finish();
                return;
            case 1:
                ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) this.target;
                Resource resource = (Resource) obj;
                int i = ChangeLanguageActivity.DEFAULT_POSITION;
                int h = resource.status;
                // Status 2 reads the countries data and status 3 reports the error. Every other
                // status is ignored here.
                if (h != 2) {
                    if (h == 3) {
                        com.blankj.utilcode.util.LogUtils.e(resource.error, resource.message);
                        RequestQueryUtils.showError(resource, changeLanguageActivity);
                    }
                } else {
                    CountriesResponse countriesResponse = (CountriesResponse) resource.data;
                    // A null body and an unsuccessful body both end in showError, the same as
                    // status 3 but without its first call.
                    if (countriesResponse != null && countriesResponse.isSuccess()) {
                        // Countries go into app settings and the cache before the job starts, so
                        // the job sees the new list.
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
                Resource resource2 = (Resource) obj;
                ProductDetailActivity.Navigator navigator = ProductDetailActivity.Navigator;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productDetailActivity, "this$0");
                int h2 = resource2.status;
                // Status 1 shows the progress bar (VISIBLE, 0). Statuses 2 and 3 hide it (GONE,
                // 8). Any other status leaves it untouched.
                if (h2 != 1) {
                    if (h2 != 2) {
                        if (h2 == 3) {
                            ProgressBar progressBar = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                            progressBar.setVisibility(8);
                            com.blankj.utilcode.util.LogUtils.e(resource2.error, resource2.message);
                            RequestQueryUtils.showError(resource2, productDetailActivity);
                            return;
                        }
                        return;
                    }
                    ProgressBar progressBar2 = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar2, "progressBar");
                    progressBar2.setVisibility(8);
                    EmptyResponse emptyResponse = (EmptyResponse) resource2.data;
                    // Written on every status-2 response, whatever the body says, before success
                    // is checked.
                    PreferenceManager.getInstance().put("IS_FAVORITE", true);
                    // `z` is true only for a non-null body that is not successful. This is why
                    // getStatus() below is never called on null.
                    if (emptyResponse == null || emptyResponse.isSuccess()) {
                        z = false;
                    } else {
                        z = true;
                    }
                    // status 9: adding to favorites requires a logged-in user
                    if (z && emptyResponse.getStatus() == 9) {
                        MaterialDialog dialogBuilder = new MaterialDialog(productDetailActivity, ModalDialog.INSTANCE);
                        dialogBuilder.title(null, productDetailActivity.translations.getProduct_detail_add_to_favorites_btn());
                        dialogBuilder.message(null, productDetailActivity.translations.getProduct_detail_add_favorite_login_required(), null);
                        // positiveButton is called twice: once with the translated label and once
                        // with OpenLoginAction as the click handler.
                        dialogBuilder.positiveButton(null, productDetailActivity.translations.getLogin_login_tab(), null);
                        dialogBuilder.positiveButton(null, null, OpenLoginAction.INSTANCE);
                        dialogBuilder.negativeButton(null, productDetailActivity.translations.getCommon_cancel_btn(), null);
                        dialogBuilder.show();
                        return;
                    }
                    // A successful add or remove flips the favourite; any other answer leaves it.
                    productDetailActivity.isFavorite ^= emptyResponse != null && emptyResponse.isSuccess();
                    if (emptyResponse != null && emptyResponse.isSuccess()) {
                        z2 = true;
                    }
                    productDetailActivity.updateFavoriteIcon(productDetailActivity.isFavorite);
                    if (emptyResponse != null) {
                        emptyResponse.isSuccess();
                        return;
                    }
                    return;
                }
                ProgressBar progressBar3 = (ProgressBar) productDetailActivity.findViewById(R.id.progressBar);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(progressBar3, "progressBar");
                progressBar3.setVisibility(0);
                return;
            case 3:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Ems ems2 = (Ems) obj;
                int i2 = SplashActivity.ZERO_FLAG;
                // Any exception from handleEmarsysPush, including its null check on `ems2`, is
                // swallowed. The line after the try block runs either way.
                try {
                    splashActivity.handleEmarsysPush(ems2);
                } catch (Exception e) {
                }
                com.blankj.utilcode.util.LogUtils.a("samsamsamsam", "onResume");
                return;
            case 4:
                FavoritesFragment.onSortLoaded((FavoritesFragment) this.target, (FiltersSort) obj);
                return;
            default:
                // Catches every kind other than 0 to 4, negative values included.
                LoginFragment.onLoginResult((LoginFragment) this.target, (Resource) obj);
                return;
        }
    }
}
