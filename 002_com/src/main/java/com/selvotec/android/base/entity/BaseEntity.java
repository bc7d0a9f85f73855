package com.selvotec.android.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An attachment of a record (photo, voice or text): url is the local path, net_url the address
 * after upload and server_id the id the server gave it (empty until uploaded).
 */
public class BaseEntity implements Parcelable, Serializable {

    public String url;

    public String net_url;

    public String server_id;

    public String getId() {
        return server_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNet_url() {
        return net_url;
    }

    public void setNet_url(String net_url) {
        this.net_url = net_url;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(net_url);
        dest.writeString(server_id);
    }
}
