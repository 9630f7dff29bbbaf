package com.app.sefamerve.api.response;

import java.util.List;

/**
 * A filter of the product list; each selected item adds key=url_parameter to the query.
 */
public class FilterResponse {
    private String type;
    private String key;
    private String title;
    private List<FilterItemResponse> items;

    public String getType() { return type; }
    public String getKey() { return key; }
    public String getTitle() { return title; }
    public List<FilterItemResponse> getItems() { return items; }
}
