/*
 * Adds the new customer id to the base envelope; when unset it reads 0.
 */
package com.app.sefamerve.api.response;

/**
 * Answer of guest_register.
 */
public class GuestRegisterResponse extends BaseResponse {
    private int customer_id;

    public int getCustomer_id() { return customer_id; }
}
