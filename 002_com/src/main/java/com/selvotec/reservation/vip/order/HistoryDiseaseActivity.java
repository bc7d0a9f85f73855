/*
 * Shows the history-disease list in a fragment and returns its mDiseaseNameList to the caller.
 * startActivity launches the screen for a result with a patientId extra. The confirm view puts the
 * list under INTENT_DATA_KEY with RESULT_OK, and the left title button finishes without setting a
 * result, which the caller receives as RESULT_CANCELED.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class HistoryDiseaseActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    @InjectView(R.id.tv_confirm)
    TextView tvConfirm;
    private HistoryDiseaseListFragment historyDiseaseListFragment;
    public static final String INTENT_DATA_KEY = "diseaseNameList";

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_tel_activity_history_disease;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // The confirm click reads this fragment's list directly, so the fragment must be found
        // here.
        historyDiseaseListFragment = (HistoryDiseaseListFragment) getSupportFragmentManager().findFragmentById(R.id.history_disease_fragment);
        mTitle.setText(R.string.biz_history_disease);
        // The right title button is hidden and made unclickable; INVISIBLE still keeps its space
        // in the title bar.
        mTitleRight.setClickable(false);
        mTitleRight.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.btn_title_left, R.id.tv_confirm})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The fragment's list is passed as it is, so a null list gives a null extra.
                intent.putStringArrayListExtra(INTENT_DATA_KEY,historyDiseaseListFragment.mDiseaseNameList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public static void startActivity(Activity activity,String patientId,int requestCode) {
        Intent intent = new Intent(activity, HistoryDiseaseActivity.class);
        intent.putExtra("patientId",patientId);
        activity.startActivityForResult(intent,requestCode);
    }
}
