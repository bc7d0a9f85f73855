package com.support.v7a.appcompat.utils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The body of a request: text fields and files (with their content type).
 */
public class RequestParams {

    public static class FileParam {
        public final String name;
        public final File file;
        public final String mimeType;

        FileParam(String name, File file, String mimeType) {
            this.name = name;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    public final List<String[]> bodyParams = new ArrayList<>();
    public final List<FileParam> fileParams = new ArrayList<>();

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new String[]{name, value == null ? "" : value});
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        fileParams.add(new FileParam(name, file, mimeType));
    }
}
