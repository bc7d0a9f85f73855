package com.selvotec.ptt.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ListView;

import com.selvotec.android.R;
import com.selvotec.android.base.statuspages.LoadingPage;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.flow.base.FlowListViewLayout;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.libs.http.HostManager;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.video.inter.UploadEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import launcher.AppTest;

/** The user records a video in the conversation and it is uploaded there, or picks one already posted. */
public class VideoHistoryListActivityTest extends AppTest {

    @Test
    public void pickingAPostedVideoReturnsIt() throws Exception {
        answer("flow_userpostedvideos", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"videos\":[{\"videoId\":\"v1\","
                + "\"picUrl\":\"\",\"videoUrl\":\"http://video.example/v1.mp4\",\"times\":\"00:12\"},"
                + "{\"videoId\":\"v2\",\"picUrl\":\"\",\"videoUrl\":\"http://video.example/v2.mp4\",\"times\":\"00:19\"}]},"
                + "\"pageInfo\":{\"recordCount\":\"2\",\"pageCount\":\"1\",\"pageId\":\"1\"}}");
        FragmentActivity conversation = open(FragmentActivity.class, null);
        VideoHistoryListActivity.startActivity(conversation, 12);
        VideoHistoryListActivity history = open(VideoHistoryListActivity.class, shadowOf(conversation).getNextStartedActivityForResult().intent);
        settle();
        assertEquals("1", lastCall("flow_userpostedvideos").params.get("pageId"));
        assertTrue(shows(history, "00:12") && shows(history, "00:19"));
        GridView grid = grid(history.getWindow().getDecorView());
        grid.performItemClick(null, 1, 1);
        assertEquals(VideoHistoryListActivity.RESULT_HISTORY_OK, shadowOf(history).getResultCode());
        VideoHistoryListActivity.HistoryVideoEntity.VideoEntity video = (VideoHistoryListActivity.HistoryVideoEntity.VideoEntity)
                shadowOf(history).getResultIntent().getSerializableExtra("videoEntity");
        assertEquals("v2", video.videoId);
    }

    @Test
    public void noPostedVideosShowsTheEmptyPageInsteadOfLoading() throws Exception {
        answer("flow_userpostedvideos", "{\"errorCode\":0,\"msg\":\"\"}");
        FragmentActivity conversation = open(FragmentActivity.class, null);
        VideoHistoryListActivity.startActivity(conversation, 12);
        VideoHistoryListActivity history = open(VideoHistoryListActivity.class, shadowOf(conversation).getNextStartedActivityForResult().intent);
        settle();
        ViewGroup content = history.getContentView(); // the loading page, on top while loading, is gone
        assertFalse(content.getChildAt(content.getChildCount() - 1).getTag(R.id.base_status_page) instanceof LoadingPage);
    }

    @Test
    public void reloadingFromTheErrorPageAsksForTheFirstPage() throws Exception {
        answer("flow_userpostedvideos", "{\"errorCode\":1,\"msg\":\"busy\"}");
        FragmentActivity conversation = open(FragmentActivity.class, null);
        VideoHistoryListActivity.startActivity(conversation, 12);
        VideoHistoryListActivity history = open(VideoHistoryListActivity.class, shadowOf(conversation).getNextStartedActivityForResult().intent);
        settle();
        answer("flow_userpostedvideos", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"videos\":[{\"videoId\":\"v1\","
                + "\"picUrl\":\"\",\"videoUrl\":\"http://video.example/v1.mp4\",\"times\":\"00:12\"},"
                + "{\"videoId\":\"v2\",\"picUrl\":\"\",\"videoUrl\":\"http://video.example/v2.mp4\",\"times\":\"00:19\"}]},"
                + "\"pageInfo\":{\"recordCount\":\"2\",\"pageCount\":\"1\",\"pageId\":\"1\"}}");
        assertTrue(tap(history.findViewById(R.id.btn_reload)));
        settle();
        assertEquals("1", lastCall("flow_userpostedvideos").params.get("pageId"));
        assertTrue(shows(history, "00:12") && shows(history, "00:19"));
    }

    @Test
    public void theConversationsVideoItemRecordsPreviewsAndUploadsAClip() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn();
        answer("flow_getCaseStatusAndDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseId\":\"C-74\",\"hasMore\":\"0\",\"canUserReply\":\"1\",\"clinicStatus\":\"1\",\"isShowBookingBtn\":\"0\","
                + "\"doctorInfo\":{},\"patientInfo\":{},\"recipeInfo\":{\"isOpenRecipe\":\"0\",\"isEverApply\":\"0\"},\"userInfo\":{},\"doctorServices\":{\"video\":\"1\",\"presentBtn\":\"0\"},\"content\":["
                + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"8\",\"postId\":\"1\",\"contentList\":[{\"content\":\"Send a video of the gait\"}]},"
                + "{\"type\":\"DoctorPatientPost\",\"tplType\":\"9\",\"postId\":\"2\",\"attachments\":{\"video\":[{\"url\":\"" + HostManager.mobileApi()
                + "gait.mp4\",\"attachmentId\":\"a2\",\"size\":\"1.2M\",\"soundtime\":\"00:07\"}]}}],\"isOwner\":\"1\"}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://flow/FlowVCWithParam?caseID=C-74", 0);
        FlowDetailActivity conversation = open(FlowDetailActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        // A posted video is downloaded to the mounted storage and played.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        ListView posts = listShowing(conversation.getWindow().getDecorView(), "00:07");
        View post = posts.getAdapter().getView(posts.getHeaderViewsCount() + 1, null, posts);
        post.findViewById(R.id.ptt_video_thumbnail_pic).performClick(); // a post as the adapter makes it, not laid out
        ActivityController<VideoActivity> play = Robolectric.buildActivity(VideoActivity.class, shadowOf(conversation).getNextStartedActivity()).setup();
        settle();
        assertNotNull(lastCall("gait.mp4"));
        assertEquals(View.GONE, play.get().findViewById(R.id.iv_video_play).getVisibility());
        play.pause().stop().destroy();
        tap(conversation.findViewById(R.id.iv_call_service_bench));
        settle();
        tap(conversation.getWindow().getDecorView().findViewWithTag("发视频"));
        settle();
        VideoCaptureActivity capture = open(VideoCaptureActivity.class, shadowOf(conversation).getNextStartedActivity());
        tap(capture.findViewById(R.id.tv_video_begin_end));
        settle();
        Thread.sleep(1600);
        tap(capture.findViewById(R.id.tv_video_begin_end));
        Intent preview = shadowOf(capture).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), preview.getComponent().getClassName());
        String path = preview.getStringExtra("path");
        assertTrue(path.endsWith(".mp4"));

        Files.write(new File(path).toPath(), new byte[4096]);
        answer("replyCase", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"attachmentInfo\":{\"mp4\":{\"attachmentId\":\"m1\"},\"pic\":{\"attachmentId\":\"p1\"}}}}");
        Uploads uploads = new Uploads();
        EventBus.getDefault().register(uploads);
        try {
            VideoActivity pre = open(VideoActivity.class, preview);
            settle();
            tap(pre.findViewById(R.id.tv_use));
            settle();
            Dialog send = ShadowDialog.getLatestDialog();
            tap(send.findViewById(R.id.btn_pos));
            assertEquals(1, uploads.events.size());
            assertEquals(path, uploads.events.get(0).getData());
            assertTrue(pre.isFinishing());
            settle();
            assertEquals("C-74", lastCall("replyCase").params.get("caseId"));
            assertEquals(new File(path).getName(), lastCall("replyCase").params.get("content"));
            assertEquals(2, backend.requests().stream().filter(c -> c.name.equals("flow_getCaseStatusAndDetail")).count());
        } finally {
            EventBus.getDefault().unregister(uploads);
            new File(path).delete();
        }
    }

    @Test
    public void aTencentVideoPostedInTheTeamFlowIsPlayed() throws Exception {
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseInfo\":{\"baseFlowId\":\"F74\"},\"itemData\":["
                + "{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Film the stairs please\"},"
                + "{\"tplType\":\"3004\",\"userId\":\"2001\",\"videoType\":\"2\",\"videoUrl\":\"http://vod.example/stairs.mp4\",\"videoImageUrl\":\"\"}]}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://baseFlow/goBaseFlow?baseFlowId=F74", 0);
        ActivityController<MultiFlowActivity> flow = Robolectric.buildActivity(MultiFlowActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
        RecyclerView posts = find(flow.get().getWindow().getDecorView(), FlowListViewLayout.class).getRefreshableView();
        assertTrue(shows(posts, "Film the stairs please"));
        int last = posts.getAdapter().getItemCount() - 1;
        RecyclerView.ViewHolder post = posts.getAdapter().createViewHolder(posts, posts.getAdapter().getItemViewType(last));
        posts.getAdapter().bindViewHolder(post, last);
        post.itemView.findViewById(R.id.iv_video).performClick(); // a post as the adapter makes it, not laid out
        Intent watch = shadowOf(flow.get()).getNextStartedActivity();
        assertEquals("http://vod.example/stairs.mp4", watch.getStringExtra("videoUrl"));
        ActivityController<TXVideoActivity> player = Robolectric.buildActivity(TXVideoActivity.class, watch).setup();
        tap(player.get().findViewById(R.id.rl_preview));
        settle(); // the prompt shows
        Thread.sleep(1000); // the prompt's buttons drop taps within a second of an earlier one
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_left));
        assertEquals(View.GONE, player.get().findViewById(R.id.rl_preview).getVisibility());
        player.pause().stop().destroy();
        flow.pause().stop().destroy();
    }

    @Test
    public void aPhotoAndAVideoPickedInTheTeamFlowAreSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn();
        answer("patientbaseflow_getBaseFlowDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"caseInfo\":{\"baseFlowId\":\"F74\",\"acceptorId\":\"P7\"},"
                + "\"workStation\":[{\"type\":\"1\",\"text\":\"Notes\"}],\"itemData\":[{\"tplType\":\"3001\",\"userId\":\"2001\",\"content\":\"Film the stairs please\"}]}}");
        answer("patientbaseflow_uploadSource", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"attachmentId\":\"img9\"}}");
        answer("patientbaseflow_getQcloudSignature", "{\"errorCode\":0,\"msg\":\"\",\"content\":\"sig74\"}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.go(host, null, "hdf://baseFlow/goBaseFlow?baseFlowId=F74", 0);
        ActivityController<MultiFlowActivity> flow = Robolectric.buildActivity(MultiFlowActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();
        MultiFlowActivity page = flow.get();
        File photo = File.createTempFile("stairs", ".jpg");
        Files.write(photo.toPath(), new byte[512]);
        video("stairs.mp4", 12000, 200); // the newer of the phone's two videos: the picker lists it first
        video("garden.mp4", 25000, 100);
        try {
            tap(page.findViewById(R.id.btnNormal));
            assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "图片"));
            answerThePhotoWall(page, photo.getPath());
            settle();
            assertEquals("P7", lastCall("patientbaseflow_uploadSource").params.get("patientId"));
            assertEquals("Picture", lastCall("patientbaseflow_createBasePostByBaseFlowId").params.get("postType"));
            assertEquals("img9", lastCall("patientbaseflow_createBasePostByBaseFlowId").params.get("attachmentId"));

            tap(page.findViewById(R.id.btnNormal));
            assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "视频"));
            Intent pick = shadowOf(page).getNextStartedActivity();
            VideoTypeListActivity picker = open(VideoTypeListActivity.class, pick);
            settle();
            assertTrue(tapText(picker.getWindow().getDecorView(), "选择"));
            settle();
            GridView videos = grid(picker.getWindow().getDecorView());
            touch(videos.getChildAt(2)); // the first video, after the camera and posted-videos tiles
            assertTrue(picker.findViewById(R.id.btn_video_send).isClickable());
            tap(picker.findViewById(R.id.btn_video_send));
            shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            settle();
            assertNotNull(lastCall("patientbaseflow_getQcloudSignature"));
            // The Tencent upload stand-in answers that its service is unreachable: the 12 s video stays as a failed message.
            TempletEntity video = (TempletEntity) page.getData().get(page.getData().size() - 1);
            assertEquals("12", video.second);
            assertEquals(3, video.state);
        } finally {
            flow.pause().stop().destroy();
            photo.delete();
        }
    }

    /** A video of that length on the phone, as the media library lists it. */
    private static void video(String name, long millis, long modified) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.DURATION, millis);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, modified);
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        try (Cursor row = media.query(media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values),
                new String[]{MediaStore.Video.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4096]);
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
