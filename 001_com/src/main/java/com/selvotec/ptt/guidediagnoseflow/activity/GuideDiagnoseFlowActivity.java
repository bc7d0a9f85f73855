/*
 * Screen that hosts the guide-diagnose-flow fragment and relays activity-level events to it. init
 * binds views and then finds the fragment by its layout id. mFragment must be set before
 * onActivityResult or onDestroy run. Other code opens the screen through startActivity, passing
 * source id and type as extras.
 */
package com.selvotec.ptt.guidediagnoseflow.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.guidediagnoseflow.fragment.GuideDianoseFlowFragment;

public class GuideDiagnoseFlowActivity extends AbsBaseActivity {

    private GuideDianoseFlowFragment mFragment;

    @InjectView(R.id.tv_doctor_title)
    public TextView mTv_DoctorName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_diagnose_flow;
    }

    @Override
    protected void init() {
        // Binding runs first so mTv_DoctorName is set before setDoctorName can be used.
        ButterKnife.inject(this);
        mFragment = (GuideDianoseFlowFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_guide_diagnose_flow);
    }

    @OnClick({R.id.tv_left})
    public void onClick(View v) {
        // Only tv_left is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of picking an image from the album
        if(requestCode == 17) {
            mFragment.onResultFromAlbum(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so the fragment can release its dialog.
        mFragment.destroyDialog();
    }

    public void setDoctorName(String title) {
        mTv_DoctorName.setText(title);
    }


    /**
     * The extras are stored under the keys "sourceId" and "sourceType".
     */
    public static void startActivity(Activity context, String sourceId, String sourceType) {
        Intent intent = new Intent(context, GuideDiagnoseFlowActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sourceType", sourceType);
        context.startActivity(intent);
    }
}
