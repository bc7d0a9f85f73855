/*
 * Sends a post to a team reception through "teamreception_sendteamreceptionpost". The post carries
 * the given content, attachment ids, duration and type. The parsed SendPostEntity or the error is
 * reported to the ExportDoctorTeamFootFragment that created the request.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.SendPostEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.fragment.ExportDoctorTeamFootFragment;

/**
 * Description:发送帖子
 */
public class ExportDoctorTeamSendPostApi extends AbsAPIRequestNew<ExportDoctorTeamFootFragment, SendPostEntity> {

    /**
     * Kept from the constructor so that both callbacks can tell the fragment which kind of post
     * succeeded or failed.
     */
    private String type;

    public ExportDoctorTeamSendPostApi(ExportDoctorTeamFootFragment reference, String teamReceptionId, String type, String content, String patientAttachmentIds, String duration) {
        super(reference);
        putParams("teamReceptionId", teamReceptionId);
        putParams("type", type);
        putParams("content", content);
        putParams("patientAttachmentIds", patientAttachmentIds);
        putParams("duration", duration);
        this.type=type;
    }

    @Override
    public Class<SendPostEntity> getClazz() {
        return SendPostEntity.class;
    }

    @Override
    public String getApi() {
        return "teamreception_sendteamreceptionpost";
    }

    @Override
    public void onSuccess(ExportDoctorTeamFootFragment fragment, SendPostEntity result) {
        // Hands the result and the stored type straight to the fragment; this callback does not
        // check the fragment's state first.
        fragment.sendPostSuccess(result,type);
    }


    @Override
    public void onError(ExportDoctorTeamFootFragment fragment, int errorCode, String msg) {
        // Forwards the error code and message together with the same stored type.
        fragment.sendPostFail(errorCode,msg,type);
    }
}
