/*
 * Builds a request to "teamreception_getreceptiondetail", whose response is parsed into an
 * ExportDoctorTeamFlowEntity, and sends the outcome back to the fragment that made it. Only
 * ExpertDoctorTeamListFlowFragment and OtherExpertDoctorTeamListFlowFragment receive results; for
 * any other Fragment both callbacks do nothing.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.fragment.ExpertDoctorTeamListFlowFragment;
import com.selvotec.drcooperation.expertteam.teamconsult.fragment.OtherExpertDoctorTeamListFlowFragment;

/**
 * Description:团队会诊流程
 */
public class ExportDoctorTeamFlowApi extends AbsAPIRequestNew<Fragment, ExportDoctorTeamFlowEntity> {


	public ExportDoctorTeamFlowApi(Fragment reference, String teamReceptionId, String lastPostId) {
		super(reference);
		putParams("teamReceptionId", teamReceptionId);
		// The page size is fixed at "10", while lastPostId is passed through exactly as given.
		putParams("pageSize", "10");
		putParams("lastPostId", lastPostId);
	}

	@Override
	public Class<ExportDoctorTeamFlowEntity> getClazz() {
		return ExportDoctorTeamFlowEntity.class;
	}

	@Override
	public String getApi() {
		return "teamreception_getreceptiondetail";
	}

	@Override
	public void onSuccess(Fragment fragment, ExportDoctorTeamFlowEntity result) {
		// Drops the result when the fragment is null, has no activity, or its activity is
		// finishing, so nothing updates a screen that is going away.
		if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (fragment instanceof ExpertDoctorTeamListFlowFragment) {
			((ExpertDoctorTeamListFlowFragment) fragment).onSuccess(result);
		} else if (fragment instanceof OtherExpertDoctorTeamListFlowFragment) {
			((OtherExpertDoctorTeamListFlowFragment) fragment).onSuccess(result);
		}
	}

	@Override
	public void onError(Fragment fragment, int errorCode, String msg) {
		// Applies the same guard as onSuccess, so errors are also dropped when the screen is
		// detached or finishing.
		if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
			return;
		}
		if (fragment instanceof ExpertDoctorTeamListFlowFragment) {
			((ExpertDoctorTeamListFlowFragment) fragment).onError(errorCode, msg);
		} else if (fragment instanceof OtherExpertDoctorTeamListFlowFragment) {
			((OtherExpertDoctorTeamListFlowFragment) fragment).onError(errorCode, msg);
		}
	}
}
