package com.selvotec.feedback.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewAdapter;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.FeedbackApiHelper;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.ItemMessageController;
import com.selvotec.feedback.cards.ItemCard1002;
import com.selvotec.feedback.cards.ItemCard1005;
import com.selvotec.feedback.cards.ItemCard1010;
import com.selvotec.feedback.cards.ItemCardAutoResponse;
import com.selvotec.feedback.cards.ItemCardDefault;
import com.selvotec.feedback.cards.ItemCardLeftOrderQuestion;
import com.selvotec.feedback.cards.ItemCardLoadPrevious;
import com.selvotec.feedback.cards.ItemCardLoading;
import com.selvotec.feedback.cards.ItemCardOrderList;
import com.selvotec.feedback.cards.ItemCardRightChooseOrder;
import com.selvotec.feedback.cards.ItemCardRightChooseQuestion;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;

import java.util.List;

/**
 * The customer service conversation: the posts of the user and the service as cards, the earlier
 * posts on a pull down, and the input bar that sends the user's question (about an order when one
 * is given).
 */
public class FeedbackFlowActivity extends BaseActivity implements ListViewAdapter<ItemMessage> {

    private static final String KEY_ORDER_ID = "orderId";
    private static final String POST_LIST_API = "patientcustomer_getCustomerPostList";

    /**
     * Sent with the user's posts as isWait: whether the question waits for the service.
     */
    public String mIsSubmitComplain;
    /**
     * The question the user picked; its text goes with the user's posts until the server ends it.
     */
    public CustomerListEntity.Tips mTips;
    /**
     * The order the user asks about, sent with the user's posts.
     */
    public CustomerListEntity.OrderInfo mOrderInfo;

    private final ItemMessageController mController = new ItemMessageController();
    private FeedbackApiHelper mApiHelper;
    private ListViewLayout mListView;
    private View mBottomLayout;
    private EditText mEtInput;
    private String mOrderId;
    private String mNewPostId;
    private String mOldestPostId;
    private boolean mLoaded;

    public static void startActivity(Activity activity) {
        startActivity(activity, "");
    }

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, FeedbackFlowActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity_flow;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("在线客服");
    }

    @Override
    protected void onViewCreated(View rootView) {
        mOrderId = getIntent().getStringExtra(KEY_ORDER_ID);
        mApiHelper = new FeedbackApiHelper(this);
        mListView = (ListViewLayout) rootView.findViewById(R.id.feedback_flow_list);
        mBottomLayout = rootView.findViewById(R.id.feedback_flow_bottom);
        mEtInput = (EditText) rootView.findViewById(R.id.feedback_flow_input);
        mListView.setAdapter(this);
        mListView.setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                loadPosts(mOldestPostId, true);
            }
        });
        rootView.findViewById(R.id.feedback_flow_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mEtInput.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                mEtInput.setText("");
                showWaittingReplyAnimMessage(true);
                mApiHelper.sendMessageByUser(text);
            }
        });
        loadPosts("", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replies that came while the user was away are fetched after the newest post shown.
        if (mLoaded && !TextUtils.isEmpty(mNewPostId)) {
            loadNewPosts();
        }
    }

    /**
     * Loads the conversation, or with history the posts before postId, which go above the shown
     * ones.
     */
    private void loadPosts(String postId, final boolean history) {
        RequestBuilder builder = new RequestBuilder().api(POST_LIST_API)
                .put("orderId", mOrderId == null ? "" : mOrderId)
                .put("beforePostId", postId == null ? "" : postId);
        builder.request(new RequestCallbackV3<CustomerListEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity response) {
                mListView.onRefreshComplete();
                mLoaded = true;
                if (response.content == null) {
                    return;
                }
                List<CustomerListEntity.PostEntity> posts = response.content.postList;
                if (posts != null && !posts.isEmpty()) {
                    if (history) {
                        mController.addHistoryResponseEntitys(posts);
                        mOldestPostId = posts.get(posts.size() - 1).postId;
                    } else {
                        mController.clear();
                        mController.addResponseEntitys(posts);
                        mOldestPostId = posts.get(0).postId;
                        setNewPostId(posts);
                    }
                }
                mController.changeLoadMoreMessage(response.content.isRead, response.content.hasEvaluate, response.content.hasMore);
                notifyDataSetChanged();
                if (!history) {
                    scrollToBottom();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                mListView.onRefreshComplete();
                ToastUtil.longShow(errorMessage);
            }

            @NonNull
            @Override
            public Class<CustomerListEntity> getClazz() {
                return CustomerListEntity.class;
            }
        });
    }

    private void loadNewPosts() {
        new RequestBuilder().api(POST_LIST_API)
                .put("orderId", mOrderId == null ? "" : mOrderId)
                .put("afterPostId", mNewPostId)
                .request(new RequestCallbackV3<CustomerListEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request, @NonNull CustomerListEntity response) {
                        if (response.content != null && response.content.postList != null && !response.content.postList.isEmpty()) {
                            addResponseEntitys(response.content.postList);
                            setNewPostId(response.content.postList);
                        }
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                    }

                    @NonNull
                    @Override
                    public Class<CustomerListEntity> getClazz() {
                        return CustomerListEntity.class;
                    }
                });
    }

    public void addResponseEntitys(List<CustomerListEntity.PostEntity> posts) {
        if (posts == null) {
            return;
        }
        mController.addResponseEntitys(posts);
        notifyDataSetChanged();
        scrollToBottom();
    }

    /**
     * Remembers the newest post of posts, after which later replies are fetched.
     */
    public void setNewPostId(List<CustomerListEntity.PostEntity> posts) {
        if (posts != null && !posts.isEmpty() && !TextUtils.isEmpty(posts.get(posts.size() - 1).postId)) {
            mNewPostId = posts.get(posts.size() - 1).postId;
        }
    }

    public void addSendedMessageWithAnim(ItemMessage itemMessage, boolean needAnim) {
        mController.addSendedMessageWithAnim(itemMessage, needAnim);
        notifyDataSetChanged();
        scrollToBottom();
    }

    public void removeItemMessage(ItemMessage itemMessage) {
        mController.removeItemMesage(itemMessage);
        notifyDataSetChanged();
    }

    public void showWaittingReplyAnimMessage(boolean show) {
        mController.showWaittingReplyAnimMessage(show);
        notifyDataSetChanged();
        if (show) {
            scrollToBottom();
        }
    }

    /**
     * A sent post failed: the waiting row goes.
     */
    public void onRequestFalied() {
        showWaittingReplyAnimMessage(false);
    }

    /**
     * A post of the user, to show at once before the server has it.
     */
    public CustomerListEntity.PostEntity getEmptyEntity() {
        CustomerListEntity.PostEntity entity = new CustomerListEntity.PostEntity();
        entity.userInfo = new CustomerListEntity.UserInfo();
        entity.userInfo.type = "user";
        entity.tplData = new CustomerListEntity.TPLData();
        entity.tplData.otherInfo = new CustomerListEntity.OtherInfo();
        entity.showTime = "2";
        return entity;
    }

    /**
     * The question was evaluated: a new question starts, with no order or picked question, and
     * the top row shows the evaluation state.
     */
    public void newBeginning(String evaluateStatus) {
        mOrderInfo = null;
        mTips = null;
        mIsSubmitComplain = null;
        CustomerListEntity.LoadPrevious previous = (CustomerListEntity.LoadPrevious) mController.getList().get(0).itemObj;
        mController.changeLoadMoreMessage(previous.isRead, evaluateStatus, previous.hasMore);
        showBottom(true);
        notifyDataSetChanged();
    }

    /**
     * Turns the input off while a dialog of a card asks for text, and on again after it.
     */
    public void setBottomInput(boolean enable) {
        mEtInput.setEnabled(enable);
        if (!enable) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }

    public void showBottom(boolean show) {
        mBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void notifyDataSetChanged() {
        mListView.notifyDataSetChanged();
    }

    private void scrollToBottom() {
        int count = mController.getList().size();
        if (count > 0) {
            mListView.getRefreshableView().scrollToPosition(count - 1);
        }
    }

    @Override
    public List<ItemMessage> getData() {
        return mController.getList();
    }

    @Override
    public void onItemClickListener(int position, ItemMessage itemMessage) {
    }

    @Override
    public void onItemChecked(int position) {
    }

    @Override
    public boolean onItemLongClickListener(int position, ItemMessage itemMessage) {
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        switch (viewType) {
            case ItemMessage.MSG_TYPE_RIGHT_NORMAL:
            case ItemMessage.MSG_TYPE_RIGHT_IMG:
                return ItemCard1002.newRightCard(this);
            case ItemMessage.MSG_TYPE_LEFT_NORMAL:
                return ItemCard1002.newLeftCard(this);
            case ItemMessage.MSG_TYPE_LEFT_ORDER:
                return new ItemCardOrderList(this);
            case ItemMessage.MSG_TYPE_RIGHT_CHOOSE_ORDER:
                return new ItemCardRightChooseOrder(this);
            case ItemMessage.MSG_TYPE_LEFT_QUESTION:
                return new ItemCardLeftOrderQuestion(this);
            case ItemMessage.MSG_TYPE_RIGHT_CHOOSE_QUESTION:
                return new ItemCardRightChooseQuestion(this);
            case ItemMessage.MSG_TYPE_LEFT_EVALUATE:
                return new ItemCard1005(this);
            case ItemMessage.MSG_TYPE_LOAD_MORE:
                return new ItemCardLoadPrevious(this);
            case ItemMessage.MSG_TYPE_LEFT_ANIM_LOADING:
                return new ItemCardLoading(this);
            case ItemMessage.MSG_TYPE_AUTO_REPSONSE:
                return new ItemCardAutoResponse();
            case ItemMessage.MSG_TYPE_EVALUATE:
                return new ItemCard1010(this);
            default:
                return new ItemCardDefault(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mController.getList().get(position).type;
    }
}
