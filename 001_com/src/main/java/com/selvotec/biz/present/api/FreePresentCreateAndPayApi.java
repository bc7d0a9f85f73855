/*
 * Creates and pays for a free present in one call to present_createFreePresentOrder. The
 * constructor builds its own ZeroBalancePayNewRequest from the space, present and patient ids.
 * Callers therefore supply only those ids and a response handler, such as a subclass of
 * ZeroBalancePayNewApiResponse, whose reply is parsed into FreePresentPayResponseEntity.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.present.entity.FreePresentPayResponseEntity;

import java.util.HashMap;
import java.util.Map;

public class FreePresentCreateAndPayApi extends BaseAPI {
    public FreePresentCreateAndPayApi(String spaceId,String presentId,String patientId,AbsAPIResponse res) {
        // The request is built inside the super call, and its three ids are kept in public fields
        // that getParams reads later.
        super(new ZeroBalancePayNewRequest(spaceId,presentId,patientId), res);
    }

    public static class ZeroBalancePayNewRequest extends AbsAPIRequest{
        public String spaceId;
        public String presentId;
        public String patientId;
        public ZeroBalancePayNewRequest(String spaceId,String presentId,String patientId){
            this.spaceId=spaceId;
            this.presentId=presentId;
            this.patientId=patientId;
        }

        @Override
        public String getApi() {
            return "present_createFreePresentOrder";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> params = new HashMap<>();
            // The user id is not passed in but is read from User.newInstance() each time the
            // parameters are built, and string concatenation turns it into text.
            params.put("userId",User.newInstance().getUserId()+"");
            params.put("spaceId",spaceId);
            params.put("presentId",presentId);
            params.put("patientId",patientId);
            return params;
        }
    }
    public static abstract class ZeroBalancePayNewApiResponse extends AbsAPIResponse<FreePresentPayResponseEntity>{

        /**
         * Both callbacks are empty, so a subclass that overrides neither one ignores every
         * outcome.
         */
        @Override
        public void onError(int errorCode, String msg) {

        }

        @Override
        public void onSuccess(FreePresentPayResponseEntity freePresentPayResponseEntity) {

        }
        @Override
        public Class<FreePresentPayResponseEntity> getClazz() {
            return FreePresentPayResponseEntity.class;
        }
    }

}
