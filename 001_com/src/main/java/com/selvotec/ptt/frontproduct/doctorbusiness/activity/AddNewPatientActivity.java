/*
 * Screen for adding a new patient. It hosts an AddNewPatientFragment and guards against leaving
 * with unfilled data still on screen. init binds the title bar, sets its texts and looks up the
 * fragment, and the save button hands off to the fragment's commit. Both the title bar back button
 * and the system back key first ask the fragment whether its fields are empty. If they are not, a
 * BackConfirmDialog lets the user stay on the screen or finish the activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.vip.order.AddNewPatientFragment;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BackConfirmDialog;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class AddNewPatientActivity extends AbsBaseActivity {


    @InjectView(com.selvotec.android.R.id.tv_title)
    TextView tvTitle;
    @InjectView(com.selvotec.android.R.id.btn_title_right)
    TextView tvBtnTitleRight;

    AddNewPatientFragment addNewPatientFragment;
    BackConfirmDialog backConfirmDialog;

    @Override
    protected int getLayoutID() {
        return com.selvotec.android.R.layout.ptt_add_new_patient_activity;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        tvTitle.setText("添加新患者");
        tvBtnTitleRight.setText("保存");
        backConfirmDialog = new BackConfirmDialog();
        // The back and save handlers all call into this fragment, so the layout must declare it
        // under this id.
        addNewPatientFragment = (AddNewPatientFragment) getSupportFragmentManager().findFragmentById(com.selvotec.android.R.id.add_new_patient_fragment);
    }

    public void onBackClick(View view) {
        if (addNewPatientFragment.isInfoEmpty()) {
            finish();
        } else {
            showDialog();
        }
    }

    public void onRightClick(View view) {
        addNewPatientFragment.commitPatientInfo();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AddNewPatientActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (addNewPatientFragment.isInfoEmpty()) {
            finish();
        } else {
            showDialog();
        }
    }

    /**
     * The listener and texts are set before every show, so the dialog carries them each time it
     * appears.
     */
    private void showDialog() {
        backConfirmDialog.setOnclickListener(onClickListener);
        backConfirmDialog.setTitle("患者信息还没有保存，确定取消么？");
        backConfirmDialog.setLeft("再想想");
        backConfirmDialog.setRight("确定");
        backConfirmDialog.show(getSupportFragmentManager(), "backConfirmDialog");
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the click and its view to MobileDispatcher before handling it. The string
            // arguments name this listener class, its method and its signature.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/doctorbusiness/activity/AddNewPatientActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            // think_again only dismisses the dialog and leaves the user on the screen. back
            // finishes the activity without committing the patient info. Other ids do nothing.
            switch (v.getId()) {
                case com.selvotec.android.R.id.think_again:
                    backConfirmDialog.getDialog().dismiss();
                    break;
                case R.id.back:
                    finish();
                    break;
            }
        }
    };

}
