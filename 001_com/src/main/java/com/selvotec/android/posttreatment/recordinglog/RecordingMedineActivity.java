/*
 * Shows the treatment diary screen inside the profile layout, with a resource title and a right
 * button labelled as finished. Any click routed to onClick opens RecordingFeeingUseMedicine
 * whichever view was tapped, and back simply finishes the activity.
 */
package com.selvotec.android.posttreatment.recordinglog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;

public class RecordingMedineActivity extends ProfileActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.ptt_activity_recording_medine);

    }

    @Override
    protected String onInitTitle() {
        return getResources().getString(R.string.treatdiary);

    }

    @Override
    protected void onRightBtn(TextView rightBtn) {
        UtilLog.i(TAG, "jarek: " + getResources().getString(R.string.finished_btn));
        rightBtn.setText(getResources().getString(R.string.finished_btn));
    }

    public void onRightClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // Finishes directly without setting any result.
        finish();
    }

    View view;
    PopupWindow pop;

    /**
     * Builds a full-width, content-height popup from the medicine-feeling layout and keeps it in
     * the view and pop fields. Tapping the popup's root view, or touching outside it, dismisses
     * it.
     */
    private void initPopupWindow() {
        view = this.getLayoutInflater().inflate(R.layout.ptt_activity_recording_feeling_use_medicine, null);
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    public void onClick(View v) {
        // The view id is only logged, so every click leads to the same screen.
        UtilLog.i(TAG, "jarek:onClick cccccc: " + v.getId());
        Intent intent;
        intent = new Intent(this, RecordingFeeingUseMedicine.class);
        UtilLog.i(TAG, "jarek:startActivity: " + intent.toString());
        startActivity(intent);
    }

}
