/*
 * Shows a phone consultation page that sets its title, hides the right title button and closes
 * when the left one is tapped. startActivity opens the page and passes a spaceId and a source
 * string as intent extras.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 电话咨询页面。
 */

public class TelConsultationActivity extends AbsBaseActivity {
    /**
     * Public string values that callers can use alongside the source parameter of startActivity.
     */
    public static final String SOURCE_YIZHEN = "yizhen";
    public static final String SOURCE_DOCTORHOME = "doctorHome";
    public static final String SOURCE_TEL = "tel";
    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;

    @Override
    protected int getLayoutID() {
        return R.layout.bas_yizhen_activity_telconsultation;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void init() {
        // Binding happens here rather than in onCreate, so the two title fields stay null until
        // init runs.
        ButterKnife.inject(this);
        mTitle.setText(getString(R.string.bas_tel_consult));
        // The right button is made unclickable and also hidden with INVISIBLE, which keeps its
        // space in the title bar.
        mTitleRight.setClickable(false);
        mTitleRight.setVisibility(View.INVISIBLE);

    }

    @OnClick({R.id.btn_title_left})
    public void onClick(View v) {
        // Only the left title button is routed here, and it closes the page.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }

    /**
     * 跳转方法
     *
     * @param activity
     */
    public static void startActivity(Activity activity, String spaceId, String source) {
        Intent intent = new Intent(activity, TelConsultationActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }
}
