package com.selvotec.android.activity.healthdiary;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.selvotec.android.R;
import com.selvotec.base.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * Opens (or reopens) the health diary service of one patient, given as the "patientId" extra: the
 * user describes the disease and the daily habits and applies, as DiaryProjectActivity does inside
 * the diary; a granted application returns RESULT_OK to the screen that started it.
 */
public class DiaryServiceActivity extends ProfileLogicActivity {

    private EditText etDisease;
    private EditText etHabits;
    private String patientId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_diary_item_change);
        patientId = getIntent().getStringExtra("patientId");
        etDisease = (EditText) findViewById(R.id.et_disease);
        etHabits = (EditText) findViewById(R.id.et_habit);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String diseasedesc = etDisease.getText().toString().trim();
                String habits = etHabits.getText().toString().trim();
                if (diseasedesc.length() == 0 || diseasedesc.length() > 100) {
                    showTip("疾病填写须为1到100字！");
                } else if (habits.length() == 0 || habits.length() > 200) {
                    showTip("日常习惯填写须为1到200字！");
                } else {
                    postApplyDiary(diseasedesc, habits);
                }
            }
        });
    }

    @Override
    protected String onInitTitle() {
        return "开启健康日记";
    }

    private void postApplyDiary(String diseasedesc, String habits) {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_createPatientHealthApply");
        httpClient.setPostParams("patientId", patientId);
        httpClient.setPostParams("createType", "1");
        httpClient.setPostParams("diseaseDesc", diseasedesc);
        httpClient.setPostParams("habits", habits);
        commit(httpClient);
        showProgress();
    }

    @Override
    public void onEntityListCallback(String actionName, int resultCode, String errMsg,
                                     List<Map<String, Object>> items, PageEntity pageEntity) {
        removeProgress();
        if (resultCode == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            showTip(errMsg);
        }
    }
}
