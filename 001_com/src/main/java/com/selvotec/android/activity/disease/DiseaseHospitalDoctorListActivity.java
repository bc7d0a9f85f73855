/*
 * Lists the doctors a hospital offers for a disease, using the key and hospitalId passed in the
 * intent, page by page. Setup runs in onInitAdapter: it finishes the activity when the needed
 * permissions are missing, and otherwise registers with EventBus, sets the layout and builds the
 * adapter. onRequest, next-page requests and pull-to-refresh all send one request that reads the
 * shared pageEntity, and the callback appends rows. A CloseEvent posted on the default EventBus
 * finishes the screen, and the registration is dropped in onDestroy.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.doctor.DoctorListAdapter;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class DiseaseHospitalDoctorListActivity extends
        ProfileLogicListActivity {

    /**
     * Paging state shared with the adapter; reset starts over at the first page, and each callback
     * copies the server's values in.
     */
    private PageEntity pageEntity = new PageEntity();

    private DoctorListAdapter doctorListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String onInitTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void onInitAdapter() {
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            this.finish();
        } else {
            // Registering lets onEvent receive CloseEvent; unregister in onDestroy removes it.
            EventBus.getDefault().register(this);
            setChildContentView(R.layout.new_activity_disease_hospital_doctor_list);
            doctorListAdapter = new DoctorListAdapter(this, getListView(), getmList(), pageEntity);
            setListAdapter(doctorListAdapter);
        }
    }


    @Override
    protected void onRequest() {
        // The base request runs before the doctor request is sent.
        super.onRequest();
        requestDoctorList();
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        ((TextView) findViewById(R.id.tip)).setText(getIntent().getStringExtra(
                "hospitalName") + "为您推荐:");
    }


    @Override
    protected void onRequestListNextPage() {
        super.onRequestListNextPage();
        requestDoctorList();
    }

    private void requestDoctorList() {
        // A new client is taken for each request, so no parameter of an earlier request stays on
        // it.
        HttpClient entityListClient = getOldHttpClient();
        // The cache cycle evaluates to 7,200,000.
        entityListClient.setCacheCycle(1000 * 60 * 60 * 2);
        entityListClient.setServiceName("getDoctorListByHospitalIdAndDiseaseKey");
        entityListClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
        entityListClient.setGetParam("hospitalId", getIntent().getStringExtra("hospitalId"));
        entityListClient.setGetParam("pageId", pageEntity.getPageId());
        entityListClient.setGetParam("pageSize", pageEntity.getPageSize());
        commit(entityListClient);
        showProgress();
    }

    @Override
    public void onEntityListCallback(String serviceName, int error, String msg, List<Map<String, Object>> data,
                                     PageEntity pageEntity) {
        super.onEntityListCallback(serviceName, error, msg, data, pageEntity);
        // Copying the server's paging makes the next request ask for the following page.
        if (pageEntity != null)
            this.pageEntity.pageEntity(pageEntity);
        // Rows are appended whenever the list is non-null, whatever the error code.
        if (data != null) {
            addAll(data);
            removeProgress();
            doctorListAdapter.notifyEmptyDataSetChanged();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Map<String, Object> data = (Map<String, Object>) getObjectByPosition(position);
        Intent intent = new Intent(this, DoctorHomeActivity.class);
        // Every key is read with toString, so each row must hold id, name and
        // hospitalFacultyFullName.
        intent.putExtra("doctorId", data.get("id").toString());
        String doctorName = data.get("name").toString();
        intent.putExtra("doctorName", doctorName);
        // Both the hospitalName and the hospitalFacultyFullName extras carry the row's
        // hospitalFacultyFullName.
        String hospitalName = data.get("hospitalFacultyFullName").toString();
        intent.putExtra("hospitalName",
                hospitalName);
        intent.putExtra("hospitalFacultyFullName",
                data.get("hospitalFacultyFullName").toString());
        // Added last, so an incoming extra with a matching key replaces the values set above.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the request start from the first page into an empty list.
        onReset(); // 重置界面方法
        onRequest(); // 网络请求的方法
    }

    @Override
    protected void onReset() {
        pageEntity.reset();
        getmList().clear();//清除掉数据
        if(doctorListAdapter!=null){//adapter不为空
            doctorListAdapter.notifyEmptyDataSetChanged();//重置数据
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus for each CloseEvent posted while this activity is registered.
     */
    public void onEvent(CloseEvent e){
        finish();
    }
}
