package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.home.mydoctor.MyPatientsEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.medical.diary.view.DiaryPopupWindow;
import com.selvotec.ptt.medical.diary.view.DiaryPopupWindowEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The medicine diary of one patient (diary and medicine chest tabs, in DiaryHomeFragment). The
 * title shows the patient; tapping it lists the user's patients to switch to. The patient shown
 * before a switch is kept, so that a failed switch can go back to it.
 */
public class DiaryHomeActivity extends AbsBaseActivity implements DiaryPopupWindow.PopListOnItemClickListener {

    private static final String EXTRA_PATIENT_NAME = "patientName";
    private static final String EXTRA_PATIENT_ID = "patientId";
    private static final String EXTRA_INDEX = "Index";
    private static final String EXTRA_IS_SHOW_RED_POINT = "isShowRedPoint";
    private static final String EXTRA_REQUEST_CODE = "requestCode";
    private static final String EXTRA_FOR_CHOSEN_PATIENT = "forChosenPatient";

    /**
     * True when the screen was opened for a chosen patient (from a push or after a prescription
     * was saved), who is then switched to instead of the user's last patient.
     */
    public boolean opendFromDistribute;
    private String patientName;
    private String patientId;
    private String oldPatientName;
    private String oldPatientId;
    private int index;
    private int requestCode;
    private boolean hasAdded;
    private TextView mTvTitle;
    private DiaryHomeFragment diaryHomeFragment;
    private DiaryPopupWindow patientPopupWindow;
    private List<MyPatientsEntity.MyPatientsInfo> shownPatients = new ArrayList<MyPatientsEntity.MyPatientsInfo>();

    public static void startActivityForResult(Activity activity, int requestCode, String patientName, String patientId,
                                              boolean isShowRedPoint) {
        activity.startActivityForResult(newIntent(activity, requestCode, patientName, patientId, 0, isShowRedPoint, false),
                requestCode);
    }

    public static void startActivityForResult(Activity activity, int requestCode, String patientName, String patientId,
                                              int index, boolean isShowRedPoint) {
        activity.startActivityForResult(newIntent(activity, requestCode, patientName, patientId, index, isShowRedPoint, true),
                requestCode);
    }

    private static Intent newIntent(Activity activity, int requestCode, String patientName, String patientId, int index,
                                    boolean isShowRedPoint, boolean forChosenPatient) {
        Intent intent = new Intent(activity, DiaryHomeActivity.class);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(EXTRA_PATIENT_NAME, patientName);
        intent.putExtra(EXTRA_PATIENT_ID, patientId);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_SHOW_RED_POINT, isShowRedPoint);
        intent.putExtra(EXTRA_FOR_CHOSEN_PATIENT, forChosenPatient);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_diary_home;
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        patientName = intent.getStringExtra(EXTRA_PATIENT_NAME);
        patientId = intent.getStringExtra(EXTRA_PATIENT_ID);
        oldPatientName = patientName;
        oldPatientId = patientId;
        index = intent.getIntExtra(EXTRA_INDEX, 0);
        requestCode = intent.getIntExtra(EXTRA_REQUEST_CODE, 0);
        opendFromDistribute = intent.getBooleanExtra(EXTRA_FOR_CHOSEN_PATIENT, false);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPatients(v);
            }
        });
        initTitle();
        diaryHomeFragment = new DiaryHomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_diary_home, diaryHomeFragment).commit();
    }

    public void initTitle() {
        mTvTitle.setText(patientName == null ? "" : patientName);
    }

    public void initAllPatients() {
        diaryHomeFragment.initAllPatients();
    }

    private void showPatients(View anchor) {
        shownPatients = new ArrayList<MyPatientsEntity.MyPatientsInfo>();
        List<DiaryPopupWindowEntity> entities = new ArrayList<DiaryPopupWindowEntity>();
        List<MyPatientsEntity.MyPatientsInfo> patients = diaryHomeFragment.getMyPatientsInfos();
        if (patients != null) {
            for (MyPatientsEntity.MyPatientsInfo patient : patients) {
                DiaryPopupWindowEntity entity = new DiaryPopupWindowEntity();
                entity.name = patient.patientName;
                entity.tag = shownPatients.size();
                entities.add(entity);
                shownPatients.add(patient);
            }
        }
        if (patientPopupWindow == null) {
            patientPopupWindow = new DiaryPopupWindow(this);
            patientPopupWindow.setOnItemClickListener(this);
        }
        patientPopupWindow.setList(entities);
        patientPopupWindow.showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void popListOnItemClick(int tag) {
        MyPatientsEntity.MyPatientsInfo patient = shownPatients.get(tag);
        oldPatientName = patientName;
        oldPatientId = patientId;
        patientName = patient.patientName;
        patientId = patient.patientId;
        initTitle();
        diaryHomeFragment.switchPatient(patientId);
    }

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

    public String getOldPatientName() {
        return oldPatientName;
    }

    public String getOldPatientId() {
        return oldPatientId;
    }

    public int getIndex() {
        return index;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setHasAdded(boolean hasAdded) {
        this.hasAdded = hasAdded;
    }
}
