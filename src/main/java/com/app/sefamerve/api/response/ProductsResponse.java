package com.app.sefamerve.api.response;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of product/products: banners and products, the list title and the filters and sort
 * options of the list.
 */
public class ProductsResponse extends BaseResponse {
    private List<ProductResponseModel> items;
    private String title;
    private ArrayList<FilterResponse> filters;
    private FiltersSort filters_sort;

    public List<ProductResponseModel> getItems() { return items; }
    public String getTitle() { return title; }
    public ArrayList<FilterResponse> getFilters() { return filters; }
    public FiltersSort getFilters_sort() { return filters_sort; }
}
