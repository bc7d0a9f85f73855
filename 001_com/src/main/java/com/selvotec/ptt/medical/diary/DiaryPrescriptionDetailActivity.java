/*
 * Shows a prescription's details. The id comes from the "prescriptionId" intent extra and is kept
 * in a public field. The title gets a back button and a fixed caption, and the layout-embedded
 * fragment is marked successful with no load step.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class DiaryPrescriptionDetailActivity extends AbsBaseActivity {
    private DiaryPrescriptionDetailFragment mDiaryPrescriptionDetailFragment;
    public String prescriptionId;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_prescription_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The id is read before the title and fragment are set up; a start without the extra
        // leaves it null.
        getIntents();
        initTitle();
        mDiaryPrescriptionDetailFragment = (DiaryPrescriptionDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_diary_prescription_detail);
        mDiaryPrescriptionDetailFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Puts the id under "prescriptionId", the key getIntents reads back.
     */
    public static void startDiaryPrescriptionDetailActivity(Activity act, String id) {
        Intent intent = new Intent(act, DiaryPrescriptionDetailActivity.class);
        intent.putExtra("prescriptionId", id);
        act.startActivity(intent);
    }

    private void getIntents() {
        prescriptionId = getIntent().getStringExtra("prescriptionId");
    }

    private void initTitle() {
        TextView tvBack = (TextView) findViewById(R.id.diary_title_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher, then closes the screen.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/DiaryPrescriptionDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        TextView tvContent = (TextView) findViewById(R.id.diary_title_content);
        tvContent.setText(getString(R.string.ptt_diary_prescription_detail));
    }
}
