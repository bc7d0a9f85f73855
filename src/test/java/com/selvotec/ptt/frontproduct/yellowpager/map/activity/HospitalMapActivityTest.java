package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import launcher.AppTest;

/** The hospital map asks for the hospitals around the user's location; a hospital's address opens its map, its route plans and a plan's route. */
public class HospitalMapActivityTest extends AppTest {

    @Test
    public void theMapLoadsTheHospitalsAroundTheUser() throws Exception {
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.98);
        here.setLongitude(116.31);
        here.setAddress("\u4e2d\u56fd", "Beijing", "Beijing", "Haidian");
        LocationClient.setLocation(here);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        HospitalMapActivity.startActivity(host, "0");
        Robolectric.buildActivity(HospitalMapActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        settle();

        assertEquals("39.98", lastCall("hospital_getHospitalListByLocation").params.get("latitude"));
        assertEquals("116.31", lastCall("hospital_getHospitalListByLocation").params.get("longitude"));
    }

    @Test
    public void theAddressOpensTheHospitalOnTheMapAndItsRoutePlan() throws Exception {
        Activity details = openDetails("7301", "{\"address\":\"55 Bund Road\",\"coordinates\":{\"latitude\":\"31.2405\",\"longitude\":\"121.4901\"}}");
        assertTrue(shows(details, "55 Bund Road"));

        tap(details.findViewById(R.id.hospital_location_click_layout));
        Intent mark = shadowOf(details).getNextStartedActivity();
        assertEquals(HospitalMapMarkActivity.class.getName(), mark.getComponent().getClassName());
        assertEquals(31.2405, mark.getDoubleExtra("hospitalLatitude", 0), 1e-9);
        Activity map = open(HospitalMapMarkActivity.class, mark);
        settle();
        assertTrue(shows(map, "Riverside General"));

        tap(map.findViewById(R.id.map_ListPlan));
        Intent plan = shadowOf(map).getNextStartedActivity();
        assertEquals(121.4901, plan.getDoubleExtra("hospitalLongitude", 0), 1e-9);
        Activity planPage = open(HospitalMapPlanActivity.class, plan);
        settle();
        assertTrue(shows(planPage, "\u4ece\u60a8\u7684\u4f4d\u7f6e\u5230Riverside General\u7684\u4e58\u8f66\u65b9\u6848"));
        // The travel-mode button offers bus, car and walking; driving asks for the driving plans.
        assertTrue(tapText(planPage.getWindow().getDecorView(), "\u51fa\u884c\u65b9\u5f0f"));
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "\u9a7e\u8f66"));
        assertTrue(shows(planPage, "\u4ece\u60a8\u7684\u4f4d\u7f6e\u5230Riverside General\u7684\u9a7e\u8f66\u65b9\u6848"));

        // The map service's answer lists a driving plan; tapping it opens its route.
        DrivingRouteResult found = new DrivingRouteResult(SearchResult.ERRORNO.NO_ERROR);
        found.getRouteLines().add(new DrivingRouteLine());
        ((HospitalMapPlanActivity) planPage).onGetDrivingRouteResult(found);
        ListView plans = (ListView) planPage.findViewById(R.id.mapHospitalPlanList);
        assertTrue(shows(plans, "\u9a7e\u8f66\u884c\u9a76"));
        plans.performItemClick(null, 1, 1);
        Intent route = shadowOf(planPage).getNextStartedActivity();
        assertEquals(HospitalMapRouteActivity.class.getName(), route.getComponent().getClassName());
        Activity routePage = open(HospitalMapRouteActivity.class, route);
        settle();
        // The route as a list of steps in place of the map, and back.
        tap(routePage.findViewById(R.id.map_ListRoute));
        assertTrue(shows(routePage, "\u4e58\u8f66\u8def\u7ebf"));
        assertEquals(View.VISIBLE, routePage.findViewById(R.id.mapHospitalRouteList).getVisibility());
        assertEquals(View.GONE, ((View) routePage.findViewById(R.id.bmapsRouteView).getParent()).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        tap(routePage.findViewById(R.id.map_showRoute));
        assertTrue(shows(routePage, "\u533b\u9662\u4f4d\u7f6e"));
        assertEquals(View.GONE, routePage.findViewById(R.id.mapHospitalRouteList).getVisibility());
    }

    @Test
    public void aHospitalWithoutCoordinatesShowsItsAddressAndOpensNoMap() throws Exception {
        Activity details = openDetails("7302", "{\"address\":\"9 Quay Street\"}");
        assertTrue(shows(details, "9 Quay Street"));

        tap(details.findViewById(R.id.hospital_location_click_layout));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    private static Activity openDetails(String hospitalId, String content) throws Exception {
        answer("hospital_getHospitalByHospitalId", "{\"errorCode\":0,\"msg\":\"\",\"content\":" + content + "}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HospitalDetailsActivity.startActivity(host, hospitalId, "Riverside General");
        Activity details = open(HospitalDetailsActivity.class, shadowOf(host).getNextStartedActivity());
        settle();
        assertEquals(hospitalId, lastCall("hospital_getHospitalByHospitalId").params.get("hospitalId"));
        return details;
    }

    @org.junit.After
    public void noFix() {
        LocationClient.setLocation(null);
    }
}
