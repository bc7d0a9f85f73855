/*
 * Lets the signed-in user pick one of their patients and submit a new case for that patient.
 * onRequest fetches the user's patients through an HttpEntityListClient, and its callback fills
 * both the base list and patientInfoList. A row tap flags that row "checked" and stores it in
 * patientInfo, and onSendClick then posts the case fields taken from the launching intent's extras
 * together with the chosen patient id. A reply with sign "0" shows a success dialog; onCancel
 * opens the case detail screen and posts a CloseEvent, which this activity also receives through
 * EventBus and finishes on.
 */
package com.selvotec.android.activity.accountpatient;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.android.comm.platform.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.R;
import com.selvotec.android.adapter.patient.NewPatientInfoAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.CloseEvent;
import com.selvotec.android.http.HttpEntityListClient;
import com.selvotec.android.protocol.HTTPEntityListResponseCallBack;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PatientListActivity extends ProfileLogicListActivity
{
    /**
     * Request code used when onRightClick launches the new-patient screen.
     */
    private static final int INTENT_PATIENT_REQUEST_CODE = 0xFF23;

    /**
     * Patient chosen by the latest row tap; it stays null until a tap, and onSendClick refuses to
     * submit while it is null.
     */
    private Map<String, Object> patientInfo;

    private static final int DIALOG_SUCCESS = 0xFF02;

    /**
     * Merges every successful submit reply through putAll, so keys from an earlier reply remain
     * unless a later one overwrites them.
     */
    private Map<String, Object> newCaseStatus = new HashMap<String, Object>();

    /**
     * Copy of the caller's extras, forwarded to the new-patient screen and later sent as the
     * case's post parameters.
     */
    private Bundle newCaseInfo = new Bundle();

    /**
     * Filled in the same callback and in the same order as the adapter list, so a tapped position
     * indexes the same patient in both.
     */
    private List<Map<String, Object>> patientInfoList = new ArrayList<Map<String, Object>>();

    private NewPatientInfoAdapter newPatientInfoAdapter;

    /**
     * threadId of the last successful submit, passed to the case detail screen.
     */
    private String intentionId = "";

    private HttpEntityListClient httpEntityListClient;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.new_activity_patient_info_list);
        // Keeps the caller's case fields so both the new-patient launch and the submission can
        // reuse them.
        newCaseInfo.putAll(getIntent().getExtras());
        newPatientInfoAdapter = new NewPatientInfoAdapter(this, getmList(), null);
        setListAdapter(newPatientInfoAdapter);
        // Needed for onEvent to receive CloseEvent; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected String onInitTitle()
    {
        return "患者资料";
    }

    @Override
    protected void onRightBtn(TextView rightBtn)
    {
        super.onRightBtn(rightBtn);
        rightBtn.setText("✚ 新建");
        rightBtn.setVisibility(View.VISIBLE);
    }



    @Override
    protected void onRequest()
    {
        requestPatientList();
    }

    private void requestPatientList()
    {
        httpEntityListClient = new HttpEntityListClient();
        httpEntityListClient.setCallBack(httpEntityListResponseCallBack);
        httpEntityListClient.putServiceName("getPatientsByUserId");
        httpEntityListClient.setCacheCycle(0L);
        // The user id becomes a String by concatenation with an empty string before being sent as
        // a secure parameter.
        httpEntityListClient.putSecureParams("userId", User.newInstance().getUserId() + "");
        httpEntityListClient.asyncRequestEntityList();
        showProgress();
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id)
    {
        // Clearing every flag first keeps at most one row marked "checked".
        clearChecked();
        patientInfo = patientInfoList.get(position);
        @SuppressWarnings("unchecked")
        Map<String, Object> patientInfoMap = (Map<String, Object>) getmList().get(position);
        patientInfoMap.put("checked", "checked");
        newPatientInfoAdapter.notifyEmptyDataSetChanged();
    }

    private void clearChecked()
    {
        for (Iterator<Object> iterator = getmList().iterator(); iterator.hasNext(); ) {
            Object type = iterator.next();
            @SuppressWarnings("unchecked")
            Map<String, Object> patientInfoMap = (Map<String, Object>) type;
            patientInfoMap.remove("checked");
        }
    }

    public void onRightClick(View v)
    {
        // 跳到新建患者页面
        Intent intent = new Intent(this, NewPatientActivity.class);
        intent.putExtras(newCaseInfo);
        startActivityForResult(intent, INTENT_PATIENT_REQUEST_CODE);

    }

    public void onSendClick(View v)
    {
        final Gson gson = new Gson();
        Gson gsonforbundle = new Gson();
        // The Bundle is written to JSON by Gson and read back as a generic map; the extras are
        // then taken from its "mMap" key below.
        String newCaseInfoJson = NBSGsonInstrumentation.toJson(gsonforbundle, newCaseInfo);
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        @SuppressWarnings("unchecked")
        Map<String, Object> newCaseInfoMap = (Map<String, Object>) NBSGsonInstrumentation.fromJson(gson, newCaseInfoJson, type);
        @SuppressWarnings("unchecked")
        final Map<String, Object> temp = (Map<String, Object>) newCaseInfoMap.get("mMap");
        // Without a selected patient nothing is posted and a tip asks the user to choose one
        // first.
        if (patientInfo != null) {
            HttpClient http = getHttpClient();
            http.setServiceName("intention_newCaseWithPatient");
            http.setPostParams("patientId", patientInfo.get("id").toString());
            // patientId goes in first, then all case fields from temp are added on top.
            http.setPostParams(temp);
            commit(http);
            showProgress();
        }
        else
        {
            showTip("请先选择患者，再提交！");
        }

    }



    private HTTPEntityListResponseCallBack httpEntityListResponseCallBack = new HTTPEntityListResponseCallBack()
    {

        @Override
        public void onErrorCallBack(String serviceName, int errId, String errString)
        {
            removeProgress();
            showTip(errString);

        }

        // 列表类数据回调在此
        @Override
        public void onHttpEntityListCallback(String serviceName, int errId, String errString,
                        List<Map<String, Object>> entitys, PageEntity pageEntity)
        {
            removeProgress();
            // A non-zero errId that reaches this callback only removes the progress indicator.
            if (errId == 0 && entitys != null) {
                addAll(entitys);
                patientInfoList.addAll(entitys);
                TextView tv = (TextView) findViewById(R.id.patient_count);

                // The count comes from this reply's size, e.g. 3 rows gives
                // "…的账户下有3位患者，请指定本次咨询患者".
                tv.setText(User.newInstance().getUserName() + "的账户下有" + entitys.size() + "位患者，请指定本次咨询患者");

                newPatientInfoAdapter.notifyEmptyDataSetChanged();
            }
        }
    };

    /**
     * Error path for the commit made in onSendClick.
     */
    @Override
    public void onErrorCallBack(String serviceName, int errId, String errString)
    {
        super.onErrorCallBack(serviceName, errId, errString);
        removeProgress();
        showTip(errString);
    }

    @Override
    public void onEntityCallback(String serviceName, int errId, String errString, Map<String, Object> entity)
    {
        super.onEntityCallback(serviceName, errId, errString, entity);
        removeProgress();
        if (errId == 0 && entity != null) {
            newCaseStatus.putAll(entity);
            // threadId is read before the sign check, so every successful reply must carry it.
            intentionId = newCaseStatus.get("threadId").toString();

            Object signObj = newCaseStatus.get("sign");
            // Only the String "0" matches here; a value of another type, such as a number, never
            // opens the dialog.
            if (signObj != null && "0".equals(signObj)) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "提交成功！");
                bundle.putString("content", getResources().getString(R.string.confirm_content));
                bundle.putBoolean("bool", true);
                // The bundle carries title, content and bool true, which onCreateDialog turns into
                // the success icon.
                showDialog(DIALOG_SUCCESS, bundle);
            }

        }
    }

    /**
     * Builds the confirm dialog from the bundle: content is hidden when absent and the title icon
     * is chosen by bool. Other ids go to super.onCreateDialog(id), which does not receive the
     * bundle.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle bundle)
    {
        Dialog dialog = null;
        switch (id) {
        case DIALOG_SUCCESS:
            dialog = new Dialog(this, R.style.health_confirm_dialog);
            View view = getLayoutInflater().inflate(R.layout.new_dialog_confirm, null);
            // The tag stores the dialog id so onCancel can dismiss this dialog.
            view.findViewById(R.id.tv_cancel).setTag(DIALOG_SUCCESS);
            String content = bundle.getString("content");
            if (content != null) {
                view.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.tv_content)).setText(bundle.getString("content"));
            }
            else {
                view.findViewById(R.id.tv_content).setVisibility(View.GONE);
            }

            Boolean bool = bundle.getBoolean("bool");
            ((TextView) view.findViewById(R.id.tv_title)).setText(bundle.getString("title"));
            if (bool) {
                ((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(R.drawable.icon_successed), null, null, null);
            }
            else {
                ((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(R.drawable.icon_failed), null, null, null);
            }

            dialog.setContentView(view);

            // Touches outside do not close it, so the user leaves only through onCancel.
            dialog.setCanceledOnTouchOutside(false);

            break;
        default:
            dialog = super.onCreateDialog(id);
            break;
        }
        return dialog;
    }

    public void onCancel(View v)
    {
        // Parses the tag back into the dialog id, then opens case detail with intentionId and
        // posts CloseEvent so this and earlier screens finish.
        dismissDialog(Integer.parseInt(v.getTag().toString()));
        // 跳转
        TelCaseDetailActivity.startTelCaseDetailActivity(PatientListActivity.this, 241,
                intentionId);
        // 关闭前一页
        EventBus.getDefault().post(new CloseEvent());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Also receives the event this activity posts in onCancel, so it finishes itself.
     */
    public void onEvent(CloseEvent event)
    {
        finish();
    }
}
