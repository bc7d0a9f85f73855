package com.selvotec.biz.yizhen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.TelOrderBookActivity;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The free clinic's channel page shows the server's hotlines and recent doctors, or neither on an error. */
public class ChannelChoiceActivityTest extends AppTest {

    private ChannelChoiceActivity page;

    /** Pauses the page as leaving it does: its banner timer thread runs until then. */
    @After
    public void leaveThePage() {
        if (page != null) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
            page = null;
        }
    }

    private ChannelChoiceActivity openChannelPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelChoiceActivity.startActivity(host);
        page = open(ChannelChoiceActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        return page;
    }

    @Test
    public void theAnswerShowsItsHotlinesAndRecentDoctors() throws Exception {
        answer("freediagnosis_getBannerAndFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"bannerInfo\":[{\"title\":\"Spring clinic\",\"groupId\":\"7\"}],"
                + "\"hotlineList\":[{\"name\":\"Heart hotline\",\"url\":\"\"}],"
                + "\"orderInfo\":[{\"spaceId\":\"31\",\"doctorName\":\"Wang\",\"hospital\":\"First Hospital\",\"tipInfo\":\"5 free calls\"}],"
                + "\"intro\":\"Call a doctor\",\"helpNumber\":\"1200 helped\"}}");

        openChannelPage();
        ChannelChoiceFragment channels = (ChannelChoiceFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_channel_choice);
        assertTrue(channels.getView().getHeight() > 0);

        assertNotNull(lastCall("freediagnosis_getBannerAndFacultyList"));
        assertEquals("1", lastCall("freediagnosis_getBannerAndFacultyList").params.get("hideFaculty"));
        ViewPager hotlines = (ViewPager) channels.hotlinePager.getChildAt(0);
        assertEquals(1, hotlines.getAdapter().getCount());
        assertTrue(shows((View) hotlines.getAdapter().instantiateItem(hotlines, 0), "Heart hotline"));
        assertTrue(shows(page, "Wang"));
        assertTrue(shows(page, "1200 helped"));
    }

    @Test
    public void anErrorAnswerHidesTheHotlinesAndShowsNoDoctor() throws Exception {
        answer("freediagnosis_getBannerAndFacultyList", "{\"errorCode\":1,\"msg\":\"Service busy\",\"content\":{"
                + "\"hotlineList\":[{\"name\":\"Heart hotline\"}],\"orderInfo\":[{\"spaceId\":\"31\",\"doctorName\":\"Wang\"}]}}");

        openChannelPage();
        ChannelChoiceFragment channels = (ChannelChoiceFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_channel_choice);

        assertEquals(View.GONE, channels.llHotLine.getVisibility());
        assertEquals(View.GONE, channels.itemContainer.getVisibility());
        assertFalse(shows(page, "Wang"));
    }

    /** "Find a doctor quickly" lists the free clinic's doctors; a doctor leads to the phone booking with his space. */
    @Test
    public void findingADoctorQuicklyListsTheDoctorsAndBooksOne() throws Exception {
        answer("freediagnosis_getDoctorListBySearch", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"doctorContent\":["
                + "{\"spaceId\":\"S-61\",\"name\":\"Marlow\",\"hospitalName\":\"Bay Hospital\",\"isCanOrder\":\"1\"},"
                + "{\"spaceId\":\"S-62\",\"name\":\"Penn\",\"hospitalName\":\"Hill Hospital\",\"isCanOrder\":\"1\"}]}}");
        openChannelPage();
        tap(page.findViewById(R.id.ll_find_doc_quick));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ChannelChoiceListActivity.class.getName(), next.getComponent().getClassName());
        leaveThePage();

        // Shown but not resumed: a resumed list's banner timer (ChoiceListHeadView.MyTimerTask) spins under
        // the test host, where SystemClock.sleep does not block, and floods the main looper.
        backend.hold(true);
        ChannelChoiceListActivity list = Robolectric.buildActivity(ChannelChoiceListActivity.class, next).create().start().visible().get();
        backend.hold(false);
        settle();
        assertNotNull(lastCall("freediagnosis_getDoctorListBySearch"));
        assertTrue(shows(list, "Marlow"));
        assertTrue(shows(list, "Penn"));
        ((ChannelChoiceAllDocListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fragment_all_doc_channel_choice))
                .getListView().performItemClick(null, 2, 0);
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(TelOrderBookActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S-62", next.getStringExtra("spaceId"));
        // The list page registers with the event bus and nothing of it unregisters.
        EventBus.getDefault().unregister(list);
    }

    /** An order waiting for a review asks for one; the stars choose the tags that go with the review. */
    @Test
    public void aConsultWaitingForAReviewIsRatedWithItsTags() throws Exception {
        signIn();
        answer("freediagnosis_getBannerAndFacultyList", "{\"errorCode\":0,\"msg\":\"\",\"content\":{"
                + "\"bannerInfo\":[],\"hotlineList\":[],\"orderInfo\":[],\"helpNumber\":\"12 helped\",\"needEvaluateOrderId\":\"T-415\",\"evaluateDialogMessage\":\"How was your free call?\"}}");
        answer("telorder_getNoEvaluateOrderDetail", "{\"errorCode\":0,\"msg\":\"\",\"content\":{\"telOrderId\":\"T-415\","
                + "\"noticeTitle\":\"Rate your free call\",\"doctorInfo\":{\"name\":\"Dr Sable\",\"hospitalName\":\"Crown Hospital\"},"
                + "\"tagInfos\":[{\"tagId\":\"11\",\"tagName\":\"Patient listener\",\"star\":5},"
                + "{\"tagId\":\"12\",\"tagName\":\"Clear advice\",\"star\":5},{\"tagId\":\"13\",\"tagName\":\"Rushed\",\"star\":2}]}}");
        openChannelPage();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(shows(ask.getWindow().getDecorView(), "How was your free call?"));
        tap(ask.findViewById(R.id.btn_right));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EvaluateOrderWhiteActivity.class.getName(), next.getComponent().getClassName());

        EvaluateOrderWhiteActivity review = open(EvaluateOrderWhiteActivity.class, next);
        settle();
        assertEquals("T-415", lastCall("telorder_getNoEvaluateOrderDetail").params.get("telOrderId"));
        assertTrue(shows(review, "Dr Sable"));
        RatingBar stars = find(review.getWindow().getDecorView(), RatingBar.class);
        stars.setRating(5);
        settle(); // the chosen stars' tags show
        GridView tags = find(review.getWindow().getDecorView(), GridView.class);
        assertEquals(2, tags.getAdapter().getCount());
        assertTrue(shows(tags, "Clear advice"));
        tags.performItemClick(null, 1, tags.getAdapter().getItemId(1));
        tap(review.findViewById(R.id.btn_submit));
        settle();

        assertEquals("T-415", lastCall("telorder_addEvaluate").params.get("telOrderId"));
        assertEquals("5", lastCall("telorder_addEvaluate").params.get("star"));
        assertTrue(lastCall("telorder_addEvaluate").params.get("tagList").contains("12"));
    }
}
