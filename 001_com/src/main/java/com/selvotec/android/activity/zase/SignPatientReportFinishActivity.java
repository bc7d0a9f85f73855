/*
 * Shows the report-completed screen. The top-left button, the top-right button and the back key
 * each set result code LOCAL_TEMP_ID and close the screen, so the caller can tell how this screen
 * ended.
 */
package com.selvotec.android.activity.zase;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

public class SignPatientReportFinishActivity extends ProfileActivity implements
        View.OnClickListener {

    /**
     * Result code returned on every exit; it differs from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    private static final int LOCAL_TEMP_ID = 201;

    @Override
    protected int applyPattern() {
        return 4;
    }

    @Override
    protected String getActivityTitle() {
        return getResources().getString(R.string.mynewcase_report_ok);
    }

    @Override
    public void onTopLeftClick(View v) {
        UtilLog.e(TAG, "onTopLeftClick");
        // The result is set before finish so that it reaches the caller.
        setResult(LOCAL_TEMP_ID);
        finish();
        super.onTopLeftClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setContainerView(R.layout.layout_old_patient_report);
    }

    @Override
    protected void onSetTopRightButton(TextView tv) {
        super.onSetTopRightButton(tv);
        tv.setText("确定");
        // The confirm button is labelled but kept invisible.
        tv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onTopRightClick(View v) {
        super.onTopRightClick(v);
        setResult(LOCAL_TEMP_ID);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(LOCAL_TEMP_ID);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Reports the click to the monitoring hook; the view id is read but not acted on.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/zase/SignPatientReportFinishActivity",
                "onClick", "onClick(Landroid/view/View;)V");
        v.getId();
    }
}
