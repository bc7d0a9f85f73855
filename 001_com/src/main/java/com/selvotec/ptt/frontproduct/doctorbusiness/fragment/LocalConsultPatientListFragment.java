/*
 * Lists the user's patients and records which one is picked for a local consultation order. init
 * takes the shared PatientOrderInfo instance and requests the list, which the API delivers through
 * setPatientListData. A tap stores the chosen patient, its trimmed id and hasSelectPatient, then
 * calls updata. saveDetailInfo copies that patient into the shared order info.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.adapter.PatientAdapter;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.LocalConsultPatientListInfoApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.PatientOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者选择列表
 */

public class LocalConsultPatientListFragment extends AbsBaseListFragment
{
	private List<PatientInfoEntity.PatientList> patientLists;
	PatientOrderInfo patientOrderInfoDto;
	PatientInfoEntity.PatientList patientInfoEntity;
	/**
	 * Empty until a patient is tapped; it is set together with hasSelectPatient.
	 */
	public String mPatientId="";
	public boolean hasSelectPatient = false;

	private int selectPosition;

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new PatientAdapter(this);
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		patientLists = new ArrayList<PatientInfoEntity.PatientList>();
		patientOrderInfoDto=PatientOrderInfo.getInstance();
		setDividerHeight(0);
		getPatientList();
	}

	private void getPatientList()
	{
		LocalConsultPatientListInfoApi patientInfoApi = new LocalConsultPatientListInfoApi(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(patientInfoApi);
	}

	// 设置获取到的病人列表
	public void setPatientListData(PatientInfoEntity patientInfoEntity)
	{
		// A null response, null content or an empty list shows the empty status. Otherwise the
		// received list replaces patientLists and is handed to the adapter.
		if (patientInfoEntity != null && patientInfoEntity.content != null && patientInfoEntity.content.size() > 0)
		{
			patientLists = patientInfoEntity.content;
				setData(patientLists);
		}
		else
		{
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		super.onItemClick(parent, view, position, id);
		selectPosition = position;
		// 设置全局
		mPatientId = patientLists.get(position).id.trim();
		hasSelectPatient=true;
		patientInfoEntity=patientLists.get(position);
		updata();
	}

	/**
	 * Needs an earlier item tap, because patientInfoEntity is set only there. Age and sex
	 * overwrite the shared values only when they are non-empty. Sex "1" is stored as male, and any
	 * other non-empty code as female.
	 */
	public void saveDetailInfo(){//保存患者详细信息
		patientOrderInfoDto.setPhone(patientInfoEntity.mobile);
		patientOrderInfoDto.setPatientName(patientInfoEntity.name);
		patientOrderInfoDto.setPatientId(patientInfoEntity.id);
		if(!TextUtils.isEmpty(patientInfoEntity.age)){
			patientOrderInfoDto.setAge(patientInfoEntity.age);
		}
		if(!TextUtils.isEmpty(patientInfoEntity.sex)){
			if("1".equals(patientInfoEntity.sex)){
				patientOrderInfoDto.setSex("男");
			}else{
				patientOrderInfoDto.setSex("女");
			}
		}
	}


}
