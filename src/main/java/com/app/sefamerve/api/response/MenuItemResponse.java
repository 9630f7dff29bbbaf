package com.app.sefamerve.api.response;

/**
 * An entry of the left drawer or the account menu.
 */
public class MenuItemResponse {
    private String name;
    private String icon_path;
    private boolean require_login;
    private LinkResponse link;

    public String getName() { return name; }
    public String getIcon_path() { return icon_path; }
    public boolean getRequire_login() { return require_login; }
    public LinkResponse getLink() { return link; }
}
