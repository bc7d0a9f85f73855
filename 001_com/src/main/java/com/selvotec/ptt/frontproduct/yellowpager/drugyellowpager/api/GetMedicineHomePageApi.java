package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity;

/**
 * The home page of a medicine category: its pictures, medicines, comments, questions and advice; the caller gives the parameters.
 */
public class GetMedicineHomePageApi extends BaseAPI {

    public GetMedicineHomePageApi(GetMedicineHomePageApiRequest request, GetMedicineHomePageApiResponse response) {
        super(request, response);
    }

    public static abstract class GetMedicineHomePageApiRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "medicine_getMedicineHomePage";
        }
    }

    public static abstract class GetMedicineHomePageApiResponse extends AbsAPIResponse<MedicineHomePageEntity> {
        @Override
        public Class<MedicineHomePageEntity> getClazz() {
            return MedicineHomePageEntity.class;
        }
    }
}
