/*
 * Response type that exposes one translations model through a getter, beside whatever BaseResponse
 * holds.
 */
package com.app.sefamerve.api.response;

/**
 * Answer of localisation/translations.
 */
public class TranslationsResponse extends BaseResponse {
    private TranslationsModelResponse translations;

    public TranslationsModelResponse getTranslations() { return translations; }
}
