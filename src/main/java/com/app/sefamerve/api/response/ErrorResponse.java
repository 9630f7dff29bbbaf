package com.app.sefamerve.api.response;

/**
 * One error of a failed answer; its message is shown to the user.
 */
public class ErrorResponse {
    private String error_message;

    public String getError_message() { return error_message; }
}
