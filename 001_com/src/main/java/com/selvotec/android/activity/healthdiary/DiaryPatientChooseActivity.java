/*
 * Shows the current user's patients whose health diary is approved or awaiting review in two
 * grids, fetched from "patientfile_getPatientListWithApplyStatus" when onRequest runs. Tapping an
 * approved patient saves its id and name as the default patient in the "curUser_cfg" preferences,
 * then returns them to the caller with RESULT_OK. Tapping a patient under review only shows a tip.
 * The right button opens DiaryPatientListActivity, and an OK result from that screen closes this
 * one too.
 */
package com.selvotec.android.activity.healthdiary;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.healthdiary.DiaryPatientChooseAdapter;
import com.selvotec.android.entity.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiaryPatientChooseActivity extends ProfileLogicActivity implements AdapterView.OnItemClickListener
{
    /**
     * Rebuilt on every updateUI call, each wrapping the current list.
     */
    private DiaryPatientChooseAdapter adapterOpend;
    private DiaryPatientChooseAdapter adapterAuditing;


    private GridView opendgv;
    private GridView auditinggv;

    /**
     * Stay null until the first non-empty response. The grids have no adapter before that, so no
     * item can be clicked while they are null.
     */
    private List<Object> auditingListPatient;
    private List<Object> opendListPatient;


    /**
     * Request code for DiaryPatientListActivity, checked in onActivityResult.
     */
    private final int REQUEST_CODE_PATIENTLIST = 0xFF01;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 检查必须权限
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this))
        {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }

        setChildContentView(R.layout.new_activity_diary_patient_choose);
    }

    @Override
    protected void onRequest()
    {
        requestPatients();
    }

    @Override
    protected void onRightBtn(TextView rightBtn)
    {
        // Labels the title bar's right button with the "new create" string.
        rightBtn.setText(getResources().getString(R.string.new_create));
    }

    @Override
    protected String onInitTitle()
    {
        return "切换患者";
    }

    public void onRightClick(View view)
    {
        // Opens the patient list for a result, so an OK return can close this screen.
        Intent intent = new Intent();
        intent.setClass(this, DiaryPatientListActivity.class);
        startActivityForResult(intent, REQUEST_CODE_PATIENTLIST);
    }

    @Override
    protected void onFindViews()
    {
        opendgv = (GridView) findViewById(R.id.gv_opened);
        opendgv.setOnItemClickListener(this);

        auditinggv = (GridView) findViewById(R.id.gv_auditing);
        auditinggv.setOnItemClickListener(this);
    }

    private void requestPatients()
    {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_getPatientListWithApplyStatus");
        httpClient.setGetParam("userId", User.newInstance().getUserId() + "");
        commit(httpClient);
        // Shows progress; the list callback removes it.
        showProgress();
    }

    @Override
    public void onEntityListCallback(String actionName, int state, String message, List<Map<String, Object>> entitys, PageEntity pageInfo)
    {
        removeProgress();
        // A nonzero state shows the message, yet any rows returned are still shown. A null or
        // empty list leaves the grids as they were.
        if (state != 0)
        {
            showTip(message);
        }
        if (entitys != null && entitys.size() > 0)
        {
            splitData(entitys);
            updateUI();
        }
    }

    /**
     * 功能说明：为了区分不同状态的患者
     * 
     * @param entitys
     */
    private void splitData(List<Map<String, Object>> entitys)
    {
        // Fresh lists on each call keep rows from an earlier response out of the new display.
        opendListPatient = new ArrayList<Object>();
        auditingListPatient = new ArrayList<Object>();
        if (entitys == null)
            return;
        for (Map<String, Object> map : entitys)
        {
            Object statusObj = map.get("status");
            // A missing status reads as an empty string and, like any status besides the two
            // checked, is dropped.
            String status = statusObj == null ? "" : statusObj.toString();
            if ("已通过".equals(status))
                opendListPatient.add(map);
            else if ("待审核".equals(status))
                auditingListPatient.add(map);
        }
    }

    private void updateUI()
    {
        adapterOpend = new DiaryPatientChooseAdapter(DiaryPatientChooseActivity.this, opendListPatient, null);
        opendgv.setAdapter(adapterOpend);
        // The section header and its grid are hidden together when their list is empty.
        findViewById(R.id.tv_opened).setVisibility(opendListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        opendgv.setVisibility(opendListPatient.size() > 0 ? View.VISIBLE : View.GONE);

        adapterAuditing = new DiaryPatientChooseAdapter(DiaryPatientChooseActivity.this, auditingListPatient, null);
        auditinggv.setAdapter(adapterAuditing);
        findViewById(R.id.tv_auditing).setVisibility(auditingListPatient.size() > 0 ? View.VISIBLE : View.GONE);
        auditinggv.setVisibility(auditingListPatient.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 上报点击事件监控
        List<Object> list = new ArrayList<Object>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/healthdiary/DiaryPatientChooseActivity", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        switch (parent.getId())
        {
            case R.id.gv_opened:
                Intent intent = new Intent();
                // The position indexes opendListPatient, the same list given to the opened grid's
                // adapter.
                Object o = opendListPatient.get(position);
                if (o instanceof Map<?, ?>)
                {
                    Map<String, Object> map = (Map<String, Object>) o;
                    Object patientId = map.get("id");
                    Object patientName = map.get("name");
                    // A missing id or name is sent as an empty string rather than null.
                    intent.putExtra("patientId", patientId == null ? "" : patientId.toString());
                    intent.putExtra("patientName", patientName == null ? "" : patientName.toString());
                    // Saves the choice as the default patient before finishing, so it remains
                    // stored after this screen closes.
                    saveDiaryDefaultPaitent(patientId == null ? "" : patientId.toString(), patientName == null ? "" : patientName.toString());
                    this.setResult(RESULT_OK, intent);
                    finish();
                }

                break;
            case R.id.gv_auditing:
                showTip("该患者健康日记正在审核，请耐心等待！");
                break;
        }
    }

    /**
     * 功能说明：保存默认患者
     * 
     * @param id
     * @param name
     */
    private void saveDiaryDefaultPaitent(String id, String name)
    {
        SharedPreferences sharedPre = getSharedPreferences("curUser_cfg", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        editor.putString("defPatientId", id);
        editor.putString("defPatientName", name);
        // commit writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Finishes without setting a result, so this screen's caller receives RESULT_CANCELED.
        if (requestCode == REQUEST_CODE_PATIENTLIST && resultCode == RESULT_OK)
        {
            finish();
        }
    }

}
