// Stand-in for the Criteo Events SDK's Product (SDK not served): a product id and price in a tracked event.
package products;

public class Product {
    public final String id;
    public final double price;

    public Product(String id, double price) {
        this.id = id;
        this.price = price;
    }
}
