/*
 * Response model for medication records. Logs arrive as one list per year from 2010 to 2020,
 * alongside drug details in Infos. getMedicineRecordsList flattens the non-empty years, oldest
 * first, into one list for display. Before each year's entries it inserts a header record whose
 * date is the year and whose msg is MEDICINERECORD_TITLE_FLAG.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用药记录
 */
public class MedicineRecordEntity extends ResponseData implements Serializable {
	public Content content;
	/**
	 * A record whose msg equals this flag is a year header, not a real log entry. Consumers
	 * compare msg against it to tell the two apart.
	 */
	public static final String MEDICINERECORD_TITLE_FLAG = "medicinerecordflag";

	public static class Content{

		public Logs logs;
		public Infos infos;

		/**
		 * Changes logs in place: each call inserts another header at the front of every non-empty
		 * year list, so a second call yields duplicate headers. Example: year2015 holds r1 and r2,
		 * and year2018 holds r3; the result is [2015 header, r1, r2, 2018 header, r3]. It throws
		 * NullPointerException if logs is null.
		 */
		public List<Logs.MedicineRecord> getMedicineRecordsList() {
			List<Logs.MedicineRecord> medicineRecordList = new ArrayList<>();

			// Empty years are skipped entirely, so a header never appears without entries. Output
			// order is ascending by year, whatever the field order below.
			if (logs.year2010.size() != 0) {
				logs.year2010.add(0, new Logs.MedicineRecord("2010", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2010);
			}
			if (logs.year2011.size()!=0){
				logs.year2011.add(0, new Logs.MedicineRecord("2011", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2011);
			}
			if (logs.year2012.size()!=0){
				logs.year2012.add(0, new Logs.MedicineRecord("2012", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2012);
			}
			if (logs.year2013.size()!=0){
				logs.year2013.add(0, new Logs.MedicineRecord("2013", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2013);
			}
			if (logs.year2014.size()!=0){
				logs.year2014.add(0, new Logs.MedicineRecord("2014", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2014);
			}
			if (logs.year2015.size()!=0){
				Logs.MedicineRecord medicineRecord = new Logs.MedicineRecord("2015",MEDICINERECORD_TITLE_FLAG);
				logs.year2015.add(0,medicineRecord);

				medicineRecordList.addAll(logs.year2015);
			}
			if (logs.year2016.size()!=0){
				logs.year2016.add(0, new Logs.MedicineRecord("2016", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2016);
			}
			if (logs.year2017.size()!=0){
				logs.year2017.add(0, new Logs.MedicineRecord("2017", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2017);
			}
			if (logs.year2018.size()!=0){
				logs.year2018.add(0, new Logs.MedicineRecord("2018", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2018);
			}
			if (logs.year2019.size()!=0){
				logs.year2019.add(0, new Logs.MedicineRecord("2019", MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2019);
			}
			if (logs.year2020.size()!=0){
				logs.year2020.add(0,new Logs.MedicineRecord("2020",MEDICINERECORD_TITLE_FLAG));
				medicineRecordList.addAll(logs.year2020);
			}
			return medicineRecordList;
		}

		public static class Logs{

			/**
			 * Each list starts empty, so a year the response never assigns still passes the size
			 * checks above.
			 */
			public List<MedicineRecord> year2020 = new ArrayList<>();
			public List<MedicineRecord> year2019 = new ArrayList<>();
			public List<MedicineRecord> year2018 = new ArrayList<>();
			public List<MedicineRecord> year2017 = new ArrayList<>();
			public List<MedicineRecord> year2016 = new ArrayList<>();
			public List<MedicineRecord> year2015 = new ArrayList<>();
			public List<MedicineRecord> year2014 = new ArrayList<>();
			public List<MedicineRecord> year2013 = new ArrayList<>();
			public List<MedicineRecord> year2012 = new ArrayList<>();
			public List<MedicineRecord> year2011 = new ArrayList<>();
			public List<MedicineRecord> year2010 = new ArrayList<>();

			/**
			 * When msg holds the title flag, date holds the year as text and the record is a
			 * header.
			 */
			public static class MedicineRecord{
				public String date;
				public String msg;

				public MedicineRecord(String date, String msg) {
					this.date = date;

					this.msg = msg;
				}
			}
		}

		public static class Infos {
			public String url;
			public String commonNameAndDrugName;
			public String spec;
			public String medicineFactoryName;
			public String validity;
			public String patientCnt;
		}
	}
}
