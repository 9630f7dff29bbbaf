/*
 * Holds another product's id, image and link. It is Serializable, so a serialised product can
 * carry a list of them.
 */
package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * The same product in another colour.
 */
public class SimilarProduct implements Serializable {
    private int product_id;
    private String image;
    private String link;

    public int getProduct_id() { return product_id; }
    public String getImage() { return image; }
    public String getLink() { return link; }
}
