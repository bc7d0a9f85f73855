package com.selvotec.knowledge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.SplashActivity;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.libs.audioplayer.AudioPlayerHelper;
import com.selvotec.libs.storage.DiskStorage;
import com.selvotec.libs.utils.MD5;
import com.selvotec.knowledge.adapterItem.AudioPlayItem;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import launcher.AppTest;

/** A voice article push opens the audio talk, which shows its price and sells it through the cashier; the audio search finds talks. */
public class AudioExplainActivityTest extends AppTest {

    @Test
    public void voicePushShowsTheTalkAndBuyingItOpensTheCashier() throws Exception {
        signIn();
        answer("article_getSoundArticleDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Li\",\"grade\":\"Chief\",\"hospital\":\"City Hospital\",\"faculty\":\"ENT\"},"
                + "\"soundArticleDetail\":{\"title\":\"Sleep well\",\"ctime\":\"2026-01-02\",\"heardCount\":\"12\",\"isFree\":\"0\",\"isPaid\":\"0\",\"price\":\"9.9\"}}}");
        answer("article_createArticleOrder", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"orderId\":\"A77\",\"orderName\":\"Sleep well\","
                + "\"orderType\":\"article\",\"doctorName\":\"Dr Li\",\"maxPayTime\":\"900\",\"price\":\"9.9\"}}");
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("is_frompush", true).putExtra("module", "Article").putExtra("type", "Voice").putExtra("articleId", "55");
        open(SplashActivity.class, push);
        settle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioExplainActivity.class.getName(), next.getComponent().getClassName());

        AudioExplainActivity page = open(AudioExplainActivity.class, next);
        settle();
        assertEquals("55", lastCall("article_getSoundArticleDetail").params.get("articleId"));
        assertTrue(shows(page, "Sleep well"));
        assertTrue(shows(page, "9.9"));

        tap(page.findViewById(R.id.tv_btn_goto_pay));
        settle();
        assertEquals("55", lastCall("article_createArticleOrder").params.get("articleId"));
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(CommonPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("A77", cashier.getStringExtra("OrderNumber"));
    }

    @Test
    public void audioSearchSendsTheWordsAndListsTheTalksFound() throws Exception {
        signIn();
        answer("article_SearchArticleByType", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"articleList\":[{\"articleId\":\"55\",\"type\":\"3\","
                + "\"title\":\"Sleep well\",\"doctorInfo\":{\"name\":\"Dr Li\"}}],\"pageInfo\":{\"pages\":\"1\"}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceArticleSearchActivity.startActivityForType(host, VoiceArticleSearchActivity.VOICE_HISTORY);
        VoiceArticleSearchActivity page = open(VoiceArticleSearchActivity.class, shadowOf(host).getNextStartedActivity());
        settle();

        ((EditText) page.findViewById(R.id.et_search)).setText("sleep");
        tap(page.findViewById(R.id.tv_cancel_or_search));
        settle();

        assertEquals("sleep", lastCall("article_SearchArticleByType").params.get("key"));
        assertEquals("[3,7]", lastCall("article_SearchArticleByType").params.get("type"));
        assertTrue(shows(page, "Sleep well"));

        // A second search page offers the server's hot words and the past word; tapping either searches it.
        answer("article_getPopularWords", "{\"errorCode\":0,\"msg\":\"\",\"content\":[\"鼻炎\",\"失眠\"]}");
        VoiceArticleSearchActivity.startActivityForType(host, VoiceArticleSearchActivity.VOICE_HISTORY);
        VoiceArticleSearchActivity again = open(VoiceArticleSearchActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        RecyclerView history = (RecyclerView) again.findViewById(R.id.rv_history_list);
        View past = null;
        for (int i = 0; i < history.getChildCount(); i++) {
            past = shows(history.getChildAt(i), "sleep") ? history.getChildAt(i) : past;
        }
        tap(past);
        settle();
        assertEquals(2, backend.requests().stream().filter(c -> "sleep".equals(c.params.get("key"))).count());
        ViewGroup hot = (ViewGroup) again.findViewById(R.id.hot_list);
        assertEquals("失眠", ((TextView) hot.getChildAt(1)).getText().toString());
        tap(hot.getChildAt(1));
        settle();
        assertEquals("失眠", lastCall("article_SearchArticleByType").params.get("key"));
    }

    @Test
    public void aSearchPageThatFailsIsAskedForAgainOnTheNextScroll() throws Exception {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"articleId\":\"5").append(i).append("\",\"type\":\"3\",\"title\":\"Sleep well ").append(i)
                    .append("\",\"doctorInfo\":{\"name\":\"Dr Li\"}}");
        }
        answer("article_SearchArticleByType", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"articleList\":[" + rows
                + "],\"pageInfo\":{\"pages\":\"3\"}}}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceArticleSearchActivity.startActivityForType(host, VoiceArticleSearchActivity.VOICE_HISTORY);
        VoiceArticleSearchActivity page = open(VoiceArticleSearchActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        ((EditText) page.findViewById(R.id.et_search)).setText("sleep");
        tap(page.findViewById(R.id.tv_cancel_or_search));
        settle();

        answer("article_SearchArticleByType", "{\"errorCode\":1,\"msg\":\"busy\"}");
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_list);
        list.scrollBy(0, 5000);
        settle();
        assertEquals("2", lastCall("article_SearchArticleByType").params.get("pageId"));
        list.scrollBy(0, -100);
        list.scrollBy(0, 5000);
        settle();
        assertEquals(3, backend.requests().stream().filter(c -> "sleep".equals(c.params.get("key"))).count());
        assertEquals("2", lastCall("article_SearchArticleByType").params.get("pageId"));
    }

    private static AudioExplainActivity openTalk(String detail) throws Exception {
        answer("article_getSoundArticleDetail", detail);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioExplainActivity.startActivity(host, "55");
        AudioExplainActivity page = open(AudioExplainActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return page;
    }

    @Test
    public void aBoughtParagraphDownloadsAndPlays() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String url = backend.baseUrl() + "audio/p2.mp3";
        answer("p2.mp3", "ID3 sound");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(DiskStorage.getAudioCacheDiskFolder(), MD5.md5(url)).getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(130000, 0));
        AudioExplainActivity page = openTalk("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Li\"},"
                + "\"soundArticleDetail\":{\"title\":\"Sleep well\",\"isFree\":\"0\",\"isPaid\":\"1\",\"price\":\"9.9\",\"paragraphList\":["
                + "{\"subTitle\":\"第一段 病因\",\"soundUrl\":\"" + backend.baseUrl() + "audio/p1.mp3\",\"paragraphDuration\":\"95\"},"
                + "{\"subTitle\":\"第二段 护理\",\"soundUrl\":\"" + url + "\",\"paragraphDuration\":\"130\"}]}}}");
        assertTrue(shows(page, "第二段 护理"));
        assertTrue(shows(page, "02:10"));
        ViewGroup paragraphs = (ViewGroup) page.findViewById(R.id.ll_audio_view);
        tap(paragraphs.getChildAt(1).findViewById(R.id.audio_iv_play_btn));
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is drawn before the user answers it
        Dialog mobileData = ShadowDialog.getLatestDialog();
        assertTrue(shows(mobileData.getWindow().getDecorView(), "非wifi"));
        tap(mobileData.findViewById(R.id.btn_pos));
        settle();
        assertNotNull(lastCall("p2.mp3"));
        assertTrue(AudioPlayerHelper.getInstance().isPlaying(url));
        assertEquals(1, ((AudioPlayItem) paragraphs.getChildAt(1)).getPlayState());
    }

    @Test
    public void buyingWhileSignedOutOpensTheLoginAndMakesNoOrder() throws Exception {
        AudioExplainActivity page = openTalk("{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorInfo\":{\"doctorId\":\"9\",\"doctorName\":\"Dr Li\"},"
                + "\"soundArticleDetail\":{\"title\":\"Sleep well\",\"isFree\":\"0\",\"isPaid\":\"0\",\"price\":\"9.9\"}}}");
        tap(page.findViewById(R.id.tv_btn_goto_pay));
        settle();

        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertNull(lastCall("article_createArticleOrder"));
    }

    @Test
    public void aTalkTakenDownHidesItAndShowsTheServersWord() throws Exception {
        AudioExplainActivity page = openTalk("{\"errorCode\":308,\"msg\":\"This talk was taken down\"}");
        assertEquals("This talk was taken down", ShadowToast.getTextOfLatestToast());
        assertFalse(page.findViewById(R.id.sc_parent_view).isShown());
    }
}
