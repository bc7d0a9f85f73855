/*
 * Hosts DiaryDetialFragment for the diary detail screen and holds state that the fragment reads
 * through getters. handleIntent copies the launch extras into fields. Results from two
 * sub-screens, request codes 818 and 819, are stored here before the fragment is told about them.
 * The cancel and commit buttons and the hardware back key all forward to the fragment's cancle and
 * commit, so the fragment decides when the screen closes.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.medical.diary.entity.AbnormalSituationEntity;
import com.selvotec.ptt.medical.diary.entity.ForgetMedicinesInfo;

import org.apache.commons.lang.StringUtils;

public class DiaryDetialActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_cancel)
    TextView mTvCancel;
    @InjectView(R.id.tv_commit)
    TextView mTvCommit;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;

    private static final String DIARY_COMMIT = "提交";
    private static final String DIARY_EDIT = "编辑";
    private static final String WRITE_DIARY = "记日记";

    /**
     * Looked up at the end of init. onClick, onKeyDown and onActivityResult all call it without a
     * null check, so it must be set before any input arrives.
     */
    private DiaryDetialFragment diaryDetialFragment;
    private String doTime;
    private String type;
    private String patientName;
    private String patientId;
    private String medicineJournalId;
    private AbnormalSituationEntity abnormalSituationEntity;

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public AbnormalSituationEntity getAbnormalSituationEntity() {
        return abnormalSituationEntity;
    }

    public void setAbnormalSituationEntity(AbnormalSituationEntity abnormalSituationEntity) {
        this.abnormalSituationEntity = abnormalSituationEntity;
    }

    public ForgetMedicinesInfo getForgetMedicinesInfo() {
        return forgetMedicinesInfo;
    }

    public void setForgetMedicinesInfo(ForgetMedicinesInfo forgetMedicinesInfo) {
        this.forgetMedicinesInfo = forgetMedicinesInfo;
    }

    public String getMedicineJournalId() {
        return medicineJournalId;
    }

    public void setMedicineJournalId(String medicineJournalId) {
        this.medicineJournalId = medicineJournalId;
    }

    /**
     * Set through setForgetMedicinesInfo or by onActivityResult for request 818; it stays null
     * until one of them runs.
     */
    private ForgetMedicinesInfo forgetMedicinesInfo;

    @OnClick({R.id.tv_cancel, R.id.tv_commit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                diaryDetialFragment.cancle();
                break;
            case R.id.tv_commit:
                diaryDetialFragment.commit();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_detail;
    }

    @Override
    protected void init() {
        // Views are bound first so setTitle can use them, and the intent fields are filled before
        // the fragment reference is stored.
        ButterKnife.inject(this);

        handleIntent();

        diaryDetialFragment = (DiaryDetialFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_diary_detail);
    }

    /**
     * A blank cancel label swaps the cancel view to the ptt_back drawable with no text; any other
     * label removes the background and shows the text. Example: setTitle(t, c, "") shows the
     * drawable, while setTitle(t, c, "X") shows "X".
     */
    public void setTitle(String title, String commit, String cancel) {
        mTvTitle.setText(title);
        mTvCommit.setText(commit);
        if (StringUtils.isBlank(cancel)) {
            mTvCancel.setBackgroundDrawable(getResources().getDrawable(R.drawable.ptt_back));
            mTvCancel.setText("");
        } else {
            mTvCancel.setBackgroundDrawable(null);
            mTvCancel.setText(cancel);
        }
    }


    /**
     * Any extra missing from the intent stays null. The four-argument launcher sets no doTime,
     * type or medicineJournalId.
     */
    private void handleIntent() {
        Intent intent = getIntent();

        doTime = intent.getStringExtra("doTime");
        patientName = intent.getStringExtra("patientName");
        patientId = intent.getStringExtra("patientId");
        type = intent.getStringExtra("type");
        medicineJournalId = intent.getStringExtra("medicineJournalId");

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super is not called, so the default back handling is skipped and the
        // fragment's cancle decides whether to close. Every other key goes to super as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            diaryDetialFragment.cancle();
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A sub-screen's result counts only when its resultCode equals the request code. Request
        // 818 answered with 818 is handled, but a RESULT_OK (-1) reply is ignored. When the codes
        // match, data must be non-null for the extra to be read.
        if (requestCode == resultCode) {
            if (requestCode == 818) {
                forgetMedicinesInfo = (ForgetMedicinesInfo) data.getSerializableExtra("forgetMedicinesInfo");
                diaryDetialFragment.onMedicationActivityResult();
            }
        }
        if (requestCode == resultCode) {
            if (requestCode == 819) {
                // Stored before the fragment is notified, so the fragment can read it through
                // getAbnormalSituationEntity.
                abnormalSituationEntity = (AbnormalSituationEntity) data.getSerializableExtra("abnormalSituationEntity");
                diaryDetialFragment.onAbnormalSituationActivityResult();
            }
        }
        // super runs for every result, matched or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every argument after requestCode is a String, so a caller that swaps medicineJournalId,
     * patientName or patientId gets no compile error and silently sends the wrong extras.
     */
    public static void startDiaryDetialActivityForResult(Activity act, int requestCode, String medicineJournalId, String patientName, String patientId, String doTime, String type) {
        Intent in = new Intent(act, DiaryDetialActivity.class);
        in.putExtra("doTime", doTime);
        in.putExtra("patientName", patientName);
        in.putExtra("patientId", patientId);
        in.putExtra("type", type);
        in.putExtra("medicineJournalId", medicineJournalId);
        act.startActivityForResult(in, requestCode);
    }

    /**
     * Sends only the patient extras, which leaves doTime, type and medicineJournalId null on this
     * screen.
     */
    public static void startDiaryDetialActivityForResult(Activity act, int requestCode, String patientName, String patientId) {
        Intent in = new Intent(act, DiaryDetialActivity.class);
        in.putExtra("patientName", patientName);
        in.putExtra("patientId", patientId);
        act.startActivityForResult(in, requestCode);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause, so each resume report has a matching pause report.
        UmengUtil.umengOnActivityResume(this, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, null);
    }
}
