package com.app.sefamerve.api.response;

/**
 * Where a menu entry leads: type "webview" (path is a web page), "rest_trigger" (logout) or a link
 * the app routes itself.
 */
public class LinkResponse {
    private String type;
    private String path;

    public String getType() { return type; }
    public String getPath() { return path; }
}
