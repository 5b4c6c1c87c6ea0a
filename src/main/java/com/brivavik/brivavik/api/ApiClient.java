package com.brivavik.brivavik.api;

/** The name RequestThread and LoginResponseCallback use for ApiRequests; ResponseCallback is its own. */
public class ApiClient extends ApiRequests {
    private ApiClient() {
    }
}
