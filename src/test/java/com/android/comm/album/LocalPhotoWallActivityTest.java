package com.android.comm.album;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.GridView;

import com.selvotec.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** The photo wall that the pages' photo uploads open: the device's photos fill it and 确定 hands back the ticked ones. */
public class LocalPhotoWallActivityTest extends AppTest {

    @Test
    public void theDevicesPhotosAreShownAndTheTickedOnesReturned() throws Exception {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        for (int i = 0; i < 3; i++) {
            ContentValues photo = new ContentValues();
            photo.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + i + ".jpg");
            media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalPhotoWallActivity wall = open(LocalPhotoWallActivity.class, new Intent().putExtra("flag", "case"));
        settle();
        GridView photos = (GridView) wall.findViewById(R.id.gv_photo_wall);
        assertEquals(4, photos.getAdapter().getCount()); // the camera, then the three photos
        touch(photos.getChildAt(2).findViewById(R.id.iv_select));
        tap(wall.findViewById(R.id.tv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(wall).getResultCode());
        assertEquals(1, shadowOf(wall).getResultIntent().getParcelableArrayListExtra("selected_photos").size());
    }
}
