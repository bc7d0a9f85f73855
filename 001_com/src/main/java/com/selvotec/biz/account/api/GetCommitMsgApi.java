/*
 * Fetches the bank card details from the user's last withdrawal submission so an AddBankFragment
 * can fill in its form. It sends the current user id under the api
 * "user_getLastWithdrawInfo4BankCard" and parses the reply as GetCommitBankMsgEntity. Besides the
 * card fields, that entity carries an amount, a flag telling whether a withdrawal was made before,
 * and a rules page URL.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.account.AddBankFragment;
import com.selvotec.biz.account.entity.GetCommitBankMsgEntity;

public class GetCommitMsgApi {

    /**
     * 获取之前添加银行卡提交时填写的信息
     */
    public static class GetCommitMsgApiRequestAPI extends AbsAPIRequestNew<AddBankFragment, GetCommitBankMsgEntity> {
        public GetCommitMsgApiRequestAPI(AddBankFragment fragment) {
            super(fragment);
            // Here the id is appended to "" instead of following it; the resulting decimal string
            // is the same. It is read once, when the request is built.
            putParams("userId", User.newInstance().getUserId() + "");
        }

        @Override
        public Class<GetCommitBankMsgEntity> getClazz() {
            // Class the base request parses the reply body into.
            return GetCommitBankMsgEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getLastWithdrawInfo4BankCard";
        }

        @Override
        public void onSuccess(AddBankFragment addBankFragment, GetCommitBankMsgEntity getCommitBankMsgEntity) {
            // Fills the form from the last submitted data before setting status
            // FRAGMENT_STATUS_SUCCESS.
            addBankFragment.callbackBindData(getCommitBankMsgEntity);
            addBankFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(AddBankFragment addBankFragment, int errorCode, String msg) {
            // On failure the default handling runs, then status FRAGMENT_STATUS_ERROR is set,
            // matching the other requests in this package.
            addBankFragment.defaultErrorHandle(errorCode, msg);
            addBankFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
