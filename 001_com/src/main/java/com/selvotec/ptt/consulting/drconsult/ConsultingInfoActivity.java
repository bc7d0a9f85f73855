/*
 * Opens a doctor's consultation info screen with the title bar shown and a title built from the
 * doctor's name. startActivity puts doctorName, proposalid, userId, doctorId, isCloseConsulting
 * and preFromTag into the intent as extras. Of these, only doctorName is read in this class.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class ConsultingInfoActivity extends AbsPreBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_t_doctor_consultinginfo;
    }

    @Override
    protected void init() {
    }

    @Override
    protected String getTitleContentBuyStr() {
        // The title is the name followed by the word for doctor. For example, a name X gives
        // "X医生", and a missing doctorName extra gives an empty title.
        String ret = getIntent().getStringExtra("doctorName");
        return ret == null ? "" : ret + "医生";
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    public static void startActivity(Activity activity, String doctorName, String proposalid, String userId, String doctorId, boolean isCloseConsulting, String preFromTag) {
        Intent intent = new Intent(activity, ConsultingInfoActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("proposalid", proposalid);
        intent.putExtra("userId", userId);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("isCloseConsulting", isCloseConsulting);
        intent.putExtra("preFromTag", preFromTag);
        activity.startActivity(intent);
    }
}
