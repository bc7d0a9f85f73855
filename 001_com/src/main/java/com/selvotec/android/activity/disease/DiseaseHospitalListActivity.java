/*
 * Shows a paged list of hospitals for the disease whose key comes in the launching intent's "key"
 * extra, with a province spinner as a filter. Every load goes through requestHospitalList, which
 * builds the request from the current spinner choice and the shared pageEntity.
 * onEntityListCallback then copies the returned paging state into pageEntity and appends the rows.
 * Changing province, refreshing and resetting all clear the rows and the page state before loading
 * again, and tapping a row opens that hospital's doctor list.
 */
package com.selvotec.android.activity.disease;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.SpinnerAdapter;
import com.selvotec.android.adapter.disease.DiseaseHospitalListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DiseaseHospitalListActivity extends ProfileLogicListActivity {
    /**
     * Paging state sent with each request and updated from each response. It is created in the
     * constructor, so it exists before the adapter, clear or onReset use it.
     */
    private PageEntity pageEntity;
    private DiseaseHospitalListAdapter diseaseHospitalListAdapter;
    private HttpClient entityListClient;
    /**
     * True until the first selection callback has run. Android delivers one selection event when
     * the spinner first gets its adapter, and this flag stops that event from clearing the list
     * and requesting again.
     */
    private boolean isCreateSpinner = true;

    public DiseaseHospitalListActivity() {
        pageEntity = new PageEntity();
    }

    @Override
    protected void onFindViews() {
        super.onFindViews();
        super.closeSystemBarTint();
        ((Spinner) findViewById(R.id.sp_province)).setAdapter(new SpinnerAdapter(DiseaseHospitalListActivity.this, getProvinceList(), null));
        ((Spinner) findViewById(R.id.sp_province)).setOnItemSelectedListener(provinceSelectedListener);
    }

    private List<String> getProvinceList() {
        return Arrays.asList(getResources().getStringArray(R.array.disease_province));
    }

    private AdapterView.OnItemSelectedListener provinceSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            list.add(view);
            list.add(Integer.valueOf(position));
            list.add(Long.valueOf(id));
            // Hands the callback arguments and this listener's class and method signature to
            // MobileDispatcher before the selection is handled.
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/disease/DiseaseHospitalListActivity$1",
                    "onItemSelected", "onItemSelected(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // The selected view shows the chosen province. It is restyled black and right-aligned
            // with an arrow appended, and skipped when the layout has no tv_spinner.
            TextView item = (TextView) view.findViewById(R.id.tv_spinner);
            if(item!=null){
                item.setText((item.getText() + " ▼"));
                item.setTextColor(getResources().getColor(android.R.color.black));
                item.setGravity(Gravity.RIGHT);
            }
            // Only later selections reset the rows and page state and reload with the new
            // province.
            if (!isCreateSpinner) {
                clear();
                requestHospitalList();
            }
            isCreateSpinner = false;
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            MobileDispatcher.monitorListener(list, "com/selvotec/android/activity/disease/DiseaseHospitalListActivity$1",
                    "onNothingSelected", "onNothingSelected(Landroid/widget/AdapterView;)V");
        }
    };

    @Override
    protected void onInitAdapter() {
        // Without the required permissions the screen never sets its layout or adapter; it clears
        // fragments and closes instead.
        if (PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            setChildContentView(R.layout.new_activity_disease_doctor_list);
            diseaseHospitalListAdapter = new DiseaseHospitalListAdapter(DiseaseHospitalListActivity.this, getmList(), pageEntity);
            setListAdapter(diseaseHospitalListAdapter);
        } else {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        }
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        requestHospitalList();
    }

    @Override
    protected void onRequestListNextPage() {
        super.onRequestListNextPage();
        requestHospitalList();
    }

    private void clear() {
        getmList().clear();
        pageEntity.reset();
        if (diseaseHospitalListAdapter != null) {
            diseaseHospitalListAdapter.notifyDataSetChanged();
        }
    }

    private void requestHospitalList() {
        // Each call replaces entityListClient with a fresh client, so every page load and filter
        // change is a new request.
        entityListClient = getOldHttpClient();
        entityListClient.setCacheCycle(7200000L);
        entityListClient.setServiceName("getHospitalListByDiseaseKey");
        entityListClient.setGetParam("diseaseKey", getIntent().getStringExtra("key"));
        String provinceStr = getProvince();
        // An empty province (spinner position 0) leaves the parameter out, so the server gets no
        // province filter.
        if (provinceStr.length() > 0) {
            entityListClient.setGetParam("province", getProvince());
        }
        // pageId and pageSize come from pageEntity, which reset returns to its start and each
        // successful response updates.
        entityListClient.setGetParam("pageId", pageEntity.getPageId());
        entityListClient.setGetParam("pageSize", pageEntity.getPageSize());
        commit(entityListClient);
        showProgress();
    }

    @Override
    public void onEntityListCallback(String type, int state, String msg, List<Map<String, Object>> contents, PageEntity pageEntity) {
        super.onEntityListCallback(type, state, msg, contents, pageEntity);
        // A failed response or null contents leaves the rows, the page state and the progress
        // indicator as they were.
        if (state == 0 && contents != null) {
            if (pageEntity != null) {
                // The parameter shadows the field, so this is needed to merge the response's
                // paging values into the kept state.
                this.pageEntity.pageEntity(pageEntity);
            }
            addAll(contents);
            removeProgress();
            diseaseHospitalListAdapter.notifyEmptyDataSetChanged();
        }
    }

    private String getProvince() {
        int selectedItemPosition = ((Spinner) findViewById(R.id.sp_province)).getSelectedItemPosition();
        // For example, position 0 returns "" and position 3 returns the fourth entry of
        // disease_province.
        if (selectedItemPosition == 0) {
            return "";
        }
        return getResources().getStringArray(R.array.disease_province)[selectedItemPosition];
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = new Intent(DiseaseHospitalListActivity.this, DiseaseHospitalDoctorListActivity.class);
        // Rows are maps from the response; their "id" and "name" become the hospital extras.
        intent.putExtra("hospitalId", ((Map) getObjectByPosition(position)).get("id").toString());
        intent.putExtra("hospitalName", ((Map) getObjectByPosition(position)).get("name").toString());
        // All of this screen's extras, including the disease "key", are added after the hospital
        // values, so an extra with the same name would replace them.
        intent.putExtras(getIntent().getExtras());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Clearing first makes the reload start from the first page instead of appending to old
        // rows.
        onReset();
        onRequest();
    }

    @Override
    protected void onReset() {
        pageEntity.reset();
        getmList().clear();
        if (diseaseHospitalListAdapter != null) {
            diseaseHospitalListAdapter.notifyEmptyDataSetChanged();
        }
    }
}
