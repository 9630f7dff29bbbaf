package com.app.sefamerve.api.response;

/**
 * A sub-category; its link opens the product list.
 */
public class CategoryChildResponse {
    private String name;
    private String link;

    public String getName() { return name; }
    public String getLink() { return link; }
}
