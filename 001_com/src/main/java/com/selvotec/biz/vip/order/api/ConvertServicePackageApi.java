/*
 * Requests service package content for the current user and passes the decoded
 * ConvertServicePackage to the buying fragment's setServicePackContent. The user ID is read from
 * User.newInstance() once, when the request is built. A login change after construction therefore
 * does not change what this request sends.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.order.BuyServicePackActivityFragment;
import com.selvotec.reservation.vip.order.entity.ConvertServicePackage;

/**
 * 获取服务包内容
 */
public class ConvertServicePackageApi extends AbsAPIRequestNew<BuyServicePackActivityFragment, ConvertServicePackage> {

    public ConvertServicePackageApi(BuyServicePackActivityFragment fragment) {
        super(fragment);
        // getUserId is numeric, so String.valueOf turns it into the text form the other requests
        // also pass to putParams.
        putParams("userId", String.valueOf(User.newInstance().getUserId()));
    }

    @Override
    public Class<ConvertServicePackage> getClazz() {
        return ConvertServicePackage.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_convertServicePackage";
    }

    @Override
    public void onSuccess(BuyServicePackActivityFragment buyServicePackActivityFragment, ConvertServicePackage convertServicePackage) {
        buyServicePackActivityFragment.setServicePackContent(convertServicePackage);
    }

    @Override
    public void onError(BuyServicePackActivityFragment buyServicePackActivityFragment, int errorCode, String msg) {

    }
}
