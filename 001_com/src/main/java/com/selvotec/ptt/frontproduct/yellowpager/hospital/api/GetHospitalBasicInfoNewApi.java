package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalMessageNewEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.HospitalHomeNewFragment;

/**
 * Request for a hospital's base info for the newer hospital home page, sent with the current user's id.
 */
public class GetHospitalBasicInfoNewApi extends AbsAPIRequestNew<HospitalHomeNewFragment, HospitalMessageNewEntity> {

    public static final String USER_ID = "userId";

    public GetHospitalBasicInfoNewApi(HospitalHomeNewFragment
	    reference, String hostipalId) {
	super(reference);
	putParams("hospitalId", hostipalId);
	// The empty-string prefix turns the id into text, so a missing user id becomes the string
	// "null" rather than an absent parameter.
	putParams(USER_ID, "" + User.newInstance().getUserId());
    }

    @Override
    public Class<HospitalMessageNewEntity> getClazz() {
	return HospitalMessageNewEntity.class;
    }

    @Override
    public String getApi() {
	return "hospital_getHospitalBaseInfo";
    }

    @Override
    public void onSuccess(HospitalHomeNewFragment hospitalHomeFragment,
	    HospitalMessageNewEntity hospitalMeassageEntity) {
	hospitalHomeFragment.initBasicInfo(hospitalMeassageEntity);
    }

    @Override
    public void onError(HospitalHomeNewFragment hospitalHomeFragment, int errorCode, String msg) {
	hospitalHomeFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
	// The server message is shown as given, even when it is empty.
	ToastUtil.longShow(msg);
    }
}
