package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Answer of calls that return no data (logout, forgot password, favourites, collector). The
 * server writes "success" as the list of messages when the call succeeded and leaves it out when it
 * failed; status 9 means that the call needs a logged-in customer.
 */
public class EmptyResponse {
    private List<SuccessMessage> success;
    private int status;
    private List<ErrorResponse> errors;

    public boolean isSuccess() { return success != null; }
    public List<SuccessMessage> getSuccess() { return success; }
    public int getStatus() { return status; }
    public List<ErrorResponse> getErrors() { return errors; }

    public static class SuccessMessage {
        private String success_message;

        public String getSuccess_message() { return success_message; }
    }
}
