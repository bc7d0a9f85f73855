/*
 * A bottom sheet dialog with a wheel picker for choosing a patient. The patient list and current
 * selection arrive as Parcelable arguments and are read in onCreateDialog. An extra "add patient"
 * entry is appended to that list, the names are shortened for the wheel, and the wheel starts on
 * the matching patient. Confirm returns the entity at the wheel's position, which may be the
 * appended entry.
 */
package com.selvotec.biz.yizhen.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.yizhen.bean.GetPatientListEntity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

public class PatientSelectDialog extends DialogFragment {

    /**
     * Argument key for the GetPatientListEntity whose content list fills the wheel.
     */
    public static final String PATIENTDATA = "data";
    /**
     * Argument key for the PatientInfoEntity whose id picks the initial wheel position.
     */
    public static final String SELECT_INFO = "selectinfo";

    private GetPatientListEntity patientData;
    private WheelView wheelView;
    private StrericWheelAdapterWithList patientSelectAdapter;
    private OnConfirmClickListener confirmClickListener;
    /**
     * True once the list's last item is the add-patient entry; it guards against appending that
     * entry twice.
     */
    private boolean isAdd = false;
    private int selecPosition = -1;
    private PatientInfoEntity selectPatientInfo = null;//当前选中的用户
    private String type = "";

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrentItem() {
    }

    public interface OnConfirmClickListener {
        void onConfirm(PatientInfoEntity patientInfo);
    }

    public PatientSelectDialog() {
    }

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Missing arguments give null fields. Confirm then does nothing, but getStringDatas still
        // needs patientData to be present.
        patientData = getArguments() == null ? null : (GetPatientListEntity) getArguments().getParcelable(PATIENTDATA);
        selectPatientInfo = getArguments() == null ? null : (PatientInfoEntity) getArguments().getParcelable(SELECT_INFO);
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View view = getActivity().getLayoutInflater().inflate(R.layout.biz_telorder_select_patient, null);
        initView(view);
        dialog.setContentView(view);
        return dialog;
    }


    private void initView(View view) {

        // Tapping anywhere on the root view, outside the child controls that handle their own
        // clicks, closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/widget/PatientSelectDialog$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                dismiss();
            }
        });

        wheelView = (WheelView) view.findViewById(R.id.wheelView);
        wheelView.setVisibleItems(5);
        setAdapterToView();
        view.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/widget/PatientSelectDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The dialog closes before the callback runs. The wheel index maps straight into
                // content, so a callback receiving the entry with dataType 1 means the add-patient
                // row was chosen.
                dismiss();
                if (confirmClickListener != null && patientData != null) {
                    confirmClickListener.onConfirm(patientData.content.get(wheelView.getCurrentItem()));
                }
            }
        });
        view.findViewById(com.fenratia.zhumu.R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/widget/PatientSelectDialog$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                dismiss();
            }
        });
    }

    /**
     * 设置adapter
     */
    private void setAdapterToView() {
        patientSelectAdapter = new StrericWheelAdapterWithList(getStringDatas());
        wheelView.setAdapter(patientSelectAdapter);
        int selectPosition = getSelectPosition();
        wheelView.setCurrentItem(selectPosition);
    }

    /**
     * Ids are compared ignoring case; no selection, no list or no match all give 0, the first row.
     */
    private int getSelectPosition() {
        if (selectPatientInfo == null) {
            return 0;
        }
        if (patientData != null && patientData.content != null) {
            for (int i = 0; i < patientData.content.size(); i++) {
                if (selectPatientInfo.id.equalsIgnoreCase(patientData.content.get(i).id)) {
                    return i;
                }
            }
        } else {
            return 0;
        }
        return 0;
    }

    public ArrayList<String> getStringDatas() {
        ArrayList<String> dataStrs = new ArrayList<>();
        // Must run before the names are copied, so the wheel labels include the appended row and
        // stay aligned with content indexes. It needs patientData and its content to be non-null.
        addPatientInfoToAdapter();
        if (patientData != null && patientData.content != null) {
            if (patientData.content.size() >= 0) {
                for (int i = 0; i < patientData.content.size(); i++) {
                    dataStrs.add(setName(patientData.content.get(i).name));
                }
            }
        }
        return dataStrs;
    }

    /**
     * Names longer than 10 characters are cut to 10 plus "...", so a 12-character name shows its
     * first 10; only the label changes, not the entity.
     */
    private String setName(String name) {
        if (name.length() > 10) {
            return name.substring(0, 10) + "...";
        } else {
            return name;
        }
    }

    private void addPatientInfoToAdapter() {
        // An empty list resets the flag so the add entry is appended. A list whose last name
        // equals the add label is treated as already having it.
        if (patientData.content.size() == 0) {
            isAdd = false;
        } else if (getActivity().getString(R.string.biz_telorder_book_add_patient).equalsIgnoreCase(patientData.content.get(patientData.content.size() - 1).name)) {
            isAdd = true;
        }
        if (!isAdd && getActivity() != null) {
            PatientInfoEntity addPatientInfo = new PatientInfoEntity();
            addPatientInfo.name = getActivity().getString(R.string.biz_telorder_book_add_patient);
            addPatientInfo.dataType = 1;
            addPatientInfo.mobile = "";
            // Adds to the argument object itself, so getAdapterData and later reads see the extra
            // entry too.
            patientData.content.add(addPatientInfo);
            isAdd = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // Set in onStart because the dialog window exists by then; the sheet fills the screen
            // width and sits at the bottom.
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * Returns the list including the appended add-patient entry.
     */
    public GetPatientListEntity getAdapterData() {
        return patientData;
    }
}
