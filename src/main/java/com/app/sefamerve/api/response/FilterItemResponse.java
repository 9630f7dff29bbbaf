package com.app.sefamerve.api.response;

/**
 * A filter value or sort option; the server marks those the current query selects.
 */
public class FilterItemResponse {
    private String value;
    private String url_parameter;
    private boolean _isSelected;

    public String getValue() { return value; }
    public String getUrl_parameter() { return url_parameter; }
    public boolean get_isSelected() { return _isSelected; }
    public void set_isSelected(boolean _isSelected) { this._isSelected = _isSelected; }
}
