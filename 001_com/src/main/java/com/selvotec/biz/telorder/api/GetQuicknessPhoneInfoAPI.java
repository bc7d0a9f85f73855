/*
 * Asks "user_getQuickTelInfo" for quick-phone information about the current user. The result is
 * handed to a QuicknessPhoneFragment. Success passes the parsed QuicknessEntity to setData.
 * Failure closes the shared loading dialog, shows the error status and runs the default error
 * handling.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.telorder.QuicknessPhoneFragment;
import com.selvotec.biz.telorder.entity.QuicknessEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class GetQuicknessPhoneInfoAPI extends AbsAPIRequestNew<QuicknessPhoneFragment, QuicknessEntity>
{
    public GetQuicknessPhoneInfoAPI(QuicknessPhoneFragment fragment)
    {
        super(fragment);
        // The user id is the only parameter; it is read from User.newInstance() and concatenated
        // with "" to turn it into a string.
        putParams("userId", User.newInstance().getUserId() + "");
    }

    @Override
    public Class<QuicknessEntity> getClazz()
    {
        return QuicknessEntity.class;
    }

    @Override
    public String getApi()
    {
        return "user_getQuickTelInfo";
    }

    @Override
    public void onSuccess(QuicknessPhoneFragment fragment, QuicknessEntity entity)
    {
        fragment.setData(entity);
    }

    @Override
    public void onError(QuicknessPhoneFragment hotlineFragment, final int errorCode, final String msg)
    {
        // The loading dialog is a shared instance. It is dismissed allowing state loss, so the
        // call still goes through after the host's state is saved; the success path does not
        // dismiss it here.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        hotlineFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        hotlineFragment.defaultErrorHandle(errorCode, msg);
    }
}
