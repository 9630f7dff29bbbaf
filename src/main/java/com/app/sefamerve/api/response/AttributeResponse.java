/*
 * Holds an attribute's name and its list of values, each of which renders as its description.
 */
package com.app.sefamerve.api.response;

import java.io.Serializable;
import java.util.List;

/**
 * A product attribute and its values.
 */
public class AttributeResponse implements Serializable {
    private String attribute_name;
    private List<AttributeValue> attribute_values;

    public String getAttribute_name() { return attribute_name; }
    public List<AttributeValue> getAttribute_values() { return attribute_values; }

    public static class AttributeValue implements Serializable {
        private String description;

        public String getDescription() { return description; }

        /**
         * toString hands back the description itself, so an unset description yields null.
         */
        @Override
        public String toString() { return description; }
    }
}
