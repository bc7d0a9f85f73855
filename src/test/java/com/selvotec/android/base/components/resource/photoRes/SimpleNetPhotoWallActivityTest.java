package com.selvotec.android.base.components.resource.photoRes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.selvotec.android.R;
import com.selvotec.android.base.entity.PhotoEntity;

import java.util.ArrayList;

import org.junit.Test;

import launcher.AppTest;

/** The history photo wall, opened from a form's fragment with the photos the form holds already. */
public class SimpleNetPhotoWallActivityTest extends AppTest {

    @Test
    public void thePhotosGivenStayChosen() throws Exception {
        signIn();
        answer("user_getAttachmentListByUserId", "{errorCode:0,msg:'',content:["
                + "{id:'71',realAttachmentId:'71',thumbnailUrl:'https://img.example/71.jpg'},"
                + "{id:'72',realAttachmentId:'72',thumbnailUrl:'https://img.example/72.jpg'}]}");
        FragmentActivity host = open(FragmentActivity.class, null);
        Fragment form = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(form, "form").commitNow();
        PhotoEntity held = new PhotoEntity();
        held.setServer_id("72");
        held.setThumbnailUrl("https://img.example/72.jpg");
        held.realAttachmentId = "72";
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        photos.add(held);
        SimpleNetPhotoWallActivity.startActivityForResult(form, photos, 4);
        SimpleNetPhotoWallActivity wall = open(SimpleNetPhotoWallActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent);
        settle();
        assertTrue(shows(wall, "确定(1)"));

        tap(wall.findViewById(R.id.tv_confirm));
        ArrayList<?> chosen = (ArrayList<?>) shadowOf(wall).getResultIntent().getSerializableExtra("selected_photos");
        assertEquals("72", ((PhotoEntity) chosen.get(0)).getServer_id());
    }
}
