/*
 * Shows the diseases treated at one hospital as a list. On each request it calls the
 * "getDiseaseListByHospitalId" service with the hospitalId extra from the launching intent.
 * Returned rows are appended to the base class list, and the adapter is then refreshed. Tapping a
 * row opens that disease's doctor list, carrying over every incoming extra plus the disease name
 * and key. A refresh empties the held rows after the base class has handled it.
 */
package com.selvotec.android.activity.hospital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.activity.disease.DiseaseHospitalDoctorListActivity;
import com.selvotec.android.adapter.hospital.HospitalFacultyDiseaseListAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;

import java.util.List;
import java.util.Map;

/**
 * 医院疾病列表
 */
public class HospitalDiseaseListActivity extends ProfileLogicListActivity {

    private HospitalFacultyDiseaseListAdapter hospitalDiseaseListAdapter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When the required permissions are missing, the activity finishes right after the
        // super.onCreate call.
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            setChildContentView(R.layout.xlistview);
            super.onCreate(savedInstanceState);
            finish();
        } else {
            setChildContentView(R.layout.xlistview);
            super.onCreate(savedInstanceState);
            super.closeSystemBarTint();
        }
    }


    @Override
    protected void onRequest() {
        super.onRequest();
        requestHospitalFacultyList();
    }

    @Override
    protected void onInitAdapter() {
        // The adapter is given the list returned by getmList(), the same list that onRefresh
        // clears; null is passed as its third argument.
        hospitalDiseaseListAdapter = new HospitalFacultyDiseaseListAdapter(HospitalDiseaseListActivity.this, getmList(),null);
        getListView().setAdapter(hospitalDiseaseListAdapter);
    }

    /**
     * 请求医院疾病列表
     */
    private void requestHospitalFacultyList() {
        HttpClient httpClient = getOldHttpClient();
        httpClient.setServiceName("getDiseaseListByHospitalId");
        httpClient.setGetParam("hospitalId", getIntent().getStringExtra("hospitalId"));
        httpClient.setCacheCycle(7200000L);
        // The progress indicator is shown after the request is committed and is removed only in
        // onEntityListCallback.
        commit(httpClient);
        showProgress("加载中");
    }

    @Override
    public void onEntityListCallback(String action, int errorNo, String errorMessage, List<Map<String, Object>> entityList, PageEntity pageEntity) {
        super.onEntityListCallback(action, errorNo, errorMessage, entityList, pageEntity);
        // With a null entityList, the progress indicator stays up and nothing is added, though the
        // base class has already seen the callback.
        if(entityList != null) {
            removeProgress();
            addAll(entityList);
            hospitalDiseaseListAdapter.notifyEmptyDataSetChanged();
        }

    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        Intent intent=new Intent(this,DiseaseHospitalDoctorListActivity.class);
        // All extras of this activity, including hospitalId, are forwarded to the doctor list
        // screen.
        intent.putExtras(getIntent().getExtras());
        // Each row must hold non-null diseaseName and diseaseKey values, because toString is
        // called on both.
        Map disease=(Map) getObjectByPosition(position);
        intent.putExtra("title", disease.get("diseaseName").toString());
        intent.putExtra("key",disease.get("diseaseKey").toString());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The clear comes after super.onRefresh, so whatever the base class does on refresh still
        // sees the old rows.
        getmList().clear();
    }
}
