package com.support.v7a.appcompat.utils.http.client;

/**
 * The request methods HttpUtils sends.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
