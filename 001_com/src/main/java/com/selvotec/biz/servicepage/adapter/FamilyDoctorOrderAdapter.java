/*
 * Backs a list of family-doctor orders shown on an order screen, turning each order into a row
 * with doctor details and one action button whose label and click behaviour depend on the order's
 * state. The owning screen feeds pages of orders in through addData and clear, and keeps its
 * paging position in pageId and isNoMoreData, which the adapter only stores. Button clicks either
 * open another screen, show a confirmation dialog, or send a network request whose callback opens
 * a screen. Starting a payment records the doctor name and space id of that order so the owning
 * screen can read them back afterwards through getDoctorName and getLastPaySpaceId.
 */
package com.selvotec.biz.servicepage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.DoctorListActivity;
import com.selvotec.biz.familydoctor.SelectPatientActivity;
import com.selvotec.biz.familydoctor.SelectPatientNewActivity;
import com.selvotec.biz.familydoctor.api.RegistrPayInfoApi;
import com.selvotec.biz.familydoctor.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.biz.servicepage.entity.FamilyDoctorOrderEntity;
import com.selvotec.biz.servicepage.entity.FamilyDoctorRefundEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.router.Router;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class FamilyDoctorOrderAdapter extends BaseAdapter {
    /**
     * Backing rows in display order; getCount, getItem and getView all index into this list, so it
     * must only change through addData or clear, which also refresh the list view.
     */
    private List<FamilyDoctorOrderEntity.ContentBean.MyOrderListBean> mOrders = new ArrayList<>();
    /**
     * The hosting screen, used as the context for dialogs, routing and payment and refund screens,
     * and as the receiver of the payment result.
     */
    private MyOrderActivity activity;
    /**
     * The service-closed dialog currently showing, kept in a field so its own button handlers can
     * dismiss it; reset to null once dismissed.
     */
    private Dialog mDialog;
    private boolean isNoMoreData;
    private String lastPayDoctorName;
    /**
     * Paging cursor owned by the caller; the adapter never changes it except through setPageId and
     * resetPageId.
     */
    private int pageId;
    /**
     * Space id of the order whose payment was last started, filled only when the pay-info request
     * succeeds.
     */
    private String lastPaySpaceId;

    public FamilyDoctorOrderAdapter(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mOrders.size();
    }

    @Override
    public FamilyDoctorOrderEntity.ContentBean.MyOrderListBean getItem(int position) {
        return mOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they are not stable once rows are added or cleared.
        return position;
    }

    private static final int TYPE_DEFAULT = 0;
    private static final int TYPE_REFUND = 1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DefaultViewHolder newHolder = null;
        // Rows are recycled: a fresh row is inflated and its holder attached as the tag only when
        // no old view is given; otherwise the cached holder is reused, which is why bindData must
        // reset every view it touches.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.adapter_family_doctor_order, null);
            newHolder = new DefaultViewHolder(convertView);
            convertView.setTag(newHolder);
        } else {
            newHolder = (DefaultViewHolder) convertView.getTag();
        }

        FamilyDoctorOrderEntity.ContentBean.MyOrderListBean data = mOrders.get(position);
        // The parent's context is passed for string lookups, while clicks use the adapter's
        // activity or the top activity.
        bindData(newHolder, data, parent.getContext());
        return convertView;
    }

    private void bindData(DefaultViewHolder holder, final FamilyDoctorOrderEntity.ContentBean.MyOrderListBean order, Context context) {
        // A null entry is skipped without touching the holder's views.
        if (order == null) return;

        // Loads the doctor's head image, falling back to the default doctor drawable.
        HelperFactory.getInstance().getImaghelper().load(order.getHeadImgUrl(), holder.ivHead, R.drawable.icon_default_doctor_head);
        holder.tvName.setText(order.getDoctorName());
        holder.tvPrice.setText(order.getPrice());
        // The product type is shown after a slash next to the price, so a type of "X" appears as
        // "/X".
        holder.tvLong.setText("/" + order.getProductType());
        // Hospital and faculty are joined by one space; a null part is printed as the text "null"
        // by string concatenation.
        holder.tvHospital.setText(order.getHospitalName() + " " + order.getSecondFacultyName());
        holder.tvServiceTime.setText("服务时间：" + order.getServicePeriod());
        holder.tvOrderTime.setText("下单时间：" + order.getCreateTime());
        holder.tvStatus.setText(order.getOrderStatusDesc());

        // The checks run in a fixed priority: refund, then needs payment, then ended, then valid,
        // then refund allowed, and anything else hides the button. So an order flagged both refund
        // and need-pay only ever shows the refund detail button.
        if (order.isRefund()) {
            holder.tvBtn.setText("退款详情");
            holder.tvBtn.setBackgroundResource(R.drawable.ptt_button_blue);
            holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Each click first hands the clicked view and a listener label to
                    // MobileDispatcher.monitorListener, then does its own work.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$5",
                            "onClick", "onClick(Landroid/view/View;)V");
                    String fdOrderId = order.getOrderId();
                    // Opens the refund detail screen for this order, tagged with the
                    // "FamilyDoctorOrder" source string that gotoRefund also uses.
                    CommonRefundActivity.startActivity(activity, fdOrderId, "FamilyDoctorOrder");
                }
            });
            holder.rlBtn.setVisibility(View.VISIBLE);
        } else {
            if (order.isNeedPay()) {
                holder.tvBtn.setText(context.getText(R.string.biz_go_pay));
                holder.tvBtn.setBackgroundResource(R.drawable.shape_orange_solid_btn_radius4);
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Payment is only started when the doctor still offers the service and the
                        // product is still valid; a closed service shows the dialog, and an
                        // invalid product sends the user to the order's member club URL instead.
                        if (!order.isOpenFdService()) {
                            showServiceCloseDialog();
                        } else if (!order.isProductValid()) {
                            jumpDoctorServiceHome(order.memberClubUrl);
                        } else {
                            gotoPay(order.getOrderId(), order.getProductType());
                        }
                    }
                });
                holder.rlBtn.setVisibility(View.VISIBLE);
            } else if (order.isEnd()) {
                holder.tvBtn.setText(context.getText(R.string.biz_buy_again));
                holder.tvBtn.setBackgroundResource(R.drawable.ptt_button_blue);
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Buying again also depends on the doctor's service being open; otherwise
                        // the same service-closed dialog appears.
                        if (order.isOpenFdService()) {
                            jumpDoctorServiceHome(order.memberClubUrl);
                        } else {
                            showServiceCloseDialog();
                        }
                    }
                });
                holder.rlBtn.setVisibility(View.VISIBLE);
            } else if (order.isValid()) {
                holder.tvBtn.setText(context.getText(R.string.goto_communicate));
                holder.tvBtn.setBackgroundResource(R.drawable.ptt_button_blue);
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // New orders with a bound patient go straight into that patient's flow;
                        // new orders without one go to patient selection with the doctor name;
                        // older orders use the older patient selection screen. Screens here are
                        // opened from the top activity, not the adapter's activity.
                        if (order.isNewOrder()) {
                            if (order.isBindPatient()) {
                                // Only the first patient in the list is used; an empty or missing
                                // list, or a null first entry, shows a long toast instead of
                                // navigating.
                                if(order.getPatientList() != null && order.getPatientList().size() > 0 && order.getPatientList().get(0) != null) {
                                    String isUseNewService = order.getPatientList().get(0).getIsUseNewService();
                                    // An IsUseNewService value of exactly "1" picks the multi-flow
                                    // screen keyed by baseFlowId; any other value, including null,
                                    // opens the flow detail screen keyed by flowId with an empty
                                    // second argument.
                                    if ("1".equals(isUseNewService)) {
                                        String baseFlowId = order.getPatientList().get(0).getBaseFlowId();
                                        MultiFlowActivity.startActivity(HelperFactory.getInstance().getTopActivity(), baseFlowId);
                                    } else {
                                        String flowId = order.getPatientList().get(0).getFlowId();
                                        FlowDetailActivity.startActivity(HelperFactory.getInstance().getTopActivity(), flowId, "");
                                    }
                                } else {
                                    ToastUtil.longShow("数据异常");
                                }
                            } else {
                                SelectPatientNewActivity.startActivityBySpaceId(HelperFactory.getInstance().getTopActivity(),
                                        order.getSpaceId(), order.getOrderId(), order.getDoctorName());
                            }
                        } else {
                            SelectPatientActivity.startActivityBySpaceId(HelperFactory.getInstance().getTopActivity(),
                                    order.getSpaceId(), order.getOrderId());
                        }
                    }
                });
                holder.rlBtn.setVisibility(View.VISIBLE);
            } else if (order.isShowRefundBtn()) {
                // The button text comes from the order itself rather than a string resource.
                holder.tvBtn.setText(order.getRefundBtnName());
                holder.tvBtn.setBackgroundResource(R.drawable.ptt_button_blue);
                holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$4",
                                "onClick", "onClick(Landroid/view/View;)V");
                        gotoRefund(order.getOrderId());
                    }
                });
                holder.rlBtn.setVisibility(View.VISIBLE);
            } else {
                // Hiding the button area is what stops a recycled row from showing a button left
                // over from an earlier order.
                holder.rlBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提示医生已关闭私人医生服务
     */
    private void showServiceCloseDialog() {
        // The right button opens the doctor list, then dismisses the dialog; the left button only
        // dismisses it.
        mDialog = DialogUtils.get2BtnDialog(activity, "医生已经关闭了私人医生服务，您可以选择其他医生", "取消", "去看看", new DialogUtils.OnBtnClickListener() {
            @Override
            public void onRightClick() {
                DoctorListActivity.startActivity(activity);
                mDialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                mDialog.dismiss();
            }
        });
        // Set before show so that any way of closing the dialog clears mDialog.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mDialog = null;
            }
        });
        mDialog.show();
    }

    private void jumpDoctorServiceHome(String memberClubUrl) {
        // Hands the URL to Router.go with the activity, a null argument and -1; an empty or null
        // URL is passed through unchecked.
        Router.go(activity, null, memberClubUrl, -1);
    }

    public void addData(List<FamilyDoctorOrderEntity.ContentBean.MyOrderListBean> list) {
        // Appends rather than replaces, so paging keeps earlier rows; the list must not be null,
        // since ArrayList.addAll throws on null.
        mOrders.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 删除所有item
     */
    public void clear() {
        // Only removes rows; pageId and isNoMoreData stay as they were, so a full reload calls
        // resetPageId as well.
        mOrders.clear();
        notifyDataSetChanged();
    }

    public void resetPageId() {
        // Sets paging back to page 0 and allows loading more again.
        pageId = 0;
        isNoMoreData = false;
    }

    public int getPageId() {
        return pageId;
    }

    public void setIsNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public boolean isNoMoreData() {
        return isNoMoreData;
    }

    private void gotoRefund(final String fdOrderId) {
        // The confirmation dialog cannot be closed by touching outside it; its negative button
        // only reports the click to MobileDispatcher and does nothing else.
        GeneralDialog generalDialog = new GeneralDialog(activity).builder().setTitle("确认退款吗？").setMsg("预计1-3个工作日内退回您的支付帐户").setCancelableOnTouchOutside(false).setNegativeButton("再想想", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$9",
                        "onClick", "onClick(Landroid/view/View;)V");
            }
        }).setPositiveButton("退款", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/servicepage/adapter/FamilyDoctorOrderAdapter$8",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Sends the refund request for this order, parsing the reply as
                // FamilyDoctorRefundEntity.
                BaseRequest.Builder builder = new BaseRequest.Builder();
                builder.api("familydoctor_refundToFdOrder");
                builder.clazz(FamilyDoctorRefundEntity.class);
                builder.put("fdOrderId", fdOrderId);
                builder.callback(new RequestCallback() {
                    @Override
                    public void onReceived(long requestId, BaseRequest baseRequest, ResponseEntity entity) {
                        if (activity != null) {
                            // Error code 0 counts as success and opens the refund detail screen
                            // for the same order; any other code shows the server's message as a
                            // long toast. Nothing happens if the activity reference is null.
                            switch(entity.errorCode) {
                                case 0:
                                    CommonRefundActivity.startActivity(activity, fdOrderId, "FamilyDoctorOrder");
                                    break;
                                default:
                                    ToastUtil.longShow(entity.msg);
                                    break;
                            }
                        }
                    }
                });
                builder.request();
            }
        });
        generalDialog.show();
    }

    private void gotoPay(String orderId, String orderStatus) {
        // The order id is given to the API through an anonymous Request, and the reply arrives in
        // the anonymous Response below.
        RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {
            @Override
            public String getOrderId() {
                return orderId;
            }
        }, new RegistrPayInfoApi.Response() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity orderPayMsgEntity) {
                // Ignores the reply if the screen is gone, finishing, or the reply is null.
                if (activity != null && !activity.isFinishing() && orderPayMsgEntity != null) {
                    // The doctor name and space id are stored before the payment screen starts, so
                    // they are ready when the owning screen reads them after the payment result.
                    lastPayDoctorName = orderPayMsgEntity.getContent().doctorName;
                    lastPaySpaceId = orderPayMsgEntity.getContent().spaceId;
                    // Records pay order type 9 on the hosting screen before payment starts.
                    activity.setLastPayOrderType(9);
                    Intent intent = new Intent(activity, CommonPayActivity.class);
                    intent.putExtra("OrderNumber", orderPayMsgEntity.content.totalOrderId);
                    // The payment title is the order name, a literal suffix, then the product type
                    // that was passed in as orderStatus.
                    intent.putExtra("OrderName", orderPayMsgEntity.content.orderName + "服务" + orderStatus);
                    intent.putExtra("ServiceType", orderPayMsgEntity.content.orderType);
                    intent.putExtra("DrName", orderPayMsgEntity.content.doctorName);
                    // Amount and deadline come from text fields; text that cannot be parsed is
                    // sent as 0 rather than failing the payment launch.
                    intent.putExtra("TotalPayment", stringParseDouble(orderPayMsgEntity.content.price));
                    intent.putExtra("PayTime", stringParseLong(orderPayMsgEntity.content.maxPayTime));
                    intent.putExtra("ClassName", orderPayMsgEntity.content.className);
                    // Request code 101 identifies this payment when the result returns to the
                    // hosting screen.
                    activity.startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }
        });
        // Queues the pay-info request through the shared API helper; the callback above runs when
        // it finishes.
        HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
    }

    /**
     * Returns 0 for text that is not a number, e.g. "12.5" gives 12.5 and "abc" gives 0. A null
     * value also gives 0.
     */
    private static double stringParseDouble(String value) {
        double price = 0;
        try {
            price = Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            price = 0;
        }
        return price;
    }

    /**
     * Same rule as stringParseDouble for whole numbers: "1500" gives 1500, while "12.5", "abc" and
     * null give 0, since Long.parseLong also throws NumberFormatException for null.
     */
    private static long stringParseLong(String value) {
        long price = 0;
        try {
            price = Long.parseLong(value);
        } catch (NumberFormatException e) {
            price = 0;
        }
        return price;
    }

    /**
     * Caches the row's child views once per inflated row, so binding a recycled row does not
     * repeat the findViewById calls.
     */
    static class DefaultViewHolder {
        TextView tvPrice;
        TextView tvLong;
        TextView tvStatus;
        CircleImageView ivHead;
        TextView tvName;
        TextView tvHospital;
        TextView tvServiceTime;
        TextView tvOrderTime;
        RelativeLayout rlBtn;
        TextView tvBtn;

        DefaultViewHolder(View view) {
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvLong = (TextView) view.findViewById(R.id.tv_long);
            tvStatus = (TextView) view.findViewById(R.id.tv_status);
            ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvHospital = (TextView) view.findViewById(R.id.tv_hospital);
            tvServiceTime = (TextView) view.findViewById(R.id.tv_service_time);
            tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
            // rlBtn is the container that is shown or hidden, and tvBtn is the clickable label
            // inside it.
            rlBtn = (RelativeLayout) view.findViewById(R.id.rl_btn);
            tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        }
    }

    /**
     * Returns the doctor name from the last successful pay-info reply, or null if no payment has
     * been started.
     */
    public String getDoctorName() {
        return lastPayDoctorName;
    }

    public String getLastPaySpaceId(){
        return lastPaySpaceId;
    }
}
