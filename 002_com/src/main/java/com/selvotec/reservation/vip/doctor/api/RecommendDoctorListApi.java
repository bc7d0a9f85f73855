/*
 * Builds a paged doctor-list query from filter values and passes the parsed reply to
 * DoctorListFragment. The constructor stores each parameter through putParams. The base class
 * sends the request to the endpoint named by getApi and parses the reply into the type from
 * getClazz. On success, doWhat decides which filter lists are refreshed before the list is bound,
 * and then the fragment's in-request flag is cleared. On error, code 14021 sets the empty status
 * and any other code shows a toast and sets the error status.
 */
package com.selvotec.reservation.vip.doctor.api;

import android.text.TextUtils;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.DoctorListFragment;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

public class RecommendDoctorListApi extends AbsAPIRequestNew<DoctorListFragment, RecommendDoctorListEntity> {
	/**
	 * Starts at -1 and is then set by the constructor; any value outside 0–3 goes to the default
	 * branch, which only binds the doctor list.
	 */
	int doWhat=-1;
	public RecommendDoctorListApi(DoctorListFragment caller, String area, String hospitalId,
								  String facultyId, String diseaseId, String consultTimeId, String condition, int page, int doWhat) {
		super(caller);
		// Concatenating with "" turns a null area into the text "null", while the other filters
		// are sent as an empty string when null or empty.
		putParams("area", "" + area);
		putParams("hospitalId", TextUtils.isEmpty(hospitalId)? "": hospitalId);
		putParams("facultyId", TextUtils.isEmpty(facultyId)? "": facultyId);
		putParams("diseaseId", TextUtils.isEmpty(diseaseId)? "": diseaseId);
		putParams("time",TextUtils.isEmpty(consultTimeId)? "": consultTimeId);
		putParams("condition",TextUtils.isEmpty(condition)? "": condition);
		// Sends the page number as text, with a fixed page size of 20.
		putParams("pageId", "" + page);
		putParams("pageSize", "20");

		this.doWhat=doWhat;
	}
	@Override
	public Class<RecommendDoctorListEntity> getClazz() {
		return RecommendDoctorListEntity.class;
	}

	@Override
	public String getApi() {
		return "consultationext_getDoctorListByCondition";
	}

	@Override
	public void onSuccess(DoctorListFragment caller, RecommendDoctorListEntity res) {
		// doWhat selects which filter lists are refreshed along with the doctor list
		switch (doWhat) {
			// Case 0 refreshes the faculty, time and condition lists but not hospitals; case 1
			// refreshes hospitals, time and condition but not faculties.
			case 0:
				caller.initFacultyData(res);
				caller.initTimeData(res);
				caller.initConditionData(res);
				caller.callbackBindData(res);
				break;
			case 1:
				caller.initHospitalData(res);
				caller.initTimeData(res);
				caller.initConditionData(res);
				caller.callbackBindData(res);
				break;
			case 2:
				caller.initTimeData(res);
				caller.callbackBindData(res);
				break;
			case 3:
				caller.callbackBindData(res);
				break;
			default:
				caller.callbackBindData(res);
				break;
		}
		caller.setIsDoingRequest(false);
	}

	@Override
	public void onError(DoctorListFragment caller, int errorCode, String msg) {
		// 14021 is treated as "no results", so the empty status is shown with no toast.
		if (14021 == errorCode) {
			caller.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
		}else {
			ToastUtil.longShow(msg);
			caller.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		}
	}
}
