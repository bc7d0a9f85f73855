/*
 * Lets the user pick past disease conditions for a patient and returns the chosen names to the
 * caller. startActivity launches it for a result, with the patient id in the Intent. The embedded
 * HistoryDiseaseListFragment reads that id, loads the list and tracks the checked names.
 * Confirming copies that list into the result Intent under INTENT_DATA_KEY and then finishes.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class HistoryDiseaseActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;

    private HistoryDiseaseListFragment historyDiseaseListFragment;

    /**
     * Key under which the result Intent carries the ArrayList of chosen names.
     */
    public static final String INTENT_DATA_KEY = "diseaseNameList";

    @Override
    protected int getLayoutID() {
        return R.layout.biz_tel_activity_history_disease;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The fragment is declared in the layout, so it is found by id rather than added here; the
        // confirm branch depends on this reference.
        historyDiseaseListFragment = (HistoryDiseaseListFragment) getSupportFragmentManager().findFragmentById(R.id.history_disease_fragment);
        mTitle.setText(R.string.biz_history_disease);
        mTitleRight.setClickable(false);
        mTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(
            {R.id.btn_title_left, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The caller receives the list the fragment fills through item clicks; when
                // nothing is checked, that list is empty.
                intent.putStringArrayListExtra(INTENT_DATA_KEY, historyDiseaseListFragment.mDiseaseNameList);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The "patientId" extra name must match what HistoryDiseaseListFragment reads in its init.
     */
    public static void startActivity(Activity activity, String patientId, int requestCode) {
        Intent intent = new Intent(activity, HistoryDiseaseActivity.class);
        intent.putExtra("patientId", patientId);
        activity.startActivityForResult(intent, requestCode);
    }
}
