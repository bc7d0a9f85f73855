/*
 * Shows the patient list for an order and records which patient the user picks. On init it queues
 * a PatientInfoApi request built with this fragment; setPatientListData then takes a loaded
 * PatientInfoEntity and hands its content list to the adapter. A row click stores the chosen row
 * in mPatientId, hasSelectPatient and patientInfoEntity. saveDetailInfo later copies that row into
 * the shared PatientOrderInfoDto instance, so it needs a click to have happened first.
 */
package com.selvotec.reservation.vip.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.order.api.PatientInfoApi;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;

import java.util.ArrayList;
import java.util.List;

public class PatientListFragment extends AbsBaseListFragment {
    /**
     * Starts empty and holds the trimmed id of the last clicked row; hasSelectPatient becomes true
     * on the first click and nothing here sets it back to false.
     */
    public String mPatientId = "";
    public boolean hasSelectPatient = false;
    private List<PatientInfoEntity.PatientList> patientLists;
    /**
     * The last clicked row, null until onItemClick runs; saveDetailInfo reads it without a null
     * check.
     */
    PatientInfoEntity.PatientList patientInfoEntity;
    PatientOrderInfoDto patientOrderInfoDto;
    private int selectPosition;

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
        return new PatientAdapter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Starts as an empty list rather than null, so patientLists is non-null from init on even
        // before any data arrives.
        patientLists = new ArrayList<>();
        // The same shared instance that saveDetailInfo writes into, so values set here can be seen
        // by other code that calls getInstance.
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        setDividerHeight(0);
        // A fresh request is queued on every init, through the shared API helper.
        getPatientList();
    }

    private void getPatientList() {
        PatientInfoApi patientInfoApi = new PatientInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(patientInfoApi);
    }

    public void setPatientListData(PatientInfoEntity patientInfoEntity) {
        if (patientInfoEntity == null || patientInfoEntity.content == null || patientInfoEntity.content.size() <= 0) {
            // An absent or empty content list sets the status code FRAGMENT_STATUS_EMPTY and keeps the previous
            // patientLists, so the adapter is never given an empty list.
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            // The adapter gets the same list object that is kept here, so a click position indexes
            // the row that is shown.
            patientLists = patientInfoEntity.content;
            setData(patientLists);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The base handling runs before the selection fields change.
        super.onItemClick(parent, view, position, id);
        selectPosition = position;
        // Only this copy of the id is trimmed; for example " 12 " becomes "12", while
        // saveDetailInfo stores the untrimmed id from the row.
        mPatientId = patientLists.get(position).id.trim();
        hasSelectPatient = true;
        patientInfoEntity = patientLists.get(position);
        updata();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Phone, name and id are always overwritten. Age and sex are written only when they are
     * non-empty, so older values in the shared DTO survive blanks. Sex "1" becomes 男, and any
     * other non-empty value, such as "0" or "2", becomes 女.
     */
    public void saveDetailInfo() {
        patientOrderInfoDto.setPhone(patientInfoEntity.mobile);
        patientOrderInfoDto.setPatientName(patientInfoEntity.name);
        patientOrderInfoDto.setPatientId(patientInfoEntity.id);
        if (!TextUtils.isEmpty(patientInfoEntity.age)) {
            patientOrderInfoDto.setAge(patientInfoEntity.age);
        }
        if (!TextUtils.isEmpty(patientInfoEntity.sex)) {
            if ("1".equals(patientInfoEntity.sex)) {
                patientOrderInfoDto.setSex("男");
            } else {
                patientOrderInfoDto.setSex("女");
            }
        }
    }
}
