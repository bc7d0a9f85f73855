/*
 * Shows the phone consultation result page and closes it on the back key. It logs an analytics
 * event only when the back tag set through setBackTag equals SUCC4TELCONTAG. Its launcher passes
 * doctorName, doctorId and newTelConOrderInfo under the same intent keys that the failure
 * fragments read.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.umeng.analytics.MobclickAgent;

public class Result4TelConActivity extends AbsBaseActivity{
    public static final String SUCC4TELCONTAG = "succ4TelConTag";

    /**
     * Starts empty, so the back key logs no event until setBackTag stores the success tag.
     */
    private String mbackTag = "";

    @Override
    protected int getLayoutID() {
        return R.layout.bas_yizhen_activity_result4telcon;
    }

    @Override
    protected void init() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(SUCC4TELCONTAG.equals(mbackTag)){
                MobclickAgent.onEvent(this,"UMengEventFreeTelSuccessBack");
            }
            // Only the back key closes this page.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void startActivity(Activity activity,String doctorName,String doctorId,NewTelConOrderEntity.Content newTelConOrderInfo) {
        // A null activity makes the call do nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, Result4TelConActivity.class);
            intent.putExtra("doctorName",doctorName);
            intent.putExtra("doctorId",doctorId);
            intent.putExtra("newTelConOrderInfo",newTelConOrderInfo);
            activity.startActivity(intent);
        }
    }

    public void setBackTag(String backTag) {
        mbackTag = backTag;
    }
}
