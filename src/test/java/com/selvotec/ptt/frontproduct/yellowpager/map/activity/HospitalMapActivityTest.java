package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.Robolectric;

import launcher.AppTest;

/** Job 21: the hospital map asks for the hospitals around the user's location. */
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

    @org.junit.After
    public void noFix() {
        LocationClient.setLocation(null);
    }
}
