/*
 * Hosts the condition and treatment screen. It is started for result with request code 500 and
 * records an analytics event chosen by the shared IntentionDto's isAskForDoctor flag. It closes
 * itself on a ClosePayEvent from EventBus and passes certain results back to its caller.
 * Registration in init is paired with unregistration in onDestroy.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 *  病情及治疗情况
 */
public class IntentionDiseaseActivity extends AbsBaseActivity {

    private IntentionDto mIntentionDto = IntentionDto.getInstance();

    /**
     * The caller's requestCode travels only as the "requestCode" extra; startActivityForResult
     * always uses 500.
     */
    public static void startActitity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, IntentionDiseaseActivity.class);
        intent.putExtra("requestCode", requestCode);
        activity.startActivityForResult(intent, 500);
    }

    /**
     * Same as above, plus the "availableClickFrom" extra.
     */
    public static void startActitity(Activity activity, int requestCode,String availableClickFrom) {
        Intent intent = new Intent(activity, IntentionDiseaseActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("availableClickFrom",availableClickFrom);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_disease;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void init() {
        // A false isAskForDoctor logs "checkedcondition" and a true one logs
        // "checkedconditionfromspace"; a null singleton logs nothing.
        if (mIntentionDto != null) {
            if (!mIntentionDto.isAskForDoctor()) {
                MobclickAgent.onEvent(this, "checkedcondition");
            } else {
                MobclickAgent.onEvent(this, "checkedconditionfromspace");
            }
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK for request 500, and result 4086 from any request, are passed on to the caller
        // and close this activity; other results are dropped without calling super.
        if (500 == requestCode && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else if (4086 == resultCode) {
            setResult(4086);
            finish();
        }
    }

    /**
     * Called by EventBus for each posted ClosePayEvent while this activity is registered.
     */
    public void onEvent(ClosePayEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Checks registration first, so onDestroy does not unregister an activity that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
