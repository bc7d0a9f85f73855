/*
 * Test screen that pairs AdditionalSelectFragment with the SelvotecAudioRecorder singleton. init
 * puts the fragment from the layout into edit mode and loads its data, then attaches the recorder
 * to the "start" view. A finished recording opens a VoiceShowDialog whose send and close callbacks
 * do nothing. Touch events that reach the activity go to the recorder before normal handling.
 */
package com.selvotec.prehospital.base.test;

import android.view.MotionEvent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.drgroup.components.AdditionalSelectFragment;
import com.selvotec.prehospital.drgroup.components.SelvotecAudioRecorder;
import com.selvotec.prehospital.drgroup.components.VoiceShowDialog;

public class TestAddActivity extends AbsPreBaseActivity {
    SelvotecAudioRecorder selvotecAudioRecorder;

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_test_activity_add;
    }

    @Override
    protected void init() {
        // The cast assumes the layout holds an AdditionalSelectFragment under R.id.test_add.
        final AdditionalSelectFragment fragmentById = (AdditionalSelectFragment) getSupportFragmentManager().findFragmentById(R.id.test_add);
        fragmentById.isEdit(true);
        fragmentById.getData();


        View viewById = findViewById(R.id.start);
        selvotecAudioRecorder = SelvotecAudioRecorder.getInstance().setContext(this).init(viewById).setListener(new SelvotecAudioRecorder.RecordListener() {
            @Override
            public void onFinish(String path, int audioSec) {
                VoiceShowDialog voice = new VoiceShowDialog(TestAddActivity.this);
                voice.showAllFill(path, new VoiceShowDialog.IOnVoiceListener() {
                    @Override
                    public void onSend(String url) {
                    }

                    @Override
                    public void onColse() {
                    }
                });
            }

            @Override
            public void onCancel() {

            }

            @Override
            public boolean isFirstUse() {
                return false;
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // selvotecAudioRecorder is only assigned in init, so touch handling relies on init having
        // run.
        selvotecAudioRecorder.ontuch(event);

        return super.onTouchEvent(event);
    }
}
