package com.selvotec.ptt.frontproduct.doctorsurgery;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity;

/**
 * Ways out of the surgery order screens: back to the home screen (for a screen opened from a
 * push), or on to the surgery's detail.
 */
public class DocSurgeryUtils {

    /**
     * Starts the home screen under the activity, then finishes the activity.
     */
    public static void gotoHomeFirst(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public static void gotoSurgeryDetail(Activity activity, String documentId) {
        SurgeryAppointmentOrderDetailActivity.startActivity(activity, documentId);
    }
}
