package com.selvotec.ptt.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.selvotec.android.R;
import com.selvotec.ptt.video.inter.UploadEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** Job 74: the user records a video or picks one already posted, and it goes back to the conversation. */
public class VideoHistoryListActivityTest extends AppTest {

    @Test
    public void pickingAPostedVideoReturnsIt() throws Exception {
        answer("flow_userpostedvideos", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"videos\":[{\"videoId\":\"v1\","
                + "\"picUrl\":\"\",\"videoUrl\":\"http://video.example/v1.mp4\",\"times\":\"12\"}]},"
                + "\"pageInfo\":{\"recordCount\":\"1\",\"pageCount\":\"1\",\"pageId\":\"1\"}}");
        FragmentActivity conversation = open(FragmentActivity.class, null);
        VideoHistoryListActivity.startActivity(conversation, 12);
        VideoHistoryListActivity history = open(VideoHistoryListActivity.class, shadowOf(conversation).getNextStartedActivityForResult().intent);
        settle();
        assertEquals("1", lastCall("flow_userpostedvideos").params.get("pageId"));
        GridView grid = grid(history.getWindow().getDecorView());
        grid.performItemClick(null, 0, 0);
        assertEquals(VideoHistoryListActivity.RESULT_HISTORY_OK, shadowOf(history).getResultCode());
        VideoHistoryListActivity.HistoryVideoEntity.VideoEntity video = (VideoHistoryListActivity.HistoryVideoEntity.VideoEntity)
                shadowOf(history).getResultIntent().getSerializableExtra("videoEntity");
        assertEquals("v1", video.videoId);
    }

    @Test
    public void aRecordedVideoIsPreviewedAndSentToTheConversation() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity conversation = open(FragmentActivity.class, null);
        VideoCaptureActivity.startActivity(conversation);
        VideoCaptureActivity capture = open(VideoCaptureActivity.class, shadowOf(conversation).getNextStartedActivity());
        capture.findViewById(R.id.tv_video_begin_end).performClick();
        settle();
        Thread.sleep(1600);
        capture.findViewById(R.id.tv_video_begin_end).performClick();
        Intent preview = shadowOf(capture).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("path");
        assertTrue(path.endsWith(".mp4"));

        Files.write(new File(path).toPath(), new byte[4096]);
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        try {
            VideoActivity pre = open(VideoActivity.class, preview);
            settle();
            pre.findViewById(R.id.tv_use).performClick();
            settle();
            Dialog send = ShadowDialog.getLatestDialog();
            send.findViewById(R.id.btn_pos).performClick();
            assertEquals(1, uploads.events.size());
            assertEquals(path, uploads.events.get(0).getData());
            assertTrue(pre.isFinishing());
        } finally {
            EventBus.getDefault().unregister(uploads);
            new File(path).delete();
        }
    }

    /** The conversation's side: what the preview posts. */
    public static class Uploads {
        final List<UploadEvent> events = new ArrayList<>();

        public void onEvent(UploadEvent event) {
            events.add(event);
        }
    }

    private static GridView grid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
