package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import launcher.AppTest;

/** A video article push opens the health video, which shows it and plays it after the mobile-data prompt. */
public class VideoArticleActivityTest extends AppTest {

    @Test
    public void videoPushShowsTheVideoAndPlaysIt() throws Exception {
        answer("article_getVideoArticleDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Pan Yue\",\"grade\":\"副主任医师\",\"hospital\":\"West River Hospital\",\"faculty\":\"ENT\"},"
                + "\"articleDetail\":{\"articleTitle\":\"正确洗鼻的方法\",\"articleHits\":\"920\",\"isFree\":\"1\",\"price\":\"0.0\",\"videoList\":["
                + "{\"url\":\"http://127.0.0.1:1/v1.mp4\",\"duration\":\"180\"},{\"url\":\"http://127.0.0.1:1/v2.mp4\",\"duration\":\"60\"}]}}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "Article").putExtra("type", "Video").putExtra("articleId", "77031");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoArticleActivity.class.getName(), next.getComponent().getClassName());

        VideoArticleActivity page = open(VideoArticleActivity.class, next);
        settle();
        assertEquals("77031", lastCall("article_getVideoArticleDetail").params.get("articleId"));
        assertTrue(shows(page, "正确洗鼻的方法"));
        assertTrue(shows(page, "03:00"));
        assertTrue(shows(page, "920人已"));
        assertTrue(shows(page, "Dr Pan Yue"));

        tap(page.findViewById(R.id.rl_preview));
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is drawn before the user answers it
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertEquals(View.GONE, page.findViewById(R.id.rl_preview).getVisibility());
        assertTrue(page.superVideoPlayer.isPlaying());
    }

    /** A doctor's video page shows the doctor's header over the videos, follows the doctor and switches to the articles. */
    @Test
    public void doctorVideoPageShowsItsHeaderAndSwitchesToArticles() throws Exception {
        signIn();
        answer("article_getDoctorHomePageInfo", "{errorCode:0,msg:'',content:{praiseCnt:'1203',fansCnt:'88',worksCnt:'7',videoCnt:'2',"
                + "excludeVideoArticleCnt:'5',doctorInfo:{doctorId:'9',doctorName:'Dr Pan Yue',grade:'副主任医师',hospital:'West River Hospital',"
                + "faculty:'ENT',specialty:'Sinusitis'}}}");
        answer("article_getShortVideoList", "{errorCode:0,msg:'',content:{videoList:[{articleId:'1',videoTitle:'洗鼻演示',hits:'345',praiseCnt:'67',doctorInfo:{}},"
                + "{articleId:'2',videoTitle:'鼻炎护理',doctorInfo:{}}]}}");
        answer("article_getArticleListNew", "{errorCode:0,msg:'',content:{articleList:[{articleId:'3',type:'1',title:'Sinus care at home',doctorInfo:{}}]}}");
        answer("doctor_attentDoctor", "{errorCode:0,msg:'',content:{}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoctorVideoArticleActivity.startActivityForResult(host, "sp9", 11);
        DoctorVideoArticleActivity page = open(DoctorVideoArticleActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals("sp9", lastCall("article_getShortVideoList").params.get("spaceId"));
        assertTrue(shows(page, "Dr Pan Yue") && shows(page, "West River Hospital ENT") && shows(page, "Sinusitis") && shows(page, "1203"));
        assertTrue(shows(page, "小视频(2)") && shows(page, "洗鼻演示") && shows(page, "鼻炎护理") && shows(page, "345") && shows(page, "67"));
        assertTrue(tapText(page.findViewById(R.id.rcv), "洗鼻演示"));
        Intent video = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoListForTypeActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1", video.getStringExtra(VideoListForTypeActivity.ARTICLEID));
        // The video list pads its injected title bar as it sets the status bar, and opens.
        assertFalse(open(VideoListForTypeActivity.class, video).isFinishing());

        View header = header(page, 1);
        assertTrue(tapText(header, "+ 关注"));
        settle();
        assertEquals("9", lastCall("doctor_attentDoctor").params.get("doctorId"));
        assertTrue(shows(header, "已关注"));

        assertTrue(tapText(header(page, 2), "其他文章(5)"));
        settle();
        assertEquals("9", lastCall("article_getArticleListNew").params.get("sourceId"));
        assertTrue(shows(page, "Sinus care at home"));
    }

    /** The header at that list position, in a holder made as the list makes it (a header view has one holder at a time). */
    private static View header(Activity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rcv);
        return list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position)).itemView;
    }
}
