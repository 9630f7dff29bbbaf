// Stand-in for the Criteo Events SDK's BasketProduct (SDK not served): a product and its quantity in the basket.
package products;

public class CartItem {
    public final Product product;
    public final int quantity;

    public CartItem(String id, double price, int quantity) {
        this.product = new Product(id, price);
        this.quantity = quantity;
    }
}
