package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * A product image and its width/height ratio.
 */
public class ImageResponse implements Serializable {
    private String imageUrl;
    private double ratio;

    public String getImageUrl() { return imageUrl; }
    public double getRatio() { return ratio; }
}
