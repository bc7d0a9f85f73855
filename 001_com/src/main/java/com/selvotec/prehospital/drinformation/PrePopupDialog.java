/*
 * Static entry point for starting a consultation with a doctor. When online consulting is open, it
 * routes either to a sheet listing patients with ongoing cases or straight to service selection;
 * otherwise it shows a bottom dialog leading to the online consultation submit screen. The dialog
 * is held in one static field shared across calls and activities, and both of its buttons dismiss
 * whatever dialog that field holds when clicked.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralSheetDialog;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import java.util.ArrayList;
import java.util.List;

public class PrePopupDialog {

    /**
     * The most recently built dialog, kept to detect whether one is already showing for the
     * calling activity.
     */
    private static BaseDialog mBaseDialog;

    /**
     * Forwards with an empty consultFrom, which makes the dialog's consult button take the plain
     * start path.
     */
    public static void startSpaceQuestionConsult(final boolean isNetConsultOpen, final Activity activity, final String doctorId, final String spaceId, String doctorName, final ArrayList<PatientInfo> bizPatientLiteInfoList, final String isFromFlow) {
        startSpaceQuestionConsult(isNetConsultOpen, activity, doctorId, spaceId, doctorName, bizPatientLiteInfoList, isFromFlow, "");
    }

    public static void startSpaceQuestionConsult(final boolean isNetConsultOpen,
                                                 final Activity activity, final String doctorId, final String spaceId, String doctorName, final ArrayList<PatientInfo> bizPatientLiteInfoList,
                                                 final String isFromFlow, final String consultFrom) {
        if (isNetConsultOpen) {
            judgeJumpAndShow(activity, doctorId, spaceId, doctorName, bizPatientLiteInfoList, isFromFlow, consultFrom);
        } else {
            // A new dialog is only built when none is showing for this screen, so repeated taps
            // do not stack dialogs.
            if (null == mBaseDialog || !mBaseDialog.isShowing() || mBaseDialog.getOwnerActivity() != activity) {
                mBaseDialog = new BaseDialog(activity,R.style.dialog_down);
                // Recording the owner is what lets the next call compare it with its own activity.
                mBaseDialog.setOwnerActivity(activity);
                View mPopupView = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.pre_netconsult_popupwindow, null);

                Button btn_cancel = (Button) mPopupView.findViewById(R.id.btn_pre_popupwindow_cancel);
                Button btn_consult = (Button) mPopupView.findViewById(R.id.btn_pre_popupwindow_consult);
                TextView tv_doctorName = (TextView) mPopupView.findViewById(R.id.tv_pre_popupwindow_doctorname);
                TextView tv_doctor_num = (TextView) mPopupView.findViewById(R.id.tv_doctor_num);

                // Shows the doctor count from the global helper followed by a fixed label.
                tv_doctor_num.setText(HelperFactory.getInstance().getGlobalHelper().getDoctorApNumber()+"名专家");

                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Each click first reports the view and this listener's class and method
                        // descriptor to MobileDispatcher, then does its own work.
                        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/drinformation/PrePopupDialog$1",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Reads the static field at click time, so it dismisses the current
                        // dialog.
                        mBaseDialog.dismiss();
                    }
                });

                btn_consult.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/drinformation/PrePopupDialog$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Empty or null consultFrom opens the submit screen with defaults;
                        // otherwise fixed arguments plus consultFrom are passed.
                        if(TextUtils.isEmpty(consultFrom)){
                            NewNetConsultSubmitActivity.start(activity);
                        }else{
                            NewNetConsultSubmitActivity.start(activity,"0","","0",true,consultFrom);

                        }
                        mBaseDialog.dismiss();
                    }
                });

                // 设置窗口相关属性
                tv_doctorName.setText(doctorName);
                mBaseDialog.setContentView(mPopupView);
                // Anchors the dialog at the bottom of the window before showAllFill displays it.
                mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
                mBaseDialog.showAllFill();

            }
        }
    }

    /**
     * 进入咨询
     */
    private static void judgeJumpAndShow(final Activity activity, final String doctorId, final String spaceId, String doctorName, final List<PatientInfo> bizPatientLiteInfoList, String isFromFlow, String consultFrom) {
        // A null or empty list skips the sheet and opens service selection directly with the
        // case-service source tag.
        if (bizPatientLiteInfoList != null && bizPatientLiteInfoList.size() > 0) {
            GeneralSheetDialog selectPayMethodDialog = new GeneralSheetDialog(activity);
            GeneralSheetDialog builder = selectPayMethodDialog.builder();
            builder.setTitle(activity.getResources().getString(R.string.biz_continue_consult));
            for (int i = 0; i < bizPatientLiteInfoList.size(); i++) {
                // Captured per iteration so each item opens its own patient's case.
                final PatientInfo bean = bizPatientLiteInfoList.get(i);
                builder.addSheetItem(bizPatientLiteInfoList.get(i).patientName, GeneralSheetDialog.SheetItemColor.BLACK, new GeneralSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Opens the case detail screen for this doctor, patient and case, marked
                        // with case type flow.
                        Intent intent = new Intent(activity, FlowDetailActivity.class);
                        intent.putExtra("doctorId", doctorId);
                        intent.putExtra("patientId", bean.patientId);
                        intent.putExtra("caseId", bean.caseId);
                        intent.putExtra("caseType", "flow");
                        activity.startActivity(intent);
                    }
                });
            }
            // Always appended last, so the user can start a new consultation instead of continuing
            // a case.
            builder.addSheetItem(activity.getResources().getString(R.string.biz_other_consult), GeneralSheetDialog.SheetItemColor.BLACK, new GeneralSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    ServiceSelectActivity.startActivity(activity, spaceId, null, "service_case");
                }
            });
            // Nothing shows until show is called, after all items are added.
            builder.show();
        } else {
            ServiceSelectActivity.startActivity(activity, spaceId, null, "service_case");
        }
    }
}
