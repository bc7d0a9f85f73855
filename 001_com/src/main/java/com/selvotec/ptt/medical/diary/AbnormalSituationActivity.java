package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.medical.diary.entity.AbnormalSituationEntity;

/**
 * Hosts AbnormalSituationFragment, where the user records an abnormal reaction of a diary entry;
 * the entry's abnormal situation comes in the intent and goes back with result code 819.
 */
public class AbnormalSituationActivity extends AbsBaseActivity {

    private static final String EXTRA_ENTITY = "abnormalSituationEntity";
    private AbnormalSituationFragment abnormalSituationFragment;
    private AbnormalSituationEntity abnormalSituationEntity;

    public static void startAbnormalSituationActivityForResult(Activity activity, int requestCode,
                                                              AbnormalSituationEntity abnormalSituationEntity) {
        Intent intent = new Intent(activity, AbnormalSituationActivity.class);
        intent.putExtra(EXTRA_ENTITY, abnormalSituationEntity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_abnormal_situation;
    }

    @Override
    protected void init() {
        abnormalSituationEntity = (AbnormalSituationEntity) getIntent().getSerializableExtra(EXTRA_ENTITY);
        if (abnormalSituationEntity == null) {
            abnormalSituationEntity = new AbnormalSituationEntity();
        }
        ((TextView) findViewById(R.id.action_bar_title)).setText(R.string.ptt_abnormal_situation_title);
        ((TextView) findViewById(R.id.action_bar_right)).setText(R.string.ptt_confirm);
        abnormalSituationFragment = (AbnormalSituationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_abnormal_situation);
        findViewById(R.id.action_bar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abnormalSituationFragment.back();
            }
        });
        findViewById(R.id.action_bar_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                abnormalSituationFragment.commit();
            }
        });
    }

    public AbnormalSituationEntity getAbnormalSituationEntity() {
        return abnormalSituationEntity;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            abnormalSituationFragment.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
