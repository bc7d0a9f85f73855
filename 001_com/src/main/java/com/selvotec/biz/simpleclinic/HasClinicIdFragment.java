/*
 * Gives subclasses the clinic id from the fragment arguments, defaulting to "0". With no arguments
 * at all, the id stays null.
 */
package com.selvotec.biz.simpleclinic;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

public class HasClinicIdFragment extends BaseSimpleClinicFragment {
    public static final String ARG_CLINIC_ID = "clinic_id";
    protected String clinicId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // From API 12 on, the default applies only when the key is absent or maps to null, so
            // an empty string is kept. On older versions, an empty string also becomes "0".
            if (Build.VERSION.SDK_INT >=12 ) {
                clinicId = getArguments().getString(ARG_CLINIC_ID, "0");
            }else{
                clinicId = getArguments().getString(ARG_CLINIC_ID);
                if(TextUtils.isEmpty(clinicId)){
                    clinicId = "0";
                }
            }
        }
    }
}
