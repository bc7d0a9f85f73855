/*
 * Lists the doctors a hospital offers for outside consultation and opens a doctor's detail page
 * when one is tapped. init reads the hospital id from the host activity's intent and queues a
 * GetConsultationDoctorAPI request through the shared API helper. On success, the inner request
 * stores the returned doctors in doctorInfo and hands the same list to setData, so adapter rows
 * and doctorInfo entries share positions. onItemClick then looks up the tapped position in
 * doctorInfo and starts DoctorDetailActivity with that doctor's spaceId.
 */
package com.selvotec.ptt.consulting.hospitalmessage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.selvotec.ptt.consulting.hospitalmessage.ConsultationDocListAdapterItem;

import java.util.ArrayList;
import java.util.List;

public class ConsultationDocListFragment extends AbsBaseListFragment {
	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	private String hospitalId;
	/**
	 * Starts as an empty list in init and is replaced wholesale by the response content;
	 * onItemClick indexes it by list position.
	 */
	private List<ConsultationDoctorListEntity.DoctorInfo> doctorInfo;

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new ConsultationDocListAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
		doctorInfo = new ArrayList<>();
		// The request reads hospitalId in its constructor, so hospitalId must be assigned before
		// the request is built.
		GetConsultationDoctorAPI getConsultationDoctorAPI = new GetConsultationDoctorAPI(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getConsultationDoctorAPI);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// Copies the tapped entry's name, doctor id and space id into the doctor-list entity type.
		DoctorListEntity.DoctorInfo doctorListInfo = new DoctorListEntity.DoctorInfo();
		doctorListInfo.name = doctorInfo.get(position).name;
		doctorListInfo.doctorId = doctorInfo.get(position).doctorId;
		doctorListInfo.spaceId = doctorInfo.get(position).spaceId;
		if (doctorInfo.get(position).businessInfo != null && !doctorInfo.get(position).businessInfo.isEmpty() && !TextUtils.isEmpty(doctorInfo.get(position).businessInfo.get(0).locationId)) {
			String locationId = doctorInfo.get(position).businessInfo.get(0).locationId;
		}
		// Only spaceId is passed on to the detail screen.
		DoctorDetailActivity.startActivity(getActivity(), doctorInfo.get(position).spaceId);
	}

	class GetConsultationDoctorAPI extends AbsAPIRequestNew<ConsultationDocListFragment, ConsultationDoctorListEntity> {

		public GetConsultationDoctorAPI(ConsultationDocListFragment reference) {
			super(reference);
			// The request always asks for page "1" with a page size of "20" and an empty faculty
			// id.
			putParams("hospitalId", hospitalId);
			putParams("hospitalFacultyId", "");
			putParams("nowPage", "1");
			putParams("pageSize", "20");
		}

		@Override
		public Class<ConsultationDoctorListEntity> getClazz() {
			return ConsultationDoctorListEntity.class;
		}

		@Override
		public String getApi() {
			return "consultationext_getBusinessDoctorListByHospital";
		}

		@Override
		public void onSuccess(ConsultationDocListFragment consultationDocListFragment, ConsultationDoctorListEntity consultationDoctorListEntity) {
			// doctorInfo is set to the same list given to setData, so a list position indexes
			// both.
			consultationDocListFragment.doctorInfo = consultationDoctorListEntity.content;
			consultationDocListFragment.setData(consultationDoctorListEntity.content);
		}

		@Override
		public void onError(ConsultationDocListFragment consultationDocListFragment, int errorCode, String msg) {
			// Errors only show the server message as a long toast.
			ToastUtil.longShow(msg);
		}
	}
}
