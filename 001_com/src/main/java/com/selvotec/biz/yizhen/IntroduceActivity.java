/*
 * Full-screen page without a title bar that shows a static layout. startActivity opens it for a
 * result with request code 500. When an activity started from here returns result code 500, this
 * page sets result 500 itself and finishes, passing the close on to its own caller.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class IntroduceActivity extends AbsBaseActivity {
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, IntroduceActivity.class);
        activity.startActivityForResult(intent, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setIsUseTitleHit(false);
        // Window features are set before super.onCreate because requestWindowFeature fails once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.bas_activity_yizhen_show;
    }

    @Override
    protected void init() {
    }

    @Override
    protected boolean isOpenActionBar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the result code is checked, so any activity launched from here that returns 500
        // also closes this page.
        if (500 == resultCode) {
            setResult(500);
            finish();
        }
    }
}
