package com.selvotec.prehospital.senddoctormission.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.senddoctormission.ContentDetailFragment;
import com.selvotec.prehospital.senddoctormission.entity.ContentDetailResponseEntity;

/**
 * Loads a care reminder task for its page.
 */
public class GetContentMsgApi {

    public static class GetContentMsgAPI extends AbsAPIRequestNew<ContentDetailFragment, ContentDetailResponseEntity> {

        public GetContentMsgAPI(ContentDetailFragment fragment, String taskId) {
            super(fragment);
            putParams("taskId", taskId);
        }

        @Override
        public Class<ContentDetailResponseEntity> getClazz() {
            return ContentDetailResponseEntity.class;
        }

        @Override
        public String getApi() {
            return "xfollowup_getCareRemindContent";
        }

        @Override
        public void onSuccess(ContentDetailFragment fragment, ContentDetailResponseEntity data) {
            fragment.callbackBindData(data);
        }

        @Override
        public void onError(ContentDetailFragment fragment, int errorCode, String msg) {
            fragment.callbackBindData(null);
        }
    }
}
