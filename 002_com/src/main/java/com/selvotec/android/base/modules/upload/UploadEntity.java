/*
 * Plain record for one upload: an id, a type that is either img or sound, and a file path.
 */
package com.selvotec.android.base.modules.upload;

public class UploadEntity {
    public static final String UPLOAD_TYPE_IMG = "img";
    public static final String UPLOAD_TYPE_SOUND = "sound";

    public long id;
    public String type;
    public String path;
}
