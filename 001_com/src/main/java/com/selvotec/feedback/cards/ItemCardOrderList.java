/*
 * Renders a paged list of orders inside the feedback chat and turns a tap into a request to the
 * server. onDataBind reads the PostEntity's TPLData, caches each page's orders in its orderListMap
 * keyed by page number, and draws the current page through showOrderList. The arrow buttons either
 * switch to a cached page or fetch one with getOrderList, and both paths change pageInfo.nowpage
 * and call activity.notifyDataSetChanged; the card itself only redraws in onDataBind. Choosing an
 * order echoes it locally and calls requestSelectOrder, the other-question link calls
 * requestOtherQuestion, and the isOrderClick flag makes taps wait while either request is in
 * flight.
 */
package com.selvotec.feedback.cards;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.feedback.ItemMessage;
import com.selvotec.feedback.activity.FeedbackFlowActivity;
import com.selvotec.feedback.entities.CustomerListEntity;
import com.selvotec.feedback.entities.OrderListEntity;
import com.selvotec.feedback.entities.OrderOtherQuestionEntity;
import com.selvotec.feedback.entities.OrderSelectEntity;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ItemCardOrderList extends ListViewItem {
    @InjectView(R.id.iv_last_page)
    ImageView ivLastPage;
    @InjectView(R.id.iv_next_page)
    ImageView ivNextPage;
    @InjectView(R.id.ll_order_list)
    LinearLayout llOrderList;
    private FeedbackFlowActivity activity;
    @InjectView(R.id.tv_order_page)
    TextView tvOrderPage;
    @InjectView(R.id.tv_other_question)
    TextView tvOtherQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Shared by the other-question link and the order rows: set to false when either request
     * starts so further taps are ignored, and set back to true in that request's callbacks, but
     * only while the activity is not finishing.
     */
    private boolean isOrderClick = true;
    /**
     * The locally echoed chosen-order message from showLocalOrderItem, kept so
     * requestSelectOrder's callbacks can remove it; holds only the latest one.
     */
    private ItemMessage localOrderDetailItemMessage;

    public ItemCardOrderList(FeedbackFlowActivity activity) {
        this.activity = activity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_item_order_list;
    }

    @Override
    protected void onViewCreated(View v) {
        // Every view use in onDataBind depends on this having run first.
        ButterKnife.inject(this, v);
    }

    /**
     * itemObj is expected to be an ItemMessage wrapping a CustomerListEntity.PostEntity; any other
     * payload throws on the cast, while objects that are not ItemMessages are ignored. The
     * listeners are created again on every bind and capture this bind's data and itemMessage.
     */
    @Override
    protected void onDataBind(final Object itemObj, int position) {
        if (itemObj instanceof ItemMessage) {
            final ItemMessage itemMessage = (ItemMessage) itemObj;
            final CustomerListEntity.PostEntity entity = (CustomerListEntity.PostEntity) itemMessage.itemObj;
            final CustomerListEntity.TPLData data = entity.tplData;
            // With no tplData nothing is drawn and no listeners are set, so the views keep what an
            // earlier bind left.
            if (data != null) {
                tvTitle.setText(data.text);
                tvOtherQuestion.setText(data.otherText);

                // Paging and rows need a pageInfo and a non-empty list; without them only the
                // title and the link text are set.
                if (data.pageInfo != null && data.orderList != null && data.orderList.size() > 0) {
                    // Str.toInt turns the page strings into numbers; e.g. nowpage "2" and pages
                    // "5" give the label "2/5" with both arrows blue.
                    int nowPage = Str.toInt(data.pageInfo.nowpage);
                    int maxPage = Str.toInt(data.pageInfo.pages);

                    changePageBtnStyle(nowPage, maxPage);
                    tvOrderPage.setText(data.pageInfo.nowpage + "/" + data.pageInfo.pages);
                    // The map is created once per TPLData and seeded with the orders that came
                    // with the message under the current page, so later binds and pages fetched by
                    // getOrderList share the same cache.
                    if (data.orderListMap == null) {
                        data.orderListMap = new HashMap<>();
                        data.orderListMap.put(Str.toInt(data.pageInfo.nowpage), data.orderList);
                    }
                    // Draws whatever page nowpage now names, which after an arrow tap may come
                    // from the cache rather than data.orderList.
                    showOrderList(itemMessage, data, Str.toInt(data.pageInfo.nowpage));
                }

                ivLastPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCardOrderList$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        if (data != null) {
                            int nowPage = Str.toInt(data.pageInfo.nowpage);
                            int maxPage = Str.toInt(data.pageInfo.pages);
                            // The tap checks the bound itself: on page 1 it does nothing, on page
                            // 3 it goes to page 2.
                            if (nowPage > 1) {
                                // previous page already loaded: just switch, otherwise fetch it
                                if (data.orderListMap.containsKey(nowPage - 1)) {
                                    // Only nowpage changes here; the rows come from the cache when
                                    // onDataBind runs again.
                                    data.pageInfo.nowpage = "" + (nowPage - 1);
                                    if (activity != null && !activity.isFinishing()) {
                                        activity.notifyDataSetChanged();
                                    }
                                } else {
                                    // On a cache miss nowpage stays as it is until getOrderList
                                    // succeeds.
                                    getOrderList(itemMessage, nowPage - 1);
                                }
                            }
                        }
                    }
                });

                ivNextPage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCardOrderList$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        if (data != null) {
                            int nowPage = Str.toInt(data.pageInfo.nowpage);
                            int maxPage = Str.toInt(data.pageInfo.pages);
                            // Mirrors the previous-page handler: on 4/5 it goes to page 5, on 5/5
                            // it does nothing.
                            if (nowPage < maxPage) {
                                // next page already loaded: just switch, otherwise fetch it
                                if (data.orderListMap.containsKey(nowPage + 1)) {
                                    data.pageInfo.nowpage = "" + (nowPage + 1);
                                    if (activity != null && !activity.isFinishing()) {
                                        activity.notifyDataSetChanged();
                                    }
                                } else {
                                    getOrderList(itemMessage, nowPage + 1);
                                }
                            }
                        }
                    }
                });

                tvOtherQuestion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCardOrderList$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Needs a network and no request in flight; with the activity null or
                        // finishing the flag stays true and nothing is sent.
                        if (NetWorkUtils.checkNetWork()) {
                            if (isOrderClick) {
                                if (activity != null && !activity.isFinishing()) {
                                    activity.showWaittingReplyAnimMessage(true);
                                    // Clears activity.mOrderInfo, which requestSelectOrder sets on
                                    // success, and mTips before asking for the other-question
                                    // reply.
                                    activity.mOrderInfo = null;
                                    activity.mTips = null;
                                    requestOtherQuestion();
                                    isOrderClick = false;
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Rebuilds llOrderList from the cached orders for pageId; if that page is missing or empty the
     * previous rows stay on screen.
     */
    private void showOrderList(final ItemMessage itemMessage, CustomerListEntity.TPLData data, int pageId) {
        ArrayList<CustomerListEntity.OrderInfo> orderList = data.orderListMap.get(pageId);
        if (orderList != null && orderList.size() > 0) {
            View orderItemView;
            TextView tvOrderNameAndHospital;
            TextView tvOrderType;
            TextView tvOrderStatus;
            TextView tvOrderTime;
            TextView tvChoose;

            // Rows are inflated anew on every call, so a GONE set on a status or choose label
            // never carries over to the next draw.
            llOrderList.removeAllViews();

            // later pages always keep three rows, padding with invisible ones
            int len = 3;
            // Page 1 shows only as many rows as it has, up to three; e.g. 2 orders give 2 rows.
            // Orders past the third on any page are never shown.
            if (pageId == 1) {
                len = Math.min(len, orderList.size());
            }

            for (int i = 0; i < len; i++) {
                orderItemView = LayoutInflater.from(activity).inflate(R.layout.card_item_order, llOrderList, false);

                tvOrderNameAndHospital = (TextView) orderItemView.findViewById(R.id.tv_order_name_hospital);
                tvOrderType = (TextView) orderItemView.findViewById(R.id.tv_order_type);
                tvOrderStatus = (TextView) orderItemView.findViewById(R.id.tv_order_status);
                tvOrderTime = (TextView) orderItemView.findViewById(R.id.tv_order_time);
                tvChoose = (TextView) orderItemView.findViewById(R.id.tv_choose);

                if (i < orderList.size()) {

                    final CustomerListEntity.OrderInfo orderInfo = orderList.get(i);
                    tvOrderNameAndHospital.setText(orderInfo.teamInfo);
                    tvOrderType.setText(orderInfo.orderTypeStr + " | " + orderInfo.amount);
                    // A null or empty status hides the label and gives up its space.
                    if (!TextUtils.isEmpty(orderInfo.orderStatus)) {
                        tvOrderStatus.setVisibility(View.VISIBLE);
                        tvOrderStatus.setText(orderInfo.orderStatus);
                    } else {
                        tvOrderStatus.setVisibility(View.GONE);
                    }
                    // Only the fixed status string compared here gets orange text and border;
                    // every other status is gray.
                    if ("\u5f85\u652f\u4ed8".equals(orderInfo.orderStatus)) {
                        tvOrderStatus.setTextColor(Color.parseColor("#ff8c28"));
                        tvOrderStatus.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_0_5dp_ff8c28_r_2dp);
                    } else {
                        tvOrderStatus.setTextColor(Color.parseColor("#9b9b9b"));
                        tvOrderStatus.setBackgroundResource(R.drawable.shape_rect_b_ffffff_s_0_5dp_bababa_r_2dp);
                    }
                    tvOrderTime.setText(orderInfo.createTime);
                    // The choose label and the row tap exist only when button.isShow is "1"; other
                    // rows cannot be chosen.
                    if (orderInfo.button != null && "1".equals(orderInfo.button.isShow)) {
                        tvChoose.setText(orderInfo.button.text);
                        orderItemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/feedback/cards/ItemCardOrderList$4",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                // The flag is cleared before both calls, so a second tap on any
                                // row or the other-question link is ignored until
                                // requestSelectOrder's callbacks reset it; the local echo is added
                                // before the request goes out.
                                if (NetWorkUtils.checkNetWork() && isOrderClick) {
                                    isOrderClick = false;
                                    showLocalOrderItem(orderInfo);
                                    requestSelectOrder(itemMessage, orderInfo);
                                }
                            }
                        });
                    } else {
                        tvChoose.setVisibility(View.GONE);
                    }

                    orderItemView.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE, unlike GONE, keeps the empty row's height in the list.
                    orderItemView.setVisibility(View.INVISIBLE);
                }
                llOrderList.addView(orderItemView);
            }
        }
    }

    /**
     * Grays the previous arrow on page 1 or below and the next arrow when nowPage equals maxPage;
     * e.g. 1/1 grays both, 2/3 shows both blue.
     */
    private void changePageBtnStyle(int nowPage, int maxPage) {
        if (nowPage <= 1) {
            ivLastPage.setImageResource(R.drawable.button_left_gray);
            ivLastPage.setClickable(false);
        } else {
            ivLastPage.setImageResource(R.drawable.button_left_blue);
            ivLastPage.setClickable(true);
        }

        if (nowPage == maxPage) {
            ivNextPage.setImageResource(R.drawable.button_right_gray);
            ivNextPage.setClickable(false);
        } else {
            ivNextPage.setImageResource(R.drawable.button_right_blue);
            ivNextPage.setClickable(true);
        }
    }

    /**
     * Fetches pageId's orders; without a network it returns at once with no message. The loading
     * dialog shown here is dismissed in both callbacks.
     */
    private void getOrderList(final ItemMessage itemMessage, final int pageId) {
        if (NetWorkUtils.checkNetWork()) {
            LoadingDialog.getInstance().show(activity);
            RequestBuilder builder;
            builder = new RequestBuilder();
            builder.api("patientcustomer_getOrderList");
            builder.put("pageId", Str.toString(pageId));

            builder.request(new RequestCallbackV3<OrderListEntity>() {
                @Override
                public void onSuccess(@NonNull APIRequest request, @NonNull OrderListEntity entity) {
                    LoadingDialog.getInstance().dismiss();
                    if (entity != null && entity.content != null && entity.content.postList != null && entity.content.postList.size() > 0) {
                        // Only the first post of the reply is read.
                        CustomerListEntity.PostEntity postEntity = entity.content.postList.get(0);
                        CustomerListEntity.TPLData data = postEntity.tplData;
                        if (data != null && data.pageInfo != null && data.orderList != null && data.orderList.size() > 0) {
                            CustomerListEntity.PostEntity p = (CustomerListEntity.PostEntity) itemMessage.itemObj;
                            // Copies the returned page into the bound item's own TPLData, the same
                            // object the arrow listeners captured, and caches the orders under the
                            // returned nowpage rather than the requested pageId.
                            p.tplData.pageInfo.nowpage = data.pageInfo.nowpage;
                            p.tplData.pageInfo.pages = data.pageInfo.pages;
                            p.tplData.orderListMap.put(Str.toInt(p.tplData.pageInfo.nowpage), data.orderList);
                            if (activity != null && !activity.isFinishing()) {
                                activity.notifyDataSetChanged();
                            }
                        } else {
                            // An incomplete reply leaves nowpage and the cache unchanged and shows
                            // a fixed error toast.
                            ToastUtil.longShow("\u83b7\u53d6\u8ba2\u5355\u5217\u8868\u5931\u8d25");
                        }
                    } else {
                        ToastUtil.longShow("\u83b7\u53d6\u8ba2\u5355\u5217\u8868\u5931\u8d25");
                    }
                }

                @Override
                public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                    LoadingDialog.getInstance().dismiss();
                    ToastUtil.longShow(message);
                }

                @NonNull
                @Override
                public Class<OrderListEntity> getClazz() {
                    return OrderListEntity.class;
                }
            });
        }
    }

    /**
     * Echoes the chosen order into the chat before the server replies, filling a blank entity from
     * the activity with tplType "1006" and the order's values in the title, source and time fields
     * that ItemCardRightChooseOrder reads.
     */
    private void showLocalOrderItem(CustomerListEntity.OrderInfo orderInfo) {
        if (activity != null && !activity.isFinishing()) {
            CustomerListEntity.PostEntity entity = activity.getEmptyEntity();
            entity.tplType = "1006";
            entity.tplData.title = orderInfo.teamInfo;
            entity.tplData.sourceId = orderInfo.orderId;
            entity.tplData.sourceStatus = orderInfo.orderStatus;
            entity.tplData.sourceType = orderInfo.orderTypeStr;
            entity.tplData.sourceAmount = orderInfo.amount;
            entity.tplData.time = orderInfo.createTime;


            final ItemMessage itemMessage = new ItemMessage(3, entity);
            activity.addSendedMessageWithAnim(itemMessage, true);
            // Kept so requestSelectOrder's callbacks can remove this echo again.
            localOrderDetailItemMessage = itemMessage;
        }
    }

    /**
     * Sends no parameters and does not check the network, which its caller has already done.
     */
    private void requestOtherQuestion() {
        RequestBuilder builder;
        builder = new RequestBuilder();
        builder.api("patientcustomer_otherQuestion");

        builder.request(new com.selvotec.libs.http.RequestCallbackV3<OrderOtherQuestionEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull OrderOtherQuestionEntity entity) {
                // Once the activity is finishing the callbacks do nothing, which also leaves
                // isOrderClick false.
                if (!activity.isFinishing()) {
                    if (entity != null && entity.content != null && entity.content.post != null) {
                        activity.showBottom(true);
                        List<CustomerListEntity.PostEntity> entities = new ArrayList<>();
                        entities.add(entity.content.post);
                        // The single post is wrapped in a list because setNewPostId and
                        // addResponseEntitys take lists; setNewPostId runs first, as in
                        // requestSelectOrder.
                        activity.setNewPostId(entities);
                        activity.addResponseEntitys(entities);
                    } else {
                        ToastUtil.longShow("\u8bf7\u6c42\u5931\u8d25");
                    }
                    isOrderClick = true;
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                if (!activity.isFinishing()) {
                    // On failure onRequestFalied runs before the flag is reset and the server
                    // message is shown.
                    activity.onRequestFalied();
                    isOrderClick = true;
                    ToastUtil.longShow(message);
                }
            }

            @NonNull
            @Override
            public Class<OrderOtherQuestionEntity> getClazz() {
                return OrderOtherQuestionEntity.class;
            }
        });
    }

    /**
     * Sends every field of the chosen order to the server; a reply with posts replaces both this
     * list card and the local echo with the returned posts.
     */
    private void requestSelectOrder(final ItemMessage itemMessage, final CustomerListEntity.OrderInfo orderInfo) {
        RequestBuilder builder;
        builder = new RequestBuilder();
        builder.api("patientcustomer_selectOrder");
        builder.put("orderId", orderInfo.orderId);
        builder.put("orderTypeStr", orderInfo.orderTypeStr);
        builder.put("orderType", orderInfo.orderType);
        builder.put("orderStatus", orderInfo.orderStatus);
        builder.put("teamInfo", orderInfo.teamInfo);
        builder.put("amount", orderInfo.amount);
        builder.put("createTime", orderInfo.createTime);

        builder.request(new RequestCallbackV3<OrderSelectEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull OrderSelectEntity entity) {
                if (!activity.isFinishing()) {
                    if (entity != null && entity.content != null && entity.content.postList != null && entity.content.postList.size() != 0) {
                        activity.showBottom(true);
                        if (itemMessage != null) {
                            activity.removeItemMessage(itemMessage);
                        }
                        if (localOrderDetailItemMessage != null) {
                            activity.removeItemMessage(localOrderDetailItemMessage);
                        }

                        // Each returned post carries the chosen order in questionOrderInfo, and
                        // activity.mOrderInfo holds it too until the other-question link clears
                        // it.
                        for (CustomerListEntity.PostEntity postEntity : entity.content.postList) {
                            postEntity.tplData.questionOrderInfo = orderInfo;
                        }

                        activity.setNewPostId(entity.content.postList);
                        activity.mOrderInfo = orderInfo;
                        activity.addResponseEntitys(entity.content.postList);
                    } else {
                        // A reply without posts shows a fixed toast but leaves the list card and
                        // the local echo in place.
                        ToastUtil.longShow("\u8bf7\u6c42\u5931\u8d25");
                    }
                    isOrderClick = true;
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                if (!activity.isFinishing()) {
                    // Failure removes only the local echo and keeps the list card, so with the
                    // flag reset another order can be tapped.
                    if (localOrderDetailItemMessage != null) {
                        activity.removeItemMessage(localOrderDetailItemMessage);
                    }
                    activity.onRequestFalied();
                    isOrderClick = true;
                    ToastUtil.longShow(message);
                }
            }

            @NonNull
            @Override
            public Class getClazz() {
                return OrderSelectEntity.class;
            }
        });
    }
}
