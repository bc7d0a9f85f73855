/*
 * Links a flow activity, a bottom view provider and one shared ButtonOperator, and acts as the
 * bottom view's presenter. The constructor wires these three together and starts
 * LocalMessageManager for the activity's flow id, so it must run before any message callback. Most
 * methods just forward to the view provider. The send callbacks instead update the activity's
 * message list and the LocalMessageManager singleton, and success or exceeding the limit also
 * refresh the flow. Flow content arrives through setDataToBottom and stays null until then.
 */
package com.selvotec.android.flow.presenter;

import android.app.Dialog;
import android.view.View;

import com.android.comm.album.LocalPhotoWallActivity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.templet.ButtonOperator;
import com.selvotec.android.flow.util.LocalMessageManager;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.video.VideoHistoryListActivity;

import java.util.ArrayList;
import java.util.List;

public class BottomViewPresenter implements BottomViewContract.Presenter {

    private BaseFlowActivity baseFlowActivity;
    private BottomViewContract.ViewProvider viewProvider;

    /**
     * Kept in a field so its own click listener can dismiss it; each call to
     * refreshForFLowStateChange replaces it.
     */
    private Dialog flowStateChangeDialog;

    /**
     * Null until setDataToBottom runs; getCaseInfo checks for null, but getFlowEntity returns
     * whatever is stored.
     */
    private FlowDetailV2Entity.Content content;
    private ButtonOperator buttonOperator;

    public BottomViewPresenter(BaseFlowActivity activity, BottomViewContract.ViewProvider provider) {
        this.baseFlowActivity = activity;
        viewProvider = provider;
        // One operator is built with this presenter and the provider, then given to both the
        // activity and the view, so both act through the same instance.
        buttonOperator = new ButtonOperator(activity, this, viewProvider);
        activity.setButtonOperator(buttonOperator);
        viewProvider.setButtonOperator(buttonOperator);
        viewProvider.setPresenter(this);
        // Sets up the singleton store for this flow id; the later add, remove and save calls all
        // act on it.
        LocalMessageManager.getInstance().init(baseFlowActivity.getRequestFlowId());
    }

    @Override
    public void setDataToBottom(FlowDetailV2Entity.Content entity) {
        content = entity;
        // The entity must not be null, or reading its workStation field throws.
        viewProvider.setContentData(content.workStation, content.stateData);
    }

    @Override
    public View getBottomView() {
        return viewProvider.getContentView();
    }

    @Override
    public void retryFailMsg(TempletEntity failMsg) {
        viewProvider.retry(failMsg);
    }

    @Override
    public void deleteMsg(TempletEntity failMsg) {
        // Deleting a failed message drops it from the local store and sets sending back to
        // allowed.
        LocalMessageManager.getInstance().removeLocalMessage(failMsg);
        LocalMessageManager.getInstance().setCanSendMessage(true);
    }

    @Override
    public void onImageCallback(List<PhotoEntity> photoEntityList) {
        viewProvider.onSelectorImageResult(photoEntityList);
    }

    @Override
    public void onCommonWordsCallback(CharSequence text) {
        viewProvider.addInputText(text);
    }

    @Override
    public void refreshFlow() {
        baseFlowActivity.refreshFlow();
    }

    @Override
    public void refreshForFLowStateChange(String content) {
        // Shows a one-button dialog with the given text; the flow refreshes only when the button
        // is clicked, not when the dialog appears.
        flowStateChangeDialog = DialogUtils.get1BtnDialog(baseFlowActivity, content, "", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher, passing the listener's class and method
                // names as strings, before handling it.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/presenter/BottomViewPresenter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Dismisses only a dialog that exists and is still showing.
                if (flowStateChangeDialog != null && flowStateChangeDialog.isShowing()) {
                    flowStateChangeDialog.dismiss();
                }
                baseFlowActivity.refreshFlow();
            }
        });
        flowStateChangeDialog.show();
    }

    @Override
    public void hideOverlay() {
        viewProvider.hideOverlay();
    }

    @Override
    public void showOverlay() {
        viewProvider.showOverlay();
    }

    @Override
    public void onActivityStop() {
        viewProvider.onActivityStop();
    }

    @Override
    public BaseFlowActivity getActivity() {
        return baseFlowActivity;
    }

    @Override
    public FlowDetailV2Entity.CaseInfo getCaseInfo() {
        // Returns null while no content has been set.
        return content == null ? null : content.caseInfo;
    }

    @Override
    public FlowDetailV2Entity.Content getFlowEntity() {
        return content;
    }

    @Override
    public void selectImage() {
        // Starts the local photo wall with the flow activity as caller, so the result goes to that
        // activity.
        LocalPhotoWallActivity.startActivityForResult(baseFlowActivity, 0, 9, 1, "TYPE_CONSLUT");
    }

    @Override
    public void onVideoResult(String videoId, int duration) {
        viewProvider.onVideoResult(videoId, duration);
    }

    @Override
    public void onHistoryVideoResult(VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity) {
        viewProvider.onHistoryVideoResult(videoEntity);
    }

    @Override
    public void keyBoardVisible() {
        viewProvider.keyBoardVisible();
    }

    @Override
    public void keyBoardGone() {
        viewProvider.keyBoardGone();
    }

    @Override
    public void onSendMsgStart(TempletEntity templetEntity) {
        // A started message is added both to the activity's list and to the LocalMessageManager
        // store.
        baseFlowActivity.addNewLocalMessage(templetEntity);
        LocalMessageManager.getInstance().addNewLocalMessage(templetEntity);
    }

    @Override
    public void onSendMsgUpdate(TempletEntity templetEntity) {
        baseFlowActivity.updateLocalMessage(templetEntity);
    }

    @Override
    public void onSendMsgSuccess(TempletEntity templetEntity) {
        // On success the activity entry is updated and the flow refreshed; then the local copy is
        // removed and the store is saved to file under the flow id.
        baseFlowActivity.updateLocalMessage(templetEntity);
        baseFlowActivity.refreshFlow();
        LocalMessageManager.getInstance().removeLocalMessage(templetEntity);
        LocalMessageManager.getInstance().saveLocalMessage2File(baseFlowActivity.getRequestFlowId());
    }

    @Override
    public void onSendMsgFail(TempletEntity templetEntity, int responseCode, String errorResponse) {
        // On failure only the activity entry is updated; the message stays in LocalMessageManager,
        // where deleteMsg can later remove it.
        baseFlowActivity.updateLocalMessage(templetEntity);
    }

    @Override
    public void onSendMsgExceedLimit(TempletEntity templetEntity) {
        // Updates the entry and refreshes the flow, but leaves the local store as it is.
        baseFlowActivity.updateLocalMessage(templetEntity);
        baseFlowActivity.refreshFlow();
    }

    @Override
    public void hideEmojiView() {
        viewProvider.hideEmojiView();
    }

    @Override
    public boolean isEmojiViewVisible() {
        return viewProvider.isEmojiViewVisible();
    }
}
