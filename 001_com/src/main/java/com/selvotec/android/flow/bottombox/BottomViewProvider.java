/*
 * Builds and drives the bottom area of a flow detail screen and sends the text, images and videos
 * posted from it. The area is a vertical layout holding a state box, then a divider, a service
 * box, another divider and an input box. The presenter supplies the activity and the case info, so
 * setPresenter must come before setContentData. Text goes straight to SendPostHelper, while images
 * and new videos go first through an upload helper whose success callback then posts the result.
 * New sends close the LocalMessageManager send gate and mark the entity state 1; a successful post
 * sets state 2 and reopens the gate, and a failure sets state 3.
 */
package com.selvotec.android.flow.bottombox;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.util.EmojiFilter;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.ServiceDeskEntity;
import com.selvotec.android.flow.entity.StateDataEntity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.presenter.BottomViewContract;
import com.selvotec.android.flow.templet.ButtonOperator;
import com.selvotec.android.flow.util.LocalMessageManager;
import com.selvotec.android.flow.util.TeamFlowAttachUploadHelper;
import com.selvotec.android.flow.util.TeamFlowTXVideoUploadHelper;
import com.selvotec.android.flow.view.FirstInputOverlayDialog;
import com.selvotec.android.sharedpreferences.SharedPreferencesUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.video.VideoHistoryListActivity;
import com.selvotec.ptt.video.VideoTypeListActivity;
import com.tencent.mars.xlog.FileLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view provider, the input box's send handler, and the callback target
 * for the post helper and the attachment upload helper.
 */
public class BottomViewProvider implements BottomViewContract.ViewProvider
        , InputBox.SendPostPresenter
    , SendPostHelper.SendPostRequestCallback
    , TeamFlowAttachUploadHelper.OnImageUploadCallback {
    final Resources mResources;
    private Context mContext;
    private BaseFlowActivity mActivity;
    /**
     * Holds the id returned by the last text post request; it is only written by sendTextRequest.
     */
    private long mSendTextPostRequestId;
    private LinearLayout mContentView;
    private StateBox mStateBox;
    private InputBox mInputBox;
    private ServiceBox mServiceBox;
    private BottomViewContract.Presenter mPresenter;
    private ButtonOperator mButtonOperator;
    /**
     * Names the SharedPreferences file, opened in private mode 0, that holds per-user, per-flow
     * reply drafts.
     */
    private static final String FLOW_V2_DRAFT = "flowV2ReplyDraft";
    private SendPostHelper mSendPostHelper;
    private TeamFlowAttachUploadHelper teamFlowAttachUploadHelper;
    private Dialog overlayDialog;
    /**
     * Used in sendText: content it rejects is not posted, and sendText then returns false.
     */
    private EmojiFilter emojiFilter;
    private TeamFlowTXVideoUploadHelper teamFlowTXVideoUploadHelper;

    /**
     * Registers this object as the callback of the post helper and both upload helpers before any
     * send can start, then builds the empty container; the boxes are added later by
     * setContentData.
     */
    public BottomViewProvider(Context context) {
        mContext = context;
        mResources = mContext.getResources();
        mSendPostHelper = new SendPostHelper(mContext);
        mSendPostHelper.setSendPostRequestCallback(this);
        teamFlowAttachUploadHelper = new TeamFlowAttachUploadHelper();
        teamFlowAttachUploadHelper.setmOnImageUploadCallback(this);
        teamFlowTXVideoUploadHelper = new TeamFlowTXVideoUploadHelper();
        teamFlowTXVideoUploadHelper.setmOnImageUploadCallback(this);
        emojiFilter = new EmojiFilter(mContext);
        initContentView(context);
    }

    /**
     * Creates the root, which is full width, wraps its height to its children and stacks them
     * vertically.
     */
    private void initContentView(Context context) {
        LinearLayout contentLayout = new LinearLayout(context);
        mContentView = contentLayout;

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Returns the case's baseFlowId, or null when no presenter is set or the presenter has no case
     * info; a null id makes saveDraft skip the write and makes getDraft return null.
     */
    private String getFlowId() {
        String flowId = null;
        if (mPresenter == null) {
            UtilLog.e("FlowV2", "BottomViewProvider.getFlowId ========== 未设置presenter");
        } else {
            FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
            if (caseInfo == null) {
                UtilLog.e("FlowV2", "BottomViewProvider.getFlowId ========== presenter未提供CaseInfo");
            } else {
                flowId = caseInfo.baseFlowId;
            }
        }
        return flowId;
    }

    /**
     * Also caches the presenter's activity, which the boxes, dialogs and video helper use; passing
     * null clears the presenter but keeps the previous activity.
     */
    @Override
    public void setPresenter(BottomViewContract.Presenter presenter) {
        mPresenter = presenter;
        if (presenter != null) {
            mActivity = mPresenter.getActivity();
        }
    }

    @Override
    public void setButtonOperator(ButtonOperator operator) {
        mButtonOperator = operator;
    }

    @Override
    public void addInputText(CharSequence text) {
        if (mInputBox != null) {
            mInputBox.addText(text);
        }
    }

    /**
     * Hiding the overlay restores the send button, while showOverlay leaves it to the input box to
     * decide whether the button is shown.
     */
    @Override
    public void hideOverlay() {
        if (mInputBox != null) {
            mInputBox.showSendButton();
        }
    }

    @Override
    public void showOverlay() {
        if (mInputBox != null) {
            mInputBox.processSendButtonHideOrShow();
        }
    }

    /**
     * When the screen stops, the current input is saved as a draft and any running video upload is
     * cancelled.
     */
    @Override
    public void onActivityStop() {
        String flowId = getFlowId();
        saveDraft(flowId);
        teamFlowTXVideoUploadHelper.cancelUploadTXVideo();
    }

    /**
     * Rebuilds the whole area. If boxes already exist, the typed text is saved as a draft before
     * they are removed, so the new input box reloads it. The state box is added first, so it sits
     * above the service and input boxes.
     */
    @Override
    public void setContentData(List<ServiceDeskEntity> serviceData
            , List<StateDataEntity> stateData) {
        if (mContentView.getChildCount() > 0) {
            saveDraft(getFlowId());
            mContentView.removeAllViews();
        }
        setStateData(stateData);
        setServiceData(serviceData);
    }

    /**
     * Builds a full-width grey divider one pixel high, placed above the service box and above the
     * input box.
     */
    private View getLineView() {
        View view = new View(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, 1);
        view.setLayoutParams(params);
        view.setBackgroundColor(0xffdcdcdc);
        return view;
    }

    /**
     * The input box exists only when service data is non-empty; with null or empty data, neither
     * the service box, its dividers nor the input box is added.
     */
    private void setServiceData(List<ServiceDeskEntity> serviceData) {
        if (serviceData != null && !serviceData.isEmpty()) {

            View lineView = getLineView();
            mContentView.addView(lineView);
            mServiceBox = new ServiceBox(mActivity);
            mServiceBox.setPresenter(mPresenter);
            mServiceBox.setmButtonOperator(mButtonOperator);
            mServiceBox.setServiceData(serviceData);
            mContentView.addView(mServiceBox.getContentView());
            addInputBox();
            // The first-open overlay appears once: the flag defaults to "0" and is then set to
            // "1". The flag is written even when showFirstOpenOverlay returns early because the
            // activity is missing or finishing.
            String isShowOverlay = SharedPreferencesUtils.getString("config"
                    , "flowFirstOverlay", "0");
            if ("0".equals(isShowOverlay)) {
                // 显示蒙层
                showFirstOpenOverlay();
                SharedPreferencesUtils.putString("config"
                        , "flowFirstOverlay", "1");
            }

        }
    }

    /**
     * Null state data adds nothing, but an empty list still creates and adds a StateBox.
     */
    private void setStateData(List<StateDataEntity> stateData) {
        if (stateData != null) {
            mStateBox = new StateBox(mActivity);
            mStateBox.setPresenter(mPresenter);
            mStateBox.setmButtonOperator(mButtonOperator);
            mStateBox.setStateData(stateData);
            mContentView.addView(mStateBox.getContentView());
        }
    }

    /**
     * Adds a divider and the input box, then fills the input with the saved draft for the current
     * flow; with no flow id, the draft passed in is null.
     */
    private void addInputBox() {
        View lineView = getLineView();
        mContentView.addView(lineView);
        mInputBox = new InputBox(mContext);
        View inputBoxView = mInputBox.getContentView();
        mInputBox.setActivity(mActivity);
        mInputBox.setmSendPostPresenter(this);
        mContentView.addView(inputBoxView);
        String flowId = getFlowId();
        String draft = getDraft(flowId);
        mInputBox.setText(draft);
    }

    /**
     * Stores the trimmed input under userId + flowId, so user "u1" and flow "f9" give the key
     * "u1f9". Nothing is written when there is no input box or the flow id is empty, and empty
     * text overwrites an older draft with an empty string.
     */
    public void saveDraft(String flowId) {
        if (mInputBox != null) {
            String content = mInputBox.getText().trim();
            SharedPreferences.Editor editor = mContext.getSharedPreferences
                    (FLOW_V2_DRAFT, 0).edit();
            if (!TextUtils.isEmpty(flowId)) {
                String key = User.newInstance(mContext).getUserId() + flowId;
                editor.putString(key, content);
            }
            editor.commit();
            editor.clear();
        }
    }

    /**
     * 获取草稿数据
     */
    public String getDraft(String flowId) {
        // Reads with the same key as saveDraft; it returns "" when nothing was saved and null when
        // the flow id is empty.
        SharedPreferences sp = mContext.getSharedPreferences
                (FLOW_V2_DRAFT,
                        0);
        String string = null;
        if (!TextUtils.isEmpty(flowId)) {
            String key = User.newInstance(mContext).getUserId() + flowId;
            string = sp.getString(key, "");
        }
        return string;
    }

    @Override
    public View getContentView() {
        return mContentView;
    }

    /**
     * Resends a failed entity according to its tplType. "3001" reposts its text and "3002"
     * re-uploads its attachments. "3004" either re-uploads a recorded video or, for a history
     * video that already has server ids, posts it directly. Other types, a null entity or a
     * missing presenter do nothing.
     */
    @Override
    public void retry(TempletEntity entity) {
        if (entity != null && entity.tplType != null) {
            switch (entity.tplType) {
                case "3001":
                    if (mPresenter != null) {
                        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
                        if (caseInfo == null) {
                            UtilLog.e("FlowV2", "BottomViewProvider ======= presenter未提供CaseInfo");
                            break;
                        }
                        sendTextRequest(caseInfo, entity);
                    }
                    break;
                case "3002":
                    if (mPresenter != null) {
                        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
                        // caseInfo is null-checked here, as in the 3004 branch.
                        if (caseInfo == null) {
                            UtilLog.e("FlowV2", "BottomViewProvider ======= presenter未提供CaseInfo");
                            break;
                        }
                        teamFlowAttachUploadHelper.uploadAttach(entity, caseInfo.acceptorId, caseInfo.baseFlowId);
                    }
                    break;
                case "3004":
                    if (mPresenter != null) {
                        // 普通视频及录制视频
                        if (!entity.isHistoryVideo) {
                            teamFlowTXVideoUploadHelper.uploadTXVideo(mActivity, entity);
                        } else { // 历史视频
                            FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
                            if (caseInfo == null) {
                                UtilLog.e("FlowV2", "BottomViewProvider ======= presenter未提供CaseInfo");
                                return;
                            }
                            // History videos skip the upload step, so the sending state and the
                            // presenter notice are set here instead of by an upload callback.
                            entity.state = 1;
                            if (mPresenter != null) {
                                mPresenter.onSendMsgStart(entity);
                            }
                            mSendPostHelper.sendPostRequest(entity, caseInfo.baseFlowId);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Returns true only when a post was issued. It reads the presenter without a null check, so
     * setPresenter must have been called first. Missing case info, a closed send gate (which also
     * shows a dialog or toast) or content refused by the emoji filter each return false.
     */
    @Override
    public boolean sendText(String content) {
        boolean sent = false;
        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
        if (caseInfo == null) {
            UtilLog.e("FlowV2", "BottomViewProvider ======= presenter未提供CaseInfo");
            FileLog.i("flowsend", "caseinfo==null");
            return sent;
        }
        if (isCanSend()) {
            if(!emojiFilter.canSendForEmojiFilter(content)){ //含表情
                FileLog.i("flowsend", "send text has emoji");
            }else{
                FileLog.i("flowsend", "check pass,send ok");
                // Closes the gate before posting, so a second send is refused until onSendSuccess
                // reopens it.
                LocalMessageManager.getInstance().setCanSendMessage(false);
                TempletEntity tplEntity = new TempletEntity(content);
                sendTextRequest(caseInfo, tplEntity);
                sent = true;
            }
        }
        return sent;
    }


    /**
     * Asks the presenter to open image selection only when isCanSend allows it.
     */
    @Override
    public void supplyImage() {
        if (isCanSend()) {
            mPresenter.selectImage();
        }
    }

    /**
     * Opens the video type list for a result with request code 4, but only when isCanSend allows
     * it.
     */
    @Override
    public void supplyVideo() {
        if (isCanSend()) {
            VideoTypeListActivity.startActivityForResult(mActivity, 4);
        }
    }

    /**
     * Wraps the video path and duration in a new entity and hands it to the video upload helper,
     * which reports back to this provider. The gate is closed first; missing case info returns
     * before that and leaves the gate unchanged.
     */
    @Override
    public void onVideoResult(String videoPath, int duation) {
        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
        if (caseInfo == null) {
            UtilLog.e("FlowV2", "BottomViewProvider.onVideoResult ========== presenter未提供CaseInfo");
            return;
        } else {
            LocalMessageManager.getInstance().setCanSendMessage(false);
            TempletEntity tplEntity = new TempletEntity(videoPath, "", duation);
            teamFlowTXVideoUploadHelper.uploadTXVideo(mActivity, tplEntity);
        }
    }

    /**
     * Builds a ready-made video entity from a history item by copying its server ids and urls, so
     * no upload is needed and it is posted at once. tplType "3004" together with isHistoryVideo
     * lets retry repost it the same way if it fails.
     */
    @Override
    public void onHistoryVideoResult(VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity) {
        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
        if (caseInfo == null) {
            UtilLog.e("FlowV2", "BottomViewProvider.onVideoResult ========== presenter未提供CaseInfo");
            return;
        } else {
            LocalMessageManager.getInstance().setCanSendMessage(false);
            TempletEntity templetEntity = new TempletEntity("", "", 0);
            templetEntity.tplType = "3004";
            templetEntity.videoType = videoEntity.videoType;
            templetEntity.attachmentId = videoEntity.videoId;
            templetEntity.videoUrl = videoEntity.videoUrl;
            templetEntity.thumbnailAttachmentId = videoEntity.picId;
            templetEntity.coverUrl = videoEntity.picUrl;
            templetEntity.second = videoEntity.times;
            templetEntity.isHistoryVideo = true;
            templetEntity.state = 1;
            if (mPresenter != null) {
                mPresenter.onSendMsgStart(templetEntity);
            }
            mSendPostHelper.sendPostRequest(templetEntity, caseInfo.baseFlowId);
        }
    }

    @Override
    public void keyBoardVisible() {
        if (mInputBox != null) {
            mInputBox.keyBoardVisible();
        }
    }

    @Override
    public void keyBoardGone() {
        if (mInputBox != null) {
            mInputBox.keyBoardGone();
        }
    }

    @Override
    public void hideEmojiView() {
        if (mInputBox != null) {
            mInputBox.hideEmojiView();
        }
    }

    @Override
    public boolean isEmojiViewVisible() {
        return mInputBox != null ? mInputBox.isEmojiViewVisible() : false;
    }


    /**
     * Common start of a text post: marks the entity as sending, lets the presenter show it, then
     * posts it to the case's flow. Both sendText and retry use it, and it does not touch the gate.
     */
    private void sendTextRequest(FlowDetailV2Entity.CaseInfo caseInfo, TempletEntity
            tplEntity) {
        tplEntity.state = 1;
        if (mPresenter != null) {
            mPresenter.onSendMsgStart(tplEntity);
        }
        mSendTextPostRequestId = mSendPostHelper.sendPostRequest(tplEntity, caseInfo.baseFlowId);
    }

    /**
     * Uploads the picked images once the presenter, the case info and an open gate are confirmed.
     * Photos that already carry realAttachmentId are sent by id, and the rest by local path. For
     * photos A (id "a1"), B and C (no id), historyImgList is ["a1"] and imgPathList holds the urls
     * of B and C. Both lists go into one entity and one upload.
     */
    @Override
    public void onSelectorImageResult(List<PhotoEntity> imageList) {
        if (mPresenter == null) {
            FileLog.i("imageupload", "BottomViewProvider.onSelectorImageResult ========== 未设置presenter");
            UtilLog.e("FlowV2", "BottomViewProvider.onSelectorImageResult ========== 未设置presenter");
            return;
        }
        FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
        if (caseInfo == null) {
            FileLog.i("imageupload", "BottomViewProvider.onSelectorImageResult ========== presenter未提供CaseInfo");
            UtilLog.e("FlowV2", "BottomViewProvider.onSelectorImageResult ========== presenter未提供CaseInfo");
            return;
        }

        //1  判断是否有发送中的消息,有发送中或者失败消息，不允许再发送
        if (false == isCanSend()) {
            FileLog.i("imageupload", "has sending msg,can not upload");
            return;
        }

        //已上传图片
        ArrayList<String> historyImgList = new ArrayList<>();
        //待上传图片本地地址
        ArrayList<String> imgPathList = new ArrayList<>();
        int size = imageList.size();
        for (int i = 0; i < size; i++) {
            PhotoEntity photoEntity = imageList.get(i);
            if (TextUtils.isEmpty(photoEntity.realAttachmentId)) {
                imgPathList.add(photoEntity.url);
            } else {
                historyImgList.add(photoEntity.realAttachmentId);
            }
        }
        FileLog.i("imageupload", "historyImageList begin");
        for (String id : historyImgList) {
            FileLog.i("imageupload", "id=" + id);
        }
        FileLog.i("imageupload", "historyImageList end");
        FileLog.i("imageupload", "imagepathlist begin");
        for (String url : imgPathList) {
            FileLog.i("imageupload", "url=" + url);
        }
        FileLog.i("imageupload", "imagepathlist end");
        //上传图片
        LocalMessageManager.getInstance().setCanSendMessage(false);
        TempletEntity sendingTplEntity = new TempletEntity(imgPathList, historyImgList);
        teamFlowAttachUploadHelper.uploadAttach(sendingTplEntity, caseInfo.acceptorId, caseInfo.baseFlowId);

    }

    /**
     * Post helper callback at the start of a post: it closes the gate and, when a presenter is
     * set, marks the entity as sending.
     */
    @Override
    public void onSendPostStart(TempletEntity tplEntity) {
        LocalMessageManager.getInstance().setCanSendMessage(false);
        if (mPresenter != null) {
            tplEntity.state = 1;
            mPresenter.onSendMsgStart(tplEntity);
        }
    }

    /**
     * Only a successful post reopens the send gate; the entity is passed to the presenter with
     * state 2.
     */
    @Override
    public void onSendSuccess(long id, TempletEntity tplEntity) {
        LocalMessageManager.getInstance().setCanSendMessage(true);
        if (mPresenter != null) {
            tplEntity.state = 2;
            mPresenter.onSendMsgSuccess(tplEntity);
        }
    }

    /**
     * Unlike onSendSuccess, this does not reopen the gate. Error code 11012 also asks the
     * presenter to refresh, passing it msg.
     */
    @Override
    public void onSendFail(long id, TempletEntity tplEntity, int errorCode, String msg) {
        if (mPresenter != null) {
            tplEntity.state = 3;
            mPresenter.onSendMsgFail(tplEntity, errorCode, msg);
            if (11012 == errorCode) {
                mPresenter.refreshForFLowStateChange(msg);
            }
        }
    }

    /**
     * First upload callback: it closes the gate and marks the entity as sending for the presenter.
     */
    @Override
    public void onAttachUploadStart(TempletEntity tplEntity) {
        LocalMessageManager.getInstance().setCanSendMessage(false);
        //设置发送中状态,然刷新RV
        tplEntity.state = 1;
        if (mPresenter != null) {
            mPresenter.onSendMsgStart(tplEntity);
        }
    }

    /**
     * Only forwards progress; the entity state is left as it is.
     */
    @Override
    public void onAttachProgressUpdate(TempletEntity tplEntity) {
        if (mPresenter != null) {
            mPresenter.onSendMsgUpdate(tplEntity);
        }
    }

    /**
     * The state is set to 3 even without a presenter, and, as in onSendFail, the gate is not
     * reopened.
     */
    @Override
    public void onAttachUploadFail(TempletEntity tplEntity, int errorCode, String msg) {
        tplEntity.state = 3;
        if (mPresenter != null) {
            mPresenter.onSendMsgFail(tplEntity, errorCode, msg);
            if (11012 == errorCode) {
                mPresenter.refreshForFLowStateChange(msg);
            }
        }
    }

    /**
     * With the upload done, the attachment entity is now posted to the flow, and the post
     * callbacks above finish it. Without case info, the entity is failed instead, with code 0 and
     * a null message.
     */
    @Override
    public void onAttachUploadSuccess(TempletEntity tplEntity) {
        if (mPresenter != null) {
            FlowDetailV2Entity.CaseInfo caseInfo = mPresenter.getCaseInfo();
            if (caseInfo == null) {
                UtilLog.e("FlowV2", "BottomViewProvider.onAttachUploadSuccess ========== presenter未提供CaseInfo");
                onAttachUploadFail(tplEntity, 0, null);
                return;
            }
            mSendPostHelper.sendPostRequest(tplEntity, caseInfo.baseFlowId);
        }
    }

    /**
     * Checks the gate and has side effects. An open gate returns true. Otherwise a stored failed
     * message gets the resend dialog, or, if there is none, an uploading toast is shown, and false
     * is returned.
     */
    private boolean isCanSend() {
        boolean canSend = false;
        LocalMessageManager localMessageManager = LocalMessageManager.getInstance();
        if (localMessageManager.canSendMessage()) {
            canSend = true;
        } else {
            TempletEntity failMessage = localMessageManager.isHaveFail();
            if (failMessage != null) {
                FileLog.i("flowsend", "has fail msg");
                showReSendDialog(failMessage);
            } else {
                FileLog.i("flowsend", "has sending msg");
                ToastUtil.longShow(mContext.getString(R.string.ptt_uploading));
            }
        }
        return canSend;
    }

    /**
     * Offers to resend or delete a failed message through the activity. It is skipped for a
     * missing or finishing activity, because a dialog needs a live window, and touching outside
     * the dialog does not dismiss it.
     */
    protected void showReSendDialog(final TempletEntity tempMessage) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        GeneralDialog generalDialog = new GeneralDialog(mActivity)
                .builder().setMsg("您有一条消息发送失败，是否重新发送?")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("重新发送",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Reports the click and its view to MobileDispatcher before
                                // acting; the delete button below does the same.
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/BottomViewProvider$2",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                mActivity.retryFailMsg(tempMessage);
                            }
                        }).setNegativeButton("删除",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/bottombox/BottomViewProvider$1",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                mActivity.deleteMsg(tempMessage);
                            }
                        });

        generalDialog.show();
    }

    /**
     * Shows the one-time input guide dialog and keeps it in overlayDialog; it is skipped when the
     * activity is missing or finishing.
     */
    private void showFirstOpenOverlay() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        overlayDialog = new FirstInputOverlayDialog(mActivity, R.style
                .CustomAlertDialogTheme);
        overlayDialog.show();
    }

}
