package com.selvotec.prehospital.intenttion.activity;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The consultation request form: hosts RequestFragment (which draws its own title bar) and hands
 * it the request code to report back with and the entry point it was opened from.
 */
public class RequestActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, int requestCode, String availableClickFrom) {
        Intent intent = new Intent(activity, RequestActivity.class);
        intent.putExtra("requestCode", requestCode);
        intent.putExtra("availableClickFrom", availableClickFrom);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_intention_request;
    }

    @Override
    protected void init() {
    }
}
