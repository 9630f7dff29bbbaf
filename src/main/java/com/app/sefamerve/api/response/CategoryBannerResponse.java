package com.app.sefamerve.api.response;

/**
 * The head of a category group in the category list.
 */
public class CategoryBannerResponse {
    private String title;
    private String image;
    private double ratio;

    public String getTitle() { return title; }
    public String getImage() { return image; }
    public double getRatio() { return ratio; }
}
