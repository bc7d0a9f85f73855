/*
 * Hosts the disease/conversation fragment declared in its layout and titles itself with the doctor
 * name from ApplyDao. It feeds the fragment through FragmentShowData.IFragmentShowData: initData
 * returns the DAO's image list, and the input hooks return null. The activity registers itself
 * with ApplyDao so the cancel dialog in ApplyFinishFragment can finish it along with the rest of
 * the flow.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.recording.FragmentShowData;

import java.util.ArrayList;

public class DiseaseOrConversationActivity extends AbsBaseActivity
        implements FragmentShowData.IFragmentShowData {
    private ApplyDao mApplyDao;
    private DiseaseOrConversationFragment preDiseaseFragment;
    private TextView mTvTitle;


    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_drgroup_disease;
    }

    @Override
    protected void init() {
        mApplyDao=ApplyDao.getInstance();
        mTvTitle = (TextView) findViewById(R.id.pre_tv_title);
        mTvTitle.setText("申请"+mApplyDao.getDoctorNameForTitle()+"专家团服务");
        preDiseaseFragment = (DiseaseOrConversationFragment) getSupportFragmentManager().findFragmentById(R.id.pre_fragment_disease);
        // Keeps the soft keyboard hidden when the window opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mApplyDao.addActivity(this);
    }

    @Override
    public int getType() {
        return 56577;
    }

    /**
     * The fragment works on the same DAO image list that ApplyFinishFragment later splits for
     * upload.
     */
    @Override
    public ArrayList<BaseEntity> initData() {
        return mApplyDao.getImgresult();
    }

    @Override
    public InputEntity initInputData() {
        return null;
    }

    @Override
    public String getInputHit() {
        return null;
    }


    /**
     * Both the back and the right button only close this screen.
     */
    public void onBackClick(View v){
        finish();
    }

    public void onRightClick(View v){
        finish();
    }


    /**
     * Launches with no extras; all data comes from the ApplyDao singleton.
     */
    public static void startActitity(Activity activity){
        Intent intent = new Intent(activity,DiseaseOrConversationActivity.class);
        activity.startActivity(intent);
    }






}
