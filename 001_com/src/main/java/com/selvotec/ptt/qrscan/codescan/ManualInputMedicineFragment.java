/*
 * Runs the manual medicine entry form. It has a text box limited to 200 characters with a live
 * counter, an image button that opens speech input into the same box, and the submit and back
 * actions the hosting activity calls. enterType from the activity's intent picks the outcome. In
 * medicine-chest mode, the trimmed text goes to the server as a temporary medicine, and success is
 * announced with a ManualInputCallBack on EventBus. In prescription mode, the text goes back
 * through that event directly. contentIsNull must run before a submission because it refreshes
 * contentStr, which the request reads.
 */
package com.selvotec.ptt.qrscan.codescan;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.DialogWaiting;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.qrscan.entity.AddMedicineToChestEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ManualInputMedicineFragment extends AbsBaseFragment {

    @InjectView(R.id.et_supply_data)
    EditText content;
    @InjectView(R.id.input_count)
    TextView charCount;
    /**
     * The toast in the watcher repeats this limit as literal text, so both must change together.
     */
    private int maxLen = 200;
    @InjectView(R.id.iv_add_patientcourse_record)
    ImageView mImageView;
    private IFlyTekDialog iFlyTekDialog;
    private String contentStr;
    private String patientId;
    private DialogWaiting mDialogWaiting;
    private int enterType;
    /**
     * Set only in prescription mode, from the "content" extra.
     */
    private String oldContent;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The form needs no loading, so the success state is shown at once.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        enterType = getActivity().getIntent().getIntExtra("enterType", 0);
        patientId = getActivity().getIntent().getStringExtra("patientId");
        content.setVerticalScrollBarEnabled(true);
        // Prefills the box and puts the cursor at its end. The counter is set by hand because the
        // watcher is attached only afterwards.
        if (enterType == ManualInputMedicineActivity.ENTER_TYPE_PRESCRIPTION){
            oldContent = getActivity().getIntent().getStringExtra("content");
            content.setText(oldContent);
            // A null "content" extra throws NullPointerException here.
            content.setSelection(oldContent.length());
            charCount.setText(oldContent.length() + "/" + maxLen);
        }
        // Attached after the prefill, so the initial setText does not pass through the length
        // check.
        addTextWatcher();
    }

    private void addTextWatcher() {
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the box's current text instead of using the callback argument.
                Editable editable = content.getText();
                int len = editable.length();
                // Example: pasting 210 characters gives len 210, so the text is cut to the first
                // 200. That setText re-enters this callback with len 200, and the else branch then
                // shows 200/200.
                if (len > maxLen) {
                    // Captured before setText, which resets the cursor.
                    int selEndIndex = Selection.getSelectionEnd(editable);
                    String str = editable.toString();
                    //截取新字符串
                    String newStr = str.substring(0, maxLen);
                    content.setText(newStr);
                    editable = content.getText();

                    //新字符串的长度
                    int newLen = editable.length();
                    //旧光标位置超过字符串长度
                    if (selEndIndex > newLen) {
                        selEndIndex = editable.length();
                    }
                    //设置新光标所在的位置
                    Selection.setSelection(editable, selEndIndex);
                    ToastUtil.longShow("输入内容不能超过200");
                } else {
                    charCount.setText(len + "/" + maxLen);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_manual_input_medicine_fragment;
    }

    /**
     * Only the image's id is handled; other ids do nothing.
     */
    @OnClick(R.id.iv_add_patientcourse_record)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_patientcourse_record:
                showTalkDialog();
                break;
        }
    }

    private void showTalkDialog() {
        // Created once, bound to the text box, and reused by later taps.
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), content);
        }
        iFlyTekDialog.beginListen();
    }

    public void addMedicine() {
        // contentIsNull runs first in both modes, so contentStr is fresh in either branch. An
        // empty text is allowed in prescription mode and comes back as an empty string.
        if (contentIsNull()&& enterType == ManualInputMedicineActivity.ENTER_TYPE_MEDICINECHEST) {
            ToastUtil.longShow("未填写用药信息");
            return;
        }
        if (enterType == ManualInputMedicineActivity.ENTER_TYPE_MEDICINECHEST) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            if (mDialogWaiting == null) {
                // Created on the first submit and reused; onSuccess and onError both dismiss it.
                mDialogWaiting = new DialogWaiting().setContent("提交中");
            }
            mDialogWaiting.showD();
            // The request copies patientId and contentStr when it is constructed.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new AddMedicineToChest(this));
        } else if (enterType == ManualInputMedicineActivity.ENTER_TYPE_PRESCRIPTION) {//返回到处方页面
            // Sends the trimmed text; finishing the activity returns the user to the prescription
            // page.
            EventBus.getDefault().post(new ManualInputCallBack(contentStr,"WritePrescription"));
            getActivity().finish();
        }
    }

    private boolean contentIsNull() {
        contentStr = content.getText().toString().trim();
        // Whitespace-only input counts as empty because the text is trimmed first. As a side
        // effect, contentStr is updated.
        return contentStr.length() == 0 || contentStr.equals("");
    }

    public void back() {
        // Hides the keyboard before the activity finishes or the dialog appears.
        judgeInput();
        // Leaves at once when nothing was entered; otherwise it asks before discarding the text.
        if ((contentIsNull())) {
            getActivity().finish();
        } else {
            showBackDialog();
        }
    }

    private void judgeInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow only hides the keyboard and never shows it.
        if (imm.isActive()) {//显示或者隐藏输入法
            imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        }
    }

    private void showBackDialog() {
        // Cannot be dismissed by touching outside, so the user must pick a button. 取消 only logs
        // the click and keeps the form open.
        GeneralDialog dialog = new GeneralDialog(getActivity()).builder()
                .setTitle("是否放弃已记录的信息?")
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ManualInputMedicineFragment$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/qrscan/codescan/ManualInputMedicineFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    /**
     * Inner class, so the constructor reads the fragment's current patientId and contentStr.
     */
    public class AddMedicineToChest extends AbsAPIRequestNew<ManualInputMedicineFragment, AddMedicineToChestEntity> {

        public AddMedicineToChest(ManualInputMedicineFragment reference) {
            super(reference);
            putParams("patientId", patientId);
            putParams("doctorName", "");
            putParams("content", contentStr);
            // The type is fixed to BOX, and the doctor name and attachment ids are sent empty.
            putParams("type", "BOX");
            putParams("patientAttachmentIds", "");
            // doTime is in seconds; for example, 1234567 ms becomes "1234".
            putParams("doTime", String.valueOf(System.currentTimeMillis() / 1000));

        }

        @Override
        public Class<AddMedicineToChestEntity> getClazz() {
            return AddMedicineToChestEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_addTempMedicine";
        }

        @Override
        public void onSuccess(ManualInputMedicineFragment fragment, AddMedicineToChestEntity entity) {
            // Closed first so the waiting dialog ends whatever the response holds.
            mDialogWaiting.dismiss();
            if (entity.content == null) {
                ToastUtil.longShow("提交失败");
                return;
            }
            // isSuccess is compared as a string. Any value other than "1" only closes the dialog
            // and leaves the form open, and a null isSuccess throws.
            if (entity.content.isSuccess.equals("1")) {
                // The enterType MedicineChest lets receivers tell this event apart from the
                // prescription one.
                EventBus.getDefault().post(new ManualInputCallBack("contentStr","MedicineChest"));
                getActivity().finish();
            }

        }

        @Override
        public void onError(ManualInputMedicineFragment fragment, int error_no, String error_msg) {
            mDialogWaiting.dismiss();
            // Shows the error message and keeps the form open so the user can retry.
            ToastUtil.longShow(error_msg);
        }
    }
}
