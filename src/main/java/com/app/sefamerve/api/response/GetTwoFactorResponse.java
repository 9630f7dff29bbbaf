package com.app.sefamerve.api.response;

/**
 * Answer of get_two_factor_code: the code went out to the e-mail address or phone.
 */
public class GetTwoFactorResponse extends BaseResponse {
}
