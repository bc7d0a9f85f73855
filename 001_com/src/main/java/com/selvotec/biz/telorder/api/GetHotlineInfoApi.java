/*
 * Fetches hotline information for one subject and passes the result to a HotlineFragment. The
 * constructor adds the subject as the "subject" request parameter. getApi and getClazz name the
 * endpoint and HotlineInfo as the response class. On success the fragment binds the data; on error
 * it is put into its error status before the default handling runs.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.HotlineFragment;
import com.selvotec.biz.telorder.entity.HotlineInfo;

public class GetHotlineInfoApi extends AbsAPIRequestNew<HotlineFragment, HotlineInfo> {


    public GetHotlineInfoApi(HotlineFragment reference, String subject) {
        super(reference);
        putParams("subject", subject);
    }

    @Override
    public Class<HotlineInfo> getClazz() {
        return HotlineInfo.class;
    }

    @Override
    public String getApi() {
        return "telorder_getHotLineInfoBySubject";
    }

    @Override
    public void onSuccess(HotlineFragment hotlineFragment, HotlineInfo hotlineInfo) {
        hotlineFragment.bindData(hotlineInfo);
    }

    @Override
    public void onError(HotlineFragment hotlineFragment, int errorCode, String msg) {
        // The status is set before defaultErrorHandle, so the fragment is already in its error
        // state while the error is handled.
        hotlineFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        hotlineFragment.defaultErrorHandle(errorCode, msg);
    }
}
