/*
 * Shows a doctor card dialog with a title, head image, name, grade and hospital, plus a cancel
 * button and an action button. builder() inflates the layout, wires both buttons and creates the
 * Dialog, so it must come before the setters and show(). The action button opens
 * FlowDetailActivity for the case id stored by setCaseId, then dismisses, while cancel only
 * dismisses. Both clicks first report the view to MobileDispatcher.
 */
package com.selvotec.biz.simpleclinic.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SimpleClinicFlowDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout lLayoutBg;
    private TextView tvTitle, tvDoctorFullGrade, tvDoctorHospital, tvBtn,tvDoctorName;
    private TextView btnCancel;
    private ImageView ivDoctorHead;
    private Display display;
    /**
     * Read only when the action button is clicked, so setCaseId can run any time before that. If
     * it never runs, null is passed on.
     */
    private String mCaseId;

    public SimpleClinicFlowDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public SimpleClinicFlowDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.simple_clinic_flow_dialog, null);
        // 获取自定义Dialog布局中的控件
        lLayoutBg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivDoctorHead = (ImageView) view.findViewById(R.id.iv_doctor_head);
        tvDoctorName = (TextView) view.findViewById(R.id.tv_doctor_name);
        tvDoctorFullGrade = (TextView) view.findViewById(R.id.tv_doctor_full_grade);
        tvDoctorHospital = (TextView) view.findViewById(R.id.tv_doctor_hospital);
        tvBtn = (TextView) view.findViewById(R.id.tv_btn);
        btnCancel = (TextView) view.findViewById(R.id.tv_btn_cancel);

        // The listeners are attached before the Dialog exists. They read the dialog field at click
        // time, and by then builder() has assigned it.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/SimpleClinicFlowDialog$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/view/SimpleClinicFlowDialog$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                try {
                    // The context is cast to Activity. Any exception from the cast or the launch
                    // is swallowed, and the dialog dismisses either way.
                    FlowDetailActivity.startActivity((Activity) context, mCaseId, "flow");
                }catch (Exception e){
                    // 跳转失败时忽略
                }
                dialog.dismiss();
            }
        });



        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // 调整dialog背景大小
        lLayoutBg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SimpleClinicFlowDialog setTitle(String msg) {
        tvTitle.setText(msg);
        return this;
    }

    public SimpleClinicFlowDialog setDoctorInfo(String headImgUrl,String doctorName,String doctorGrade,String doctorHospital,String hospitalFacultyName) {
        // The head image is loaded through the shared image helper, with common_doctor_head passed
        // along with the URL and the view.
        HelperFactory.getInstance().getImaghelper().load(headImgUrl,ivDoctorHead,R.drawable.common_doctor_head);
        tvDoctorName.setText(doctorName);
        tvDoctorFullGrade.setText(doctorGrade);
        // Hospital and faculty share one line separated by two spaces, for example "City Hospital
        // Cardiology".
        tvDoctorHospital.setText(doctorHospital+"  "+hospitalFacultyName);
        return this;
    }


    /**
     * Returns void, unlike the other setters, so it has to be called as a separate statement
     * rather than chained.
     */
    public void setCaseId(String caseId) {
        this.mCaseId = caseId;
    }


    private void setLayout() {

    }

    public void show() {
        setLayout();
        dialog.show();
    }

    public boolean isShowing() {
        // Returns false before builder() has created the dialog.
        return dialog != null ? dialog.isShowing() : false;
    }
}
