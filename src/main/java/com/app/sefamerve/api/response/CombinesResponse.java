/*
 * Adds one page's combines to the base success flag and errors; when unset the list reads null.
 */
package com.app.sefamerve.api.response;

import java.util.List;

/**
 * One page of product/combines/index.
 */
public class CombinesResponse extends BaseResponse {
    private List<CombineModelResponse> items;

    public List<CombineModelResponse> getItems() { return items; }
}
