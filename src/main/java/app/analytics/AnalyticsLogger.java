/*
 * Sends app-lifecycle and shopping events to analytics back ends and also holds a set of general
 * helpers. The activation and deactivation methods build parameter bundles from the package
 * checksum, the certificate hash and SessionInfo timings, and hand them to an
 * InternalAppEventsLogger; deactivation maps the gap between sessions onto SESSION_QUANTA_BOUNDS
 * through quantaIndex. Each of the three view methods reads the currency code from App settings,
 * builds a timestamped JSON event, and passes it to a tracker from TrackerFactory, or passes null
 * if JSON building failed. The instance methods implement the key/value reader, byte copier,
 * barcode writer and telemetry interfaces, and the static helpers cover overflow-checked
 * arithmetic, lazy creation and unchecked rethrowing.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.JsonReader;

import com.app.sefamerve.App;
import com.app.sefamerve.api.response.ProductCartResponse;
import com.app.sefamerve.api.response.ProductResponseModel;
import com.app.sefamerve.api.response.ProductsResponse;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;


import app.telemetry.TelemetryProvider;
import app.telemetry.TelemetrySource;
import app.telemetry.ByteArrayCopier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jobstate.Empty;
import jobstate.IncompleteStateBox;

import hooks.TrackingHook;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.FlushReason;
import com.facebook.appevents.InternalAppEventsLogger;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.UnsafeLazyImpl;
import kotlin.jvm.functions.Function0;

import lazyinit.SafePublicationLazyImpl;
import lazyinit.SynchronizedLazyImpl;

import kotlinx.coroutines.internal.Symbol;

import com.facebook.appevents.cloudbridge.SettingsAPIFields;

import com.facebook.appevents.internal.Constants;
import com.facebook.appevents.internal.HashUtils;
import com.facebook.appevents.internal.SessionInfo;
import com.facebook.appevents.internal.SourceApplicationInfo;
import com.facebook.internal.Logger;


import com.facebook.internal.security.CertificateUtil;

import tracker.CustomParam;
import tracker.EventBuilder;
import tracker.EventSerializer;
import tracker.EventTracker;

import products.CartItem;
import products.Product;

import support.JsonTransform;
import util.RequestQueryUtils;

import crashreport.KeyValue;


import recaptcha.Preconditions;

import lazymode.ModeIndex;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

public class AnalyticsLogger implements ByteArrayCopier, Writer, JsonTransform.Reader, TrackingHook {

    public static void logActivateApp(
            String applicationId, String activityName, Context context) {
        Bundle eventParameters = new Bundle();
        // The source application is fixed to "Unclassified" for activation, unlike deactivation,
        // which reads it from the session.
        eventParameters.putString(AppEventsConstants.EVENT_PARAM_SOURCE_APPLICATION, "Unclassified");
        String packageFingerprint = null;
        try {
            final PackageManager packageManager = context.getPackageManager();
            // The cache key includes the installed version name, so a new app version misses the
            // cache and recomputes the checksum once.
            final String packageSumPreferenceKey =
                    "PCKGCHKSUM;" + packageManager.getPackageInfo(context.getPackageName(), 0).versionName;

            final SharedPreferences prefs =
                    context.getSharedPreferences("com.facebook.sdk.appEventPreferences",
                            Context.MODE_PRIVATE);
            String currentSum = prefs.getString(packageSumPreferenceKey, null);

            // A stored value whose length is not 32 is treated the same as a missing one and
            // recomputed.
            if (currentSum == null || currentSum.length() != 32) {
                // If the package-manager route yields null, the checksum is computed from the
                // installed package file at ApplicationInfo.sourceDir instead.
                currentSum = HashUtils.computeChecksumWithPackageManager(context, null);
                if (currentSum == null) {
                    ApplicationInfo ai =
                            packageManager.getApplicationInfo(context.getPackageName(), 0);
                    currentSum = HashUtils.computeChecksum(ai.sourceDir);
                }
                // apply() persists the value asynchronously, so later activations read the cached
                // checksum instead of recomputing it.
                prefs.edit().putString(packageSumPreferenceKey, currentSum).apply();
            }
            packageFingerprint = currentSum;
        } catch (Exception e) {
            // the package fingerprint is optional and stays null on failure
        }
        // The fingerprint may be null here when the try block failed, and it is still stored under
        // its key.
        eventParameters.putString(AppEventsConstants.EVENT_PARAM_PACKAGE_FP, packageFingerprint);
        eventParameters.putString(AppEventsConstants.EVENT_PARAM_APP_CERT_HASH, CertificateUtil.getCertificateHash(context));
        final InternalAppEventsLogger logger = new InternalAppEventsLogger(activityName, applicationId, null);
        // The event is recorded only when the SDK is initialized, but both flushes below run
        // either way.
        if (FacebookSdk.isInitialized()) {
            logger.logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, eventParameters);
        }
        logger.flush();
        AppEventQueue.flush(FlushReason.EXPLICIT);
    }

    public static void logDeactivateApp(
            String applicationId, SessionInfo sessionInfo, String activityName) {
        LoggingBehavior behavior = LoggingBehavior.APP_EVENTS;
        // With no session, nothing is measured or logged.
        if (sessionInfo == null) {
            return;
        }
        // When there is no disk-restore time, the gap is the negated last event time, or 0 when
        // that time is also null.
        Long elapsed = sessionInfo.getDiskRestoreTime();
        long elapsedTime;
        if (elapsed == null) {
            Long end = sessionInfo.getSessionLastEventTime();
            elapsedTime = 0L - (end == null ? 0L : end.longValue());
        } else {
            elapsedTime = elapsed;
        }
        // A negative gap, for example -5000 ms, is logged as clock skew and clamped to 0, which
        // then maps to session_quanta_0.
        if (elapsedTime < 0L) {
            Logger.Companion.log(behavior, "xc.e", "Clock skew detected");
            elapsedTime = 0L;
        }
        Long end;
        long timeSpentInSession;
        // The session length is last event time minus start time, and is 0 unless both times are
        // present.
        if (sessionInfo.getSessionStartTime() != null && (end = sessionInfo.getSessionLastEventTime()) != null) {
            timeSpentInSession = end.longValue() - sessionInfo.getSessionStartTime();
        } else {
            timeSpentInSession = 0L;
        }
        if (timeSpentInSession < 0L) {
            Logger.Companion.log(behavior, "xc.e", "Clock skew detected");
            timeSpentInSession = 0L;
        }
        Bundle eventParams = new Bundle();
        eventParams.putInt(AppEventsConstants.EVENT_NAME_SESSION_INTERRUPTIONS, sessionInfo.getInterruptionCount());
        // Locale.ROOT keeps the digits ASCII whatever the device locale, for example
        // "session_quanta_2" for a 20-minute gap.
        String quanta = String.format(
                Locale.ROOT,
                "session_quanta_%d",
                quantaIndex(elapsedTime));
        eventParams.putString(AppEventsConstants.EVENT_NAME_TIME_BETWEEN_SESSIONS, quanta);

        SourceApplicationInfo sourceApplicationInfo = sessionInfo.getSourceApplicationInfo();
        String launchSource;
        // The launch source is the source application's toString(), or "Unclassified" if there is
        // no source application or that string is null.
        if (sourceApplicationInfo == null || (launchSource = sourceApplicationInfo.toString()) == null) {
            launchSource = "Unclassified";
        }
        eventParams.putString(AppEventsConstants.EVENT_PARAM_SOURCE_APPLICATION, launchSource);
        Long logTime = sessionInfo.getSessionLastEventTime();
        // Milliseconds are divided by 1000 to give whole seconds, and a missing last event time
        // logs 0.
        eventParams.putLong(Constants.LOG_TIME_APP_EVENT_KEY, (logTime != null ? logTime.longValue() : 0L) / 1000);
        final InternalAppEventsLogger logger = new InternalAppEventsLogger(activityName, applicationId, null);
        // The division is done in double, so 90500 ms becomes 90.5 seconds, not 90.
        double sessionSeconds = (double) timeSpentInSession / 1000L;
        if (FacebookSdk.isInitialized()) {
            logger.logEvent(
                    AppEventsConstants.EVENT_NAME_DEACTIVATED_APP,
                    sessionSeconds,
                    eventParams);
        }
    }

    /**
     * Returns the count of bounds strictly below the gap, from 0 to 19. Trace for 20 minutes
     * (1,200,000 ms): 300,000 and 900,000 are below it, 1,800,000 is not, so the result is 2. A
     * gap of exactly 5 minutes returns 0, and anything beyond one year returns 19.
     */
    private static int quantaIndex(long timeBetweenSessions) {
        int quantaIndex = 0;
        // The limit is the array length (19), so the loop never reads past the last bound. It
        // also relies on the bounds being in ascending order.
        while (quantaIndex < SESSION_QUANTA_BOUNDS.length && SESSION_QUANTA_BOUNDS[quantaIndex] < timeBetweenSessions) {
            quantaIndex++;
        }
        return quantaIndex;
    }

    /**
     * Bounds are in milliseconds, with each index i covering gaps above bound i-1 up to and
     * including bound i.
     */
    public static final long[] SESSION_QUANTA_BOUNDS =
            {
                    5 * 60 * 1000L,            // 5 minutes
                    15 * 60 * 1000L,           // 15 minutes
                    30 * 60 * 1000L,           // 30 minutes
                    60 * 60 * 1000L,           // 60 minutes
                    6 * 60 * 60 * 1000L,       // 6 hours
                    12 * 60 * 60 * 1000L,      // 12 hours
                    24 * 60 * 60 * 1000L,      // 1 day
                    2 * 24 * 60 * 60 * 1000L,  // 2 days
                    3 * 24 * 60 * 60 * 1000L,  // 3 days
                    7 * 24 * 60 * 60 * 1000L,  // 1 week
                    2 * 7 * 24 * 60 * 60 * 1000L,  // 2 weeks
                    3 * 7 * 24 * 60 * 60 * 1000L,  // 3 weeks
                    4 * 7 * 24 * 60 * 60 * 1000L,   // 4 weeks
                    60 * 24 * 60 * 60 * 1000L,       // 60 days
                    90 * 24 * 60 * 60 * 1000L,       // 90 days
                    120 * 24 * 60 * 60 * 1000L,       // 120 days
                    150 * 24 * 60 * 60 * 1000L,       // 150 days
                    180 * 24 * 60 * 60 * 1000L,       // 180 days
                    365 * 24 * 60 * 60 * 1000L        // 1 year
            };

    public AnalyticsLogger() {}

    /**
     * Builds a "viewProduct" JSON event with currency, product id and price, a timestamp and
     * builder extras, then hands it to a fresh tracker.
     */
    public static void logViewProduct(String productID, double productPrice){
        EventBuilder builder = new EventBuilder(productID, productPrice);

        // The currency comes from the app settings' currency code, and is attached only when the
        // reference holds a value.
        Currency currency = Currency.getInstance(App.getSettings().getCurrency_code());
        if (currency == null) {
            RequestQueryUtils.logWarn("Argument currency must not be null");
        } else {
            builder.currency.set(currency);
        }
        EventTracker eventTracker = app.callbacks.TrackerFactory.create();
        // The same Date supplies both the serialised timestamp and the millisecond time passed to
        // track.
        builder.timestamp = new Date();
        // Throws before any event is built when the tracker has no context.
        Objects.requireNonNull(eventTracker.context);
        JSONObject event;
        try {
            event = new JSONObject();
            event.put("event", "viewProduct");
            if (builder.currency.get() != null) {
                event.put("currency", builder.currency.get().getCurrencyCode());
            }
            if (builder.getProduct() != null) {
                JSONObject productJson = new JSONObject();
                productJson.put("id", builder.getProduct().id);
                productJson.put("price", builder.getProduct().price);
                event.put("product", productJson);
            }
            event.put("timestamp", EventSerializer.formatDate(builder.timestamp));
            EventSerializer.addExtras(builder, event);
        } catch (JSONException e) {
            RequestQueryUtils.logError("Error in JSON serialisation", e);
            event = null;
        }
        eventTracker.track(event, builder.timestamp.getTime());
    }

    /**
     * Builds a "viewListing" event whose product array holds the id and effective price of every
     * listed item.
     */
    public static void logViewListing(ProductsResponse productsResponse) {
        List<Product> products = new ArrayList<>();
        for (ProductResponseModel productResponseModel: productsResponse.getItems()) {
            // The effective price is the cart discount price when it is above 0.0, otherwise the
            // regular price; for example, discount 0.0 and price 19.99 gives 19.99.
            double price = productResponseModel.getProduct().getCart_discount_price_float() > 0.0 ? productResponseModel.getProduct().getCart_discount_price_float() : productResponseModel.getProduct().getPrice_float();
            products.add(new Product(String.valueOf(productResponseModel.getProduct().getProduct_id()), price));
        }
        ConcurrentHashMap<String, CustomParam> customParams = new ConcurrentHashMap<>();
        AtomicReference<Currency> currencyReference = new AtomicReference<>();
        // Each product is copied into its own list before serialisation, and that copy is the list
        // the JSON loop iterates.
        CopyOnWriteArrayList<Product> listing = new CopyOnWriteArrayList<>();
        for (Product product : products) {
            listing.add(new Product(product.id, product.price));
        }
        Currency currency = Currency.getInstance(App.getSettings().getCurrency_code());
        if (currency == null) {
            RequestQueryUtils.logWarn("Argument currency must not be null");
        } else {
            currencyReference.set(currency);
        }
        EventTracker eventTracker = app.callbacks.TrackerFactory.create();
        Date date = new Date();
        Objects.requireNonNull(eventTracker.context);
        JSONObject event = null;
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("event", "viewListing");
            if (currencyReference.get() != null) {
                eventJson.put("currency", currencyReference.get().getCurrencyCode());
            }
            // With no items, the "product" key is omitted rather than written as an empty array.
            if (!listing.isEmpty()) {
                JSONArray array = new JSONArray();
                for (Product product : listing) {
                    JSONObject productJson = new JSONObject();
                    productJson.put("id", product.id);
                    productJson.put("price", product.price);
                    array.put(productJson);
                }
                eventJson.put("product", array);
            }
            eventJson.put("timestamp", EventSerializer.formatDate(date));
            // the custom parameter map is always empty here
            Iterator<Map.Entry<String, CustomParam>> iterator = new ConcurrentHashMap<>(customParams).entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, CustomParam> entry = iterator.next();
                Objects.requireNonNull(entry.getValue());
                Objects.requireNonNull(entry.getValue());
                throw null;
            }
            // The event is assigned only after every put succeeds, so a JSON failure leaves it
            // null for track.
            event = eventJson;
        } catch (JSONException e) {
            RequestQueryUtils.logError("Error in JSON serialisation", e);
        }
        eventTracker.track(event, date.getTime());
    }

    /**
     * Builds a "viewBasket" event listing id, effective price and quantity for each cart line; a
     * null cart yields an event without a "product" key.
     */
    public static void logViewBasket(List<ProductCartResponse> productsInCart) {
        List<CartItem> products = new ArrayList<>();
        if (productsInCart!=null) {
            for (ProductCartResponse productCartResponse: productsInCart) {
                // The price rule is the same as for listings, but it reads the discount from the
                // cart discount object.
                double price = productCartResponse.getCart_discount().getDiscount_price_float() > 0.0 ? productCartResponse.getCart_discount().getDiscount_price_float() : productCartResponse.getPrice_float();
                // The quantity is cast to int, so any fractional part is dropped.
                products.add(new CartItem(String.valueOf(productCartResponse.getProduct_id()), price, (int) productCartResponse.getQuantity_in_cart()));
            }
        }
        ConcurrentHashMap<String, CustomParam> customParams = new ConcurrentHashMap<>();
        AtomicReference<Currency> currencyReference = new AtomicReference<>();
        CopyOnWriteArrayList<CartItem> basket = new CopyOnWriteArrayList<>();
        for (CartItem item : products) {
            Product product;
            basket.add(new CartItem((product = item.product).id, product.price, item.quantity));
        }
        Currency currency = Currency.getInstance(App.getSettings().getCurrency_code());
        if (currency == null) {
            RequestQueryUtils.logWarn("Argument currency must not be null");
        } else {
            currencyReference.set(currency);
        }
        EventTracker eventTracker = app.callbacks.TrackerFactory.create();
        Date date = new Date();
        Objects.requireNonNull(eventTracker.context);
        JSONObject event = null;
        try {
            JSONObject eventJson = new JSONObject();
            eventJson.put("event", "viewBasket");
            if (!basket.isEmpty()) {
                JSONArray array = new JSONArray();
                for (CartItem item : basket) {
                    JSONObject productJson = new JSONObject();
                    productJson.put("id", item.product.id);
                    productJson.put("price", item.product.price);
                    productJson.put("quantity", item.quantity);
                    array.put(productJson);
                }
                eventJson.put("product", array);
            }
            if (currencyReference.get() != null) {
                eventJson.put("currency", currencyReference.get().getCurrencyCode());
            }
            eventJson.put("timestamp", EventSerializer.formatDate(date));
            // the custom parameter map is always empty here
            Iterator<Map.Entry<String, CustomParam>> iterator = new ConcurrentHashMap<>(customParams).entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, CustomParam> entry = iterator.next();
                Objects.requireNonNull(entry.getValue());
                Objects.requireNonNull(entry.getValue());
                throw null;
            }
            event = eventJson;
        } catch (JSONException e) {
            RequestQueryUtils.logError("Error in JSON serialisation", e);
        }
        eventTracker.track(event, date.getTime());
    }

    /**
     * Returns the state held inside an IncompleteStateBox, or the object itself otherwise; null
     * falls through the instanceof test and comes back as null.
     */
    public static Object unwrap(Object object) {
        IncompleteStateBox wrapper = null;
        if (object instanceof IncompleteStateBox) {
            wrapper = (IncompleteStateBox) object;
        }
        return wrapper != null ? wrapper.state : object;
    }

    /**
     * Stores the dataset id, URL and access key in private preferences as strings, and writes
     * nothing unless all three entries are present.
     */
    public static void saveCloudBridgeCredentials(Map<String, Object> datasetCredentials) {
        Context applicationContext = FacebookSdk.getApplicationContext();
        SharedPreferences prefs = applicationContext.getSharedPreferences(
                "com.facebook.sdk.CloudBridgeSavedCredentials",
                Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        // Map keys are the raw values of the SettingsAPIFields constants, and the same raw values
        // are used as the preference keys when saving.
        Object datasetID = datasetCredentials.get(SettingsAPIFields.DATASETID.getRawValue());
        Object url = datasetCredentials.get(SettingsAPIFields.URL.getRawValue());
        Object accessKey = datasetCredentials.get(SettingsAPIFields.ACCESSKEY.getRawValue());
        if (datasetID == null || url == null || accessKey == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(SettingsAPIFields.DATASETID.getRawValue(), datasetID.toString());
        editor.putString(SettingsAPIFields.URL.getRawValue(), url.toString());
        editor.putString(SettingsAPIFields.ACCESSKEY.getRawValue(), accessKey.toString());
        // apply() commits the three strings together, asynchronously.
        editor.apply();
        FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS);
    }

    public static AnalyticsLogger sharedInstance;
    /**
     * The field is final and initialised to null, so it is always null.
     */
    public static final AnalyticsLogger emptyInstance = null;

    public static boolean enabled = false;
    public static final AnalyticsLogger defaultInstance = new AnalyticsLogger();

    /**
     * The initializer is passed unchanged to whichever lazy implementation the mode ordinal
     * selects.
     */
    public static final Lazy createLazy(Function0 initializer) {
        // Ordinals 0, 1 and 2 select SynchronizedLazyImpl, SafePublicationLazyImpl and UnsafeLazyImpl. Any other
        // ordinal throws NoWhenBranchMatchedException.
        switch (ModeIndex.ordinal(3)) {
            case 0:
                return new SynchronizedLazyImpl<>(initializer);
            case 1:
                return new SafePublicationLazyImpl<>(initializer);
            case 2:
                return new UnsafeLazyImpl<>(initializer);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The telemetry source argument is not stored; this builds the same stateless object as the
     * no-argument constructor.
     */
    public AnalyticsLogger(TelemetrySource source) {}

    @Override
    public Object read(JsonReader reader) {
        try {
            reader.beginObject();
            String key = null;
            String value = null;
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (!name.equals("key")) {
                    if (!name.equals("value")) {
                        reader.skipValue();
                        continue;
                    }
                    value = reader.nextString();
                    Objects.requireNonNull(value, "Null value");
                    continue;
                }
                key = reader.nextString();
                Objects.requireNonNull(key, "Null key");
            }
            // endObject consumes the closing brace, so the reader is positioned after this object
            // when the method returns.
            reader.endObject();
            String missing;
            if (key == null) {
                // Missing names build up in order; for example, {"key":"a"} fails with "Missing
                // required properties: value", and {} fails with "Missing required properties: key
                // value".
                missing = " key";
            } else {
                missing = "";
            }
            if (value == null) {
                missing = missing + " value";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new KeyValue(key, value);
        } catch (Throwable thrown) {
            // sneakyThrow's return type only lets this line be written as a throw, because the
            // call itself throws and never returns; an IOException from the reader therefore
            // escapes unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
        // Delegates with null hints.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        // Every call throws IllegalArgumentException: non-empty contents give a message naming the
        // format, and empty contents give "Found empty contents".
        if (!contents.isEmpty()) {
            throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
        }
        throw new IllegalArgumentException("Found empty contents");
    }

    public void emitPoint(float y, float x, float stride, PointSink sink) {
        // The y argument is forwarded paired with 0.0f.
        sink.add(y, 0.0f);
    }

    @Override
    public Object currentValue() {
        // Each call fetches a fresh value through the current provider instead of caching one.
        return TelemetryProvider.instance.get().fetch();
    }

    @Override
    public byte[] copyRange(byte[] array, int offset, int size)
    {
        // Copies size bytes starting at offset; for example, offset 2 and size 3 return elements 2
        // to 4. A negative size throws NegativeArraySizeException, and a range past the array end
        // makes arraycopy throw IndexOutOfBoundsException.
        byte[] copy = new byte[size];
        System.arraycopy(array, offset, copy, 0, size);

        return copy;
    }

    /**
     * The two Empty constants differ only in the flag passed: false for emptyNew and true for
     * emptyActive.
     */
    public static final Empty emptyNew = new Empty(false);
    /**
     * Each Symbol is a named marker object, distinct from every other Symbol created here.
     */
    public static final Symbol sealedMarker = new Symbol("SEALED");
    public static final Symbol alreadyCompleted = new Symbol("COMPLETING_ALREADY");
    public static final Symbol waitingForChildren = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol completingRetry = new Symbol("COMPLETING_RETRY");
    public static final Symbol tooLateToCancel = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Empty emptyActive = new Empty(true);

    public static long checkedAdd(long a, long b) {
        // The sum wraps on overflow, so the check below inspects its sign.
        long result = a + b;
        // Operands of opposite sign cannot overflow, and otherwise the result must keep a's sign.
        // For Long.MAX_VALUE + 1 the result is Long.MIN_VALUE, so both tests are false and check
        // receives false along with the operands.
        Preconditions.check((a ^ b) < 0 | (a ^ result) >= 0, "checkedAdd", a, b);
        return result;
    }

    public static long checkedSubtract(long a, long b) {
        long result = a - b;
        // Operands of the same sign cannot overflow on subtraction, and otherwise the result must
        // keep a's sign. For Long.MIN_VALUE - 1 the result wraps to Long.MAX_VALUE, so check
        // receives false.
        Preconditions.check((a ^ b) >= 0 | (a ^ result) >= 0, "checkedSubtract", a, b);
        return result;
    }

    public static final AnalyticsLogger secondInstance = new AnalyticsLogger();

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so a checked Throwable passes
        // through this cast without being declared or wrapped.
        throw (T) thrown;
    }
}
