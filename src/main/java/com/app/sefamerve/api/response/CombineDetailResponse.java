package com.app.sefamerve.api.response;

/**
 * Answer of a combine URL (product/combines/<id>).
 */
public class CombineDetailResponse extends BaseResponse {
    private CombineModelResponse combine;

    public CombineModelResponse getCombine() { return combine; }
}
