package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.vip.VipBuyActivity;
import com.selvotec.android.base.components.pullview.PullToRefreshNestedScrollView;
import com.selvotec.biz.telorder.QuicknessPhoneIndexOneActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.SelectDistrictionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.FindDoctorActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The home tab shows the home page the server gives: its find-doctor entries, feature cards and consultation titles. */
public class HomePageFragmentV3Test extends AppTest {

    @Test
    public void homeTabShowsTheServersHomePage() throws Exception {
        answer("internetindex_initInfoV3", "{errorCode:0,msg:'',content:{"
                + "findDocs:[{title:'Find by hospital',desc:'Top hospitals near you',routeUrl:'hdf://homePage/findDoctorHome'},"
                + "{title:'Quick phone',desc:'A doctor calls you',routeUrl:'hdf://homePage/quickPhone'},{title:'Packages',routeUrl:'hdf://homePage/diagnosisPackage'},"
                + "{title:'Famous doctors',routeUrl:'hdf://homePage/famousDoctorHome'},{title:'Free clinic',routeUrl:'hdf://homePage/freeClinic'}],"
                + "featureService:[{title:'VIP service',desc:'A team for your care',routeUrl:'hdf://homePage/vipmemberIntro'},{title:'Private doctor'},{title:'Treatment packages',desc:'Surgery with a fixed price',routeUrl:'hdf://homePage/diagnosisPackage'},"
                + "{title:'Quick phone',desc:'A doctor calls back in minutes',routeUrl:'hdf://homePage/quickPhone',buttonInfo:{buttonContent:'Call now'}},"
                + "{title:'Family doctor',desc:'Your own doctor',routeUrl:'hdf://homePage/familyDoctor'}],"
                + "caseServiceTitle:'Ask a doctor online',selvotecInfo:{title:'About us',desc:'A patient service'},"
                + "configs:{isShowPrivacyPopUp:'1'}}}");
        answer("internetindex_getFacultyAndGoodDoctorList", "{errorCode:0,msg:'',content:{"
                + "facultyList:[{facultyId:'zonghe',name:'All'},{facultyId:'pifu',name:'Dermatology'}],"
                + "doctorList:[{doctorId:'5101',doctorName:'Dr Hollis Marr',hospitalName:'Riverside General',facultyName:'Dermatology',patientCnt:'812'},"
                + "{doctorId:'5102',doctorName:'Dr Petra Lund',hospitalName:'North Valley Hospital',facultyName:'Orthopedics',patientCnt:'57'}]}}");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        LocationClient.setLocation(here);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home;
        try {
            home = open(HomeActivity.class, null);
            settle();
        } finally {
            LocationClient.setLocation(null);
        }

        assertNotNull(lastCall("internetindex_initInfoV3"));
        assertTrue(shows(home, "Find by hospital"));
        assertTrue(shows(home, "Ask a doctor online"));
        assertTrue(shows(home, "About us"));
        assertTrue(shows(home, "Dr Petra Lund"));
        assertEquals("\u676d\u5dde", lastCall("internetindex_getFacultyAndGoodDoctorList").params.get("city"));

        // the privacy pop-up asks for consent; agreeing closes it
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(tapText(privacy.getWindow().getDecorView(), "\u540c\u610f"));
        assertFalse(privacy.isShowing());

        // the first fixed feature card shows its words and opens its route
        assertTrue(shows(home, "A team for your care"));
        tap(home.findViewById(R.id.rl_vip_container));
        assertEquals(VipBuyActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one

        // the feature cards after the two fixed ones are laid out one under another; the second opens its route
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.rv_special_service);
        tap(cards.getLayoutManager().findViewByPosition(1).findViewById(R.id.rl_container));
        assertEquals(QuicknessPhoneIndexOneActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // scrolled down past the find-doctor entries, their floating row shows and opens its route
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one
        ((PullToRefreshNestedScrollView) home.findViewById(R.id.refreshScrollView)).getRefreshableView().scrollTo(0, 10000);
        settle();
        RecyclerView floating = (RecyclerView) home.findViewById(R.id.rv_finddoctor_suspend);
        tap(floating.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_find_doctor));
        assertEquals(FindDoctorActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // a recommended doctor's card opens the doctor's home page
        RecyclerView doctors = (RecyclerView) home.findViewById(R.id.rv_youxuan_doctor);
        RecyclerView.ViewHolder card = doctors.getAdapter().createViewHolder(doctors, doctors.getAdapter().getItemViewType(1));
        doctors.getAdapter().bindViewHolder(card, 1);
        card.itemView.findViewById(R.id.rl_container).performClick(); // a card as the adapter makes it, not laid out
        Intent doctor = shadowOf(home).getNextStartedActivity();
        assertEquals(DoctorHomeActivity.class.getName(), doctor.getComponent().getClassName());
        assertEquals("5102", doctor.getStringExtra("doctorId"));

        // a hot department's tab asks for its doctors
        RecyclerView tabs = (RecyclerView) home.findViewById(R.id.rv_youxuan_doctor_tab);
        RecyclerView.ViewHolder tab = tabs.getAdapter().createViewHolder(tabs, 0);
        tabs.getAdapter().bindViewHolder(tab, 1);
        tab.itemView.findViewById(R.id.ll_content).performClick();
        settle();
        assertEquals("pifu", lastCall("internetindex_getFacultyAndGoodDoctorList").params.get("facultyId"));

        // the city button opens the area page; a city picked there reloads the recommended doctors for it
        Thread.sleep(1600); // the user's pause: ClickUtils drops a tap within 1.5 s of the last one
        tap(home.findViewById(R.id.ll_location_res));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectDistrictionActivity.class.getName(), next.getComponent().getClassName());
        SelectDistrictionActivity areas = open(SelectDistrictionActivity.class, next);
        settle();
        ListView provinces = (ListView) areas.findViewById(R.id.ptt_maplistview_left);
        for (int i = 0; i < provinces.getAdapter().getCount(); i++) {
            if ("\u6c5f\u82cf".equals(((TextView) provinces.getAdapter().getView(i, null, provinces).findViewById(R.id.ptt_item_keyname_tv)).getText().toString())) {
                provinces.performItemClick(null, i, 0);
            }
        }
        ListView cities = (ListView) areas.findViewById(R.id.ptt_maplistview_rght);
        int pick = 1; // 0 is 全部, the whole province
        String city = ((TextView) cities.getAdapter().getView(pick, null, cities).findViewById(R.id.ptt_item_valuename_tv)).getText().toString();
        cities.performItemClick(null, pick, 0);
        settle();

        assertTrue(areas.isFinishing());
        assertEquals(city, lastCall("internetindex_getFacultyAndGoodDoctorList").params.get("city"));
        assertEquals(city, ((TextView) home.findViewById(R.id.tv_location_res)).getText().toString());
    }

    /** A pull on the home page that the server answers with an error ends the pull, so the header stops spinning. */
    @Test
    public void aFailedPullEndsTheRefresh() throws Exception {
        answer("internetindex_initInfoV3", "{errorCode:1,msg:'busy',content:{}}");
        HomeActivity home = open(HomeActivity.class, null);
        settle();
        PullToRefreshNestedScrollView page = (PullToRefreshNestedScrollView) home.findViewById(R.id.refreshScrollView);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        float x = at[0] + page.getWidth() / 2f, y = at[1] + 20;
        View window = page.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 15; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, MotionEvent.ACTION_MOVE, x, y + 20 * step, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, x, y + 300, 0));
        assertTrue(page.isRefreshing());
        settle();

        assertFalse(page.isRefreshing());
    }
}
