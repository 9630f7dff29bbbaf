/*
 * Reacts to androidx lifecycle Observer updates for three screens, choosing a branch by the
 * integer kind fixed at construction: kind 0 handles a cart result on MainActivity, kind 1 a cart
 * result on CombineDetailActivity, and any other kind a settings result on SplashActivity. Each
 * branch casts the stored activity and the incoming value, so a kind paired with the wrong
 * activity makes onChanged throw ClassCastException. Each cart branch either warns that the cart
 * is empty or opens the cart link once and logs a basket view, using a flag on the activity to
 * keep the link from reopening. The settings branch stores and caches the settings, sets locale
 * and country, then shows a forced update dialog or starts the splash job.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.app.sefamerve.App;
import com.app.sefamerve.MainActivity;
import com.app.sefamerve.R;
import com.app.sefamerve.activity.combinedetail.CombineDetailActivity;
import com.app.sefamerve.activity.noservice.NoServiceActivity;
import com.app.sefamerve.activity.splash.SplashActivity;
import com.app.sefamerve.api.response.CartResponse;
import com.app.sefamerve.api.response.SettingsResponse;

import java.util.HashMap;

import app.analytics.AnalyticsLogger;
import base.BaseActivity;
import cache.CacheStore;
import app.callbacks.SfmAnalytics;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import ecommerce.EcommerceHelper;
import network.Resource;
import util.RequestQueryUtils;
import splashmodel.CancelUpdateAction;
import splashmodel.SplashStartJob;
import splashmodel.SplashViewModel;
import splashmodel.UpdateAction;

public final class CartAndSettingsObserver implements Observer {

    /**
     * Any value other than 0 or 1, including negative values, falls through to the settings
     * branch.
     */
    public final int kind;

    /**
     * Held for the observer's lifetime and cast on every update, so its runtime class must be the
     * one its kind expects.
     */
    public final BaseActivity target;

    public CartAndSettingsObserver(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object value) {
        // Only kind 1 uses this, and it is assigned on both arms of the body check before it is
        // read.
        boolean combineCartLoaded;
        // Starts true so that kind 0 only has to clear it for a missing or unsuccessful cart body.
        boolean cartLoaded = true;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // The value must be a non-null Resource, since its status field is read straight
                // away.
                Resource cartResource = (Resource) value;
                // SUCCESS handles the body and ERROR reports the error. Every other status is
                // ignored.
                int status = cartResource.status;
                if (status != Resource.Status.SUCCESS) {
                    if (status == Resource.Status.ERROR) {
                        // The error and message are logged before the activity reports the same
                        // resource to the user.
                        com.blankj.utilcode.util.LogUtils.e(cartResource.error, cartResource.message);
                        RequestQueryUtils.showError(cartResource, mainActivity);
                        return;
                    }
                    return;
                }
                CartResponse cartResponse = (CartResponse) cartResource.data;
                if (cartResponse == null || !cartResponse.isSuccess()) {
                    cartLoaded = false;
                }
                // `cartLoaded` stays true only for a non-null, successful cart, so the calls on
                // `cartResponse` below never see null.
                if (cartLoaded) {
                    // A quantity of zero or less counts as empty: nothing is cached and no basket
                    // view is logged.
                    if (cartResponse.getTotal_quantity_in_cart() <= 0) {
                        // The empty-cart dialog shows only while refreshBasket is false, the same
                        // flag that is set once the link opens below.
                        if (!mainActivity.refreshBasket) {
                            MaterialDialog emptyCartDialog = new MaterialDialog(mainActivity, ModalDialog.INSTANCE);
                            emptyCartDialog.title(null, mainActivity.translations.getCart_goto_chart_btn());
                            emptyCartDialog.message(null, mainActivity.translations.getCommon_cart_count_none_text(), null);
                            emptyCartDialog.positiveButton(Integer.valueOf(R.string.okay), null, null);
                            emptyCartDialog.show();
                        }
                    } else {
                        // Cached under CART_MODEL on every non-empty response, even when the link
                        // is not opened again.
                        CacheStore.put("CART_MODEL", cartResponse);
                        if (!mainActivity.refreshBasket) {
                            // The link opens and the flag is set together, so later non-empty
                            // responses only recache and log until refreshBasket is cleared.
                            RequestQueryUtils.openLink(cartResponse.getLink(), mainActivity, null);
                            mainActivity.refreshBasket = true;
                        }
                        // Logged on every non-empty response, whatever the flag holds.
                        AnalyticsLogger.logViewBasket(cartResponse.getProducts());
                    }
                } else {
                    // A SUCCESS status carrying a null or unsuccessful body is reported here
                    // without the LogUtils.e call that the ERROR path makes.
                    RequestQueryUtils.showError(cartResource, mainActivity);
                    return;
                }
                return;
            case 1:
                CombineDetailActivity combineDetailActivity = (CombineDetailActivity) this.target;
                Resource combineCartResource = (Resource) value;
                int combineStatus = combineCartResource.status;
                if (combineStatus != Resource.Status.SUCCESS) {
                    if (combineStatus == Resource.Status.ERROR) {
                        com.blankj.utilcode.util.LogUtils.e(combineCartResource.error, combineCartResource.message);
                        RequestQueryUtils.showError(combineCartResource, combineDetailActivity);
                        return;
                    }
                    return;
                }
                // Follows kind 0 with needsRefresh in place of refreshBasket; this branch does not
                // cache the cart and passes no activity to openLink.
                CartResponse combineCart = (CartResponse) combineCartResource.data;
                if (combineCart == null || !combineCart.isSuccess()) {
                    combineCartLoaded = false;
                } else {
                    combineCartLoaded = true;
                }
                if (combineCartLoaded) {
                    // For example, a total of 0 shows the empty dialog only while needsRefresh is
                    // false; either way the method returns with nothing logged.
                    if (combineCart.getTotal_quantity_in_cart() <= 0) {
                        if (!combineDetailActivity.needsRefresh) {
                            MaterialDialog emptyCartDialog = new MaterialDialog(combineDetailActivity, ModalDialog.INSTANCE);
                            emptyCartDialog.title(null, combineDetailActivity.translations.getCart_goto_chart_btn());
                            emptyCartDialog.message(null, combineDetailActivity.translations.getCommon_cart_count_none_text(), null);
                            emptyCartDialog.positiveButton(Integer.valueOf(R.string.okay), null, null);
                            emptyCartDialog.show();
                            return;
                        }
                        return;
                    } else {
                        if (!combineDetailActivity.needsRefresh) {
                            RequestQueryUtils.openLink(combineCart.getLink(), null, null);
                            // Cleared again by DialogClickListener after the cart is reloaded,
                            // which lets the next response with items reopen the link.
                            // The return to the page clears it too (ClickListener kind 1).
                            combineDetailActivity.needsRefresh = true;
                        }
                        // Logged on every non-empty cart, whether or not the link was opened on
                        // this response.
                        AnalyticsLogger.logViewBasket(combineCart.getProducts());
                        return;
                    }
                } else {
                    RequestQueryUtils.showError(combineCartResource, combineDetailActivity);
                    return;
                }
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Resource settingsResource = (Resource) value;
                int settingsStatus = settingsResource.status;
                if (settingsStatus != Resource.Status.SUCCESS) {
                    if (settingsStatus == Resource.Status.ERROR) {
                        com.blankj.utilcode.util.LogUtils.e(settingsResource.error, settingsResource.message);
                        RequestQueryUtils.showError(settingsResource, splashActivity);
                        return;
                    }
                    return;
                }
                SettingsResponse settingsResponse = (SettingsResponse) settingsResource.data;
                // True only for a non-null, successful settings body. A null or unsuccessful body
                // on SUCCESS falls through to NoServiceActivity.class.
                if (!(settingsResponse == null || !settingsResponse.isSuccess())) {
                    // Settings are stored on the App holder and cached before anything else runs;
                    // the collector check below reads them back through settings.getSettings().
                    App.Settings settings = App.settings;
                    settings.setSettings(settingsResponse);
                    CacheStore.put("SPPARAM_SETTINGS", settingsResponse);
                    EcommerceHelper helper = EcommerceHelper.instance;
                    // The country code is used twice, as part of the locale and as the country.
                    helper.setLocale(settingsResponse.getLanguages_code(), settingsResponse.getCountry_code());
                    helper.setCountry(settingsResponse.getCountry_code());
                    SfmAnalytics analytics = SfmAnalytics.INSTANCE;
                    // When collector_v2_on is set, a visit event naming the settings path is
                    // built, passed to addCommonParams and then sent.
                    if (settings.getSettings().getCollector_v2_on()) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("data[url]", "rest/1.5/settings/");
                        hashMap.put("type", "visit");
                        analytics.addCommonParams(hashMap);
                        analytics.send(hashMap, null, null);
                    }
                    if (settingsResponse.getForce_update()) {
                        MaterialDialog updateDialog = new MaterialDialog(splashActivity, ModalDialog.INSTANCE);
                        updateDialog.title(null, settings.getTranslations().getCommon_force_update_message());
                        // Each positiveButton and negativeButton pair sets the label with its
                        // first call and attaches the click action with its second.
                        updateDialog.positiveButton(null, settings.getTranslations().getCommon_update_app_btn(), null);
                        updateDialog.positiveButton(null, null, new UpdateAction(splashActivity));
                        updateDialog.negativeButton(null, settings.getTranslations().getCommon_cancel_btn(), null);
                        updateDialog.negativeButton(null, null, new CancelUpdateAction(splashActivity));
                        updateDialog.show();
                        // With a forced update the splash job is not launched here; what happens
                        // next is left to the dialog's actions.
                        return;
                    }
                    SplashViewModel viewModel = splashActivity.getViewModel();
                    // Without a forced update the start job runs in the view model's scope.
                    RequestQueryUtils.launch(viewModel.scope, new SplashStartJob(viewModel));
                    return;
                }
                com.blankj.utilcode.util.ActivityUtils.startActivity(NoServiceActivity.class);
                return;
        }
    }
}
