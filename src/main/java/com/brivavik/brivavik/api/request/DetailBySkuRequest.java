package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;

/** The detail of the goods a sku belongs to; the same fields as a sku's detail, at its own method. */
public class DetailBySkuRequest extends SkuDetailRequest {

    @Override
    public String getUrl() {
        return ApiConfig.getDetailBySkuMethod;
    }
}
