/*
 * Loads the user's bank cards for withdrawal and passes them to a BankListFragment. The request
 * sends the current user id under the api "user_getBankList4BCWithdraw". The reply is parsed into
 * GetBankListEntity, and success or failure is reported back to the fragment.
 */
package com.selvotec.biz.account.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.account.BankListFragment;
import com.selvotec.biz.account.entity.GetBankListEntity;

public class GetBankListApi {

    public static class GetBankListApieRequestAPI extends AbsAPIRequestNew<BankListFragment, GetBankListEntity> {

        /**
         * 获取银行卡列表
         */
        public GetBankListApieRequestAPI(BankListFragment fragment) {
            super(fragment);
            // Read once at construction from the User singleton and sent as a decimal string.
            putParams("userId", "" + User.newInstance().getUserId());
        }

        @Override
        public Class<GetBankListEntity> getClazz() {
            // Tells the base request which class to parse the reply body into.
            return GetBankListEntity.class;
        }

        @Override
        public String getApi() {
            return "user_getBankList4BCWithdraw";
        }

        @Override
        public void onSuccess(BankListFragment bankListFragment, GetBankListEntity getBankListEntity) {
            // Binds the list before setting status FRAGMENT_STATUS_SUCCESS; the error path sets
            // FRAGMENT_STATUS_ERROR after the default handling.
            bankListFragment.callbackBindData(getBankListEntity);
            bankListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(BankListFragment bankListFragment, int errorCode, String msg) {
            bankListFragment.defaultErrorHandle(errorCode, msg);
            bankListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }


}
