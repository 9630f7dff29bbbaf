/*
 * Adds a boxed registered flag, so an unset value reads null, which is distinct from false.
 */
package com.app.sefamerve.api.response;

/**
 * Answer of is_registered.
 */
public class IsRegisteredResponse extends BaseResponse {
    private Boolean is_registered;

    public Boolean getIs_registered() { return is_registered; }
}
