/*
 * Reads the extras of its launching intent, routes the user to a screen, then closes itself. The
 * app's necessary permissions come first; without them it finishes at once. If a user is logged in
 * and the cm code, patient id and patient name are present, cm "ano", "am" or "v" opens
 * DiaryHomeActivity for that patient. Every other case opens HomeActivity. Each exit from
 * onCreate, like onStart and onStop, is bracketed by a MobileDispatcher enter call and a matching
 * insert call.
 */
package com.selvotec.android.pns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;

public class DistributeActivity extends Activity implements
                                                ActivityCompat.OnRequestPermissionsResultCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobileDispatcher.enterActivityLifeCycleMethod(this,
                "onCreate");
        UtilLog.e("GTBroadcastReceiver---DistributeActivity------------------");
        super.onCreate(savedInstanceState);
        // Without the permissions the activity closes without routing, and PermissionUtil first
        // clears its fragments. The insert call before return keeps the enter/insert pair balanced
        // on this path too.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            MobileDispatcher.insertActivityLifeCycleMethod(this,
                    false, "onCreate");
            return;
        }

        Intent msgIntent = getIntent();
        // cm, patientId and patientName must all be non-empty for patient routing; content is only
        // logged.
        String cm = msgIntent.getStringExtra("cm");
        String patientId = msgIntent.getStringExtra("patientId");
        String patientName = msgIntent.getStringExtra("patientName");
        msgIntent.getStringExtra("userId");
        String content = msgIntent.getStringExtra("content");
        UtilLog.e("GTBroadcastReceiver-----User is Loginged------"
                + User.newInstance().isLogined());
        // If any of these checks fails, including when no user is logged in, the user is sent to
        // the home screen.
        if (User.newInstance().isLogined()
                && !TextUtils.isEmpty(cm)
                && !TextUtils.isEmpty(patientName)
                && !TextUtils.isEmpty(patientId)) {
            UtilLog.e("GTBroadcastReceiver---childModule---" + cm
                    + "patientId---" + patientId + "----patientName"
                    + patientName + "---content" + content);
            // Each code maps to fixed arguments along with the patient name and id: "ano" passes
            // 34 and 0, "am" passes 16 and 1, and "v" passes 17 and 1, each with false.
            if (cm.equals("ano")) {
                DiaryHomeActivity.startActivityForResult(DistributeActivity.this,
                        34, patientName,
                        patientId, 0, false);
                // finish follows the launch so this activity does not stay behind the new screen.
                // The dispatcher call is repeated in every branch because each branch is a
                // separate exit from onCreate.
                finish();
                MobileDispatcher.insertActivityLifeCycleMethod(this,
                        false, "onCreate");
            } else if (cm.equals("am")) {
                DiaryHomeActivity.startActivityForResult(DistributeActivity.this,
                        16, patientName,
                        patientId, 1, false);
                finish();
                MobileDispatcher.insertActivityLifeCycleMethod(this,
                        false, "onCreate");
            } else if (cm.equals("v")) {
                DiaryHomeActivity.startActivityForResult(DistributeActivity.this,
                        17, patientName, patientId,
                        1, false);
                finish();
                MobileDispatcher.insertActivityLifeCycleMethod(this,
                        false, "onCreate");
            } else {
                // An unknown module code goes to home and closes this activity.
                startActivity(new Intent(DistributeActivity.this,
                        HomeActivity.class));
                finish();
                MobileDispatcher.insertActivityLifeCycleMethod(this,
                        false, "onCreate");
            }
        } else {
            Intent intent = new Intent(DistributeActivity.this,
                    HomeActivity.class);
            startActivity(intent);
            finish();
            MobileDispatcher.insertActivityLifeCycleMethod(this,
                    false, "onCreate");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        UtilLog.i("onRequestPermissionsResult");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results, together with this activity, to PermissionUtil.
        PermissionUtil.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Uses the same enter/insert bracketing as onCreate around the framework call; onStop does
        // the same.
        MobileDispatcher.enterActivityLifeCycleMethod(this,
                "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this,
                false, "onStart");
    }

    @Override
    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this,
                "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this,
                false, "onStop");
    }

}
