/*
 * Pairs the presenter and view interfaces behind the bottom area of a flow screen. The presenter
 * receives events from the activity, such as photo and video results, keyboard changes, overlay
 * toggles and the send lifecycle of messages, and passes most of them to the view provider. The
 * view provider supplies the content view and the input-side operations, and gets its presenter
 * through setPresenter. Both sides also share one ButtonOperator.
 */
package com.selvotec.android.flow.presenter;

import android.view.View;

import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.flow.activity.BaseFlowActivity;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.ServiceDeskEntity;
import com.selvotec.android.flow.entity.StateDataEntity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.templet.ButtonOperator;
import com.selvotec.ptt.video.VideoHistoryListActivity;

import java.util.List;

public interface BottomViewContract {

    interface Presenter extends BasePresenter {

        View getBottomView();

        /**
         * Gives the presenter the flow content whose work-station and state lists the view then
         * shows.
         */
        void setDataToBottom(FlowDetailV2Entity.Content content);

        void retryFailMsg(TempletEntity content);

        void deleteMsg(TempletEntity content);

        void onImageCallback(List<PhotoEntity> photoEntityList);

        void onCommonWordsCallback(CharSequence text);

        void refreshFlow();

        void refreshForFLowStateChange(String content);

        void hideOverlay();

        void showOverlay();

        void onActivityStop();

        BaseFlowActivity getActivity();

        FlowDetailV2Entity.CaseInfo getCaseInfo();

        FlowDetailV2Entity.Content getFlowEntity();

        void selectImage();

        void onVideoResult(String videoId, int duration);

        void onHistoryVideoResult(VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity);

        void keyBoardVisible();

        void keyBoardGone();

        /**
         * The five onSendMsg callbacks report the stages of one outgoing TempletEntity: start,
         * update, then success, failure or exceeding the limit.
         */
        void onSendMsgStart(TempletEntity templetEntity);

        void onSendMsgUpdate(TempletEntity templetEntity);

        void onSendMsgSuccess(TempletEntity templetEntity);

        void onSendMsgFail(TempletEntity templetEntity, int responseCode, String errorResponse);

        void onSendMsgExceedLimit(TempletEntity templetEntity);

        void hideEmojiView();

        boolean isEmojiViewVisible();
    }

    /**
     * Gets its Presenter through the setPresenter method inherited from BaseView.
     */
    interface ViewProvider extends BaseView<Presenter> {

        View getContentView();

        void setContentData(List<ServiceDeskEntity> workStation, List<StateDataEntity> stateData);

        void retry(TempletEntity failMsg);

        void onSelectorImageResult(List<PhotoEntity> photoEntityList);

        void addInputText(CharSequence text);

        void showOverlay();

        void hideOverlay();

        void onActivityStop();

        void onVideoResult(String videoId, int duration);

        void onHistoryVideoResult(VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoEntity);

        void keyBoardVisible();

        void keyBoardGone();

        /**
         * Receives the same ButtonOperator that the presenter also gives to the activity.
         */
        void setButtonOperator(ButtonOperator operator);

        void hideEmojiView();

        boolean isEmojiViewVisible();
    }
}
