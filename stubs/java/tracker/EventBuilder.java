// Stand-in for the Criteo Events SDK's ProductViewEvent (SDK not served): the viewed product, its currency, the
// event time and custom parameters, which app/analytics/AnalyticsLogger turns into the event JSON.
package tracker;

import java.util.Currency;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import products.Product;

public final class EventBuilder {
    public final AtomicReference<Currency> currency = new AtomicReference<>();
    public final ConcurrentHashMap<String, CustomParam> customParams = new ConcurrentHashMap<>();
    public Date timestamp = new Date();
    private final Product product;

    public EventBuilder(String productId, double price) {
        this.product = new Product(productId, price);
    }

    public Product getProduct() {
        return product;
    }
}
