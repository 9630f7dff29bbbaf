package com.app.sefamerve.api.response;

import java.io.Serializable;

/**
 * A measurement of the model wearing the product.
 */
public class ModelSizesAttributeResponse implements Serializable {
    private String title;
    private String description;

    public String getTitle() { return title; }
    public String getDescription() { return description; }
}
