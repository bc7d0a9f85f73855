/*
 * Fetches the default address together with base medicine info for one recipe and recipe detail on
 * behalf of PayOrderFragment. The current user id and both recipe ids are added as parameters in
 * the constructor. The parsed reply or the error message is routed back to the owning fragment.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.medicine.PayOrderFragment;
import com.selvotec.biz.medicine.entity.GetCommitOrderMsgResponseEntity;

public class GetCommitOrderApi extends AbsAPIRequestNew<PayOrderFragment, GetCommitOrderMsgResponseEntity> {
    /**
     * 获取默认地址&购买信息
     */
    public GetCommitOrderApi(PayOrderFragment owner,String recipeId,String recipeDetailId) {
        super(owner);
        // Concatenation turns the user id into the string form that putParams stores.
        putParams("userId",""+ User.newInstance().getUserId());
        putParams("recipeId",recipeId);
        putParams("recipeDetailId",recipeDetailId);
    }


    @Override
    public Class<GetCommitOrderMsgResponseEntity> getClazz() {
        return GetCommitOrderMsgResponseEntity.class;
    }

    @Override
    public String getApi() {
        return "MedicineSale_getDefaultAddressAndMedicineListBaseInfo";
    }

    @Override
    public void onSuccess(PayOrderFragment owner, GetCommitOrderMsgResponseEntity getDefaultAddressEntity) {
        // Hands the parsed entity straight to the fragment's success callback.
        owner.successCallBack(getDefaultAddressEntity);
    }

    @Override
    public void onError(PayOrderFragment owner, int errorCode, String msg) {
        // Only the message reaches the fragment; the error code is not passed on.
        owner.errorCallBack(msg);
    }
}
