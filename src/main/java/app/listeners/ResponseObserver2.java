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

/**
 * A shared cart/settings observer. Kind 0 expects MainActivity, kind 1 expects
 * CombineDetailActivity, and any other kind expects SplashActivity. Each branch casts `target` and
 * the observed Resource's data to match.
 */
public final class ResponseObserver2 implements Observer {

    public final int kind;

    public final BaseActivity target;

    /**
     * The argument order is activity first, then kind.
     */
    public ResponseObserver2(BaseActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean z;
        int i = this.kind;
        boolean z2 = true;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                Resource resource2 = (Resource) obj;
                MainActivity.Companion companion = MainActivity.Companion;
                // Status 2 handles the body and status 3 reports the error. Every other status is
                // ignored.
                int h = resource2.status;
                if (h != 2) {
                    if (h == 3) {
                        com.blankj.utilcode.util.LogUtils.e(resource2.error, resource2.message);
                        RequestQueryUtils.showError(resource2, mainActivity);
                        return;
                    }
                    return;
                }
                CartResponse cartResponse = (CartResponse) resource2.data;
                if (cartResponse == null || !cartResponse.isSuccess()) {
                    z2 = false;
                }
                // `z2` stays true only for a non-null, successful cart, so the calls on
                // `cartResponse` below never see null.
                if (z2) {
                    // A quantity of zero or less counts as an empty cart. It shows a dialog, but
                    // only while refreshBasket is false.
                    if (cartResponse.getTotal_quantity_in_cart() <= 0) {
                        if (!mainActivity.refreshBasket) {
                            MaterialDialog dialogBuilder = new MaterialDialog(mainActivity, ModalDialog.INSTANCE);
                            dialogBuilder.title(null, mainActivity.translations.getCart_goto_chart_btn());
                            dialogBuilder.message(null, mainActivity.translations.getCommon_cart_count_none_text(), null);
                            dialogBuilder.positiveButton(Integer.valueOf((int) R.string.okay), null, null);
                            dialogBuilder.show();
                        }
                    } else {
                        CacheStore.put("CART_MODEL", cartResponse);
                        // refreshBasket makes the cart link open once. Later responses with items
                        // skip openLink until the flag is cleared elsewhere.
                        if (!mainActivity.refreshBasket) {
                            RequestQueryUtils.openLink(cartResponse.getLink(), mainActivity, null);
                            mainActivity.refreshBasket = true;
                        }
                        // Logged on every response with items, even when the link is not reopened.
                        AnalyticsLogger.logViewBasket(cartResponse.getProducts());
                    }
                } else {
                    RequestQueryUtils.showError(resource2, mainActivity);
                    return;
                }
                return;
            case 1:
                CombineDetailActivity combineDetailActivity = (CombineDetailActivity) this.target;
                Resource resource3 = (Resource) obj;
                int h2 = resource3.status;
                if (h2 != 2) {
                    if (h2 == 3) {
                        com.blankj.utilcode.util.LogUtils.e(resource3.error, resource3.message);
                        RequestQueryUtils.showError(resource3, combineDetailActivity);
                        return;
                    }
                    return;
                }
                CartResponse cartResponse2 = (CartResponse) resource3.data;
                if (cartResponse2 == null || !cartResponse2.isSuccess()) {
                    z = false;
                } else {
                    z = true;
                }
                if (z) {
                    if (cartResponse2.getTotal_quantity_in_cart() <= 0) {
                        // needsRefresh gates both the empty-cart dialog and the link, the same way
                        // refreshBasket does in kind 0.
                        if (!combineDetailActivity.needsRefresh) {
                            MaterialDialog dialogBuilder2 = new MaterialDialog(combineDetailActivity, ModalDialog.INSTANCE);
                            dialogBuilder2.title(null, combineDetailActivity.translations.getCart_goto_chart_btn());
                            dialogBuilder2.message(null, combineDetailActivity.translations.getCommon_cart_count_none_text(), null);
                            dialogBuilder2.positiveButton(Integer.valueOf((int) R.string.okay), null, null);
                            dialogBuilder2.show();
                            return;
                        }
                        return;
                    } else {
                        if (!combineDetailActivity.needsRefresh) {
                            RequestQueryUtils.openLink(cartResponse2.getLink(), null, null);
                            // Cleared again by DialogClickListener after the cart is reloaded,
                            // which lets the next response with items reopen the link.
                            // The return to the page clears it too (ClickListener kind 1).
                            combineDetailActivity.needsRefresh = true;
                        }
                        AnalyticsLogger.logViewBasket(cartResponse2.getProducts());
                        return;
                    }
                } else {
                    RequestQueryUtils.showError(resource3, combineDetailActivity);
                    return;
                }
            default:
                SplashActivity splashActivity = (SplashActivity) this.target;
                Resource resource4 = (Resource) obj;
                int i3 = SplashActivity.ZERO_FLAG;
                int h3 = resource4.status;
                if (h3 != 2) {
                    if (h3 == 3) {
                        com.blankj.utilcode.util.LogUtils.e(resource4.error, resource4.message);
                        RequestQueryUtils.showError(resource4, splashActivity);
                        return;
                    }
                    return;
                }
                SettingsResponse settingsResponse = (SettingsResponse) resource4.data;
                // True only for a non-null, successful settings body. A null or unsuccessful body
                // on status 2 falls through to NoServiceActivity.class.
                if (!(settingsResponse == null || !settingsResponse.isSuccess())) {
                    App.Settings settings = App.settings;
                    // Settings must be stored before getCollector_v2_on() is read below, so that
                    // the flag comes from this response.
                    settings.setSettings(settingsResponse);
                    CacheStore.put("SPPARAM_SETTINGS", settingsResponse);
                    EcommerceHelper helper = EcommerceHelper.instance;
                    helper.setLocale(settingsResponse.getLanguages_code(), settingsResponse.getCountry_code());
                    helper.setCountry(settingsResponse.getCountry_code());
                    SfmAnalytics analytics = SfmAnalytics.INSTANCE;
                    if (settings.getSettings().getCollector_v2_on()) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("data[url]", "rest/1.5/settings/");
                        hashMap.put("type", "visit");
                        analytics.addCommonParams(hashMap);
                        analytics.send(hashMap, null, null);
                    }
                    // A forced update shows the dialog and returns without launching
                    // SplashStartJob. UpdateAction and CancelUpdateAction receive the activity to
                    // decide what follows.
                    if (settingsResponse.getForce_update()) {
                        MaterialDialog dialogBuilder3 = new MaterialDialog(splashActivity, ModalDialog.INSTANCE);
                        dialogBuilder3.title(null, settings.getTranslations().getCommon_force_update_message());
                        dialogBuilder3.positiveButton(null, settings.getTranslations().getCommon_update_app_btn(), null);
                        dialogBuilder3.positiveButton(null, null, new UpdateAction(splashActivity));
                        dialogBuilder3.negativeButton(null, settings.getTranslations().getCommon_cancel_btn(), null);
                        dialogBuilder3.negativeButton(null, null, new CancelUpdateAction(splashActivity));
                        dialogBuilder3.show();
                        return;
                    }
                    SplashViewModel state = splashActivity.getViewModel();
                    RequestQueryUtils.launch(state.scope, new SplashStartJob(state));
                    return;
                }
                com.blankj.utilcode.util.ActivityUtils.startActivity(NoServiceActivity.class);
                return;
        }
    }
}
