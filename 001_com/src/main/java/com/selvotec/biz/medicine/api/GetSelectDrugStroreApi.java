/*
 * Fetches the medicine list for a chosen prescription from MedicineSale_getMedicineListBaseInfoNew
 * and parses it into a GetSelectDrugStoreResponseEntity. The Request subclass supplies the
 * prescription id and the prescription detail id. The user id is taken from the shared User
 * instance, and the constructor forwards both objects to BaseAPI.
 */
package com.selvotec.biz.medicine.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.User;
import com.selvotec.biz.medicine.entity.GetSelectDrugStoreResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:处方单选中药品还的药品列表接口
 */

public class GetSelectDrugStroreApi extends BaseAPI {

	public GetSelectDrugStroreApi(AbsAPIRequest request, AbsAPIResponse response) {
		super(request, response);
	}

	public static abstract class GetSelectDrugStroreApiResponse extends AbsAPIResponse<GetSelectDrugStoreResponseEntity>{
		/**
		 * Left empty, as is onError, so a subclass that overrides neither method never sees the
		 * result.
		 */
		@Override
		public void onSuccess(GetSelectDrugStoreResponseEntity getSelectDrugStoreResponseEntity) {

		}

		@Override
		public void onError(int errorCode, String msg) {

		}

		@Override
		public Class<GetSelectDrugStoreResponseEntity> getClazz() {
			return GetSelectDrugStoreResponseEntity.class;
		}
	}

	public static abstract class GetSelectDrugStroreApiRequest extends AbsAPIRequest{

		@Override
		public String getApi() {
			return "MedicineSale_getMedicineListBaseInfoNew";
		}

		@Override
		public Map<String, String> getParams() {
			Map<String,String> params=new HashMap<>();
			// The prescription id is sent as recipeId but comes from getId. The user id is read
			// from User.newInstance() and turned into text by concatenation. The detail id comes
			// from getRecipeDetailId, and all three are read each time the map is built.
			params.put("recipeId", getId());
			params.put("userId", User.newInstance().getUserId() + "");
			params.put("recipeDetailId", getRecipeDetailId());
			return params;
		}
		public abstract String getId();
		public abstract String getRecipeDetailId();
	}
}
