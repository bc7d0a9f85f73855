package com.selvotec.biz.vip.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.order.api.PatientInfoApi;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：就诊人列表，记录用户点选的就诊人
 */
public class PatientListFragment extends AbsBaseListFragment {
    public String mPatientId = "";
    public boolean hasSelectPatient = false;
    private List<PatientInfoEntity.PatientList> patientLists = new ArrayList<>();
    private PatientInfoEntity.PatientList selectPatient;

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
        setDividerHeight(0);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new PatientInfoApi(this));
    }

    public void setPatientListData(PatientInfoEntity patientInfoEntity) {
        if (patientInfoEntity == null || patientInfoEntity.content == null || patientInfoEntity.content.size() <= 0) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            patientLists = patientInfoEntity.content;
            setData(patientLists);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        selectPatient = patientLists.get(position);
        mPatientId = selectPatient.id.trim();
        hasSelectPatient = true;
        updata();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * 把点选的就诊人写入预约订单，需先点选
     */
    public void saveDetailInfo() {
        PatientOrderInfoDto patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        patientOrderInfoDto.setPhone(selectPatient.mobile);
        patientOrderInfoDto.setPatientName(selectPatient.name);
        patientOrderInfoDto.setPatientId(selectPatient.id);
        if (!TextUtils.isEmpty(selectPatient.age)) {
            patientOrderInfoDto.setAge(selectPatient.age);
        }
        if (!TextUtils.isEmpty(selectPatient.sex)) {
            patientOrderInfoDto.setSex("1".equals(selectPatient.sex) ? "男" : "女");
        }
    }

    /**
     * 点选的就诊人，未点选时为null
     */
    public PatientInfoEntity.PatientList getSelectPatient() {
        return selectPatient;
    }
}
