package com.support.v7a.appcompat.utils.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The body of a POST: text fields, and files that make it a multipart form.
 */
public class RequestParams {

    private final Map<String, String> stringParams = new LinkedHashMap<>();
    private final Map<String, File> fileParams = new LinkedHashMap<>();

    public void addBodyParameter(String name, String value) {
        stringParams.put(name, value);
    }

    public void addBodyParameter(String name, File file) {
        fileParams.put(name, file);
    }

    public Map<String, String> stringParams() {
        return stringParams;
    }

    public Map<String, File> fileParams() {
        return fileParams;
    }
}
