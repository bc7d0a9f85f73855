/*
 * Hosts the medicine detail fragment under a title bar. Whenever the user leaves through the back
 * view or the back key, it posts a MedicineChangeCallBack event on the default EventBus so
 * listeners can refresh. startMedicineDetailActivity puts the ids and the state flag into the
 * intent extras that the fragment reads in its init.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.medical.medicinechest.entity.MedicineChangeCallBack;

import de.greenrobot.event.EventBus;

public class MedicineDetaileActivity extends AbsBaseActivity {
    private MedicineDetailFragment myMedicineDetailFragment;
    /**
     * Fixed title text, applied in init.
     */
    private String MEDICINEDETAILTITLE = "药物详情";
    @InjectView(R.id.diary_title_content)
    TextView myMedicinedetailTitle;
    @InjectView(R.id.diary_title_back)
    TextView myBack;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_medicinedetail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        myMedicineDetailFragment = (MedicineDetailFragment) getSupportFragmentManager().findFragmentById(R.id.medicinedetail_medicinedetailfragment);

        myMedicinedetailTitle.setText(MEDICINEDETAILTITLE);
    }

    @OnClick(R.id.diary_title_back)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.diary_title_back:
                goBack();
                break;
        }
    }
    /**
     * Every exit goes through here, so the event is posted before the screen finishes, whichever
     * way the user leaves.
     */
    private void goBack(){
        //这里需要给外部一个标志，来说明是否刷新数据
        EventBus.getDefault().post(new MedicineChangeCallBack());
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the back view, so listeners are notified either way.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The extra keys must match the ones read in MedicineDetailFragment.init. The fragment acts on
     * medicineFlag only for HISTORYMEDICINE and NORMALMEDICINE.
     */
    public static void startMedicineDetailActivity(Activity activity, String patientId, String medicineId, int medcicineFlag, String patientMedicineId) {
        Intent intent = new Intent(activity, MedicineDetaileActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("medicineId", medicineId);
        intent.putExtra("medicineFlag", medcicineFlag);
        intent.putExtra("patientMedicineId", patientMedicineId);
        activity.startActivity(intent);
    }
}
