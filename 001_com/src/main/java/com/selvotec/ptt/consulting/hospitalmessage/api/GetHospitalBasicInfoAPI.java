/*
 * Loads a hospital's base information for HospitalHomeFragment, sending both the hospital id and
 * the current user's id. A reply goes to initBasicInfo. A failure switches the fragment to its
 * error status and shows the message.
 */
package com.selvotec.ptt.consulting.hospitalmessage.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.HospitalMeassageEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeFragment;

/**
 * 获取医院的基础资料的API
 */
public class GetHospitalBasicInfoAPI extends AbsAPIRequestNew<HospitalHomeFragment, HospitalMeassageEntity>
{
    public static final String USER_ID = "userId";

    public GetHospitalBasicInfoAPI(HospitalHomeFragment reference, String hospitalId)
    {
        super(reference);

        putParams("hospitalId", hospitalId);
        // The id is sent as text; prefixing "" turns the value from getUserId into its string
        // form.
        putParams(USER_ID, "" + User.newInstance().getUserId());
    }

    @Override
    public Class<HospitalMeassageEntity> getClazz()
    {
        return HospitalMeassageEntity.class;
    }

    @Override
    public String getApi()
    {
        return "hospital_getHospitalBaseInfo";
    }

    @Override
    public void onSuccess(HospitalHomeFragment fragment, HospitalMeassageEntity entity)
    {
        // The parsed entity is passed on without any null or activity check.
        fragment.initBasicInfo(entity);
    }

    @Override
    public void onError(HospitalHomeFragment fragment, int errorCode, String msg)
    {
        // The status is set before the toast, so the error view shows even when msg is empty.
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
