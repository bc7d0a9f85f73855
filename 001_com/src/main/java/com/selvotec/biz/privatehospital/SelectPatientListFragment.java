/*
 * Lists the user's patients for selection. init and pull-to-refresh both call getPatientList,
 * which sets error status and shows a toast when offline and otherwise queues
 * SelectPatientListInfoApi. The loaded entity goes to setPatientListData, which keeps the list and
 * feeds the adapter. Tapping a row returns that patient to the host activity only when paperstype
 * is "0"; any other type shows a toast and the screen stays open.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.SelectPatientItemAdapter;
import com.selvotec.biz.privatehospital.api.SelectPatientListInfoApi;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class SelectPatientListFragment extends AbsBaseListFragment {

    private List<PatientInfoEntity.PatientList> patientLists;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SelectPatientItemAdapter(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        patientLists = new ArrayList<>();
        // A divider height of 0 draws no dividers between rows.
        setDividerHeight(0);
        getPatientList();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        getPatientList();
    }

    private void getPatientList() {
        // The connectivity check runs before any request is built, so no API call is queued while
        // offline.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        SelectPatientListInfoApi api = new SelectPatientListInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void setPatientListData(PatientInfoEntity entity) {
        // A null or empty response leaves the earlier list and adapter untouched, so a refresh
        // returning nothing keeps the old rows. Before any data arrives the list is an empty
        // ArrayList.
        if (entity!=null && entity.content!=null && entity.content.size()>0) {
            patientLists = entity.content;
            setData(patientLists);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes patientLists directly, which matches the rows because the same list was
        // passed to setData.
        if ("0".equals(patientLists.get(position).paperstype)) {
            // The list entries are converted into the other PatientInfoEntity class that the
            // host's caller expects. Only name, id, mobile and idcard are copied.
            com.selvotec.biz.yizhen.bean.PatientInfoEntity patientInfoEntity = new com.selvotec.biz.yizhen.bean.PatientInfoEntity();
            patientInfoEntity.name = patientLists.get(position).name;
            patientInfoEntity.id = patientLists.get(position).id;
            patientInfoEntity.mobile = patientLists.get(position).mobile;
            patientInfoEntity.idcard = patientLists.get(position).idcard;
            Intent intent = new Intent();
            intent.putExtra("newPatient", patientInfoEntity);
            // Setting the result on the host activity and finishing it sends the patient straight
            // to whoever started SelectPatientListActivity.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else {
            ToastUtil.longShow("仅支持身份证预约，请重新选择患者或新建患者");
        }
    }
}
