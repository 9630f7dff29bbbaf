package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Answer of product/autocomplete: the suggestions for the typed text.
 */
public class AutoCompleteResponse extends BaseResponse {
    private List<InsightResponse> items;

    public List<InsightResponse> getItems() { return items; }
}
