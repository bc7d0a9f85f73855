/*
 * Uploads the first video of a pending chat message and reflects the upload in that message's
 * state and text while the flow detail activity is alive. getList supplies the case id, local file
 * path, thumbnail and rotation as form fields. Progress and failure update the message and redraw
 * its row; success also records the returned attachment ids against the local file, removes the
 * pending message and reloads the flow list. setFragment must be called before success or failure
 * arrive, because both re-enable replying through the fragment.
 */
package com.selvotec.ptt.flow.api;

import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.bottom.BottomReplyFragment;
import com.selvotec.ptt.flow.bottom.TempMessageManager;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.upload.AbsUploadVideoRequest;
import com.selvotec.ptt.upload.UploadVideoResult;
import com.selvotec.ptt.video.utils.FileUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传视频 api实现
 */

public class UploadVideoRequest extends AbsUploadVideoRequest {

    private String mCaseId;
    private String mRotation;
    private FlowDetailEntity.FlowContentEntity.ContentEntity mTempMessage;
    private FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity mVideo;
    private FlowDetailActivity mActivity;
    private BottomReplyFragment mFragment;

    public UploadVideoRequest(FlowDetailEntity.FlowContentEntity.ContentEntity tempMessage, String caseId, FlowDetailActivity activity, String rotation) {
        mCaseId = caseId;
        mTempMessage = tempMessage;
        // The message must hold at least one video attachment; only the first is used for the file
        // path and thumbnail.
        mVideo = mTempMessage.getAttachments().getVideo().get(0);
        mActivity = activity;
        mRotation = rotation;
    }

    public void setFragment(BottomReplyFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public Map<String, String> getList() {
        Map<String, String> map = new HashMap<>();
        map.put("caseId", mCaseId);
        map.put("filePath", mVideo.getUrl());
        map.put("pic", mVideo.getTurl());
        map.put("rotation", mRotation);
        return map;
    }

    @Override
    public void onProgress(float progress) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // Progress is rounded to a whole percent, so 42.6 becomes "43%", and set with the same
            // state value used on success.
            TempMessageManager.getInstance().updateChatSession(mTempMessage, 3, Math.round(progress) + "%");
            mActivity.refreshItem(mTempMessage);
        }
    }

    @Override
    public void uploadSuccess(UploadVideoResult result) {
        if (mActivity != null && !mActivity.isFinishing()) {
            UploadVideoResult.Content content = result.getContent();
            UploadVideoResult.Content.VideoInfo videoInfo = content.getAttachmentInfo();
            UploadVideoResult.Content.VideoInfo.Video video = videoInfo.getMp4();
            UploadVideoResult.Content.VideoInfo.PIC pic = videoInfo.getPic();
            // Links the server's mp4 and picture attachment ids to the local video path.
            FileUtils.setAttachmentFile(video.getAttachmentId(), pic.getAttachmentId(), mVideo.getUrl());
            // The message is set to "100%" before it leaves the pending list, then its row is
            // redrawn and the whole list reloaded from the server.
            TempMessageManager.getInstance().updateChatSession(mTempMessage, 3, "100%");
            TempMessageManager.getInstance().removeTempMessage(mTempMessage);
            mActivity.refreshItem(mTempMessage);
            mActivity.getFlowDetailList();
            // Throws if setFragment was never called.
            mFragment.setCanReply(true);
        }
    }

    @Override
    public void uploadFail(int errorCode, String errorMsg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            // On failure the message stays in the pending list with a different state and empty
            // text, unlike success, which removes it.
            TempMessageManager.getInstance().updateChatSession(mTempMessage, 2, "");
            mActivity.refreshItem(mTempMessage);
            mFragment.setCanReply(true);
        }
    }
}
