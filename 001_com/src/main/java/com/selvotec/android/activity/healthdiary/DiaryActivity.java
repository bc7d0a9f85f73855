package com.selvotec.android.activity.healthdiary;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileTabHostActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.platform.HttpClientPool;
import com.selvotec.android.R;
import com.selvotec.android.platform.Consts;
import com.selvotec.base.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * The health diary of one patient (see getPatientId): tabs for the diary's project, the day's
 * record and the doctors' reviews. The reviews tab counts the reviews the patient has not read.
 */
public class DiaryActivity extends ProfileTabHostActivity implements HttpClient.RequestCallBack {

    private static final int TAB_REVIEW = 2;
    private static final String TAB_REVIEW_TITLE = "医生点评";

    @Override
    protected String onTitle() {
        return "健康日记";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_health_diary);
    }

    @Override
    protected void onEngineTabs(List<Tab> data) {
        data.add(new Tab(DiaryProjectActivity.class, "日记项目", 0, R.layout.tab_bar_left_corner_1_1_0_0));
        data.add(new Tab(DiaryRecoderActivity.class, "记录日记", 1, R.layout.tab_bar_middle));
        data.add(new Tab(DiaryReviewActivity.class, TAB_REVIEW_TITLE, TAB_REVIEW, R.layout.tab_bar_right_corner_0_0_1_1));
    }

    /**
     * The "patientId" extra; the entries that open the diary without one (Me, the home views) rely
     * on the patient saved under "curUser_cfg": defPatientId, then patientId.
     */
    public String getPatientId() {
        String patientId = getIntent().getStringExtra("patientId");
        if (patientId == null) {
            SharedPreferences sp = getSharedPreferences("curUser_cfg", MODE_PRIVATE);
            patientId = sp.getString("defPatientId", "");
            if (patientId.length() == 0) {
                patientId = sp.getString("patientId", "");
            }
        }
        return patientId;
    }

    /** The patient whose diary the tabs show from now on (MainActivity, once a patient is picked). */
    public void setPatientId(String patientId) {
        getIntent().putExtra("patientId", patientId);
    }

    /** Asks how many reviews the patient has not read; the answer goes on the reviews tab. */
    public void requestUnreadRecord() {
        HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
        httpClient.setServiceName(Consts.SELVOTEC_GET_UNREAD_RECORDE);
        httpClient.setGetParam("patientId", getPatientId());
        HttpClientPool.commit(httpClient);
    }

    /** The reviews are being read: the count leaves the tab and the server marks them read. */
    public void dismessBage() {
        setReviewCount(0);
        HttpClient httpClient = HttpClientPool.getPoolHttpClient(this);
        httpClient.setServiceName(Consts.SELVOTEC_SET_DIARY_READ);
        httpClient.setPostParams("patientId", getPatientId());
        HttpClientPool.commit(httpClient);
    }

    private void setReviewCount(int count) {
        View tabView = getmTabHost().getTabWidget().getChildTabViewAt(TAB_REVIEW);
        if (tabView instanceof TextView) {
            ((TextView) tabView).setText(count > 0 ? TAB_REVIEW_TITLE + "(" + count + ")" : TAB_REVIEW_TITLE);
        }
    }

    @Override
    public void onEntityCallback(String actionName, int errorCode, String msg, Map<String, Object> data) {
        if (Consts.SELVOTEC_GET_UNREAD_RECORDE.equals(actionName) && errorCode == 0 && data != null
                && data.get("count") != null) {
            setReviewCount((int) Double.parseDouble(data.get("count").toString()));
        }
    }

    @Override
    public void onErrorCallBack(String actionName, int errorCode, String msg) {
    }

    @Override
    public void onActionCallBack(String actionName, int errorCode, String msg) {
    }

    @Override
    public void onEntityListCallback(String actionName, int errorCode, String msg,
                                     List<Map<String, Object>> data, PageEntity page) {
    }
}
