/*
 * Base for the simple-clinic fragments. It reads an optional JSON string argument into jsonData
 * when the fragment is created. Once the host activity exists, it flags that activity for refresh
 * and tints the status bar blue on API 19 and above.
 */
package com.selvotec.biz.simpleclinic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class BaseSimpleClinicFragment extends Fragment {
    public static final String ARG_JSON_DATA = "json_data";
    protected String jsonData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // jsonData stays null when there are no arguments or the json_data key is absent.
            jsonData = getArguments().getString(ARG_JSON_DATA);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a SimpleClinicActivity, because the cast below throws
        // ClassCastException for any other activity.
        super.onActivityCreated(savedInstanceState);
        ((SimpleClinicActivity) getActivity()).isRefresh = true;
        changeStatusColor();
    }


    protected void changeStatusColor() {
        // Status bar tinting needs API 19; on older devices the default bar is left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(getActivity());
            tintManager.setStatusBarTintColor(Color.parseColor("#46a0f0"));
            tintManager.setStatusBarTintEnabled(true);
        }
    }
}
