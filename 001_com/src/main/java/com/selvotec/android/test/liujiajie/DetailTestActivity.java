/*
 * Detail screen that shows the intent's "service" extra as its title text, with one button that
 * starts the photo flow of SelectModeHelper. The base class drives layout and the action bar
 * through getLayoutID, init, isOpenActionBar and getActionBarTitle. It also implements
 * FragmentShowData.IFragmentShowData with type 56577, returning null for the data list, the input
 * entity and the hint.
 */
package com.selvotec.android.test.liujiajie;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.base.recording.SelectModeHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class DetailTestActivity extends AbsBaseActivity implements View.OnClickListener,FragmentShowData.IFragmentShowData{
    private TextView mTvTitle;
    private Button mBtCamera;
    @Override
    protected int getLayoutID() {
        return R.layout.a_test_list_detail;
    }

    @Override
    protected void init() {
        mTvTitle = (TextView) findViewById(R.id.tv_service);
        mBtCamera = (Button) findViewById(R.id.bt_camera);
        // TestListFragment puts the row's hopeHelp value under "service" when it opens this
        // screen.
        mTvTitle.setText(getIntent().getStringExtra("service"));
        mBtCamera.setOnClickListener(this);
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "详情页";
    }

    @Override
    public void onClick(View v) {
        // The click is traced before it is dispatched.
        NBSEventTrace.onClickEvent(v);
        // Only bt_camera is handled; clicks on any other id do nothing.
        switch (v.getId()){
            case R.id.bt_camera:
                SelectModeHelper.gotoPhoto();
                break;
        }


    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // The interface methods return null and supply no data.
        return null;
    }

    @Override
    public InputEntity initInputData() {
        return null;
    }

    @Override
    public String getInputHit() {
        return null;
    }
}
