package com.app.sefamerve.api.response;

/**
 * Answer of product/photoSearch: the link of the product list that matches the photo.
 */
public class ImageSearchResponse extends BaseResponse {
    private String link;

    public String getLink() { return link; }
}
