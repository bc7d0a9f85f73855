/*
 * Sends a new patient record to intention_newPatient on behalf of AddNewPatientFragment. The
 * constructor converts the form values into request parameters. On success the fragment is marked
 * successful and receives the parsed AddNewPatientEntity through addNewPatient. On failure the
 * fragment is marked as errored and the server message appears in a long toast.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.order.AddNewPatientFragment;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.entity.AddNewPatientEntity;

public class AddNewPatientApi extends AbsAPIRequestNew<AddNewPatientFragment, AddNewPatientEntity>
{

	public AddNewPatientApi(AddNewPatientFragment fragment, String patientName, long birthTime, String mProvinceName, String mCityName, String phone, String sex, String PatientRelationship)
	{
		super(fragment);
		// patientName and phone are trimmed and must not be null; province and city are sent as
		// given.
		putParams("name", patientName.trim());
		// Converts milliseconds to whole seconds by integer division, e.g. 1500000000999 becomes
		// "1500000000".
		putParams("birthday", birthTime / 1000 + "");
		putParams("province", mProvinceName);
		putParams("city", mCityName);
		putParams("mobile", phone.trim());
		// Only the exact string "男" gives "1"; any other value, including null, gives "0".
		putParams("sex", "男".equals(sex) ? "1" : "0");
		// The five relationship labels map to codes "0" through "4". An unmatched or null label
		// keeps the default "0", the same code as "本人".
		String relationship = "0";
		if ("本人".equals(PatientRelationship))
		{
			relationship = "0";
		}
		else if ("家庭成员".equals(PatientRelationship))
		{
			relationship = "1";
		}
		else if ("亲戚".equals(PatientRelationship))
		{
			relationship = "2";
		}
		else if ("朋友".equals(PatientRelationship))
		{
			relationship = "3";
		}
		else if ("其他".equals(PatientRelationship))
		{
			relationship = "4";
		}
		putParams("relation", relationship);

	}

	@Override
	public Class<AddNewPatientEntity> getClazz()
	{
		return AddNewPatientEntity.class;
	}

	@Override
	public String getApi()
	{
		return "intention_newPatient";
	}

	@Override
	public void onSuccess(AddNewPatientFragment fragment, AddNewPatientEntity addNewPatientEntity)
	{
		// Status code set on success; the error path uses FRAGMENT_STATUS_ERROR.
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		fragment.addNewPatient(addNewPatientEntity);

	}

	@Override
	public void onError(AddNewPatientFragment fragment, int errorCode, String msg)
	{
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		ToastUtil.longShow(msg);

	}
}
