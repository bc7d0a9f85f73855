package com.selvotec.ptt.frontproduct.yellowpager.hospital.activity;

import android.content.Context;

import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.search.SearchCache;

/**
 * The search history of the 挂号找医院 search page (see SearchCache).
 */
public class GuahaoSearchHospitalCache extends SearchCache {
    private static GuahaoSearchHospitalCache sInstance;

    private GuahaoSearchHospitalCache(Context context) {
        super(context, "guahao_hospital");
    }

    public static synchronized GuahaoSearchHospitalCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GuahaoSearchHospitalCache(context);
        }
        return sInstance;
    }
}
