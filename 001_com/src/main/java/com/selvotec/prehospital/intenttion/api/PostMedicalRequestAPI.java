/*
 * Sends upload-log values from a RequestFragmentUploadEntity to the intention_uploadAttachLog API
 * and parses the reply as a GetHelpForIntentionEntity. The success and error callbacks are empty,
 * so the calling fragment is not told the outcome.
 */
package com.selvotec.prehospital.intenttion.api;

import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.intenttion.entity.RequestFragmentUploadEntity;

public class PostMedicalRequestAPI extends AbsAPIRequestNew<AbsPreBaseFragment, GetHelpForIntentionEntity> {

    /**
     * Only cnet, the two upload times, status and file_size become request parameters; reason,
     * requestUrl, requestFilePath and requestPostParams are not sent.
     */
    public PostMedicalRequestAPI(AbsPreBaseFragment fragment, RequestFragmentUploadEntity entity) {
        super(fragment);
        putParams("cnet", entity.cnet);
        putParams("upload_starttime", entity.upload_starttime);
        putParams("status", entity.status);
        putParams("upload_endtime", entity.upload_endtime);
        putParams("file_size", entity.file_size);
    }

    @Override
    public boolean isNeedReference() {
        return false;
    }

    @Override
    public Class<GetHelpForIntentionEntity> getClazz() {
        return GetHelpForIntentionEntity.class;
    }

    @Override
    public String getApi() {
        return "intention_uploadAttachLog";
    }


    @Override
    public void onSuccess(AbsPreBaseFragment fragment, GetHelpForIntentionEntity entity) {
    }

    @Override
    public void onError(AbsPreBaseFragment fragment, int responseErrorCode, String errorMsg) {

    }
}
