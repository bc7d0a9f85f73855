/*
 * Describes the getAttachmentListByUserId call. BaseAPI is built from a request and a response
 * object. The request supplies the API name and a map of pageId and pageSize, and the response
 * names PhotosAttachmentEntity as the class to parse into.
 */
package com.selvotec.android.a_patient.intention;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.entity.PhotosAttachmentEntity;

import java.util.HashMap;
import java.util.Map;

public class PhotosAttachmentAPI extends BaseAPI {
    public PhotosAttachmentAPI(GetPhotosAttachmentAPIRequest getMedicalSummaryAPIRequest, GetPhotosAttachmentAPIResponse getMedicalSummaryAPIResponse) {
        super(getMedicalSummaryAPIRequest, getMedicalSummaryAPIResponse);
    }

    public static abstract class GetPhotosAttachmentAPIRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "getAttachmentListByUserId";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The paging values come from the subclass's getPageId and getPageSize, so each caller
            // decides the page by implementing them.
            map.put("pageId", getPageId());
            map.put("pageSize", getPageSize());
            return map;
        }

        public abstract String getPageId();

        public abstract String getPageSize();
    }

    public static abstract class GetPhotosAttachmentAPIResponse extends AbsAPIResponse<PhotosAttachmentEntity> {

        @SuppressWarnings("rawtypes")
        @Override
        public Class getClazz() {
            return PhotosAttachmentEntity.class;
        }

    }


}
