package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Answer of cart (get and add): the lines, the item count and the link of the cart page.
 */
public class CartResponse extends BaseResponse {
    private int total_quantity_in_cart;
    private String link;
    private List<ProductCartResponse> products;

    public int getTotal_quantity_in_cart() { return total_quantity_in_cart; }
    public String getLink() { return link; }
    public List<ProductCartResponse> getProducts() { return products; }
}
