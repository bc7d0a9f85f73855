/*
 * Shows the "payReason" intent extra as text under a fixed title, and finishes at once if the
 * necessary permissions are missing.
 */
package com.selvotec.android.activity.zase;

import android.os.Bundle;
import android.widget.TextView;

import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.ProfileActivity;

public class MyCasePayReasonActivity extends ProfileActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission check returns before setContainerView, so the TextView lookup below never
        // runs on a finished activity.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setContainerView(R.layout.activity_mycase_payreason);
        ((TextView)findViewById(R.id.tv_pay_reason)).setText(getIntent().getStringExtra("payReason"));
    }

    @Override
    protected int applyPattern() {
        // The pay web page uses pattern 2, while this screen uses 4.
        return 4;
    }

    @Override
    protected String getActivityTitle() {
        return "为什么要付费";
    }
}
