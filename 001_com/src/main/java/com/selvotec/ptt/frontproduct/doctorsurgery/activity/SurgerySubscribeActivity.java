/*
 * Shows the surgery subscribe screen. startActivity packs hospital, surgery ID, flow ID, phone
 * number and entry state into the intent, and init reads the entry state, hides the right action
 * bar item and sets the title. The left action bar item and the system back key both run
 * backPressed. backPressed records a click, opens home first when entered with state 17 and no
 * home screen exists, and then finishes.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.doctorsurgery.DocSurgeryUtils;

public class SurgerySubscribeActivity extends AbsBaseActivity {
    /**
     * Intent extra keys filled by startActivity.
     */
    public static final String HOSPITAL = "hospital";
    public static final String SURGERYID = "surgeryid";
    public static final String FLOWID = "flowid";
    public static final String PHONENUMBER = "phonenumber";

    @InjectView(R.id.action_bar_right)
    TextView actionBarRight;

    @InjectView(R.id.action_bar_title)
    TextView actionBarTitle;

    /**
     * Entry state from the "surgery_enterance" extra, -1 when absent.
     */
    private int state;

    public int getState() {
        return state;
    }

    @OnClick(R.id.action_bar_left)
    void backPressed() {
        UmengUtil.umengClick(this, "sgobackzuo_click");
        // finish runs in both cases; with state 17 and no home screen, home is opened first and
        // this screen then closes.
        if (state == 17
                && !mApplication.isHomeActivityExist()) {
            DocSurgeryUtils.gotoHomeFirst(this);
        }
        finish();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_surgery_subscribe;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        state = getIntent().getIntExtra("surgery_enterance", -1);
        actionBarRight.setVisibility(View.INVISIBLE);
        actionBarTitle.setText(R.string.ptt_surgery_subscribe_title);
    }

    public static void startActivity(Context context, String hospital, String surgeryId, String flowId, String phoneNumber, int state) {
        Intent intent = new Intent(context, SurgerySubscribeActivity.class);
        intent.putExtra(HOSPITAL, hospital);
        intent.putExtra(SURGERYID, surgeryId);
        intent.putExtra(FLOWID, flowId);
        intent.putExtra(PHONENUMBER, phoneNumber);
        intent.putExtra("surgery_enterance", state);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the left action bar item, recording the same
        // click.
        backPressed();

    }
}
