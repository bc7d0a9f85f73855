package com.selvotec.android.base.locations;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Takes one Baidu fix per request and hands it on as a HospitalLocation: getInstance() in the
 * short form of BdLocationHelpter.getFormateLoc (fallback 北京), getInstanceCompletely() with
 * the district as well; both carry the fix's coordinates.
 */
public class LocationHelper {

    private static LocationHelper sInstance;
    private static LocationHelper sCompletelyInstance;

    private final boolean mCompletely;

    private LocationHelper(boolean completely) {
        mCompletely = completely;
    }

    public static synchronized LocationHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHelper(false);
        }
        return sInstance;
    }

    public static synchronized LocationHelper getInstanceCompletely() {
        if (sCompletelyInstance == null) {
            sCompletelyInstance = new LocationHelper(true);
        }
        return sCompletelyInstance;
    }

    public void requestLocation(Context context, final LocationListener listener) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // One fix per request.
                client.unRegisterLocationListener(this);
                client.stop();
                HospitalLocation location = mCompletely
                        ? BdLocationHelpter.getFormateLocWithDistrict(bdLocation)
                        : BdLocationHelpter.getFormateLoc(bdLocation);
                // Callers compare the fix's own coordinates, failed or not, in either form.
                if (bdLocation != null) {
                    location.mLatitude = bdLocation.getLatitude();
                    location.mLongitude = bdLocation.getLongitude();
                }
                if (listener != null) {
                    listener.onReceiveLocation(location);
                }
            }
        });
        client.start();
    }
}
