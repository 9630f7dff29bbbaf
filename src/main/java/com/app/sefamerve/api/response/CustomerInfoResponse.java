/*
 * Holds the customer's numeric id and the cskx string, with getters only.
 */
package com.app.sefamerve.api.response;

/**
 * The logged-in customer.
 */
public class CustomerInfoResponse {
    private int id;
    private String cskx;

    public int getId() { return id; }
    public String getCskx() { return cskx; }
}
