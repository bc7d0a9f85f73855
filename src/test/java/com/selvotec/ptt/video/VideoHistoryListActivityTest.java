package com.selvotec.ptt.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.Test;

import launcher.AppTest;

/** Job 74: the user picks one of the videos already posted, and it goes back to the conversation. */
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
