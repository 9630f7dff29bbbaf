package com.app.sefamerve.api.response;

import java.util.List;

/**
 * The envelope the shop server puts on most answers: the success flag and, on failure, the
 * errors whose first message the screens show.
 */
public class BaseResponse {
    private boolean success;
    private List<ErrorResponse> errors;

    public boolean isSuccess() { return success; }
    public List<ErrorResponse> getErrors() { return errors; }
}
