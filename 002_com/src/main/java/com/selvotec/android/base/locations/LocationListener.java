package com.selvotec.android.base.locations;

/**
 * Receives the result of LocationHelper.requestLocation, success or failure (see isFail()).
 */
public interface LocationListener {
    void onReceiveLocation(HospitalLocation hospitalLocation);
}
