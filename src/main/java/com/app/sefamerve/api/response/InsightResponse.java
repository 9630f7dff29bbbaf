package com.app.sefamerve.api.response;

/**
 * A search suggestion; rest_link opens it.
 */
public class InsightResponse {
    private String name;
    private String rest_link;

    public String getName() { return name; }
    public String getRest_link() { return rest_link; }
}
