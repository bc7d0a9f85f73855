/*
 * A plain holder with two public string fields, url and server_id.
 */
package com.selvotec.android.base.components.resource;

public class UploadEntity {

    public String url;
    public String server_id;
}
