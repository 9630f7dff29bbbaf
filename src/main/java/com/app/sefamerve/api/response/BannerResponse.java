package com.app.sefamerve.api.response;

/**
 * A banner: an image of the given width/height ratio that opens its link.
 */
public class BannerResponse {
    private int banner_id;
    private String title;
    private String image;
    private double ratio;
    private String link;

    public int getBanner_id() { return banner_id; }
    public String getTitle() { return title; }
    public String getImage() { return image; }
    public double getRatio() { return ratio; }
    public String getLink() { return link; }
}
