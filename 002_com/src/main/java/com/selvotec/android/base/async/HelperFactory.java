/*
 * Creates one DoctorPolicy on the application instance the first time it is asked for, then hands
 * it out as IDoctorHelper.
 */
package com.selvotec.android.base.async;

import com.selvotec.android.base.app.BaseApplication;

/**
 * 功能描述：助手类关系维护
 */
public class HelperFactory {

    private static DoctorPolicy mDoctorPolicy;

    public static IDoctorHelper getInstance() {
        // Later calls return the same object.
        if (mDoctorPolicy == null) {
            mDoctorPolicy = new DoctorPolicy(BaseApplication.getInstance());
        }
        return mDoctorPolicy;
    }
}
