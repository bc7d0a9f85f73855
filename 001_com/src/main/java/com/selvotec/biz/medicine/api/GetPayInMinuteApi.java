/*
 * Fetches the user's default shipping address together with the medicine details for one
 * prescription from MedicineSale_getDefaultAddressAndMedicineListBaseInfo. The reply is parsed
 * into a GetCommitOrderMsgResponseEntity. The Request subclass supplies the two prescription ids,
 * and the user id is read from the shared User instance.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.medicine.entity.GetCommitOrderMsgResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获得默认收货地址及指定处方的药品信息
 */

public class GetPayInMinuteApi extends BaseAPI{
    public GetPayInMinuteApi(Request request, Response response) {
        super(request, response);
    }

    public static abstract class Request extends AbsAPIRequest{
        @Override
        public String getApi() {
            return "MedicineSale_getDefaultAddressAndMedicineListBaseInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap();

            // The user id does not come from the subclass. It is read from User.newInstance() when
            // the parameters are built, and string concatenation turns it into text.
            params.put("userId",User.newInstance().getUserId()+"");
            // recipeId and recipeDetailId both come from the abstract getters. Together with the
            // user id, they identify which prescription's medicines the reply describes.
            params.put("recipeId",getRecipeId());
            params.put("recipeDetailId",getRecipeDetailId());

            return params;
        }

        public abstract String getRecipeId();
        public abstract String getRecipeDetailId();
    }

    public static abstract class Response extends AbsAPIResponse<GetCommitOrderMsgResponseEntity>{
        @Override
        public Class<GetCommitOrderMsgResponseEntity> getClazz() {
            return GetCommitOrderMsgResponseEntity.class;
        }
    }
}
