/*
 * Collects a disease description and daily habits, then posts a health diary application for the
 * patient chosen in the parent DiaryActivity. onResume reads the parent's patient id and clears
 * both fields when the patient has changed. The commit button validates both lengths and then
 * posts. A successful response shows a confirmation dialog that cannot be cancelled, and its
 * confirm button clears the form. Back presses, dialog context and the patient id all come from
 * the parent activity, so this screen relies on being hosted by a DiaryActivity.
 */
package com.selvotec.android.activity.healthdiary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiaryProjectActivity extends ProfileLogicActivity {

    private EditText etDisease;
    private EditText etHabits;
    /**
     * Dialog id shared by showDialog, dismissDialog and onCreateDialog.
     */
    private final int DIALOG_APPLY_CONFIM = 0xfff01;
    /**
     * The last patient id seen; it starts null, so the first onResume with a non-null parent id
     * stores that id and clears the fields.
     */
    private String patientId;
    private Context mContext;
    private TextView tvDiseaseTip;
    private TextView tvHabitTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        } else {
            // Kept for the SharePreUtil calls in isShowNote.
            mContext = this;
            setChildContentView(R.layout.new_activity_diary_item_change);
            super.closeSystemBarTint();
            etDisease = (EditText) findViewById(R.id.et_disease);
            etHabits = (EditText) findViewById(R.id.et_habit);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isShowNote(false);
        ((DiaryActivity) getParent()).requestUnreadRecord();

        // Returning to the same patient keeps the typed text; switching to another patient clears
        // both fields.
        if (!((DiaryActivity) getParent()).getPatientId().equals(patientId)) {
            patientId = ((DiaryActivity) getParent()).getPatientId();
            etDisease.setText("");
            etHabits.setText("");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit://提交申请
                // Input is trimmed before validation, so whitespace-only text counts as empty.
                String diseasedesc = etDisease.getText().toString().trim();
                String habits = etHabits.getText().toString().trim();
                if (checkinput(diseasedesc, habits)) {// 筛查输入内容是否合法
                    postApplyDiary(diseasedesc, habits);
                }
                break;
            case R.id.tv_confirm:
                // The confirm view sits inside the dialog; it dismisses the dialog and clears the
                // submitted text.
                dismissDialog(DIALOG_APPLY_CONFIM);
                etDisease.setText("");
                etHabits.setText("");
                break;
        }
    }

    /**
     * 判断输入的内容 是否符合提交的
     *
     * @param diseasedesc
     * @param habits
     * @return
     */
    private boolean checkinput(String diseasedesc, String habits) {
        // The checks run in order and only the first failure is shown. For example, an empty
        // disease plus 300 characters of habits shows only the disease tip. Valid lengths are
        // 1–100 for the disease and 1–200 for habits, counted by String.length.
        boolean flag = false;
        if (diseasedesc.length() == 0) {// 疾病填写不可为空
            showTip("疾病填写不可为空！");
        } else if (diseasedesc.length() > 100) {
            showTip("疾病填写不可超过100字！");
        } else if (habits.length() == 0) {// 日常习惯填写不可为空
            showTip("日常习惯填写不可为空！");
        } else if (habits.length() > 200) {
            showTip("日常习惯填写不可超过200字！");
        } else {
            flag = true;
        }
        return flag;

    }

    private void postApplyDiary(String diseasedesc, String habits) {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_createPatientHealthApply");
        // The patient id is read from the parent at send time rather than from the cached field.
        httpClient.setPostParams("patientId", ((DiaryActivity) getParent()).getPatientId());
        httpClient.setPostParams("createType", "1");
        httpClient.setPostParams("diseaseDesc", diseasedesc);
        httpClient.setPostParams("habits", habits);
        commit(httpClient);
        showProgress();
    }

    @Override
    public void onEntityListCallback(String actionName, int resultCode, String errMsg,
                                     List<Map<String, Object>> items, PageEntity pageEntity) {
        removeProgress();
        // A nonzero result only removes the progress indicator; no tip is shown.
        if (resultCode == 0) {
            showDialog(DIALOG_APPLY_CONFIM);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The dialog is created on the parent activity, with the health_confirm_dialog style.
        Dialog dialog = new Dialog(getParent(), R.style.health_confirm_dialog);
        switch (id) {
            case DIALOG_APPLY_CONFIM:
                View confimDialogView = getLayoutInflater().inflate(R.layout.new_dialog_health_confirm, null);
                dialog.setContentView(confimDialogView);
                dialog.setCanceledOnTouchOutside(false);
                // Neither outside touches nor back can close it, so tv_confirm is the only way
                // out.
                dialog.setCancelable(false);
                break;
            default:
                // Unknown ids fall back to the superclass, replacing the dialog created above.
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public void onBackPressed() {
        getParent().onBackPressed();
    }


    /**
     * 判断是不是有新消息？
     *
     * @param isOpen
     */
    public void isShowNote(boolean isOpen) {
        // Only when isOpen is true: hide the banner, then show it with the stored name plus the
        // note string if SharePreUtil reports news. Tapping the banner hides it and marks the news
        // as read.
        if (isOpen) {
            findViewById(R.id.ll_layout).setVisibility(View.GONE);
            boolean isshow = SharePreUtil.isNews(mContext);
            if (isshow) {
                findViewById(R.id.ll_layout).setVisibility(View.VISIBLE);
                String str = (String) SharePreUtil.getMySP(mContext, "SP_FILE_NAME_DIARY", "dcoName", String.class);

                ((TextView) findViewById(R.id.tv_shwo_news_diary)).setText(str + getString(R.string.doc_note_diary));
                findViewById(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobileDispatcher.monitorListener(
                                new ArrayList<java.lang.Object>() {{
                                    add(view);
                                }},
                                "com/selvotec/android/activity/healthdiary/DiaryProjectActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                        UtilLog.e(TAG, "======================setOnClickListener");
                        view.setVisibility(View.GONE);
                        SharePreUtil.changeToRead(mContext);

                    }

                });
            } else {
                UtilLog.e(TAG, "=============  isshow = " + isshow);
            }
        }
    }

}
