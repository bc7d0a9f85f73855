/*
 * Screen for moving an existing registration order to another time. The order id comes in through
 * the intent extra set by startActivity. One request loads the doctor name, the choosable slots
 * and notice lines into the list and text views. Tapping a slot sends a second request that checks
 * whether the change is allowed, and opens the confirm screen only when it is.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.OrderChangeDateRvAdapter;
import com.selvotec.biz.privatehospital.entity.OrderChangeDateEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

public class OrderChangeDateActivity extends BaseActivity {
    @InjectView(R.id.rv_gaiyue)
    RecyclerView rv_gaiyue;
    @InjectView(R.id.tv_doctor_name)
    TextView tv_doctor_name;
    @InjectView(R.id.warm_notice)
    TextView warm_notice;
    private GeneralDialog generalDialog;
    OrderChangeDateRvAdapter orderChangeDateRvAdapter;
    /**
     * Intent extra key shared by startActivity, which writes it, and onViewCreated, which reads
     * it.
     */
    private static final String ORDER_ID = "orderId";
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_gai_yue;
    }

    @Override
    protected void onViewCreated(View parent) {
        // The view fields must be injected before initData, which uses rv_gaiyue and later the
        // text views.
        ButterKnife.inject(this, parent);
        // orderId must be set before initData, since both requests send it.
        orderId = getIntent().getStringExtra(ORDER_ID);
        initData();
    }

    private void initData() {
        // The adapter is created before request() is called, so the success callback always has an
        // adapter to fill.
        orderChangeDateRvAdapter = new OrderChangeDateRvAdapter(this);
        orderChangeDateRvAdapter.setOnItemClick(new OrderChangeDateRvAdapter.OnItemClick() {
            @Override
            public void onClick(final OrderChangeDateEntity.GaiYueInfo clickEntity) {
                // Ignores rapid repeat taps so that one tap sends one check request.
                if (Utils.isFastClick()) {
                    return;
                }
                // Asks the server whether the old order can move to the tapped slot, sending the
                // current orderId and the slot's registrWareId.
                new BaseRequest.Builder().api("registration_isCanChangeTime").clazz(CanDateResult.class)
                        .put("oldRegistrOrderId", orderId)
                        .put("registrWareId", clickEntity.registrWareId)
                        .callback(new RequestCallbackV2<CanDateResult>() {
                            @Override
                            public void onSuccess(long requestId, BaseRequest request, CanDateResult response) {
                                // The confirm screen opens only when result is exactly "1". Any
                                // other value shows the server message instead.
                                if (!Str.isEmpty(response.content.result) && "1".equals(response.content.result)) {
                                    OrderChangeDateConfirmActivity.startActivity(OrderChangeDateActivity.this, orderId, clickEntity.registrWareId);
                                } else {
                                    ToastUtil.longShow(response.msg);
                                }
                            }

                            @Override
                            public void onFailed(long requestId, BaseRequest request, CanDateResult response) {
                                ToastUtil.longShow(response.msg);
                            }
                        }).request();
            }

        });
        request();
        rv_gaiyue.setAdapter(orderChangeDateRvAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(OrderChangeDateActivity.this);
        // Auto-measure and disabled nested scrolling let the list size itself to its content
        // inside the layout instead of scrolling on its own.
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        rv_gaiyue.setLayoutManager(layoutManager);
        rv_gaiyue.setNestedScrollingEnabled(false);
    }

    private void request() {
        // Without a network nothing is requested, and the status is left unchanged.
        if (NetWorkUtils.checkNetWork()) {
            // The status is set here and again in each callback with a different code, so the page
            // state follows the request.
            setStatus(2);
            new BaseRequest.Builder()
                    .api("registration_getExpertMeetingTimesByRegistrOrderId")
                    .clazz(OrderChangeDateEntity.class)
                    .put("registrOrderId", orderId)
                    .callback(new RequestCallbackV2<OrderChangeDateEntity>() {
                        @Override
                        public void onSuccess(long requestId, BaseRequest request, OrderChangeDateEntity response) {
                            setStatus(3);
                            orderChangeDateRvAdapter.setData(response.content.infoList);
                            tv_doctor_name.setText(response.content.doctorName);
                            StringBuilder content = new StringBuilder();
                            // Each notice line is followed by a blank line, so ["A", "B"] builds
                            // "A\n\nB\n\n".
                            for (int i = 0; i < response.content.warmNotice.data.size(); i++) {
                                content.append(response.content.warmNotice.data.get(i));
                                content.append("\n\n");
                            }
                            // drop the trailing separator
                            if (content.length() >= 2) {
                                // Removes the final two characters, turning "A\n\nB\n\n" into
                                // "A\n\nB". An empty list gives length 0 and skips this step.
                                content.delete(content.length() - 2, content.length());
                            }
                            warm_notice.setText(content);
                        }

                        @Override
                        public void onFailed(long requestId, BaseRequest request, OrderChangeDateEntity response) {
                            setStatus(4);
                            ToastUtil.longShow(response.msg);
                        }
                    })
                    .request();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titleBar.setTitle("改约时间");
    }

    /**
     * Callers must use this method so that the order id reaches onViewCreated under the ORDER_ID
     * key.
     */
    public static void startActivity(Activity act, String orderId) {
        Intent intent = new Intent(act, OrderChangeDateActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        act.startActivity(intent);
    }

    /**
     * Response of the can-change check. Only content.result is read, and it is compared with "1".
     */
    public static final class CanDateResult extends ResponseEntity {
        public Content content;

        public static class Content {
            public String result;
        }
    }
}
