package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * A size of a product with its stock; the size list marks the one the user picks.
 */
public class OptionValueResponse implements Serializable {
    private Integer product_option_value_id;
    private String name;
    private int quantity;
    private boolean _isSelected;

    public Integer getProduct_option_value_id() { return product_option_value_id; }
    public String getName() { return name; }
    public int getQuantity() { return quantity; }
    public boolean get_isSelected() { return _isSelected; }
    public void set_isSelected(boolean _isSelected) { this._isSelected = _isSelected; }
}
