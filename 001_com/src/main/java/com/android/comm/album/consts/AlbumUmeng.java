/*
 * Holds two string keys, one named for a photo count and one for a rotate way.
 */
package com.android.comm.album.consts;

public class AlbumUmeng {
    public static final String PHOTOS_COUNT = "tech_photos_count";
    public static final String ROTATE_WAY = "tech_rotate_way";
}
