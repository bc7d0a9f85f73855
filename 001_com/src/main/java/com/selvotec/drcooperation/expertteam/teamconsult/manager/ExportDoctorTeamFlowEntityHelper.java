/*
 * Holds one ExportDoctorTeamFlowEntity per process behind a lazily created singleton, so screens
 * can share the current team consultation flow. setData replaces the held entity and each getter
 * reads one field of its content. Because the entity sits in a static field, every instance sees
 * the same value.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.manager;

import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;

import java.util.ArrayList;
import java.util.List;

public class ExportDoctorTeamFlowEntityHelper {
	/**
	 * Starts as an empty entity and also serves as the lock object in getInstance.
	 */
	private static ExportDoctorTeamFlowEntity mFirstExportDoctorTeamFlowEntity = new ExportDoctorTeamFlowEntity();
	private static ExportDoctorTeamFlowEntityHelper mFlowEntityHelper;

	public static ExportDoctorTeamFlowEntityHelper getInstance() {
		// Double-checked creation: the outer test skips locking once the instance exists, and the
		// inner test stops two threads that both saw null from creating two helpers.
		if (mFlowEntityHelper == null) {
			synchronized (mFirstExportDoctorTeamFlowEntity) {
				if (mFlowEntityHelper == null) {
					mFlowEntityHelper = new ExportDoctorTeamFlowEntityHelper();
				}
			}
		}
		return mFlowEntityHelper;
	}

	public void setData(ExportDoctorTeamFlowEntity firstConsultationFlowEntity) {
		this.mFirstExportDoctorTeamFlowEntity = firstConsultationFlowEntity;
	}
	
	public ExportDoctorTeamFlowEntity getData() {
		return this.mFirstExportDoctorTeamFlowEntity;
	}
	private List<Posts> mPostsList = new ArrayList<Posts>();
	
	public String getTeamReceptionId() {
		String result = "";
		// Any exception, such as a null content, is swallowed so the getter returns the empty
		// string; a field that is itself null is returned as null.
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.teamReceptionId;
		} catch (Exception e) {
		}
		return result;
	}
	
	public String getPatientId() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.patientInfo.patientId;
		} catch (Exception e) {
		}
		return result;
	}
	
	public String getTeamName() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.teamName;
		} catch (Exception e) {
		}
		return result;
	}
	
	public String getTeamId() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.teamId;
		} catch (Exception e) {
		}
		return result;
	}
	public String getTips() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.tips;
		} catch (Exception e) {
		}
		return result;
	}
	public String getPrice() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.price;
		} catch (Exception e) {
		}
		return result;
	}
	public String getHelpCount() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.helpCount;
		} catch (Exception e) {
		}
		return result;
	}
	
	public String getDoctorTeamHotId() {
		String result = "";
		try {
			result = mFirstExportDoctorTeamFlowEntity.content.doctorTeamHotId;
		} catch (Exception e) {
		}
		return result;
	}
}
