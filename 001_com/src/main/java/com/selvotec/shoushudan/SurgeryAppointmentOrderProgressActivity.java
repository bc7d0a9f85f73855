/*
 * Shows one surgery order's progress as a vertical timeline. startActivity passes the order id as
 * an extra, and onViewCreated binds views, reads that id and sends the status-flow request. Its
 * callback sets the page status and, when entries arrive, rebuilds the list through
 * refreshTemplateView. Each drawn entry becomes an inflated row with a top line, a dot and a
 * bottom line styled by currentStatus, and the outer lines of the first and last drawn rows are
 * hidden. onReload sends the same request again.
 */
package com.selvotec.shoushudan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;

public class SurgeryAppointmentOrderProgressActivity extends BaseActivity {

    @InjectView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Read once from the launching intent; getStringExtra gives null if the extra was absent.
     */
    private String surgeryId;

    public static void startActivity(Context context, String surgeryId) {
        Intent intent = new Intent(context, SurgeryAppointmentOrderProgressActivity.class);
        intent.putExtra("surgeryId", surgeryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surgery_order_progress;
    }

    @Override
    protected void onViewCreated(View view) {
        // Injection must come first, because the request can lead to refreshTemplateView, which
        // uses llContainer.
        ButterKnife.inject(this);

        surgeryId = getIntent().getStringExtra("surgeryId");
        requestOrderProgressInfo();
    }

    private void requestOrderProgressInfo() {
        // Page status 2 is set before the request goes out, and each callback replaces it with 3
        // or 4.
        setStatus(2);
        new BaseRequest.Builder()
                .api("patientsurgery_statusFlow")
                .clazz(SurgeryOrderProgressEntity.class)
                .put("surgeryId", surgeryId)
                .callback(new RequestCallbackV2<SurgeryOrderProgressEntity>() {
                    @Override
                    public void onSuccess(long requestId, BaseRequest request, SurgeryOrderProgressEntity responseEntity) {
                        // A null or empty list is handled like a failure (status 4) and the
                        // container is not touched, so rows from an earlier load stay in place.
                        if (responseEntity.content == null || responseEntity.content.size() <= 0) {
                            setStatus(4);
                        } else {
                            setStatus(3);
                            refreshTemplateView(responseEntity);
                        }
                    }

                    @Override
                    public void onFailed(long requestId, BaseRequest request, SurgeryOrderProgressEntity responseEntity) {
                        // The failure path shows the response's msg as a long toast.
                        setStatus(4);
                        ToastUtil.longShow(responseEntity.msg);
                    }
                })
                .request();
    }

    /**
     * Makes two passes over content. The first only finds the index of the last entry with a
     * description; the second inflates one row for each such entry.
     */
    private void refreshTemplateView(SurgeryOrderProgressEntity responseEntity) {
        int size = responseEntity.content.size();
        UtilLog.d("hzc", "SurgeryOrderProgressEntity size " + size);
        // Clearing first keeps a reload from appending a second copy of the timeline.
        llContainer.removeAllViews();
        int lastDrawn = -1;
        // Example: for [A with desc, B with desc, C with null desc], lastDrawn ends at 1, so B
        // hides its bottom line even though C comes after it. If no entry has a description,
        // lastDrawn stays -1 and nothing is drawn.
        for (int j = 0; j < size; j++) {
            SurgeryOrderProgressEntity.OrderEntity entity = responseEntity.content.get(j);
            if (entity != null && entity.desc != null) {
                lastDrawn = j;
            }
        }
        for (int i = 0; i < size; i++) {
            SurgeryOrderProgressEntity.OrderEntity orderEntity = responseEntity.content.get(i);

            // Entries without a description are skipped; the first and last drawn rows still
            // hide their outer lines.
            if (orderEntity != null && orderEntity.desc != null) {
                UtilLog.d("hzc", "orderEntity.desc.length() " + orderEntity.desc.length());
                View item = View.inflate(this, R.layout.activity_surgery_order_progress_item, null);
                View lineTop = item.findViewById(R.id.view_line_top);
                View lineDot = item.findViewById(R.id.view_line_dot);
                View lineBottom = item.findViewById(R.id.view_line_bottom);
                TextView tvProgress = (TextView) item.findViewById(R.id.tv_progress);
                tvProgress.setText(orderEntity.desc);
                TextView tvTime = (TextView) item.findViewById(R.id.tv_time);
                tvTime.setText(orderEntity.time);

                // The child count, not i, marks the first drawn row: with [null desc, A, B], A at
                // index 1 is the first child and hides its top line.
                if (llContainer.getChildCount() == 0) {
                    lineTop.setVisibility(View.INVISIBLE);
                }
                if (i == lastDrawn) {
                    lineBottom.setVisibility(View.INVISIBLE);
                }

                // Only "0", "1" and "2" restyle the row. Any other value, including null, keeps
                // the layout's default styles, and "0" changes only the dot.
                if ("0".equals(orderEntity.currentStatus)) {
                    lineDot.setBackgroundResource(R.drawable.bg_round_blue);
                } else if ("1".equals(orderEntity.currentStatus)) {
                    // These colours change only the lines' colour; a line hidden above stays
                    // invisible.
                    lineTop.setBackgroundColor(Color.parseColor("#45A0F0"));
                    lineDot.setBackgroundResource(R.drawable.shape_round_b_ff8c28);
                    lineBottom.setBackgroundColor(Color.parseColor("#DCDCDC"));
                } else if ("2".equals(orderEntity.currentStatus)) {
                    lineTop.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    lineDot.setBackgroundResource(R.drawable.shape_round_b_dcdcdc);
                    lineBottom.setBackgroundColor(Color.parseColor("#DCDCDC"));
                }
                llContainer.addView(item);
            }
        }
    }

    @Override
    public void onReload() {
        requestOrderProgressInfo();
    }

    @Override
    protected void onBackKeyPressed() {
        super.onBackKeyPressed();
        finish();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("服务进度");
    }

    /**
     * Response shape for the status-flow API; content holds the rows in display order.
     */
    static class SurgeryOrderProgressEntity extends ResponseEntity {
        public ArrayList<OrderEntity> content;

        public static class OrderEntity {
            public String status;
            public String desc;//当前状态描述
            public String time;
            public String currentStatus;//"0"、"1"、"2" 决定进度点和连线的样式
        }
    }
}
