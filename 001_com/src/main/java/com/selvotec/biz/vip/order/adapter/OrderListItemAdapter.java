/*
 * Renders one VIP order row (doctor photo, name, status, time, an optional price bar and a bottom
 * action bar) and runs the row's action when its button is tapped. bindData stores the order in
 * mOrder, which onClick and payOrder read later. The order's status picks the action. Pay fetches
 * payment details through GetVipPayInfoApi and opens CommonPayActivity for a result. Evaluation
 * opens CommentActivity. Share posts to the WEIXIN_CIRCLE target and then calls the owning
 * OrderListFragment's shareCircleSuccessAPI. The fragment's selectedSpaceId or selectedOrderId is
 * written before the pay or share flow starts.
 */
package com.selvotec.biz.vip.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.order.CommentActivity;
import com.selvotec.biz.vip.order.OrderListActivity;
import com.selvotec.biz.vip.order.OrderListFragment;
import com.selvotec.biz.vip.order.api.GetVipPayInfoApi;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.reservation.vip.order.entity.OrderListEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.apache.commons.lang.StringUtils;

public class OrderListItemAdapter extends AbsAdapterItem<OrderListEntity.OrderList> {

    @InjectView(R.id.iv_doctor_head)
    ImageView doctorIcon;
    @InjectView(R.id.tv_doctor_name)
    TextView doctorName;
    @InjectView(R.id.tv_doctor_order_time)
    TextView tv_doctor_order_time;
    /**
     * Bound by a literal id rather than an R.id constant; the injector's lookup uses the same
     * number, so both must change together.
     */
    @InjectView(2131303931)
    TextView orderStatus;
    @InjectView(R.id.ll_price_vip_order)
    LinearLayout llPriceVipOrder;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_time)
    TextView tvTime;

    @InjectView(R.id.ll_bottom_order_status)
    LinearLayout ll_bottom_order_status;
    @InjectView(R.id.tv_tip_info)
    TextView tv_tip_info;
    @InjectView(R.id.tv_order_status)
    TextView tv_order_status;

    private Activity activity;
    /**
     * Set by each non-null bindData and read by the click and pay paths; null until the first
     * bind.
     */
    private OrderListEntity.OrderList mOrder;
    private OrderListFragment fragment;

    public OrderListItemAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        // The cast means the given Fragment must be an OrderListFragment, or construction throws
        // ClassCastException.
        this.fragment = (OrderListFragment) fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_item_vip_order_list;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(OrderListEntity.OrderList orderList) {
        // A null entry is only logged. The views and mOrder keep whatever the previous bind set.
        if (orderList == null) {
            UtilLog.e("", "orderList: myDoctorEntity is null");
            return;
        }
        mOrder = orderList;

        // A null, empty or whitespace-only URL shows the default head directly. Otherwise the
        // image helper loads the URL and also gets the same default drawable.
        if (StringUtils.isBlank(orderList.icon))
        {
            doctorIcon.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(orderList.icon, doctorIcon, R.drawable.icon_default_doctor_head);
        }

        // isBlank is the local helper that turns null or blank text into "", so setText never
        // receives null.
        doctorName.setText(isBlank(orderList.doctorName));
        orderStatus.setText(isBlank(orderList.status));
        tv_doctor_order_time.setText(isBlank(orderList.orderTime));

        // The price bar is shown only when both price and duration are present, and hidden
        // otherwise.
        if (!TextUtils.isEmpty(orderList.price) && !TextUtils.isEmpty(orderList.duration)) {
            llPriceVipOrder.setVisibility(View.VISIBLE);
            // For price "199" and duration "30", the bar reads ￥199 and /30分钟.
            tvPrice.setText("￥" + orderList.price);
            tvTime.setText("/" + orderList.duration + "分钟");
        } else {
            llPriceVipOrder.setVisibility(View.GONE);
        }

        // isOtherStatus hides the action bar entirely. Otherwise the three checks below are
        // independent ifs, so when several hold, the last match (share over evaluation over pay)
        // sets the tip and button text. When none holds, this bind leaves both texts unchanged.
        if (orderList.isOtherStatus()) {
            ll_bottom_order_status.setVisibility(View.GONE);
        } else {
            ll_bottom_order_status.setVisibility(View.VISIBLE);
            if (orderList.isPayStatus()) {
                tv_tip_info.setText(isBlank(orderList.payTipInfo));
                tv_order_status.setText(R.string.biz_go_pay);
            }
            if (orderList.isEvaluationStatus()) {
                tv_tip_info.setText(isBlank(orderList.commentTipInfo));
                tv_order_status.setText(R.string.biz_go_evaluation);
            }
            if (orderList.isShareStatus()) {
                tv_tip_info.setText(isBlank(orderList.shareTipInfo));
                tv_order_status.setText(R.string.biz_go_share);
            }
        }

    }

    /**
     * Returns "" for null, empty or whitespace-only text, and the text itself otherwise.
     */
    private String isBlank(String text) {
        return StringUtils.isBlank(text) ? "" : text;
    }

    @OnClick({R.id.tv_order_status})
    public void onClick(View view) {
        // Only tv_order_status is wired, so only that case exists. The same independent status
        // checks as in bindData run here, so the action matches the label set at bind time. An
        // order matching several statuses starts each matching flow.
        switch (view.getId()) {
            case R.id.tv_order_status:
                if (mOrder.isPayStatus()) {
                    MobclickAgent.onEvent(activity, "UMengVipOrderListGotoPay");
                    fragment.selectedSpaceId = mOrder.spaceId;
                    payOrder();
                }

                if (mOrder.isEvaluationStatus()) {
                    MobclickAgent.onEvent(activity, "UMengVipOrderListGotoComment");
                    CommentActivity.startActivity(activity, mOrder.orderId);
                }

                if (mOrder.isShareStatus()) {
                    MobclickAgent.onEvent(activity, "UMengVipOrderListGotoShare");
                    fragment.selectedOrderId = mOrder.orderId;
                    WebShareBuilder wsb = new WebShareBuilder(activity);
                    wsb.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE);
                    // The title doubles as the share text. shareInfo is dereferenced here, so it
                    // must be non-null for a share-status order.
                    wsb.setTitle(mOrder.shareInfo.title);
                    wsb.setText(mOrder.shareInfo.title);
                    wsb.setUrl(mOrder.shareInfo.url);
                    // On success the fragment's shareCircleSuccessAPI runs after selectedOrderId
                    // was set above. Error and cancel only show a toast.
                    wsb.setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastUtil.longShow("分享成功");
                            fragment.shareCircleSuccessAPI();
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastUtil.longShow("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            ToastUtil.longShow("放弃分享");
                        }
                    });
                    wsb.doShare();
                }
                break;
        }
    }

    private void payOrder() {
        // The loading dialog is shown before the request and dismissed in both onSuccess and
        // onError. dismissAllowingStateLoss lets it close even after the host's state has been
        // saved.
        LoadingDialog.getLoadingDialogInstance().show(fragment.getFragmentManager(), activity.getString(R.string.biz_loading_str));
        // getOrderId reads mOrder when the API asks for it rather than capturing the id at this
        // point.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetVipPayInfoApi(new GetVipPayInfoApi.Request() {
            @Override
            public String getOrderId() {
                return mOrder.orderId;
            }

        }, new GetVipPayInfoApi.Response() {
            @Override
            public void onSuccess(GetVipPayInfoEntity entity) {
                GetVipPayInfoEntity.VipPayInfoEntity content = entity.content;
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Extras are typed for the pay screen: price becomes a double and maxPayTime a
                // long, each falling back to 0 when the text does not parse.
                Intent it = new Intent(activity, CommonPayActivity.class);
                //OrderID
                it.putExtra("OrderNumber", content.orderId);
                //订单名称
                it.putExtra("OrderName", content.orderName);
                //订单类型
                it.putExtra("ServiceType", content.orderType);
                //医生名称
                it.putExtra("DrName", content.docName);
                //总金额
                it.putExtra("TotalPayment", stringParseDouble(content.price));
                //倒计时
                it.putExtra("PayTime", stringParseLong(content.maxPayTime));
                it.putExtra("ClassName", content.className);
                // Started from the activity rather than the fragment, with
                // OrderListActivity.RESULT_CODE_PAY as request code, so the result is delivered to
                // the activity's onActivityResult.
                activity.startActivityForResult(it, OrderListActivity.RESULT_CODE_PAY);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }
        }));
    }

    /**
     * Parses a decimal price, falling back to 0: "12.5" gives 12.5 and "abc" gives 0.0. A null
     * string makes Double.parseDouble throw NullPointerException, which this catch does not cover.
     */
    private double stringParseDouble(String str) {
        double price = 0;
        try {
            price = Double.parseDouble(str);
        } catch (NumberFormatException ignored) {
        }
        return price;
    }

    /**
     * Parses a whole number with the same fallback: "900" gives 900, while "9.5", "" or null give
     * 0, since Long.parseLong throws NumberFormatException for each.
     */
    private long stringParseLong(String str) {
        long price = 0;
        try {
            price = Long.parseLong(str);
        } catch (NumberFormatException ignored) {
        }
        return price;
    }
}
