/*
 * Adds the boxed two-factor result to the base envelope; when unset it reads null, not false.
 */
package com.app.sefamerve.api.response;

/**
 * Answer of check_two_factor_code.
 */
public class CheckTwoFactorResponse extends BaseResponse {
    private Boolean two_factor_result;

    public Boolean getTwo_factor_result() { return two_factor_result; }
}
