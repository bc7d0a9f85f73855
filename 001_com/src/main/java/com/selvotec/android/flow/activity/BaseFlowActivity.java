package com.selvotec.android.flow.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.base.FlowBaseListActivity;
import com.selvotec.android.flow.base.FlowListViewItem;
import com.selvotec.android.flow.bottombox.BottomViewProvider;
import com.selvotec.android.flow.bottombox.emoji.EmojiStore;
import com.selvotec.android.flow.bottombox.facelook.DefaultFaceLookStore;
import com.selvotec.android.flow.bottombox.facelook.GifManager;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.presenter.BottomViewPresenter;
import com.selvotec.android.flow.templet.ButtonOperator;
import com.selvotec.android.flow.templet.ItemFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.video.VideoHistoryListActivity;
import com.selvotec.ptt.video.VideoTypeListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of a multi-party flow screen. It loads the flow page by page (the first page by
 * refreshFlow, the next by request), shows each message through the item ItemFactory picks for it,
 * keeps the messages written on this phone in the list while they are sent, and holds the reply box
 * under the list once the first page has come.
 */
public abstract class BaseFlowActivity extends FlowBaseListActivity {

    private static final String EXTRA_REQUEST_FLOW_ID = "requestFlowId";
    private static final String TPL_TYPE_TITLE = "10001";
    private static final String TPL_TYPE_HISTORY = "10000";

    protected String requestFlowId;
    /** "1" while older pages remain. */
    protected String hasMore;
    protected FlowDetailV2Entity.CaseInfo caseInfo;
    protected BottomViewPresenter bottomViewPresenter;
    protected ButtonOperator buttonOperator;
    protected List<TempletEntity> templetDataList = new ArrayList<>();
    protected boolean isAddTitle;
    protected boolean isAddHistory;

    private ItemFactory itemFactory;
    private EmojiStore emojiStore;
    private GifManager gifManager;
    private DefaultFaceLookStore defaultFaceLookStore;
    /** Where the next page starts; empty for the first page. */
    private String offset = "";

    public static void putCommonParams(Intent intent, String requestFlowId) {
        intent.putExtra(EXTRA_REQUEST_FLOW_ID, requestFlowId);
    }

    protected void getParamFromIntent() {
        requestFlowId = getIntent().getStringExtra(EXTRA_REQUEST_FLOW_ID);
    }

    public String getRequestFlowId() {
        return requestFlowId;
    }

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        itemFactory = new ItemFactory(this);
        init(rootView);
    }

    protected abstract void init(View parent);

    /** The first page came: the list holds it alone. */
    protected abstract void onFistPageDataSuccess(FlowDetailV2Entity.Content content);

    /** A further page came; the subclass puts its items into templetDataList. */
    protected abstract void onOtherPageDataSuccess(FlowDetailV2Entity.Content content);

    /** Loads the flow again from its newest page. */
    public void refreshFlow() {
        requestRefresh();
    }

    protected void requestRefresh() {
        offset = "";
        request();
    }

    /** Loads the page at offset: the first page when offset is empty, else the next one. */
    protected void request() {
        final boolean firstPage = TextUtils.isEmpty(offset);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientbaseflow_getBaseFlowDetail");
        builder.clazz(FlowDetailV2Entity.class);
        builder.put("baseFlowId", requestFlowId);
        builder.put("offset", offset);
        builder.request(new RequestCallbackV2<FlowDetailV2Entity>() {
            @Override
            public void onSuccess(long flag, BaseRequest request, FlowDetailV2Entity result) {
                setStatus(3);
                refreshComplete();
                FlowDetailV2Entity.Content content = result.content;
                if (content == null) {
                    return;
                }
                if (content.pageOffset != null) {
                    offset = content.pageOffset.offset;
                    hasMore = content.pageOffset.hasMore;
                } else {
                    hasMore = null;
                }
                if (firstPage) {
                    showFirstPage(content);
                } else {
                    onOtherPageDataSuccess(content);
                }
            }

            @Override
            public void onFailed(long flag, BaseRequest request, FlowDetailV2Entity result) {
                setStatus(3);
                refreshComplete();
                ToastUtil.longShow(result == null ? "" : result.msg);
            }
        });
    }

    private void showFirstPage(FlowDetailV2Entity.Content content) {
        templetDataList.clear();
        if (content.itemData != null) {
            List<TempletEntity> items = new ArrayList<>(content.itemData);
            // The own flow shows its newest message at the bottom, and pages come newest first.
            if (content.isOwn()) {
                Collections.reverse(items);
            }
            templetDataList.addAll(items);
        }
        if (content.caseInfo != null) {
            caseInfo = content.caseInfo;
            addTitleItem(content.isOwn(), caseInfo.title);
            addHistoryItem(content.isOwn(), caseInfo.doctorPatientRefId);
        }
        if (bottomViewPresenter == null) {
            bottomViewPresenter = new BottomViewPresenter(this, new BottomViewProvider(this));
        }
        bottomViewPresenter.setDataToBottom(content);
        notifyDataSetChanged();
        onFistPageDataSuccess(content);
    }

    /** Puts the flow's title row at the top of the list, once. */
    protected void addTitleItem(boolean isOwn, String title) {
        removeItemOfType(TPL_TYPE_TITLE);
        isAddTitle = !TextUtils.isEmpty(title);
        if (isAddTitle) {
            TempletEntity titleItem = new TempletEntity(title);
            titleItem.tplType = TPL_TYPE_TITLE;
            titleItem.isLocal = false;
            templetDataList.add(0, titleItem);
        }
    }

    /** In the own flow, puts the link to the earlier conversation with the doctor above everything. */
    protected void addHistoryItem(boolean isOwn, String doctorPatientRefId) {
        removeItemOfType(TPL_TYPE_HISTORY);
        isAddHistory = isOwn && !TextUtils.isEmpty(doctorPatientRefId);
        if (isAddHistory) {
            TempletEntity historyItem = new TempletEntity(doctorPatientRefId);
            historyItem.tplType = TPL_TYPE_HISTORY;
            historyItem.isLocal = false;
            templetDataList.add(0, historyItem);
        }
    }

    private void removeItemOfType(String tplType) {
        for (int i = templetDataList.size() - 1; i >= 0; i--) {
            if (tplType.equals(templetDataList.get(i).tplType)) {
                templetDataList.remove(i);
            }
        }
    }

    /** A message being sent from this phone joins the bottom of the list. */
    public void addNewLocalMessage(TempletEntity templetEntity) {
        templetDataList.add(templetEntity);
        notifyDataSetChanged();
        mListView.smoothScrollTo(templetDataList.size() - 1);
    }

    /** The message's send state or progress changed. */
    public void updateLocalMessage(TempletEntity templetEntity) {
        notifyDataSetChanged();
    }

    /**
     * Hands the reply box's picks to its presenter: the photo wall's photos (request 1), and from the
     * video picker (request 4) a local video, whose length comes in milliseconds, or a posted one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (bottomViewPresenter == null || data == null) {
            return;
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            bottomViewPresenter.onImageCallback((List<PhotoEntity>) data.getSerializableExtra("selected_photos"));
        } else if (requestCode == 4 && resultCode == VideoTypeListActivity.RESULT_LOCAL_OK) {
            bottomViewPresenter.onVideoResult(data.getStringExtra("videoPath"), (int) (data.getLongExtra("duration", 0) / 1000));
        } else if (requestCode == 4 && resultCode == VideoHistoryListActivity.RESULT_HISTORY_OK) {
            bottomViewPresenter.onHistoryVideoResult((VideoHistoryListActivity.HistoryVideoEntity.VideoEntity) data.getSerializableExtra("videoEntity"));
        }
    }

    public void retryFailMsg(TempletEntity templetEntity) {
        if (bottomViewPresenter != null) {
            bottomViewPresenter.retryFailMsg(templetEntity);
        }
    }

    public void deleteMsg(TempletEntity templetEntity) {
        templetDataList.remove(templetEntity);
        if (bottomViewPresenter != null) {
            bottomViewPresenter.deleteMsg(templetEntity);
        }
        notifyDataSetChanged();
    }

    public void setButtonOperator(ButtonOperator buttonOperator) {
        this.buttonOperator = buttonOperator;
    }

    public EmojiStore getEmojiStore() {
        if (emojiStore == null) {
            emojiStore = new EmojiStore(this);
        }
        return emojiStore;
    }

    public GifManager getGifManager() {
        if (gifManager == null) {
            gifManager = new GifManager();
        }
        return gifManager;
    }

    public DefaultFaceLookStore getDefaultFaceLookStore() {
        if (defaultFaceLookStore == null) {
            defaultFaceLookStore = new DefaultFaceLookStore();
        }
        return defaultFaceLookStore;
    }

    @Override
    public List getData() {
        return templetDataList;
    }

    /** Messages from this phone are the user's own; the others carry their sender's id. */
    @Override
    public int getItemViewType(int position) {
        TempletEntity entity = templetDataList.get(position);
        String userId = entity.isLocal ? Str.toString(User.newInstance().getUserId())
                : (entity.userId == null ? "" : entity.userId);
        boolean singleImage = entity.oneAttachment != null;
        return itemFactory.getItemViewType(entity.tplType, entity.isPrivate, userId, singleImage);
    }

    @Override
    public FlowListViewItem getAdapterItem(int viewType) {
        return itemFactory.getItemFromType(viewType);
    }
}
