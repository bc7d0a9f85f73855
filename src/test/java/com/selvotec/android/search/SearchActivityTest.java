package com.selvotec.android.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import org.junit.Before;
import org.junit.Test;

import launcher.AppTest;

/** The home search bar opens the search page, which sends the typed word and lists the results; a row or a past word goes on; an empty word sends nothing; no result shows the empty view. */
public class SearchActivityTest extends AppTest {

    private Activity search;
    private EditText searchBar;

    /** The app's pages close themselves until the phone-state and storage permissions are granted. */
    @Before
    public void openTheSearchPage() throws InterruptedException {
        search = openFromHome();
        searchBar = (EditText) search.findViewById(R.id.et_search);
    }

    /** The home page's search bar opens the search page. */
    private static Activity openFromHome() throws InterruptedException {
        Activity home = open(HomeActivity.class, null);
        settle(); // the search bar shows once the home page has loaded
        shadowOf(home).clearNextStartedActivities();
        Thread.sleep(1600); // the user's pause: the home page drops a tap within 1.5 s of the last one
        tap(home.findViewById(R.id.llSearch));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        return open(SearchActivity.class, next);
    }

    private static RecyclerView.ViewHolder row(Activity page, int position) {
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theResultsShowTheDoctorsAndHospitalsAndARowOrAPastWordGoesOn() throws Exception {
        answer("search_query", "{errorCode:0,msg:'',content:{tips:'心内科',items:["
                + "{_type:'doctor',drId:'d-3301',drName:'钱心明',headImage:'https://img.example/d.jpg',isShowAppointmentTag:'1',isPhone:'1',isConsult:'0',"
                + "drGrade:'主任医师',hfNames:['第三人民医院 心内科'],liaoxiao:92,drSpecialize:'冠心病'},"
                + "{_type:'doctor',drId:'d-3302',drName:'孙丽',headImage:'https://img.example/d.jpg',isShowAppointmentTag:'0',isPhone:'0',isConsult:'1',"
                + "hfNames:['滨江医院 心内科'],drSpecialize:'心律失常'},"
                + "{_type:'hospital',hId:'h-77',hName:'滨江医院',grade:'三甲',hospitalInfo:'',patientCount:512}]},"
                + "pageInfo:{pageId:1,pageCount:1,recordCount:3}}");
        searchBar.setText("心内科");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertTrue(shows(search, "为您找到"));
        assertTrue(shows(search, "第三人民医院 心内科"));
        assertTrue(shows(search, "擅长:心律失常"));
        assertTrue(shows(search, "滨江医院（三甲）"));
        tap(row(search, 2).itemView);
        Intent doctor = shadowOf(search).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("d-3302", doctor.getStringExtra("doctorId"));

        Activity again = openFromHome();
        tap(row(again, 1).itemView);
        settle();
        assertEquals(2, backend.requests().stream().filter(call -> call.name.equals("search_query")).count());
        assertEquals("心内科", lastCall("search_query").params.get("key"));
        assertTrue(shows(again, "钱心明"));
    }

    @Test
    public void searchSendsTheTypedWord() throws Exception {
        searchBar.setText("heart");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals("heart", lastCall("search_query").params.get("key"));
        assertEquals("1", lastCall("search_query").params.get("pageId"));
    }

    @Test
    public void theEnterKeySearchesOnce() throws Exception {
        searchBar.setText("heart");
        searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        searchBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();

        assertEquals(1, backend.requests().stream().filter(call -> call.name.equals("search_query")).count());
    }

    @Test
    public void blankWordSendsNothing() throws Exception {
        searchBar.setText("   ");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertNull(lastCall("search_query"));
    }

    @Test
    public void noResultShowsTheEmptyViewAndHidesTheList() throws Exception {
        answer("search_query", "{errorCode:0,msg:'',content:{items:[]},pageInfo:{pageId:1,pageCount:0,recordCount:0}}");
        searchBar.setText("zzzz");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.rv_list).getVisibility());
    }

    /** A hospital that the answer gives without its counts still opens when tapped. */
    @Test
    public void aHospitalWithoutCountsOpensWhenTapped() throws Exception {
        answer("search_query", "{errorCode:0,msg:'',content:{items:[{_type:'hospital',hId:'h-77',hName:'滨江医院',hospitalInfo:''}]},"
                + "pageInfo:{pageId:1,pageCount:1,recordCount:1}}");
        searchBar.setText("滨江");
        searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();

        tap(row(search, 0).itemView);
        Intent hospital = shadowOf(search).getNextStartedActivity();
        assertEquals(HospitalHomeActivity.class.getName(), hospital.getComponent().getClassName());
        assertEquals("h-77", hospital.getStringExtra("hospitalId"));
    }
}
