/*
 * Requests the user's default address for PayOrderFragment without adding any parameters. A reply
 * is parsed into GetDefaultAddressEntity, and errors are sent to the fragment's errorCallBack.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.medicine.PayOrderFragment;
import com.selvotec.biz.medicine.entity.GetDefaultAddressEntity;

public class GetDefaultAddressApi extends AbsAPIRequestNew<PayOrderFragment, GetDefaultAddressEntity> {

    public GetDefaultAddressApi(PayOrderFragment owner) {
        super(owner);
    }

    @Override
    public Class<GetDefaultAddressEntity> getClazz() {
        return GetDefaultAddressEntity.class;
    }

    @Override
    public String getApi() {
        return "MedicineSale_getDefaultAddress";
    }

    @Override
    public void onSuccess(PayOrderFragment owner, GetDefaultAddressEntity getDefaultAddressEntity) {

    }

    @Override
    public void onError(PayOrderFragment owner, int errorCode, String msg) {
        // Only the message is forwarded; errorCode goes no further.
        owner.errorCallBack(msg);
    }
}
