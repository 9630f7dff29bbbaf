/*
 * Adds to the base envelope the feature flags, the language, country and currency codes, login
 * settings and nested link texts.
 */
package com.app.sefamerve.api.response;

import java.util.List;

/**
 * Settings the app loads at start and after a country change (settings/update).
 */
public class SettingsResponse extends BaseResponse {
    /**
     * result is typed Object, so its shape is unknown here and a reader has to inspect or cast it.
     */
    private Object result;
    /**
     * Every boolean reads false when unset, so an absent flag looks the same as one turned off.
     */
    private boolean photo_search_on;
    private boolean collector_v2_on;
    private String languages_code;
    private String country_code;
    private boolean force_update;
    private String currency_code;
    /**
     * The scopes come as a list of strings; when unset the list reads null.
     */
    private List<String> facebook_login_scopes;
    private String whatsapp_login_url;
    private Links links;

    public Object getResult() { return result; }
    public boolean getPhoto_search_on() { return photo_search_on; }
    public boolean getCollector_v2_on() { return collector_v2_on; }
    public String getLanguages_code() { return languages_code; }
    public String getCountry_code() { return country_code; }
    public boolean getForce_update() { return force_update; }
    public String getCurrency_code() { return currency_code; }
    public List<String> getFacebook_login_scopes() { return facebook_login_scopes; }
    public String getWhatsapp_login_url() { return whatsapp_login_url; }
    public Links getLinks() { return links; }

    /**
     * Links nests two levels: each named entry holds a list of texts, and each text pairs a text
     * with a link, as in getLinks().getRegister_text_confirmed().getTexts().
     */
    public static class Links {
        private LinkTexts register_text_register_ad_notify;
        private LinkTexts register_text_confirmed;

        public LinkTexts getRegister_text_register_ad_notify() { return register_text_register_ad_notify; }
        public LinkTexts getRegister_text_confirmed() { return register_text_confirmed; }
    }

    public static class LinkTexts {
        private List<LinkText> texts;

        public List<LinkText> getTexts() { return texts; }
    }

    public static class LinkText {
        private String text;
        private String link;

        public String getText() { return text; }
        public String getLink() { return link; }
    }
}
