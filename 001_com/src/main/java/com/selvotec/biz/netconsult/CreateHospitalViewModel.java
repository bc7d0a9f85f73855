/*
 * Drives an inline add-hospital form owned by HospitalFragment: the constructor binds the form's
 * views, and the fragment shows, hides or detaches its root. The save button appends a new entry
 * to the submitting activity's hospital list and calls the fragment's transform; the cancel button
 * hands off to the fragment's cancel.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;

public class CreateHospitalViewModel
{
	@InjectView(R.id.et_hospital)
	EditText mHospital;

	@InjectView(R.id.et_faculty)
	EditText mFaculty;

	private NewNetConsultSubmitActivity mActivity;
	private HospitalFragment mFragment;
	private View mRoot;

	public CreateHospitalViewModel(HospitalFragment fragment, View v)
	{
		mRoot = v;
		mFragment = fragment;
		// The fragment must already be attached to a NewNetConsultSubmitActivity, since this cast
		// and the later list updates depend on it.
		mActivity = (NewNetConsultSubmitActivity) mFragment.getActivity();
		ButterKnife.inject(this, mRoot);
	}

	public void showView()
	{
		mRoot.setVisibility(View.VISIBLE);
	}

	public void hideView()
	{
		mRoot.setVisibility(View.GONE);
	}

	public void removeView(ViewGroup group)
	{
		group.removeView(mRoot);
	}

	@OnClick(R.id.btn_save)
	void onSaveClick(View v)
	{
		KeyboardUtils.hide(mActivity);

		HospitalFragment.Hospital hospital = new HospitalFragment.Hospital();
		hospital.hospitalName = mHospital.getText().toString().trim();
		if (hospital.hospitalName.length() == 0)
		{
			ToastUtil.shortShow("请输入医院名称");
		} else
		{
			// The department name is trimmed like the hospital name, so a department of only spaces
			// fails the empty check.
			hospital.facultyName = mFaculty.getText().toString().trim();
			if (hospital.facultyName.length() == 0)
			{
				ToastUtil.shortShow("请输入科室名称");
			} else
			{
				// The inputs are emptied only after both checks pass, so the form reopens blank
				// while the new entry, added already selected, keeps the entered names.
				mHospital.setText("");
				mFaculty.setText("");

				hospital.isSelected = true;
				if (null == mActivity.mSubmitData.hospitalList)
					mActivity.mSubmitData.hospitalList = new ArrayList<HospitalFragment.Hospital>();
				mActivity.mSubmitData.hospitalList.add(hospital);

				mFragment.transform();
			}
		}
	}

	@OnClick(R.id.btn_cancel)
	void onCancelClick(View v)
	{
		mFragment.cancel();
	}
}
