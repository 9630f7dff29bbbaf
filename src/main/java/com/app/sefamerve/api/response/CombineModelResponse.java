package com.app.sefamerve.api.response;

import java.util.List;

/**
 * A combine (outfit): its picture and link, and the products it is made of.
 */
public class CombineModelResponse {
    private int combine_id;
    private String title;
    private String image;
    private double ratio;
    private String link;
    private List<ProductModelResponse> products;

    public int getCombine_id() { return combine_id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
    public double getRatio() { return ratio; }
    public String getLink() { return link; }
    public List<ProductModelResponse> getProducts() { return products; }
}
