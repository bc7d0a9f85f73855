/*
 * Asks the server which verification method a withdrawal needs for the current user, and reports
 * the answer to a VertifyCodeFragment. The nested request sends the user id under the api name
 * "user_getWithdrawVertifyMethod" and parses the reply as VertifyTypeEntity. Success binds the
 * data and marks the fragment successful. Failure runs the default error handling and marks the
 * fragment as failed.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.account.VertifyCodeFragment;
import com.selvotec.biz.account.entity.VertifyTypeEntity;

public class AccountVertifyTypeApi {

    /**
     * 提现获取验证方式接口
     */
    public static class AccountVertifyTypeeRequestAPI extends AbsAPIRequestNew<VertifyCodeFragment, VertifyTypeEntity> {
        public AccountVertifyTypeeRequestAPI(VertifyCodeFragment t) {
            super(t);
            // The user id is read from the User singleton once, when the request is built.
            // Concatenating it with "" sends it as a decimal string.
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<VertifyTypeEntity> getClazz() {
            return VertifyTypeEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getWithdrawVertifyMethod";
        }

        @Override
        public void onSuccess(VertifyCodeFragment vertifyCodeFragment, VertifyTypeEntity vertifyTypeEntity) {
            // The parsed entity reaches the fragment before its status is set to success.
            vertifyCodeFragment.callbackBindData(vertifyTypeEntity);
            vertifyCodeFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(VertifyCodeFragment vertifyCodeFragment, int errorCode, String msg) {
            vertifyCodeFragment.defaultErrorHandle(errorCode, msg);
            vertifyCodeFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
