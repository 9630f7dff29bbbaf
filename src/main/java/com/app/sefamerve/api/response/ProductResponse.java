package com.app.sefamerve.api.response;

/**
 * Answer of a product URL (product/<id>).
 */
public class ProductResponse extends BaseResponse {
    private ProductModelResponse product;

    public ProductModelResponse getProduct() { return product; }
}
