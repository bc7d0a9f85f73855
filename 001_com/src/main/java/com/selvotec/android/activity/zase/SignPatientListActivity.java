/*
 * Shows the current user's patients from the "getPatientsByUserId" service, lets one row be
 * marked, and opens SignPatientReportActivity for it with the doctor extras this screen received.
 * onRequest starts the fetch. The callback appends each response both to the base list and to
 * patientInfoList, so the same position indexes both. The chosen row is marked with a "checked"
 * key in its map, and the right button opens NewSignPatientActivity to create a patient instead.
 */
package com.selvotec.android.activity.zase;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.patient.NewPatientInfoAdapter;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择报到患者
 */
public class SignPatientListActivity extends ProfileLogicListActivity {

    private Map<String, Object> newCaseStatus = new HashMap<String, Object>();
    /**
     * The row picked by onListItemClick; while it is null, onSendClick only shows a tip.
     */
    private Map<String, Object> patientInfo;
    /**
     * Kept in the same order as the base list, so list positions can be used to index it directly.
     */
    private List<Map<String, Object>> patientInfoList = new ArrayList<Map<String, Object>>();
    private HttpEntityListClient httpEntityListClient;
    private NewPatientInfoAdapter newPatientInfoAdapter;
    private static final int DIALOG_SUCCESS = 65282;
    private String intentionId = "";// 病患ID
    /**
     * Request code used when starting NewSignPatientActivity.
     */
    private final static int INTENT_PATIENT_REQUEST_CODE = 65315;// 请求码
    private int patientType = NewSignPatientActivity.TYPE_PATITENT_SHOW;
    /**
     * Forwarded to the report screen only when it is non-empty.
     */
    String from;// 来源标记

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.new_activity_sign_patient_info_list);
        // The adapter is bound to the base list from getmList, so addAll in the callback feeds it.
        newPatientInfoAdapter = new NewPatientInfoAdapter(SignPatientListActivity.this,
                getmList(), null);
        setListAdapter(newPatientInfoAdapter);

    }

    @Override
    protected String onInitTitle() {
        return "患者资料";
    }

    @Override
    protected void onRightBtn(TextView btn_right) {
        super.onRightBtn(btn_right);
        btn_right.setText("✚ 新建");
        btn_right.setOnClickListener(this::onRightClick);
    }

    @Override
    protected void onRequest() {
        requestPatientList();
    }

    /**
     * 获取患者列表
     */
    private void requestPatientList() {
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient
                .setCallBack(httpEntityListResponseCallBack);// 设置回调
        httpEntityListClient.putServiceName("getPatientsByUserId");// 接口名
        httpEntityListClient.setCacheCycle(0L);// 接口缓存时间
        // The user id comes from the User singleton and is converted to a string by concatenation.
        httpEntityListClient.putSecureParams("userId", User
                .newInstance().getUserId()
                + "");
        httpEntityListClient.asyncRequestEntityList();// 异步请求数据
        // Requires extras on the incoming intent. The doctor id is queued in
        // UserAddHistForSpaceAPI through the shared API helper.
        String doctorId = getIntent().getExtras().getString("doctorId");
        from = getIntent().getExtras().getString("from");
        HelperFactory
                .getInstance()
                .getAPIHelper()
                .putNewAPI(new UserAddHistForSpaceAPI(doctorId));
        showProgress();
    }

    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack() {

        @Override
        public void onErrorCallBack(String actionName, int errorCode, String msg) {
            removeProgress();
            showTip(msg);

        }

        @Override
        public void onHttpEntityListCallback(String actionName, int errorCode,
                                             String errMsg, List<Map<String, Object>> entitys, PageEntity page) {
            removeProgress();
            // Only errorCode 0 with a non-null list changes anything. Rows are appended rather
            // than replaced, and the count text shows the size of this response.
            if (errorCode == 0) {
                if (entitys != null) {
                    addAll(entitys);
                    patientInfoList.addAll(entitys);
                    String userName = User.newInstance().getUserName();
                    ((TextView) findViewById(R.id.patient_count)).setText(userName
                            + "的账户下有" + entitys.size() + "位患者，请选择需要报到的患者");
                    newPatientInfoAdapter.notifyEmptyDataSetChanged();
                }

            }
        }
    };

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // Clearing before marking keeps at most one row carrying "checked".
        clearChecked();
        patientInfo = patientInfoList.get(position);
        ((Map<String, Object>) getmList().get(position)).put("checked", "checked");
        newPatientInfoAdapter.notifyEmptyDataSetChanged();

    }

    /**
     * 清空患者选中状态
     */
    private void clearChecked() {
        for (Object tmp : getmList()) {
            ((Map<String, Object>) tmp).remove("checked");
        }
    }

    public void onRightClick(View v) {
        Intent intent = new Intent(this, NewSignPatientActivity.class);
        intent.putExtra("type", patientType);
        intent.putExtra("doctorName", getIntent().getExtras().getString("doctorName"));
        intent.putExtra("doctorId", getIntent().getExtras().getString("doctorId"));
        startActivityForResult(intent, INTENT_PATIENT_REQUEST_CODE);
    }

    public void onSendClick(View v) {
        if (patientInfo != null) {
            Intent intent = new Intent(this,
                    SignPatientReportActivity.class);
            String patientName = patientInfo.get("name").toString();
            String patientId;
            // A "patientId" extra from the caller takes priority over the selected row's id, while
            // patientName always comes from the selected row.
            if (getIntent().getExtras().getString("patientId") != null) {
                patientId = getIntent().getExtras().getString("patientId");
            } else {
                patientId = patientInfo.get("id").toString();
            }
            if (!TextUtils.isEmpty(from)) {
                intent.putExtra("from", from);
            }
            intent.putExtra("patientId", patientId);
            intent.putExtra("doctorName", getIntent().getExtras()
                    .getString("doctorName"));
            intent.putExtra("doctorId", getIntent().getExtras()
                    .getString("doctorId"));
            intent.putExtra("patientName", patientName);
            startActivity(intent);
            finish();
        } else {
            showTip("请先选择患者!");
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Activity#onCreateDialog(int, android.os.Bundle)
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle) {
        // Built before the switch; the default branch replaces it with the base class result.
        Dialog dialog = new Dialog(SignPatientListActivity.this,
                R.style.health_confirm_dialog);
        switch (id) {
            case DIALOG_SUCCESS:
                View view = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
                view.findViewById(R.id.tv_cancel).setTag(DIALOG_SUCCESS);
                String content = bundle.getString("content");
                if (content != null) {
                    view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                    ((TextView) view.findViewById(R.id.tv_content)).setText(bundle
                            .getString("content"));
                } else {
                    view.findViewById(R.id.tv_content).setVisibility(View.GONE);
                }
                Boolean bool = bundle.getBoolean("bool");
                ((TextView) view.findViewById(R.id.tv_title)).setText(bundle
                        .getString("title"));
                if (bool) {
                    ((TextView) view.findViewById(R.id.tv_title))
                            .setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.icon_successed), null, null,
                                    null);
                } else {
                    ((TextView) view.findViewById(R.id.tv_title))
                            .setCompoundDrawablesWithIntrinsicBounds(getResources()
                                    .getDrawable(R.drawable.icon_failed), null, null,
                                    null);
                }
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    public void onCancel(View v) {
        // The tag holds the dialog id set in onCreateDialog, so the matching dialog is dismissed
        // before TelCaseDetailActivity opens.
        dismissDialog(Integer.parseInt(v.getTag().toString()));
        // 取消时跳转到电话病例详情页
        TelCaseDetailActivity.startTelCaseDetailActivity(SignPatientListActivity.this,
                241, intentionId);

    }
}
