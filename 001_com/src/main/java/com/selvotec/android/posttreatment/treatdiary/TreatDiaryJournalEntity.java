/*
 * Models a response carrying one medicine journal entry: the inherited response fields plus a
 * Content with the entry's fields and a list of per-medicine records. All values are held as
 * strings, including flags and times.
 */
package com.selvotec.android.posttreatment.treatdiary;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class TreatDiaryJournalEntity extends ResponseData {
	public Content content;

	public static class MedicineRecord {

		public String reason;
		public String patientMedicineType;
		public String recordId;
		public String result;
		public String patientMedicineId;
		public String patientMedicineName;
	}

	public static class Content {
		public String patientId;
		public String medicineJournalId;
		public String isCanModify;
		public String isAbnormal;
		public String description;
		public String otherAbnormal;
		public String conditionChange;
		public String abnormalMedicineId;
		public String drugName;
		public String doTime;
		public List<MedicineRecord> medicinediary;
	}
}
