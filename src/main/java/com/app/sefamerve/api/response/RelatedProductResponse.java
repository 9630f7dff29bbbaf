/*
 * Holds a related or recommended product's id, image, name, two price strings and link. It is
 * Serializable so that a product holding lists of them can be serialised.
 */
package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * A related or recommended product.
 */
public class RelatedProductResponse implements Serializable {
    private int product_id;
    private String image;
    private String name;
    private String price_market;
    private String price;
    private String link;

    public int getProduct_id() { return product_id; }
    public String getImage() { return image; }
    public String getName() { return name; }
    public String getPrice_market() { return price_market; }
    public String getPrice() { return price; }
    public String getLink() { return link; }
}
