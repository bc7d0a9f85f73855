/*
 * Supplies the camera and microphone permissions needed for video recording. Each has its own
 * user-facing explanation, and any other permission gets a general text.
 */
package com.android.comm.utils.permissions;

import android.Manifest;

public class VideoRecordRequest extends PermissionRequest{

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public String getPermissionDescription(String permission) {
        if(Manifest.permission.CAMERA.equals(permission)){
            return "为了保证正常向您提供视频问诊功能，需要获取您的相机使用权限，请允许。";
        }else if(Manifest.permission.RECORD_AUDIO.equals(permission)){
            return "为了保证正常向您提供问诊录音、语音输入和视频功能，需要获取您的麦克风使用权限，请允许。";
        }else{
            return "需要获取权限才能正常使用";
        }
    }
}
