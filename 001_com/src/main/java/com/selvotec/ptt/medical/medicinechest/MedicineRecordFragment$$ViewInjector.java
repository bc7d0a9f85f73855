/*
 * Binds the list view of a MedicineRecordFragment from a source view and clears it again in reset.
 * findRequiredView fails when the id is absent, so the layout must contain it.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MedicineRecordFragment$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.medical.medicinechest.MedicineRecordFragment target,
			Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.medicinerecordfragment_lv_medicinerecord, "field 'medicinerecord'");
		target.medicinerecord = (android.widget.ListView) view;
	}
	
	public static void reset(com.selvotec.ptt.medical.medicinechest.MedicineRecordFragment target)
	{
		target.medicinerecord = null;
		
	}
}
