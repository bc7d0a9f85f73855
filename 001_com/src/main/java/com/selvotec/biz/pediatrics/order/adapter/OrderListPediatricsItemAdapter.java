/*
 * Fills one row of the pediatric order list and handles its single bottom button. bindData shows
 * the doctor's icon, name, status and time and stores the order id. initOrderContent then picks
 * one bottom action (comment, pay or share) and records it in isComment. A tap on bottom_btn_one
 * opens the evaluation screen, the cashier screen, or a WeChat Moments share for mOrderId. After a
 * share reports a result, ShareApi confirms it, and a reply with isSuccess "1" opens
 * ShareSuccessActivity and finishes the host activity.
 */
package com.selvotec.biz.pediatrics.order.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pediatrics.order.CashiersActivity;
import com.selvotec.biz.pediatrics.order.OrderListFragment;
import com.selvotec.biz.pediatrics.order.PublishedEvaluationActivity;
import com.selvotec.biz.pediatrics.order.ShareSuccessActivity;
import com.selvotec.biz.pediatrics.order.api.ShareApi;
import com.selvotec.biz.pediatrics.order.entity.OrderListPediatricsEntity;
import com.selvotec.biz.pediatrics.order.entity.ShareEntity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 *          儿童成长中心-所有订单
 */
public class OrderListPediatricsItemAdapter extends AbsAdapterItem<OrderListPediatricsEntity.OrderList> implements View.OnClickListener {
    @InjectView(R.id.iv_doctor_head)
    ImageView doctorIcon;
    @InjectView(R.id.tv_doctor_name)
    TextView doctorName;
    @InjectView(R.id.tv_status)
    TextView orderStatus;
    @InjectView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @InjectView(R.id.tv_order_content)
    TextView tv_order_content;
    @InjectView(R.id.order_time)
    TextView orderTime;
    @InjectView(R.id.bottom_btn_one)
    TextView bottom_btn_one;

    /**
     * Order id from the last bound row; every click and share confirmation uses it.
     */
    private String mOrderId;
    /**
     * Button labels for the three bottom actions.
     */
    private String payNotice = "去支付";
    private String commentNotice = "去评价";
    private String shareNotice = "去分享";
    /**
     * Holds the action the bottom button runs: one of the three constants below, or -1 until a row
     * shows the bottom bar. It is set only when the bar is shown, so a later bind that hides the
     * bar keeps the old value.
     */
    private int isComment = -1;
    private static final int IS_COMMENT = 0;
    private static final int IS_NEED_PAY_NOTICE = 1;
    private static final int IS_SHARE = 2;
    /**
     * Each flag on the row turns its action on only when it is exactly "1".
     */
    private static final String ISSHOWNEEDPAYNOTICE = "1";
    private static final String ISSHOWSHARE = "1";
    private static final String ISSHOWCOMMENT = "1";
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Share dialog built by showSharePop and dismissed by PopClickListener.
     */
    private Dialog dialog;
    /**
     * Host activity, used to start screens, build the share and the dialog, and finish after a
     * confirmed share.
     */
    private Activity mActivity;

    public OrderListPediatricsItemAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_pediatrics_order_list;
    }

    @Override
    public void init(View contentView) {
        // Binds the row views from contentView; this must run before bindData touches them.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(OrderListPediatricsEntity.OrderList orderList) {
        // The share fields are copied from OrderListFragment's static fields on every bind, before
        // the null check, so they follow whatever the fragment last set.
        shareTitle = OrderListFragment.shareTitle;
        shareContent = OrderListFragment.shareContent;
        shareUrl = OrderListFragment.shareUrl;
        // A null row is only logged, and the views keep showing whatever they held before.
        if (orderList == null) {
            UtilLog.e("orderList: OrderListPediatricsEntity is null");
            return;
        } else {
            // A blank icon, such as null or "  ", sets the default head image directly. Otherwise
            // the image helper loads the link with that image as its fallback.
            if (StringUtils.isBlank(orderList.icon)) {
                doctorIcon.setImageResource(R.drawable.ptt_doctor_head_default_no_sperate);
            } else {
                HelperFactory.getInstance().getImaghelper().load(orderList.icon, doctorIcon, R.drawable.ptt_doctor_head_default_no_sperate);
            }
            // Null or blank texts show as empty text.
            doctorName.setText(isBlank(orderList.doctorName));
            orderStatus.setText(isBlank(orderList.status));
            orderTime.setText(isBlank(orderList.orderTime));
            this.mOrderId = orderList.orderId;
            initOrderContent(orderList);

        }
    }


    /**
     * 底部处理
     *
     * @param orderList orderList
     */
    private void initOrderContent(OrderListPediatricsEntity.OrderList orderList) {
        // All three flags are read with equals on the field, so each must be non-null. Priority is
        // comment, then pay, then share. For example, a row with isShowToComment "1" and
        // isShowNeedPayNotice "1" gets the comment button with toCommentNotice.
        if (orderList.isShowNeedPayNotice.equals(ISSHOWNEEDPAYNOTICE) || orderList.isShowToComment.equals(ISSHOWCOMMENT) || orderList.isShowShared.equals(ISSHOWSHARE)) {
            if (orderList.isShowToComment.equals(ISSHOWCOMMENT)) {
                ll_bottom.setVisibility(View.VISIBLE);
                bottom_btn_one.setText(commentNotice);
                tv_order_content.setText(orderList.toCommentNotice);
                isComment = IS_COMMENT;

            } else if (orderList.isShowNeedPayNotice.equals(ISSHOWNEEDPAYNOTICE)) {
                ll_bottom.setVisibility(View.VISIBLE);
                bottom_btn_one.setText(payNotice);
                tv_order_content.setText(orderList.needPayNotice);
                isComment = IS_NEED_PAY_NOTICE;

            } else if (orderList.isShowShared.equals(ISSHOWSHARE)) {
                ll_bottom.setVisibility(View.VISIBLE);
                bottom_btn_one.setText(shareNotice);
                tv_order_content.setText(orderList.toShareNotice);
                isComment = IS_SHARE;
            }
        } else {
            // With no flag at "1", the bottom bar is removed from the layout.
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns value unchanged unless it is null, empty or only whitespace, in which case it
     * returns "". For example, " " becomes "" and "Dr" stays "Dr".
     */
    private String isBlank(String value) {
        return StringUtils.isBlank(value) ? "" : value;
    }

    /**
     * 处理点击事件
     */
    @Override
    @OnClick(value = {R.id.bottom_btn_one})
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        // The clicked view, this class's path and the method signature go to
        // MobileDispatcher.monitorListener before the click is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/order/adapter/OrderListPediatricsItemAdapter",
                "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.bottom_btn_one:
                // Dispatches on the action chosen at the last bind that showed the bar; -1 matches
                // no case, so the tap does nothing.
                switch (isComment) {
                    case IS_COMMENT://去评价
                        PublishedEvaluationActivity.startActivity(mActivity, mOrderId);
                        break;
                    case IS_NEED_PAY_NOTICE://去支付---收银台
                        CashiersActivity.startActivity(mActivity, mOrderId);
                        break;
                    case IS_SHARE://去分享
                        if (!NetWorkUtils.isNetworkConnected()) {
                            ToastUtil.longShow(R.string.no_internet);
                        } else {
                            // Shares straight to WeChat Moments; the outcome arrives in
                            // mUMShareListener.
                            new WebShareBuilder(mActivity)
                                    .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .setCallback(mUMShareListener)
                                    .setUrl(shareUrl)
                                    .setTitle(shareTitle)
                                    .setText(shareContent)
                                    .doShare();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Builds the share dialog with WeChat and Moments rows. It places the dialog at offset 0,0 on
     * the bottom edge, shows it, and keeps it in dialog.
     */
    private void showSharePop() {
        View popup = View.inflate(mActivity, R.layout.biz_vip_share_dialog, null);
        LinearLayout mLlShareToWechat = (LinearLayout) popup
                .findViewById(R.id.ll_share_to_wechat);
        LinearLayout mLlShareToFriendsCircle = (LinearLayout) popup
                .findViewById(R.id.ll_share_to_friends_circle);
        mLlShareToFriendsCircle.setOnClickListener(new PopClickListener());
        mLlShareToWechat.setOnClickListener(new PopClickListener());
        dialog = new Dialog(mActivity, R.style.ActionUpDownDialogStyle);
        dialog.setContentView(popup);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);

        dialog.show();
    }

    /**
     * Each row shares to its own target and closes the dialog only when the network is up. When
     * offline, a toast shows and the dialog stays open.
     */
    private class PopClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/biz/pediatrics/order/adapter/OrderListPediatricsItemAdapter$PopClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (v.getId()) {
                // 分享到微信
                case R.id.ll_share_to_wechat:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        new WebShareBuilder(mActivity)
                                .setShareMedias(SHARE_MEDIA.WEIXIN)
                                .setCallback(mUMShareListener)
                                .setUrl(shareUrl)
                                .setTitle(shareTitle)
                                .setText(shareContent)
                                .doShare();
                        dialog.dismiss();
                    }
                    break;
                // 分享到朋友圈
                case R.id.ll_share_to_friends_circle:
                    if (!NetWorkUtils.isNetworkConnected()) {
                        ToastUtil.longShow(R.string.no_internet);
                    } else {
                        new WebShareBuilder(mActivity)
                                .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(mUMShareListener)
                                .setUrl(shareUrl)
                                .setTitle(shareTitle)
                                .setText(shareContent)
                                .doShare();
                        dialog.dismiss();
                    }
                    break;
            }
        }
    }

    /**
     * Only a reported result leads to the server confirmation. An error shows a retry toast, and
     * start and cancel are ignored.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            getShareSuccessApi();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.longShow("分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * 确定分享成功
     */
    private void getShareSuccessApi() {
        // Confirms the share with the server for mOrderId as it stands when the callback runs.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareApi(new ShareApi.Request() {
            @Override
            public String getReservOrderId() {
                return mOrderId;
            }
        }, new ShareApi.Response() {
            @Override
            public void onSuccess(ShareEntity result) {
                // Only an isSuccess of exactly "1" moves on. ShareSuccessActivity is started from
                // the host, and then the whole host activity finishes, not just this row.
                if ("1".equals(result.content.isSuccess)) {
                    ShareSuccessActivity.startActivity(mActivity, mOrderId, result.content);
                    mActivity.finish();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed call shows its message as a toast, and the list stays open.
                ToastUtil.longShow(msg);
            }
        }));
    }


}
