/*
 * Supplies fixed version values to BaseAppConfig: the name "6.1.6" and the code "616", which is
 * the integer 616 turned into a string.
 */
package com.selvotec.android.base.appinfo;

import android.content.Context;

import com.selvotec.android.base.app.BaseAppConfig;

public class PatientAppConfig extends BaseAppConfig {

    public PatientAppConfig(final Context context) {
        super(context);
    }

    @Override
    protected String getAppVersionName() {
        return "6.1.6";
    }

    @Override
    protected String getAppVersionCode() {
        return String.valueOf(616);
    }

}
