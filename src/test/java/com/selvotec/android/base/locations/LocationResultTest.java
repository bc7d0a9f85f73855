package com.selvotec.android.base.locations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.location.BDLocation;

import org.junit.Test;

/** A locate attempt's result tells a usable fix from a failed one. */
public class LocationResultTest {

    @Test
    public void aFailedLocateIsNoSuccess() {
        BDLocation failed = new BDLocation();
        failed.setLocType(BDLocation.TypeServerError);
        LocationResult result = new LocationResult();
        result.setData(failed);
        assertFalse(result.isLocationSuccessful());

        BDLocation fix = new BDLocation();
        fix.setLocType(BDLocation.TypeGpsLocation);
        result.setData(fix);
        assertTrue(result.isLocationSuccessful());
    }
}
