package com.app.sefamerve.api.response;

import java.util.ArrayList;

/**
 * A row of recommended products on the discover tab.
 */
public class RelatedProductResponseList {
    private ArrayList<RelatedProductResponse> list;

    public ArrayList<RelatedProductResponse> getList() { return list; }
}
