package com.app.sefamerve.api.response;

/**
 * Answer of register.
 */
public class RegisterResponse extends BaseResponse {
}
