package com.app.sefamerve.api.response;

/**
 * Answer of login, Facebook login and is_logged_in.
 */
public class LoginResponse extends BaseResponse {
    private int customer_id;
    private CustomerInfoResponse customer_info;

    public int getCustomer_id() { return customer_id; }
    public CustomerInfoResponse getCustomer_info() { return customer_info; }
}
