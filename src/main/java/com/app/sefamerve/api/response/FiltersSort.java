package com.app.sefamerve.api.response;

import java.util.List;

/**
 * The sort options of the product list; the selected one adds key=url_parameter to the query.
 */
public class FiltersSort {
    private String key;
    private List<FilterItemResponse> items;

    public String getKey() { return key; }
    public List<FilterItemResponse> getItems() { return items; }
}
