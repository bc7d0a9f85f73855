/*
 * Requests one page of the user's invalid doctors through the api name user_myapplydoctorsinvalid,
 * sending pageId and a fixed page size of 10. The parsed InvalidDoctorListEntity goes to the
 * fragment's initData. On error the fragment is set to its error status and the message is shown
 * as a long toast. Both callbacks do nothing when the fragment is null or no longer visible.
 */
package com.selvotec.biz.servicepage.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.servicepage.InvalidDoctorListFragment;
import com.selvotec.biz.servicepage.entity.InvalidDoctorListEntity;

public class GetInvalidDoctorInfoApi extends AbsAPIRequestNew<InvalidDoctorListFragment, InvalidDoctorListEntity> {

    public GetInvalidDoctorInfoApi(InvalidDoctorListFragment reference, int pageId) {
        super(reference);
        // The int page number is sent as its decimal text, so page 3 becomes "3".
        putParams("pageId", "" + pageId);
        putParams("pageSize", "10");
    }

    @Override
    public Class<InvalidDoctorListEntity> getClazz() {
        return InvalidDoctorListEntity.class;
    }

    @Override
    public String getApi() {
        return "user_myapplydoctorsinvalid";
    }

    @Override
    public void onSuccess(InvalidDoctorListFragment fragment, InvalidDoctorListEntity invalidDoctorListEntity) {
        // The visibility check keeps a late response from updating a fragment that has left the
        // screen.
        if (fragment == null || !fragment.isVisible()) {
            return;
        }
        fragment.initData(invalidDoctorListEntity);
    }

    @Override
    public void onError(InvalidDoctorListFragment fragment, int errorCode, String msg) {
        if (fragment == null || !fragment.isVisible()) {
            return;
        }
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.longShow(msg);
    }
}
