package com.selvotec.android.a_patient.intention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.resource.photoRes.PhotoAlbumListActivity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.ptt.scale.TransferActivityForChangeBug;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The album list's 以前上传的照片: the user ticks photos uploaded before and 确定 hands them back, nine at most. */
public class PreviousUploadPhotosAcitivityTest extends AppTest {

    @Test
    public void aTenthEarlierPhotoIsRefused() throws Exception {
        signIn();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "p0.jpg");
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        StringBuilder uploads = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            uploads.append(i == 0 ? "" : ",").append("{id:'A").append(i).append("',thumbnailUrl:'https://img.example/a").append(i).append(".jpg'}");
        }
        answer("user_getAttachmentListByUserId", "{errorCode:0,msg:'',content:[" + uploads + "]}");
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        TransferActivityForChangeBug transfer = open(TransferActivityForChangeBug.class, new Intent().putExtra("HASSELECTCOUNT", 0));
        PhotoAlbumListActivity albums = open(PhotoAlbumListActivity.class, shadowOf(transfer).getNextStartedActivity());
        settle();
        tap(laidOutRowShowing(listShowing(albums.getWindow().getDecorView(), "以前上传的照片"), "以前上传的照片"));
        PreviousUploadPhotosAcitivity earlier = open(PreviousUploadPhotosAcitivity.class, shadowOf(albums).getNextStartedActivity());
        settle();

        // The user ticks all ten, scrolling the grid down to the last ones.
        GridView grid = (GridView) earlier.findViewById(R.id.gridView1);
        for (int p = 0; p < 10; p++) {
            if (p > grid.getLastVisiblePosition()) {
                grid.setSelection(p);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            tap(grid.getChildAt(p - grid.getFirstVisiblePosition()).findViewById(R.id.show_ischeck));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue("the tenth tick was taken", refused != null && shows(refused.getWindow().getDecorView(), "最多只能选择9张图片"));
        assertTrue(tapText(refused.getWindow().getDecorView(), "我知道了"));
        tap(earlier.findViewById(R.id.save_photo_btn));
        settle();
        assertEquals(1, picked.events.size());
        assertEquals(9, picked.events.get(0).getData().size());
    }

    /** The upload page's side: the photos that the picker hands back. */
    public static class Picked {
        final List<PhotoCallBack> events = new ArrayList<>();

        public void onEvent(PhotoCallBack event) {
            events.add(event);
        }
    }
}
