/*
 * Final screen of the application flow. It titles itself with the shortened doctor name from the
 * shared ApplyDao and registers itself in the DAO's activity list. The system back key and the
 * on-screen back button both branch on the DAO's back value. BACK_DISEASE finishes only this
 * screen, BACK_LODING keeps it open and shows a one-button notice, and BACK_SOURCE finishes every
 * recorded activity, this one included. Any other value, such as the initial empty string, makes
 * back do nothing.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;

import java.util.List;

public class ApplyFinishActivity extends AbsPreBaseActivity {
    SimpleDialog isOutDialog;
    private TextView mTvTitle;
    private ApplyDao mApplyDao;
    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drgroup_apply_finish;
    }

    @Override
    protected void init() {
        mApplyDao = ApplyDao.getInstance();
        mTvTitle = (TextView) findViewById(R.id.pre_tv_title);
        // For a doctor name "ABCDE" the title reads 申请ABC...专家团服务.
        mTvTitle.setText("申请"+mApplyDao.getDoctorNameForTitle()+"专家团服务");
        // Registering lets closeActivitys finish this screen along with the earlier ones.
        mApplyDao.addActivity(this);
    }
    /**
     * Passes no extras; everything the screen shows comes from ApplyDao.
     */
    public static void startActitity(Activity activity) {
        Intent intent=new Intent(activity,ApplyFinishActivity.class);
        activity.startActivity(intent);
    }
    /**
     * super.onBackPressed is not called, so back only acts through these branches.
     */
    @Override
    public void onBackPressed() {
        if (mApplyDao.getBackValue().equals(ApplyDao.BACK_DISEASE)){
            finish();
        }else if (mApplyDao.getBackValue().equals(ApplyDao.BACK_LODING)){
            showDialog("正在提交中，还不能返回，请稍候！");
        }else if (mApplyDao.getBackValue().equals(ApplyDao.BACK_SOURCE)){
            closeActivitys();
        }
    }
    /**
     * Uses the same branching as onBackPressed; the two need to change together.
     */
    public void onBackClick(View view) {
        if (mApplyDao.getBackValue().equals(ApplyDao.BACK_DISEASE)) {
            finish();
        } else if (mApplyDao.getBackValue().equals(ApplyDao.BACK_LODING)) {
            showDialog("正在提交中，还不能返回，请稍候！");
        } else if (mApplyDao.getBackValue().equals(ApplyDao.BACK_SOURCE)) {
            closeActivitys();
        }
    }
    /**
     * Finishes each recorded activity but leaves the list filled; only ApplyDao.clear empties it.
     */
    private void closeActivitys(){
        List<Activity> activities = mApplyDao.getActivities();
        for(Activity activity : activities){
            activity.finish();
        }
    }
    /**
     * Built once and reused, so later calls only replace the text. Both buttons just dismiss it.
     */
    private void showDialog(String content) {
        if (isOutDialog == null) {
            isOutDialog = SimpleDialog.getDialog(ApplyFinishActivity.this)
                    .setButton1Text("确定")
                    .setDialogClick(new SimpleDialog.IOnSimpleDialogCilck() {
                        @Override
                        public void onButton1Click() {
                            isOutDialog.dismissDialog();
                        }
                        @Override
                        public void onButton2Click() {
                            isOutDialog.dismissDialog();
                        }
                    });
        }
        isOutDialog.setCotnentText(content);
        isOutDialog.showDialog();
    }
}
