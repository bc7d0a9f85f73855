package com.selvotec.android.webapis;

import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.entity.User;

/** The patient-file module's APIs. */
public class WebapisPatientFile {

    /** Asks for the logged-in user's current status; the answer is not used. */
    public static long patientfile_getCurrentUserStatus() {
        return new BaseRequest.Builder()
                .api("patientfile_getCurrentUserStatus")
                .put("userId", "" + User.newInstance().getUserId())
                .request();
    }
}
