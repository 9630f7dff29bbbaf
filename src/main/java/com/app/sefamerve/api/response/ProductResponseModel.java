package com.app.sefamerve.api.response;

/**
 * A row of the product list: item_type "product" or "banner".
 */
public class ProductResponseModel {
    private String item_type;
    private ProductModelResponse product;
    private BannerResponse banner;

    public String getItem_type() { return item_type; }
    public ProductModelResponse getProduct() { return product; }
    public BannerResponse getBanner() { return banner; }
}
