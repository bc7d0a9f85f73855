/*
 * Creates a medicine order through medicineSale_pushMedicineOrder and reports the outcome to the
 * PayOrderFragment that started it. Unlike the BaseAPI calls, one AbsAPIRequestNew subclass holds
 * everything here. The constructor fills in the parameters, getClazz names the type the reply is
 * parsed into, and onSuccess or onError forwards the result to the fragment.
 */
package com.selvotec.biz.medicine.api;

import com.google.gson.Gson;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.medicine.PayOrderFragment;
import com.selvotec.biz.medicine.entity.CreateOrderInvoiceEntity;
import com.selvotec.biz.medicine.entity.PushMedicineOrderEntity;

import java.util.List;

/**
 * desc: 创建订单
 */

public class PushMedicineOrderApi extends AbsAPIRequestNew<PayOrderFragment, PushMedicineOrderEntity> {
    public PushMedicineOrderApi(PayOrderFragment payOrderFragment, String prescId, String pharmacyId, String totalMoney, List<String> drugproductIds, String addressId, CreateOrderInvoiceEntity entity) {
        super(payOrderFragment);
        putParams("prescriptionId", prescId);
        putParams("pharmacyId", pharmacyId);
        putParams("money", totalMoney);
        putParams("userName", User.newInstance().getUserName());
        // The product id list goes to the server as a single JSON array string produced by Gson.
        // For example, ids a1 and b2 become ["a1","b2"], not separate parameters.
        putParams("drugproductIds", new Gson().toJson(drugproductIds));
        putParams("addressId", addressId);
        // entity must not be null, because its four getters are called here. The shipping fee,
        // rush fee, invoice id and remark all come from it, while the other values come from the
        // constructor arguments and the shared User instance.
        putParams("logisticsCost", entity.getLogisticsCost());//运费
        putParams("hurryCost", entity.getHurryCost());//加急费用
        putParams("invoiceId",entity.getInvoiceId());// 发票ID
        putParams("remark", entity.getRemark());// 备注
    }

    @Override
    public Class<PushMedicineOrderEntity> getClazz() {

        return PushMedicineOrderEntity.class;
    }

    @Override
    public String getApi() {
        return "medicineSale_pushMedicineOrder";
    }

    @Override
    public void onSuccess(PayOrderFragment fragment, PushMedicineOrderEntity pushMedicineOrderEntity) {
        // On success, the fragment gets the parsed entity through succCreateOrder. On failure,
        // only the description text reaches failCreateOrder, and the error code is not passed on.
        fragment.succCreateOrder(pushMedicineOrderEntity);
    }

    @Override
    public void onError(PayOrderFragment fragment, int code, String desc) {
        fragment.failCreateOrder(desc);
    }
}
