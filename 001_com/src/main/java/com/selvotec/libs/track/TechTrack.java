package com.selvotec.libs.track;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

/**
 * Technical tracking: which screen opens, and how large a saved instance state grows (a state past
 * the binder limit makes the system drop the screen).
 */
public final class TechTrack {

    private static final String TAG = "TechTrack";

    private TechTrack() {
    }

    public static void trackActivityName(Activity activity) {
        Log.i(TAG, "activity " + activity.getClass().getName());
    }

    public static void trackBundle(Bundle bundle, Object owner) {
        if (bundle == null) {
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            Log.i(TAG, owner.getClass().getName() + " saved state " + parcel.dataSize() + " bytes");
        } catch (RuntimeException e) {
            Log.w(TAG, owner.getClass().getName() + " saved state cannot be measured", e);
        } finally {
            parcel.recycle();
        }
    }
}
