package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.member.entity.VipStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether the user is a VIP (and has paid the deposit), before the free-diagnosis booking.
 */
public class IsVipApi extends BaseAPI {

    public IsVipApi(AbsAPIRequest request, AbsAPIResponse response) {
        super(request, response);
    }

    public static abstract class IsVipAPIRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "vipdiagnosis_checkVipAndDeposit";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("userId", String.valueOf(User.newInstance().getUserId()));
            params.put("vipStatus", VipStatus.DEFAULT_VIP);
            return params;
        }
    }

    public static abstract class IsVipAPIRespone extends AbsAPIResponse<VipStatus> {
        @Override
        public Class<VipStatus> getClazz() {
            return VipStatus.class;
        }
    }
}
