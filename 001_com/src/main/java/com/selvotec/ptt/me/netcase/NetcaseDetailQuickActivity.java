/*
 * Shows one order's detail, using the "orderId" intent extra, and offers the actions the server
 * allows for it. onViewCreated binds the views and calls getOrderDetail. That call fills the
 * status, price and times, rebuilds the action buttons and adds the title and info rows through
 * appendDetailInfo. Each successful load also stores intentionId and orderStatus, which the pay,
 * supply-data and cancel actions read later. The cancel action and the switch to a free consult
 * first ask for confirmation in a dialog, then send a request while a loading dialog shows.
 * Reloads come from onReload, a successful supply-data result and the cancel outcomes, and each
 * one rebuilds the dynamic containers from scratch.
 */
package com.selvotec.ptt.me.netcase;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.SubmitSuccessActivity;
import com.selvotec.biz.netconsult.SupplyNetCaseDataActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.me.netcase.entity.NetCaseDetailNewEntity;
import com.selvotec.ptt.me.netcase.entity.NetcaseDetailQuickEntity;
import com.selvotec.ptt.me.netcase.entity.QuickConsultToFreeEntity;
import com.selvotec.ptt.me.netcase.entity.RefundNetConsultOrderApplyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家问快速问诊订单详情
 */
@Deprecated
public class NetcaseDetailQuickActivity extends BaseActivity {
    /**
     * The annotated view fields are filled by ButterKnife.inject in onViewCreated. They are null
     * before that call, so no request callback may run earlier.
     */
    @InjectView(R.id.layout_yellow_tip)
    LinearLayout llYellowTip;
    @InjectView(R.id.tv_yellow_tip)
    TextView tvYellowTip;
    @InjectView(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @InjectView(R.id.tv_detail_price)
    TextView tvDetailPrice;
    @InjectView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @InjectView(R.id.tv_order_time)
    TextView tvOrderTime;
    @InjectView(R.id.tv_to_free_consult)
    TextView tvToFreeConsult;
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;
    @InjectView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @InjectView(R.id.ll_detail_info)
    LinearLayout llDetailInfo;
    @InjectView(R.id.ll_detail_info_title)
    LinearLayout llDetailInfoTitle;
    @InjectView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * The dialogs are created lazily on first use and then reused. Each check-then-show helper
     * therefore shows the same instance again rather than stacking a second dialog.
     */
    private Dialog cancelConfirmDialog;
    /**
     * orderId comes from the launching intent. intentionId and orderStatus stay null until a
     * detail load succeeds, and after that they hold the values from the latest successful load.
     */
    private String orderId, intentionId, orderStatus;
    /**
     * Shared by the cancel request and the change-to-free request. Each one shows it before
     * sending and dismisses it first thing in its callback.
     */
    private Dialog loadingDialog;
    private Dialog dataChangeDialog;
    private Dialog cancelBeforeDialog;
    /**
     * Identifies the supply-data screen's result in onActivityResult, where RESULT_OK triggers a
     * reload.
     */
    private static final int REQUEST_CODE_SUPPLY_DATA = 1;
    private Dialog changeToFreeDialog;


    /**
     * Holds one attachment thumbnail cell, inflated from item_quick_consult_img. Both attachment
     * grid adapters below use it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.image);
        }
    }

    /**
     * Message what 1 opens the refund flow. It is posted with a delay after a successful cancel,
     * so the user first sees the reloaded status. handler is nulled in onDestroy, after its queued
     * messages are removed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    gotoCommonRefund();
                    break;

                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_netcase_quick;
    }

    @Override
    protected void onViewCreated(View rootView) {
        ButterKnife.inject(this, rootView);
        // Read before the first request is sent, because every request in this class sends this
        // value as "orderId".
        orderId = getIntent().getStringExtra("orderId");
        getOrderDetail();
    }

    @Override
    public void onReload() {
        getOrderDetail();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("订单详情");
    }

    /**
     * Builds the detail request for orderId and renders the response on the callback. A null
     * response, a nonzero errorCode, a response of the wrong type or a missing content all stop
     * with setStatus(4) and leave the views unchanged. Otherwise the status text, price, number,
     * time, optional rows, buttons and info sections are filled in that order.
     */
    private void getOrderDetail() {

        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_speedInterrogationDetail");
        builder.clazz(NetcaseDetailQuickEntity.class);
        builder.put("orderId", orderId);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long token, BaseRequest request, ResponseEntity response) {
                // The instanceof test guards the cast on the next statement. Any failing condition
                // returns before the views are touched.
                if (response == null || response.errorCode != 0 || !(response instanceof NetcaseDetailQuickEntity)) {
                    setStatus(4);
                    return;
                }

                NetcaseDetailQuickEntity entity = (NetcaseDetailQuickEntity) response;
                if (entity.getContent() == null) {
                    setStatus(4);
                    return;
                }
                setStatus(3);

                NetcaseDetailQuickEntity.Content content = entity.getContent();

                // The refund tip is shown and made clickable only when isRefund is exactly "1". A
                // click opens the same refund screen that the delayed handler message opens.
                if ("1".equals(content.getIsRefund())) {
                    llYellowTip.setVisibility(View.VISIBLE);
                    tvYellowTip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$1$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            gotoCommonRefund();
                        }
                    });
                }

                // Stored for later actions. gotoPay and gotoSupplyData send intentionId, and the
                // cancel dialog compares orderStatus against "待支付" to pick its message.
                intentionId = content.getIntentionId();
                orderStatus = content.getOrderStatus();
                tvDetailStatus.setText(content.getOrderStatus());
                tvDetailPrice.setText(content.getOrderPrice());
                tvOrderNumber.setText("订单编号：" + content.getOrderNumber());
                tvOrderTime.setText("下单时间：" + content.getOrderTime());
                // The pay and cancel time rows are made visible only when their value is
                // non-empty.
                if (!TextUtils.isEmpty(content.getPayTime())) {
                    tvPayTime.setVisibility(View.VISIBLE);
                    tvPayTime.setText("支付时间：" + content.getPayTime());
                }
                if (!TextUtils.isEmpty(content.getCancelTime())) {
                    tvCancelTime.setVisibility(View.VISIBLE);
                    tvCancelTime.setText("取消时间：" + content.getCancelTime());
                }

                // The free-consult entry is shown only when isShowFreeConsult is "1" and hidden
                // otherwise. A click goes through a confirmation dialog before any request is
                // sent.
                if ("1".equals(content.getIsShowFreeConsult())) {
                    tvToFreeConsult.setVisibility(View.VISIBLE);
                    tvToFreeConsult.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$1$2", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            changeToFree();
                        }
                    });
                } else {
                    tvToFreeConsult.setVisibility(View.GONE);
                }

                // The buttons are cleared first, so a reload does not append a second set beside
                // the old one.
                llBtns.removeAllViews();
                List<NetcaseDetailQuickEntity.Btntype> btnTypes = content.getBtnArray();
                // Walks the button array from last to first, so the buttons are added in reverse
                // server order. For example, an array of [cancel, pay] adds pay first and cancel
                // after it. Entries whose isShow is "0" produce no button.
                for (int i = btnTypes.size() - 1; i >= 0; i--) {
                    final NetcaseDetailQuickEntity.Btntype btntype = btnTypes.get(i);
                    if ("0".equals(btntype.getIsShow())) {
                        continue;
                    }
                    TextView tvBtn;
                    // Type "3" uses the yellow button layout and every other type uses the plain
                    // one. The layout changes only the look, because the click is dispatched by
                    // type below.
                    if ("3".equals(btntype.getBtnType())) {
                        tvBtn = (TextView) LayoutInflater.from(NetcaseDetailQuickActivity.this).inflate(R.layout.item_quick_consult_btn_yellow, llBtns, false);
                    } else {
                        tvBtn = (TextView) LayoutInflater.from(NetcaseDetailQuickActivity.this).inflate(R.layout.item_quick_consult_btn, llBtns, false);
                    }
                    tvBtn.setText(btntype.getBtnTitle());
                    llBtns.addView(tvBtn);
                    tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$1$3", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            // Each listener captures its own btntype and content, so a click acts
                            // on the data of the load that created the button. A type outside "0"
                            // to "4" does nothing.
                            switch (btntype.getBtnType()) {
                                case "0"://取消
                                    cancelOrder();
                                    break;
                                case "1"://补充资料
                                    gotoSupplyData();
                                    break;
                                case "2": //去处理
                                    // Only when isGoTeamFlow is exactly "1" does the click open
                                    // the multi-flow screen, and only if baseFlowId is non-empty;
                                    // otherwise the click does nothing. Any other isGoTeamFlow
                                    // value opens the flow detail screen with flowId.
                                    String isGoTeamFlow = content.isGoTeamFlow;
                                    if (!TextUtils.isEmpty(isGoTeamFlow) && "1".equals(isGoTeamFlow)) {
                                        String baseFlowId = content.baseFlowId;
                                        if (!TextUtils.isEmpty(baseFlowId))
                                            MultiFlowActivity.startActivity(NetcaseDetailQuickActivity.this, baseFlowId);
                                    } else {
                                        FlowDetailActivity.startActivity(NetcaseDetailQuickActivity.this, content.getFlowId(), "");
                                    }
                                    break;
                                case "3": //去支付
                                    gotoPay();
                                    break;
                                case "4": //意见反馈
                                    gotoSuggest();
                                    break;
                            }
                        }
                    });
                }

                // Runs last, after the header fields and buttons are in place.
                appendDetailInfo(content.getOrderInfo());
            }
        });
    }

    /**
     * 添加title和orderInfo区域
     */
    private void appendDetailInfo(List<List<NetcaseDetailQuickEntity.OrderInfo>> orderInfos) {
        // Requires orderInfos to hold at least two lists. The first list fills the title section
        // and the second fills the detail section, and any further lists are ignored. Both
        // containers are cleared before filling, so repeated loads replace the rows instead of
        // adding more.
        List<NetcaseDetailQuickEntity.OrderInfo> titleInfos = orderInfos.get(0);
        List<NetcaseDetailQuickEntity.OrderInfo> detailInfos = orderInfos.get(1);

        llDetailInfoTitle.removeAllViews();
        llDetailInfo.removeAllViews();

        for (NetcaseDetailQuickEntity.OrderInfo titleInfo : titleInfos) {
            View viewTitle = LayoutInflater.from(this).inflate(R.layout.item_netcase_quick_title, llDetailInfoTitle, false);
            TextView tvTitle = (TextView) viewTitle.findViewById(R.id.title);
            TextView tvContent = (TextView) viewTitle.findViewById(R.id.content);
            tvTitle.setText(titleInfo.getTitle());
            tvContent.setText(titleInfo.getSubtitle());
            llDetailInfoTitle.addView(viewTitle);
        }

        for (NetcaseDetailQuickEntity.OrderInfo detailInfo : detailInfos) {
            // A detail row is dropped only when it has no subtitle and no attachments. A row with
            // attachments but no subtitle is still shown.
            if (TextUtils.isEmpty(detailInfo.getSubtitle()) && (detailInfo.getAttachment() == null || detailInfo.getAttachment().size() == 0)) {
                continue;
            }
            View viewDetail;
            // changeLine "1" selects the change-line layout. Both builders bind the same title,
            // subtitle and attachment grid.
            if ("1".equals(detailInfo.getChangeLine())) {
                viewDetail = changeLineView(detailInfo);
            } else {
                viewDetail = noChangeLineView(detailInfo);
            }
            llDetailInfo.addView(viewDetail);
        }

    }

    /**
     * Change_line不为1的形式
     */
    private View noChangeLineView(final NetcaseDetailQuickEntity.OrderInfo detailInfo) {
        // Inflated with attachToRoot false, so the caller adds the row to llDetailInfo itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_netcase_quick, llDetailInfo, false);

        TextView tvtitle = (TextView) view.findViewById(R.id.title);
        TextView tvSubtitle = (TextView) view.findViewById(R.id.subtitle);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.hlv_attachments);
        tvtitle.setText(detailInfo.getTitle());
        // Html.fromHtml is given an empty string in place of a null subtitle. A row kept only for
        // its attachments can reach here with an empty or null subtitle.
        tvSubtitle.setText(Html.fromHtml(detailInfo.getSubtitle() == null ? "" : detailInfo.getSubtitle()));

        // The attachment grid stays in its layout default state unless there is at least one
        // attachment. Each adapter position then maps directly to one attachment.
        if (detailInfo.getAttachment() != null && detailInfo.getAttachment().size() > 0) {
            rv.setVisibility(View.VISIBLE);
            // The grid has four columns. Six attachments, for example, fill one full row and two
            // cells of a second row.
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_quick_consult_img, parent, false);
                    ViewHolder vh = new ViewHolder(view);
                    return vh;
                }

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    // The adapter reads detailInfo's attachment list at bind time rather than from
                    // a copy. getItemCount reads the same list.
                    final NetCaseDetailNewEntity.Attachment attachment = detailInfo.getAttachment().get(position);
                    HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$9$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            // A handwritten attachment opens the handwrite report from its
                            // innerHtml. Other attachments open the picture browser.
                            if (attachment.isHandWriter()) {
                                HandwriteReport.startHandwriteReport(NetcaseDetailQuickActivity.this, attachment.innerHtml);
                            } else {
                                // The browser list holds only the non-handwritten attachments, so
                                // the start index is counted in that filtered list. For example,
                                // with [photo A, handwriting H, photo B], tapping B gives
                                // photoList [A, B] and index 1.
                                ArrayList<PhotoEntity> photoList = new ArrayList<PhotoEntity>();
                                int size = detailInfo.getAttachment().size();
                                int selvotec_photos_index = 0;
                                for (int i = 0; i < size; i++) {
                                    NetCaseDetailNewEntity.Attachment item = detailInfo.getAttachment().get(i);
                                    if (!item.isHandWriter()) {
                                        PhotoEntity phoeoEntity = new PhotoEntity();
                                        phoeoEntity.net_url = item.url;
                                        phoeoEntity.server_id = item.id;
                                        photoList.add(phoeoEntity);
                                        // Matches by url, not by position. If two photos share a
                                        // url, the later one sets the index, and if none match the
                                        // index stays 0.
                                        if (TextUtils.equals(item.url, attachment.url)) {
                                            selvotec_photos_index = photoList.size() - 1;
                                        }
                                    }
                                }
                                BrowsePicturesActivity.startBrowsePicturesActivity(NetcaseDetailQuickActivity.this, selvotec_photos_index, photoList, 21);
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return detailInfo.getAttachment().size();
                }
            });
        }
        return view;
    }

    /**
     * Change_line为1形式
     */
    private View changeLineView(final NetcaseDetailQuickEntity.OrderInfo detailInfo) {
        // Same steps as noChangeLineView but with the item_netcase_quick_changeline layout. The
        // attachment grid and its tap handling are the same.
        View view = LayoutInflater.from(this).inflate(R.layout.item_netcase_quick_changeline, llDetailInfo, false);

        TextView tvtitle = (TextView) view.findViewById(R.id.title);
        TextView tvSubtitle = (TextView) view.findViewById(R.id.subtitle);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.hlv_attachments);

        tvtitle.setText(detailInfo.getTitle());
        tvSubtitle.setText(Html.fromHtml(detailInfo.getSubtitle() == null ? "" : detailInfo.getSubtitle()));

        if (detailInfo.getAttachment() != null && detailInfo.getAttachment().size() > 0) {
            rv.setVisibility(View.VISIBLE);
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
            rv.setLayoutManager(linearLayoutManager);
            rv.setAdapter(new RecyclerView.Adapter<ViewHolder>() {
                @Override
                public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.item_quick_consult_img, parent, false);
                    ViewHolder vh = new ViewHolder(view);
                    return vh;
                }

                @Override
                public void onBindViewHolder(ViewHolder holder, int position) {
                    // Handwritten attachments open the report, and the others open the browser
                    // with the filtered photo index, computed as in noChangeLineView.
                    final NetCaseDetailNewEntity.Attachment attachment = detailInfo.getAttachment().get(position);
                    HelperFactory.getInstance().getImaghelper().load(attachment.thumbnailUrl, holder.imageView);
                    holder.imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$10$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            if (attachment.isHandWriter()) {
                                HandwriteReport.startHandwriteReport(NetcaseDetailQuickActivity.this, attachment.innerHtml);
                            } else {
                                ArrayList<PhotoEntity> photoList = new ArrayList<PhotoEntity>();
                                int size = detailInfo.getAttachment().size();
                                int selvotec_photos_index = 0;
                                for (int i = 0; i < size; i++) {
                                    NetCaseDetailNewEntity.Attachment item = detailInfo.getAttachment().get(i);
                                    if (!item.isHandWriter()) {
                                        PhotoEntity phoeoEntity = new PhotoEntity();
                                        phoeoEntity.net_url = item.url;
                                        phoeoEntity.server_id = item.id;
                                        photoList.add(phoeoEntity);
                                        if (TextUtils.equals(item.url, attachment.url)) {
                                            selvotec_photos_index = photoList.size() - 1;
                                        }
                                    }
                                }
                                BrowsePicturesActivity.startBrowsePicturesActivity(NetcaseDetailQuickActivity.this, selvotec_photos_index, photoList, 21);
                            }
                        }
                    });
                }

                @Override
                public int getItemCount() {
                    return detailInfo.getAttachment().size();
                }
            });
        }

        return view;
    }

    /**
     * Entry point for other screens. The orderId passed here is the only order key this activity
     * sends with its requests.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, NetcaseDetailQuickActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Creates the wait dialog once and shows it only if it is not already showing, so overlapping
     * requests do not stack dialogs.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(NetcaseDetailQuickActivity.this, null);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    /**
     * Safe to call before showLoadingDialog, because it does nothing while no dialog exists yet.
     */
    public void hiddenLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 跳转支付页面
     */
    private void gotoPay() {
        NetConsultCallCheckStandActivity.startActivityFromQuick(this, orderId, intentionId);
    }

    /**
     * 取消订单
     */
    public void cancelOrder() {
        // Confirmation comes before the request. Only the right button goes on to
        // cancelOrderRequest.
        if (cancelConfirmDialog == null) {
            initCancelConfirmDialog();
        }

        if (!cancelConfirmDialog.isShowing()) {
            cancelConfirmDialog.show();
        }
    }

    private void initCancelConfirmDialog() {
        String message = "再等等就可能有医生回复了，确定不等了么？";
        // The message is chosen from orderStatus when the dialog is built. Because the dialog is
        // cached, later calls show the text chosen at the first cancel.
        if ("待支付".equals(orderStatus)) {
            message = "确定取消吗？";
        }
        String leftBtn = "再想想";
        String rightBtn = "确定";
        cancelConfirmDialog = DialogUtils.get2BtnDialog(this, message, leftBtn,
                rightBtn, new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        if (cancelConfirmDialog != null) {
                            cancelConfirmDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRightClick() {
                        if (cancelConfirmDialog != null) {
                            cancelConfirmDialog.dismiss();
                        }
                        cancelOrderRequest();
                    }
                });
    }

    /**
     * Sends the cancel request and branches on its outcome. A null response shows a fixed failure
     * toast, and a nonzero errorCode shows the server's msg. A success that is not refunded shows
     * the "already changed" dialog and reloads if hasCanceledBefore is "1", and otherwise shows
     * the doctor-accepted dialog. A refunded success reloads, and it also schedules the refund
     * screen when isJumpRefundPage is "1".
     */
    private void cancelOrderRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("purchasecase_cancelPurchaseOrderOfFlow")
                .put("orderId", orderId)
                .clazz(RefundNetConsultOrderApplyEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long token, BaseRequest request, ResponseEntity response) {
                hiddenLoadingDialog();
                if (response == null) {
                    ToastUtil.longShow("取消订单失败");
                } else if (response.errorCode != 0) {
                    ToastUtil.longShow(response.msg);
                } else {
                    // The success branch casts the response without an instanceof test, so it
                    // relies on the clazz set on the builder.
                    if (!((RefundNetConsultOrderApplyEntity) response).content.isRefunded()) {
                        if ("1".equals(((RefundNetConsultOrderApplyEntity) response).content.hasCanceledBefore)) {
                            showCancelBeforeDialog();
                            onReload();
                        } else {
                            showDataChangeDialog(((RefundNetConsultOrderApplyEntity) response).content.getFlowId());
                        }
                    } else {
                        // 1：跳转退款页面
                        if ("1".equals(((RefundNetConsultOrderApplyEntity) response).content.isJumpRefundPage)) {
                            android.os.Message msg = android.os.Message.obtain();
                            msg.what = 1;
                            // The 1500 ms delay lets the reload below run before the refund screen
                            // opens. onDestroy removes this message if the activity goes away
                            // first.
                            handler.sendMessageDelayed(msg, 1500);

                        }
                        // Reloads in both refunded cases, whether or not the refund screen is
                        // scheduled.
                        onReload();
                    }

                }

            }
        });
    }

    /**
     * Built once with the flowId of its first call. Its single button closes the dialog, opens
     * that flow and reloads the detail.
     */
    private void showDataChangeDialog(final String flowId) {
        if (dataChangeDialog == null) {
            dataChangeDialog = DialogUtils.get1BtnDialog(this,
                    "抱歉，医生已接单，不能取消订单了哦", "", "去和医生交流",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$4",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            if (dataChangeDialog != null && dataChangeDialog.isShowing()) {
                                dataChangeDialog.cancel();
                            }
                            FlowDetailActivity.startActivity(NetcaseDetailQuickActivity.this, flowId, "");
                            onReload();
                        }
                    });
        }

        if (!dataChangeDialog.isShowing()) {
            dataChangeDialog.show();
        }
    }

    /**
     * Informs only: its button closes the dialog. The reload is started by the caller.
     */
    private void showCancelBeforeDialog() {
        if (cancelBeforeDialog == null) {
            cancelBeforeDialog = DialogUtils.get1BtnDialog(NetcaseDetailQuickActivity.this,
                    "抱歉，订单状态已更改", "", "我知道了",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/NetcaseDetailQuickActivity$5",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            if (cancelBeforeDialog != null && cancelBeforeDialog.isShowing()) {
                                cancelBeforeDialog.dismiss();
                            }
                        }
                    });
        }

        if (!cancelBeforeDialog.isShowing()) {
            cancelBeforeDialog.show();
        }
    }

    private void gotoSupplyData() {
        // The result comes back under REQUEST_CODE_SUPPLY_DATA, and onActivityResult reloads the
        // detail only when it is RESULT_OK.
        SupplyNetCaseDataActivity.startActivityForResult(this, intentionId, "", "", REQUEST_CODE_SUPPLY_DATA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are passed to super only, which matters for the picture browser
        // started with its own code.
        switch (requestCode) {
            case REQUEST_CODE_SUPPLY_DATA:
                if (resultCode == RESULT_OK) {
                    getOrderDetail();
                }
                break;
            default:
        }
    }

    private void gotoSuggest() {
        SuggestionActivity.startActivity(this, "speednetcase", orderId, "", "");
    }

    /**
     * 跳转退款流程
     */
    private void gotoCommonRefund() {
        // The refund screen is keyed by orderId with the fixed type "PurchaseOrder". Both the tip
        // click and the delayed handler message arrive here.
        String type = "PurchaseOrder";
        CommonRefundActivity.startActivity(this, orderId, type);
    }

    /**
     * 转免费咨询
     */
    private void changeToFree() {
        // As with cancel, confirmation comes first and only the right button sends
        // changeToFreeRequest.
        if (changeToFreeDialog == null) {
            changeToFreeDialog = DialogUtils.get2BtnDialog(this, "免费咨询不能指定医生范围哦，确定继续提交么？", "再想想", "确定", new DialogUtils.OnBtnClickListener() {
                @Override
                public void onLeftClick() {
                    if (changeToFreeDialog != null) {
                        changeToFreeDialog.dismiss();
                    }
                }

                @Override
                public void onRightClick() {
                    if (changeToFreeDialog != null) {
                        changeToFreeDialog.dismiss();
                    }
                    changeToFreeRequest();
                }
            });
        }

        if (!changeToFreeDialog.isShowing()) {
            changeToFreeDialog.show();
        }

    }

    /**
     * Converts the order into a free consult. Any failure shows one fixed toast and keeps the
     * screen open.
     */
    private void changeToFreeRequest() {
        showLoadingDialog();
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("netconsult_copyToPoolIntention")
                .put("orderId", orderId)
                .clazz(QuickConsultToFreeEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long token, BaseRequest request, ResponseEntity response) {
                hiddenLoadingDialog();
                // A failed request leaves this screen open.
                if (response == null || response.errorCode != 0) {
                    ToastUtil.longShow("转免费咨询失败");
                } else {
                    QuickConsultToFreeEntity quzckConsultToFreeEntity = (QuickConsultToFreeEntity) response;
                    // On success, the intentionId from the response, not the stored one, is passed
                    // to the success screen, and then this activity finishes so the user does not
                    // return to it.
                    SubmitSuccessActivity.startActivity(NetcaseDetailQuickActivity.this, "", quzckConsultToFreeEntity.content.intentionId, true);
                    NetcaseDetailQuickActivity.this.finish();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending refund messages, then clears the reference for this activity.
        handler.removeMessages(1);
        handler = null;
    }
}
