/*
 * Shows the progress of a phone appointment order: a doctor card, a vertical timeline of steps
 * and, when the server allows it, a bottom bar for sending a reminder. The order id comes in as
 * the purchaseOrderId intent extra set by the two static starters. onViewCreated reads it before
 * loadData sends it, with the current user id, to telorder_getTelAppointmentProcess. A usable
 * reply fills the doctor views and hands the step list to MyAdapter; otherwise the page calls
 * setStatus(4) and shows a toast. Tapping the bar calls telorder_userHastenTelOrder, and the
 * isClick flag blocks new taps until that request ends or its dialog is closed.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.telorder.entity.HastenTelOrderEntity;
import com.selvotec.biz.telorder.entity.TelAppointmentProcessEntity;

import java.util.ArrayList;
import java.util.List;

public class TelOrderDetailProcessActivity extends BaseActivity {
    @InjectView(R.id.riv_header)
    RoundImageView rivHeader;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_doctor_educate_grade)
    TextView tvEducateGrade;
    @InjectView(R.id.tv_doctor_info)
    TextView tvInfo;
    @InjectView(R.id.rcv_process)
    RecyclerView rcvProcess;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;
    private ArrayList<TelAppointmentProcessEntity.Process> mProcesses = new ArrayList<>();
    /**
     * Read once in onViewCreated and reused unchanged by loadData, onReload and toReminder.
     */
    private String mPurchaseOrderId;
    /**
     * 是否可点击再次提醒
     */
    private boolean isClick = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tel_order_prodess;
    }

    @Override
    protected void onViewCreated(View view) {
        // Injection has to come first, because the following lines dereference rivHeader,
        // rcvProcess and llBottom, which stay null until then.
        ButterKnife.inject(this, view);
        // Read before loadData at the end of this method, which sends this value.
        mPurchaseOrderId = getIntent().getStringExtra("purchaseOrderId");
        rivHeader.setRectAdius(6.0f);
        rivHeader.setPaintStyle(this.getResources().getColor(R.color.pre_gray_cccccc), 0.5f);
        // A RecyclerView draws no rows without a layout manager, so it is set here, before
        // setProcess can attach an adapter.
        rcvProcess.setLayoutManager(new LinearLayoutManager(this));
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Hands the clicked view, this listener's class name and the method signature to
                // MobileDispatcher.monitorListener before the page's own click logic runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderDetailProcessActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A tap goes on only when ClickUtils.isFastClick returns false and isClick is
                // still true, so no second reminder starts while one is pending.
                if (!ClickUtils.isFastClick() && isClick)
                    toReminder();
            }
        });
        // The first load runs only once the order id and the views are ready.
        loadData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("预约进度");
    }

    @Override
    public void onReload() {
        // Runs the base reload first, then fetches the same order again using the stored id.
        super.onReload();
        loadData();
    }

    private void loadData() {
        // The status is set before the request is sent; every callback path then replaces it with
        // setStatus(3) or setStatus(4).
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_getTelAppointmentProcess");
        builder.clazz(TelAppointmentProcessEntity.class);
        builder.put("purchaseOrderId", mPurchaseOrderId);
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.callback(new RequestCallbackV2<TelAppointmentProcessEntity>() {
            @Override
            public void onSuccess(long requestId, BaseRequest request, TelAppointmentProcessEntity entity) {
                // The entity and its content must both be present. Otherwise the page goes to
                // setStatus(4) with a toast, even though the request itself reported success.
                if (entity != null && entity.content != null) {
                    setStatus(3);
                    // setDoctorInfo reads doctorInfo fields directly, so content has to carry a
                    // doctorInfo whenever it is present.
                    setDoctorInfo(entity.content.doctorInfo);
                    setProcess(entity.content.process);
                    //判断底部是否显示
                    if (TextUtils.equals("1", entity.content.isOpenReminder)) {
                        llBottom.setVisibility(View.VISIBLE);
                    } else {
                        llBottom.setVisibility(View.GONE);
                    }
                } else {
                    setStatus(4);
                    ToastUtil.longShow("数据出错啦~");
                }
            }

            @Override
            public void onFailed(long requestId, BaseRequest request, TelAppointmentProcessEntity entity) {
                setStatus(4);
                ToastUtil.longShow(entity.msg);
            }
        });
        builder.request();
    }

    private void setDoctorInfo(TelAppointmentProcessEntity.DoctorInfo doctorInfo) {
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.headImageUrl, rivHeader, R.drawable.icon_default_doctor_head);
        tvName.setText(doctorInfo.name);
        tvEducateGrade.setText(doctorInfo.grade);
        // Hospital and faculty are joined by one space; a null part becomes the text "null"
        // through string concatenation. For example, "City Hospital" and "Cardiology" give "City
        // Hospital Cardiology".
        tvInfo.setText(doctorInfo.hospital + " " + doctorInfo.hospitalFacultyName);
    }

    /**
     * 设置进度数据
     */
    private void setProcess(ArrayList<TelAppointmentProcessEntity.Process> processes) {
        // Each successful load builds a new adapter that replaces the old one. A null or empty
        // list leaves any earlier adapter in place and only shows a toast.
        if (processes != null && !processes.isEmpty()) {
            MyAdapter adapter = new MyAdapter(this, processes);
            rcvProcess.setAdapter(adapter);
        } else {
            ToastUtil.longShow("数据出错啦~~");
        }
    }

    /**
     * 发起提醒
     */
    private void toReminder() {
        // Cleared before the request is built, so taps arriving while it is in flight fail the
        // isClick check in the bottom-bar listener.
        isClick = false;
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_userHastenTelOrder");
        builder.clazz(HastenTelOrderEntity.class);
        builder.put("purchaseOrderId", mPurchaseOrderId);
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.callback(new RequestCallbackV2<HastenTelOrderEntity>() {
            @Override
            public void onSuccess(long requestId, BaseRequest request, HastenTelOrderEntity entity) {
                if (entity != null && entity.content != null) {
                    //弹框提示
                    final GeneralDialog dialog = new GeneralDialog(TelOrderDetailProcessActivity.this).builder();
                    dialog.setMsg(entity.content.msg);
                    // The dialog can be closed only by its button, which is the only place this
                    // success path restores isClick. If the dialog could be dismissed another way,
                    // reminders would stay blocked.
                    dialog.setCancelableOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/biz/telorder/TelOrderDetailProcessActivity$3$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            dialog.dissmiss();
                            isClick = true;
                        }
                    });
                    dialog.show();

                } else {
                    isClick = true;
                    // Only the reminder call failed, so the page keeps its current state.
                    ToastUtil.longShow("数据出错啦~");
                }
            }

            @Override
            public void onFailed(long requestId, BaseRequest request, HastenTelOrderEntity entity) {
                isClick = true;
                ToastUtil.longShow(entity.msg);
                // Error code 900006 also reloads the progress data after the toast; any other code
                // only shows the toast.
                if (entity.errorCode == 900006) {
                    loadData();
                }
            }
        });
        builder.request();
    }

    /**
     * Puts the order id under the purchaseOrderId key, which must match the key onViewCreated
     * reads.
     */
    public static void startActivity(Activity activity, String purchaseOrderId) {
        Intent intent = new Intent();
        intent.setClass(activity, TelOrderDetailProcessActivity.class);
        intent.putExtra("purchaseOrderId", purchaseOrderId);
        activity.startActivity(intent);
    }

    /**
     * Uses the same extra as startActivity, but the caller gets onActivityResult with
     * requesctCode. This class never calls setResult, so the caller receives the default canceled
     * result.
     */
    public static void startActivityForResult(Activity activity, String purchaseOrderId, int requesctCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TelOrderDetailProcessActivity.class);
        intent.putExtra("purchaseOrderId", purchaseOrderId);
        activity.startActivityForResult(intent, requesctCode);
    }

    /**
     * Keeps the list it is given as its own field rather than copying it, so the empty list from
     * the field initializer is replaced at construction.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyHolder> {
        private ArrayList<TelAppointmentProcessEntity.Process> processes = new ArrayList<>();
        private Context context;

        public MyAdapter(Context context, ArrayList<TelAppointmentProcessEntity.Process> processes) {
            this.context = context;
            this.processes = processes;
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot set to false gives the row the
            // RecyclerView's layout params without adding it to the parent; the RecyclerView adds
            // it itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tel_order_progress, parent, false);
            MyHolder holder = new MyHolder(view);
            return holder;
        }

        /**
         * Row 0 gets the selected dot and color_ff8c28 text, and every other row gets the gray dot
         * and color_text_646464 text. Of those, only the last row hides its connecting line. For
         * three items, rows 0 and 1 show the line and row 2 hides it.
         */
        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.tvContent.setText(processes.get(position).content);
            holder.tvTime.setText(processes.get(position).time);
            // This check runs before the last-row check, so a one-item list shows a highlighted
            // dot, and the line is hidden when that row is also the last.
            if (position == 0) {
                holder.tvOvalSelsected.setVisibility(View.VISIBLE);
                holder.tvOvalGray.setVisibility(View.GONE);
                holder.tvContent.setTextColor(TelOrderDetailProcessActivity.this.getResources().getColor(R.color.color_ff8c28));
                holder.tvLine.setVisibility(processes.size() > 1 ? View.VISIBLE : View.GONE);
            } else if (position == processes.size() - 1) {
                holder.tvOvalSelsected.setVisibility(View.GONE);
                holder.tvOvalGray.setVisibility(View.VISIBLE);
                holder.tvContent.setTextColor(TelOrderDetailProcessActivity.this.getResources().getColor(R.color.color_text_646464));
                holder.tvLine.setVisibility(View.GONE);
            } else {
                holder.tvOvalSelsected.setVisibility(View.GONE);
                holder.tvOvalGray.setVisibility(View.VISIBLE);
                holder.tvContent.setTextColor(TelOrderDetailProcessActivity.this.getResources().getColor(R.color.color_text_646464));
                holder.tvLine.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return processes.size();
        }
    }

    /**
     * Looks up its five child views once per inflated row, so binding does not search the tree
     * again. The ids must exist in item_tel_order_progress, because findViewById returns null for
     * a missing id and the first setText in binding would then throw.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvOvalSelsected;
        public TextView tvOvalGray;
        public TextView tvLine;

        public MyHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvOvalSelsected = (TextView) itemView.findViewById(R.id.tv_oval_selected);
            tvOvalGray = (TextView) itemView.findViewById(R.id.tv_oval_gray);
            tvLine = (TextView) itemView.findViewById(R.id.tv_line);
        }
    }
}
