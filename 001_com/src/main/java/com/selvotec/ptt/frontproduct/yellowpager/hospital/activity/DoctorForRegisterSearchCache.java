package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;

import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.SearchCache;

/**
 * The search history of the 挂号找医生 search page (see SearchCache).
 */
public class DoctorForRegisterSearchCache extends SearchCache {
    private static DoctorForRegisterSearchCache sInstance;

    private DoctorForRegisterSearchCache(Context context) {
        super(context, "doctor_for_register");
    }

    public static synchronized DoctorForRegisterSearchCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DoctorForRegisterSearchCache(context);
        }
        return sInstance;
    }
}
