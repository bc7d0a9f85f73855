/*
 * Wraps a request for the "patientrecipe_getrecipeurl" endpoint that carries only a recipe detail
 * id, together with an abstract response type bound to GetRecipeUrlEntity. The constructor builds
 * the request itself, so callers supply just the id and a response object. Callers subclass
 * GetRecipeUrlApiResponse to handle success and errors.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.onlineprescribe.entity.GetRecipeUrlEntity;

import java.util.HashMap;
import java.util.Map;

public class GetRecipeUrlApi extends BaseAPI {
    /**
     * The response parameter is a raw AbsAPIResponse, so any response subclass is accepted here,
     * not only GetRecipeUrlApiResponse.
     */
    public GetRecipeUrlApi(String recipeDetailId, AbsAPIResponse response) {
        super(new GetRecipeUrlApiRequest(recipeDetailId), response);
    }

    static public abstract class GetRecipeUrlApiResponse extends AbsAPIResponse<GetRecipeUrlEntity> {

        @Override
        public Class<GetRecipeUrlEntity> getClazz() {
            return GetRecipeUrlEntity.class;
        }
    }

    static public class GetRecipeUrlApiRequest extends AbsAPIRequest {

        private String recipeDetailId;

        public GetRecipeUrlApiRequest(String recipeDetailId) {
            this.recipeDetailId = recipeDetailId;
        }

        @Override
        public String getApi() {
            return "patientrecipe_getrecipeurl";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String,String> map = new HashMap<>();
            // The map is rebuilt on each call and holds this single key.
            map.put("recipeDetailId", recipeDetailId);
            return map;
        }

    }
}
