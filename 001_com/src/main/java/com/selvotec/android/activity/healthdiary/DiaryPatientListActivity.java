/*
 * Lists the current user's patients grouped by the status of their health diary application, and
 * sends the user on to apply for a diary or to create a new patient. onRequest fetches the rows
 * for the user id. onEntityListCallback counts the rows, then splitData sorts them by their
 * "status" value into three lists. showPatientUIByType then shows either the grid section, with
 * one adapter per list, or the empty layout. A tapped item's position is looked up in the list
 * that backs the tapped grid. When either screen started from here returns RESULT_OK, its result
 * is passed back and this screen closes.
 */
package com.selvotec.android.activity.healthdiary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.healthdiary.DiaryPatientListAdapter;
import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 患者历史资料——————————————————————也就是档案申请入口
 * <p>
 * 病友系统：档案申请入口
 */
public class DiaryPatientListActivity extends ProfileLogicActivity implements AdapterView.OnItemClickListener {

    /**
     * Request code for the diary service screen; onActivityResult accepts it alongside the
     * new-patient code.
     */
    private final int REQUEST_CODE_DIAYR_SERVICE = 0xff01;

    private ScrollView sv_has_patients;

    private LinearLayout ll_no_patients;

    private GridView opendgv;

    /**
     * Rows whose status is 已通过, stored as Objects so onItemClick checks for a Map before casting;
     * each splitData call replaces this list, and updateUI and onItemClick read it.
     */
    private List<java.lang.Object> opendListPatient;

    private GridView unOpendgv;

    /**
     * Rows whose status is neither of the two known values, including rows with no status at all.
     */
    private List<java.lang.Object> unOpendListPatient;

    private GridView auditinggv;

    /**
     * Rows whose status is 待审核.
     */
    private List<java.lang.Object> auditingListPatient;
    private DiaryPatientListAdapter adapterOpend;
    private DiaryPatientListAdapter adapterUnOpend;
    private DiaryPatientListAdapter adapterAuditing;
    private static final int REQEUST_CODE_CREATE_NEW_PATIENT = 0;
    /**
     * Selector values passed to showPatientUIByType; LAYOUT_PATIENT_TYPE_NO picks the empty-state
     * layout.
     */
    private final int LAYOUT_PATIENT_TYPE_HAS = 0xff02;

    private final int LAYOUT_PATIENT_TYPE_NO = 0xff03;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the required permissions are missing, the screen finishes without setting a layout.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        } else {
            setChildContentView(R.layout.new_activity_diary_patient_list);
        }
    }

    @Override
    protected void onRequest() {
        // The data load starts from this hook.
        requestPatients();
    }

    @Override
    protected String onInitTitle() {
        return "患者资料";
    }

    @Override
    protected void onFindViews() {
        sv_has_patients = (ScrollView) findViewById(R.id.sv_has_patients);
        ll_no_patients = (LinearLayout) findViewById(R.id.ll_no_patients);
        opendgv = (GridView) findViewById(R.id.gv_opened);
        opendgv.setOnItemClickListener(this);
        unOpendgv = (GridView) findViewById(R.id.gv_unopened);
        unOpendgv.setOnItemClickListener(this);
        auditinggv = (GridView) findViewById(R.id.gv_auditing);
        auditinggv.setOnItemClickListener(this);
    }

    private void requestPatients() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_getPatientListWithApplyStatus");
        // Appending "" turns the user id into the String the parameter needs.
        httpClient.setGetParam("userId", User.newInstance().getUserId() + "");
        commit(httpClient);
        // The progress indicator is removed in onEntityListCallback when the response arrives.
        showProgress();
    }

    @Override
    public void onEntityListCallback(String actionName, int resultCode, String errMsg,
                                     List<Map<String, Object>> items, PageEntity pageEntity) {
        removeProgress();
        // An error shows a tip but the items are still processed; an error with no rows ends in
        // the no-patients layout.
        if (resultCode != 0) {
            showTip(errMsg);
        }
        // The count covers all three groups, so 5 rows give "5" whatever their statuses are.
        if (items != null && items.size() > 0) {
            ((TextView) findViewById(R.id.tv_patient_tip)).setText("您的账户中有" + items.size() + "位患者，请选择要开通健康日记的患者");
            splitData(items);
            showPatientUIByType(LAYOUT_PATIENT_TYPE_HAS);
        } else {
            showPatientUIByType(LAYOUT_PATIENT_TYPE_NO);
        }
    }

    /**
     * 分类为已通过、进入审核以及未通过的
     */
    private void splitData(List<Map<String, Object>> items) {
        // New lists on each call keep a repeated response from piling rows onto the old ones.
        opendListPatient = new ArrayList<>();
        auditingListPatient = new ArrayList<>();
        unOpendListPatient = new ArrayList<>();
        Map<String, Object> mapDate;
        if (items != null) {
            for (Iterator i = items.iterator(); i.hasNext(); ) {
                mapDate = (Map<String, Object>) i.next();
                Object status_obj = mapDate.get("status");
                // A null status becomes "", which is neither known value, so the row lands in the
                // unopened group.
                String status = status_obj == null ? "" : status_obj.toString();// 档案是否已经开通
                if ("已通过".equals(status)) {
                    opendListPatient.add(mapDate);
                } else if ("待审核".equals(status)) {
                    auditingListPatient.add(mapDate);
                } else {
                    unOpendListPatient.add(mapDate);
                }
            }
        }
    }

    private void updateUI() {
        // A new adapter is built each time, so the grid always shows the lists from the latest
        // splitData.
        adapterOpend = new DiaryPatientListAdapter(this, opendListPatient, null);
        opendgv.setAdapter(adapterOpend);
        // The group header and its grid are hidden together when the group is empty.
        findViewById(R.id.tv_opened).setVisibility(opendListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        opendgv.setVisibility(opendListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        adapterUnOpend = new DiaryPatientListAdapter(this, unOpendListPatient, null);
        unOpendgv.setAdapter(adapterUnOpend);
        findViewById(R.id.tv_unopened).setVisibility(unOpendListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        unOpendgv.setVisibility(unOpendListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        adapterAuditing = new DiaryPatientListAdapter(this, auditingListPatient, null);
        auditinggv.setAdapter(adapterAuditing);
        findViewById(R.id.tv_auditing).setVisibility(auditingListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        auditinggv.setVisibility(auditingListPatient.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showPatientUIByType(int type) {
        switch (type) {
            case LAYOUT_PATIENT_TYPE_HAS:
                sv_has_patients.setVisibility(View.VISIBLE);
                ll_no_patients.setVisibility(View.GONE);
                // updateUI reads the three lists, so splitData must run before this case, as
                // onEntityListCallback does.
                updateUI();
                break;
            case LAYOUT_PATIENT_TYPE_NO:
                sv_has_patients.setVisibility(View.GONE);
                ll_no_patients.setVisibility(View.VISIBLE);

                break;
            default:
                break;
        }
    }

    /**
     * Both new-patient views open DiaryNewPatientActivity; any result comes back through
     * onActivityResult.
     */
    public void onClick(View v) {
        // The view and the method signature are handed to monitorListener before the click is
        // handled.
        MobileDispatcher.monitorListener(
                new ArrayList<java.lang.Object>() {{
                    add(v);
                }},
                "com/selvotec/android/activity/healthdiary/DiaryPatientListActivity", "onClick", "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.tv_new_patient:
            case R.id.tv_patient_new:
                Intent toNew = new Intent();
                toNew.setClass(this, DiaryNewPatientActivity.class);
                startActivityForResult(toNew, REQEUST_CODE_CREATE_NEW_PATIENT);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobileDispatcher.monitorListener(
                new ArrayList<java.lang.Object>() {{
                    add(parent);
                    add(view);
                    add(position);
                    add(id);
                }},
                "com/selvotec/android/activity/healthdiary/DiaryPatientListActivity", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        Map<String, Object> listItemPatient;
        java.lang.Object objectPatient;
        // The parent grid's id picks the list that position indexes into, because each grid has
        // its own adapter.
        switch (parent.getId()) {
            case R.id.gv_unopened:
                // Unopened patients go to DiaryServiceActivity with their "id" and "name" values
                // passed as extras.
                objectPatient = unOpendListPatient.get(position);
                if (objectPatient != null && objectPatient instanceof Map) {
                    listItemPatient = (Map<String, Object>) objectPatient;
                    objectPatient = listItemPatient.get("id");
                    String patient_id = objectPatient.toString();
                    Intent toDiary = new Intent();
                    toDiary.setClass(this, DiaryServiceActivity.class);
                    toDiary.putExtra("patientId", patient_id);
                    String patient_name = listItemPatient.get("name").toString();
                    toDiary.putExtra("patientName", patient_name);
                    startActivityForResult(toDiary, REQUEST_CODE_DIAYR_SERVICE);
                }
                break;
            case R.id.gv_opened:
                // Opened patients only get a tip; nothing is started.
                objectPatient = opendListPatient.get(position);
                if (objectPatient != null && objectPatient instanceof Map) {
                    listItemPatient = (Map<String, Object>) objectPatient;
                    objectPatient = listItemPatient.get("name");
                    if (objectPatient != null) {
                        objectPatient.toString();
                    }
                    showTip(objectPatient == null ? "" : objectPatient.toString() + "已开通健康日记！");
                }
                break;
            case R.id.gv_auditing:
                // Patients under review only get a tip, so no list lookup is needed.
                showTip("该患者健康日记正在审核，请耐心等待！");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from one of the two launched screens forwards its data and closes this
        // screen; any other result leaves it open.
        if (resultCode == RESULT_OK
                && (requestCode == REQUEST_CODE_DIAYR_SERVICE || requestCode == REQEUST_CODE_CREATE_NEW_PATIENT)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
