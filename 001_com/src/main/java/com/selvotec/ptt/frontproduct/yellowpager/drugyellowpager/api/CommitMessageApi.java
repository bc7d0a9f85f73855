package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.CommmitCommentResponseEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Leaves a message (comment) on a medicine category.
 */
public class CommitMessageApi extends BaseAPI {

    public CommitMessageApi(CommitMessageApiRequest request, CommitMessageApiResponse response) {
        super(request, response);
    }

    public static abstract class CommitMessageApiRequest extends AbsAPIRequest {
        public abstract String getMedicineCategoryId();

        public abstract String getCommenContent();

        @Override
        public String getApi() {
            return "medicine_commitComment";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("medicineCategoryId", getMedicineCategoryId());
            params.put("content", getCommenContent());
            return params;
        }
    }

    public static abstract class CommitMessageApiResponse extends AbsAPIResponse<CommmitCommentResponseEntity> {
        @Override
        public Class<CommmitCommentResponseEntity> getClazz() {
            return CommmitCommentResponseEntity.class;
        }
    }
}
