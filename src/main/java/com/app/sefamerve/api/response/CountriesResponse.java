package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Answer of localisation/countries: the shipping countries.
 */
public class CountriesResponse extends BaseResponse {
    private List<CountryResponse> countries;

    public List<CountryResponse> getCountries() { return countries; }
}
