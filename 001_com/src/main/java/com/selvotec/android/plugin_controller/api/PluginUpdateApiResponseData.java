/*
 * Describes the parsed plugin version list: content holds one PluginUpdateData per plugin, and
 * each entry can be written to and rebuilt from a Parcel.
 */
package com.selvotec.android.plugin_controller.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PluginUpdateApiResponseData extends ResponseData {


    public class Content {

        /**
         * If this list is null, checkUpdate reports an empty map instead of an error.
         */
        public List<PluginUpdateData> pluginUpdateDataList;
    }

    /**
     * versionCode is kept as a string; PluginUpdater parses it with Integer.valueOf and skips its
     * version checks when it is empty.
     */
    public static class PluginUpdateData implements Parcelable {

        public String packageName;
        public String versionCode;
        public String versionName;
        public String url;
        public String updateMsg;
        public String fileName;
        public float sizeMbyte;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here must match the Parcel constructor below exactly: six strings, then
         * the float size. Adding or reordering a field means changing both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.packageName);
            dest.writeString(this.versionCode);
            dest.writeString(this.versionName);
            dest.writeString(this.url);
            dest.writeString(this.updateMsg);
            dest.writeString(this.fileName);
            dest.writeFloat(this.sizeMbyte);
        }

        public PluginUpdateData() {
        }

        protected PluginUpdateData(Parcel in) {
            this.packageName = in.readString();
            this.versionCode = in.readString();
            this.versionName = in.readString();
            this.url = in.readString();
            this.updateMsg = in.readString();
            this.fileName = in.readString();
            this.sizeMbyte = in.readFloat();
        }

        /**
         * Required by Parcelable so that entries and arrays of them can be rebuilt from a Parcel.
         */
        public static final Parcelable.Creator<PluginUpdateData> CREATOR = new Parcelable.Creator<PluginUpdateData>() {
            @Override
            public PluginUpdateData createFromParcel(Parcel source) {
                return new PluginUpdateData(source);
            }

            @Override
            public PluginUpdateData[] newArray(int size) {
                return new PluginUpdateData[size];
            }
        };
    }

    public Content content;
}
