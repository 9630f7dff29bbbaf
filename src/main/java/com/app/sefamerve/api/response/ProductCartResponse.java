/*
 * Holds one cart line: product id, name, image, numeric price, quantity in cart and a nested
 * discount.
 */
package com.app.sefamerve.api.response;

/**
 * A cart line.
 */
public class ProductCartResponse {
    private int product_id;
    private String name;
    private String image;
    private double price_float;
    private int quantity_in_cart;
    private CartDiscount cart_discount;

    public int getProduct_id() { return product_id; }
    public String getName() { return name; }
    public String getImage() { return image; }
    public double getPrice_float() { return price_float; }
    public int getQuantity_in_cart() { return quantity_in_cart; }
    public CartDiscount getCart_discount() { return cart_discount; }

    /**
     * A line without a discount returns null from getCart_discount, so check it before reading the
     * discounted price.
     */
    public static class CartDiscount {
        private double discount_price_float;

        public double getDiscount_price_float() { return discount_price_float; }
    }
}
