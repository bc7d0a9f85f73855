/*
 * Confirms that an order has been received via MedicineSale_sureAcceptMedicineNew and parses the
 * reply into an OfflineSuccessEntity. This is the same result type that the cancel call uses. The
 * constructor forwards the caller's request and response to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity;

import java.util.HashMap;
import java.util.Map;

/**
 *确认收货的接口
 */

public class ConfirmReceiptApi extends BaseAPI {

	public ConfirmReceiptApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class ConfirmReceiptApiResponse extends AbsAPIResponse<OfflineSuccessEntity>{
		/**
		 * Does nothing by default, so a subclass must override this to react to a successful
		 * confirmation. The same holds for onError.
		 */
		@Override
		public void onSuccess(OfflineSuccessEntity offlineSuccessEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<OfflineSuccessEntity> getClazz() {
			return OfflineSuccessEntity.class;
		}
	}

	public static abstract class ConfirmReceiptApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "MedicineSale_sureAcceptMedicineNew";
		}

		@Override
		public Map<String, String> getParams() {
			// The returned map is always empty, so the request sends no parameters of its own.
			Map<String,String> params=new HashMap<>();
			return params;
		}
	}
}
