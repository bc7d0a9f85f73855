/*
 * Hosts the check-in list screen: init removes the window background, binds the action bar, sets
 * the title and hides the right view, and the back button finishes the activity. Callers open it
 * with startCataRegisterHomeActivityForResult.
 */
package com.selvotec.ptt.catamnesticregister;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class CatamnesticRegisterHomeActivity extends AbsBaseActivity {

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mTvTitle;
    @InjectView(R.id.action_bar_right)
    TextView mTvRight;


    @OnClick({R.id.action_bar_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_catamnestic_register;
    }

    @Override
    protected void init() {
        // With the window background removed, only the layout's own views paint the screen.
        getWindow().setBackgroundDrawable(null);
        // Binding has to precede the two lines that use mTvTitle and mTvRight.
        ButterKnife.inject(this);
        mTvTitle.setText("我的诊后报到");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    /**
     * init sets no result, so finishing through the back button returns the default canceled
     * result to the caller under requestCode.
     */
    public static void startCataRegisterHomeActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, CatamnesticRegisterHomeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
}
