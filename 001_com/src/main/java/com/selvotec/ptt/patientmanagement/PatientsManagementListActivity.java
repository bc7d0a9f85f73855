/*
 * Shows the patient list fragment under an action bar with a fixed title and the right action
 * hidden. The left icon closes the screen. The add button opens the patient detail screen in add
 * mode with request code 1. When that screen returns result code 1, the fragment reloads.
 * setVisible lets other code reveal the add-new entry.
 */
package com.selvotec.ptt.patientmanagement;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class PatientsManagementListActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_left)
    ImageView     actionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView      actionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView      actionBarTitle;
    @InjectView(R.id.ll_add_new)
    LinearLayout  mLlAddNew;
    private PatientsManagementListFragment patientsManagementListFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_patients_list;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        actionBarTitle.setText("患者管理");
        actionBarRight.setVisibility(View.INVISIBLE);
        patientsManagementListFragment = (PatientsManagementListFragment)getSupportFragmentManager().findFragmentById
                (R.id.fragment);
    }

    @OnClick({
            R.id.action_bar_left, R.id.btn_add_new_patient
    })
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
        case R.id.action_bar_left:
            finish();
            break;
        case R.id.btn_add_new_patient:
            // The empty id makes the detail screen's blank check choose add mode. With no network,
            // the screen does not open and only a toast appears.
            PatientInfoDetailActivity.startActivityForResult(this, 1, "");
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //添加成功回来，有新增患者
        if (requestCode == resultCode && requestCode == 1) {
            // Request code 1 comes from the add button above, and result code 1 from
            // PatientInfoDetailActivity.setResult. Any other pair leaves the list as it is.
            patientsManagementListFragment.onRefresh();
        }
    }

    /**
     * 显示添加新患者入口
     */
    public void setVisible() {
        mLlAddNew.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the list with no extras and does not wait for a result.
     */
    public static void startActivity( Activity context) {
        Intent intent = new Intent(context, PatientsManagementListActivity.class);
        context.startActivity(intent);
    }
}
