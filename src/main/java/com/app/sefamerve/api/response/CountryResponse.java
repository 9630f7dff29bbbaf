/*
 * Holds one country's code, numeric id, name and currency.
 */
package com.app.sefamerve.api.response;

/**
 * A shipping country; the spinner shows its name.
 */
public class CountryResponse {
    private String code;
    private int country_id;
    private String name;
    private String currency;

    public String getCode() { return code; }
    public int getCountry_id() { return country_id; }
    public String getName() { return name; }
    public String getCurrency() { return currency; }
    
    /**
     * toString returns only the name, so text rendering shows the name, or null when it is unset.
     */
    @Override
    public String toString() { return name; }
}
