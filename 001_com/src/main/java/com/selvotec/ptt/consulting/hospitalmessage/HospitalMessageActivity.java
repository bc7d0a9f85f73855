/*
 * Hosts the hospital section page, whose content comes from the ptt_hospital_section_activity
 * layout. It reports resume and pause to Umeng analytics under the same hospitalpage name as the
 * home activity.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class HospitalMessageActivity extends AbsBaseActivity {

    public static String TYPE_HOSPITAL = "hospital";
    public static String TYPE_SECTION="section";
    public static String TYPE_DIEASE="diease";

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_hospital_section_activity;
    }

    @Override
    protected void init() {

    }



    /**
     * Starts this activity, sending the doctorId and doctorName arguments as the hospitalId and
     * hospitalName extras.
     */
    public static void startActivity(Activity context,
                                     String doctorId, String doctorName) {
        Intent intent = new Intent();
        intent.setClass(context, HospitalMessageActivity.class);
        intent.putExtra("hospitalName", doctorName);
        intent.putExtra("hospitalId", doctorId);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause call below under the same page name.
        UmengUtil.umengOnActivityResume(this, "hospitalpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "hospitalpage");
    }
}
