/*
 * List fragment for adding medicines, built on AbsBaseListFragment with AddMedicinesAdapterItem
 * rows, and it returns 0 in place of header and footer layout ids. On start and on every refresh
 * it checks the network and switches to its error status when there is none. addMedicineDiary and
 * addDrug fill TreatDiary and Medicines objects with fixed values in the shapes that
 * AddMedicineDiaryAPIRequest and AddMedicinesAPIRequest read. getMedicineJournal,
 * queryMedicineSimpleName, searchMedicineDetail and the click handlers have empty bodies.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Date;

public class AddMedicinesFragment extends AbsBaseListFragment implements View.OnClickListener {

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
		return new AddMedicinesAdapterItem();
	}

	/**
	 * fragment的初始化工作
	 * @param savedInstanceState
	 */
	@Override
	protected void init(Bundle savedInstanceState) {
		initData();
	}

	@Override
	public void setFragmentType(int fragmentType) {

	}

	/**
	 * With no network a toast is shown and the fragment is put into status FRAGMENT_STATUS_ERROR; with a network
	 * nothing else happens here.
	 */
	private void initData() {
		if (!NetWorkUtils.isNetworkConnected()) {//如果无网络连接
			ToastUtil.longShow(R.string.internet_error);
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

    public void getMedicineJournal() {
    }

    public void addMedicineDiary() {

        TreatDiary treatDiary = new TreatDiary();
        TreatDiary.MedicineRecord medicineRecord = new TreatDiary.MedicineRecord();


        // medicineDiary is assigned before any add call, so the adds below have a list to go into.
        treatDiary.medicineDiary = new ArrayList<TreatDiary.MedicineRecord>();

        treatDiary.patientId = "421101621";
        treatDiary.conditionChange = "WORSE";
        treatDiary.isAbnormal = "YES";
        treatDiary.description = "拉肚子，头疼";
        treatDiary.abnormalMedicineId = "2241579169";

        medicineRecord.patientMedicineId = "2241579178";
        medicineRecord.result = "NORMAL";
        medicineRecord.reason = "";

        treatDiary.medicineDiary.add(medicineRecord);

        medicineRecord.patientMedicineId = "2241579172";
        medicineRecord.result = "STOP";
        medicineRecord.reason = "病好了";
        treatDiary.medicineDiary.add(medicineRecord);

        Date date = new Date();

        // doTime holds whole seconds since the epoch as text. A getTime() of 1500 ms divides to 1
        // and becomes "1", so the milliseconds are dropped.
        treatDiary.doTime = String.valueOf(date.getTime() / 1000);
    }


    public void getMedicineLog() {
        Date date = new Date(1428056123L);
    }

    public void queryMedicineSimpleName(){

    }

    public void searchMedicineDetail(){

    }

    public void addDrug() {
        Medicines.MedicineInfo medicineInfo = new Medicines.MedicineInfo();
        medicineInfo.drugId = "1";
        medicineInfo.frequency = "每日3次";
        medicineInfo.instructions = "饭前空腹服用";
        medicineInfo.method = "口服";
        medicineInfo.name = "阿司匹林";
        medicineInfo.unit = "mg";
        medicineInfo.value = "3";

        Medicines medicines = new Medicines();
        medicines.patientId = "1087927690";
        // The list is created before the first add, in the same way as medicineDiary above.
        medicines.medicinesInfo = new ArrayList<Medicines.MedicineInfo>();
        medicines.medicinesInfo.add(medicineInfo);

        medicineInfo.drugId = "2";
        medicineInfo.frequency = "每日2次";
        medicineInfo.instructions = "饭前空腹服用";
        medicineInfo.method = "口服";
        medicineInfo.name = "阿司匹林";
        medicineInfo.unit = "mg";
        medicineInfo.value = "3";
        medicines.medicinesInfo.add(medicineInfo);

        medicines.doctorName = "李明";

        medicines.content = "测试医院测试科";

    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected int getErrorLayout() {
		// This layout is shown when initData has set FRAGMENT_STATUS_ERROR.
		return R.layout.a_error;
	}

	@Override
	protected void onRefresh() {
		// super.onRefresh runs first and the network check then repeats, so a refresh without a
		// network shows the toast and the error status again.
		super.onRefresh();
		initData();
	}
}
