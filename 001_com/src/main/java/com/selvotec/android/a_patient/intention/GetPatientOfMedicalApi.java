/*
 * Describes the purchasecase_getAllPatientInTwoWeeks call. A request type sends the current user's
 * id, and a response type parses replies into PatientMedicalEntity; the two are handed together to
 * BaseAPI.
 */
package com.selvotec.android.a_patient.intention;

import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;

import java.util.HashMap;
import java.util.Map;

public class GetPatientOfMedicalApi extends BaseAPI {


    public GetPatientOfMedicalApi(AbsAPIRequest req, AbsAPIResponse resp) {
        super(req, resp);
    }

    /**
     * Abstract even though both methods are implemented, so callers must subclass it, for example
     * anonymously, to create a request.
     */
    public  static abstract class  GetPatientOfMedicalRequest extends AbsAPIRequest{

        @Override
        public String getApi() {
            return "purchasecase_getAllPatientInTwoWeeks";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map=new HashMap<String,String>();
            // The id is read each time getParams runs and converted to text, so every call carries
            // the id User holds at that moment.
            map.put("userId", String.valueOf(User.newInstance().getUserId()));
            return map;
        }
    }

    /**
     * The success and error handlers do nothing by default, so subclasses override the ones they
     * need. getClazz tells the parser which type to build.
     */
    public static abstract class GetPatientOfMedicalResponse extends AbsAPIResponse<PatientMedicalEntity> {

        /**
         * 子类可实现该方法
         *
         * @param entity
         */
        @Override
        public void onSuccess(PatientMedicalEntity entity) {

        }

        /**
         * 子类可实现该方法
         *
         * @param errorCode
         * @param msg
         */
        @Override
        public void onError(int errorCode, String msg) {

        }

        /**
         * 返回解析后的类
         */
        @Override
        public Class getClazz() {
            return PatientMedicalEntity.class;
        }
    }
}
