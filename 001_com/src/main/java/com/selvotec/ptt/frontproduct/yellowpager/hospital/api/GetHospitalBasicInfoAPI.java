/*
 * Loads a hospital's basic information for HospitalHomeFragment. It sends the hospital id and the
 * current user's id to the endpoint named by getApi and parses the reply into
 * HospitalMeassageEntity. On success the fragment is filled through initBasicInfo; on error the
 * fragment is switched to its error status and the message is shown as a long toast.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMeassageEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalHomeFragment;

public class GetHospitalBasicInfoAPI extends AbsAPIRequestNew<HospitalHomeFragment, HospitalMeassageEntity> {

    public static final String USER_ID = "userId";

    public GetHospitalBasicInfoAPI(HospitalHomeFragment
	    reference, String hostipalId) {
	super(reference);
	putParams("hospitalId", hostipalId);
	// The user id is turned into text by concatenating it with an empty string, whatever type
	// getUserId returns.
	putParams(USER_ID, "" + User.newInstance().getUserId());
    }

    @Override
    public Class<HospitalMeassageEntity> getClazz() {
	return HospitalMeassageEntity.class;
    }

    @Override
    public String getApi() {
	return "hospital_getHospitalBaseInfo";
    }

    @Override
    public void onSuccess(HospitalHomeFragment hospitalHomeFragment,
	    HospitalMeassageEntity hospitalMeassageEntity) {
	hospitalHomeFragment.initBasicInfo(hospitalMeassageEntity);
    }

    @Override
    public void onError(HospitalHomeFragment hospitalHomeFragment, int errorCode, String msg) {
	hospitalHomeFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
	ToastUtil.longShow(msg);
    }
}
