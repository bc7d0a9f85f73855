/*
 * Shows a paged list of health record entries for the current patient of the parent DiaryActivity.
 * Every onResume clears the list and paging state, asks for the first page and for the current
 * user's status, and refreshes the parent's badge and unread record. Each list response is
 * flattened by onMeta: every record becomes a header map followed by its recordContent rows, all
 * appended to the list behind DiaryReviewAdapter. Later pages reuse requestPatients with the same
 * pageEntity. Tapping a doctor-advice view opens FlowDetailActivity with ids read from the view's
 * tag.
 */
package com.selvotec.android.activity.healthdiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.healthdiary.DiaryReviewAdapter;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiaryReviewActivity extends ProfileLogicListActivity {
    /**
     * Paging state shared with the adapter; filled from each response and reset in onReset.
     */
    private PageEntity pageEntity = new PageEntity();
    private DiaryReviewAdapter adapter;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window background is cleared here and the screen layout background at the
        // setBackgroundResource(0) call.
        getWindow().setBackgroundDrawable(null);
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
        } else {
            setChildContentView(R.layout.new_activity_diary_review);
            getScreenLayout().setBackgroundResource(0);
            super.closeSystemBarTint();
            // The adapter wraps getmList(), the same list that onMeta fills and onReset clears.
            adapter = new DiaryReviewAdapter(this, getmList(), pageEntity);
            setListAdapter(adapter);
            mContext = this;
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // The list and page are cleared before the request, so the response is added as page one
        // rather than appended.
        getmList().clear();
        pageEntity.reset();
        setListAdapter(adapter);
        requestPatients();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShowNote(false);
        // Resetting on every resume means that returning to this tab always reloads from the first
        // page.
        onReset();
        ((DiaryActivity) getParent()).dismessBage();
        ((DiaryActivity) getParent()).requestUnreadRecord();
        requestCurrentUserStatus();
    }

    public void requestCurrentUserStatus() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_getCurrentUserStatus");
        httpClient.setGetParam("userId", User.newInstance().getUserId());
        commit(httpClient);
        showProgress();

    }

    private void requestPatients() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("patientfile_getHealthRecordList4Patient");
        // getPatientId sends "" when the parent has no patient id.
        httpClient.setGetParam("patientId", getPatientId());
        httpClient.setGetParam("pageId", pageEntity.getPageId());
        httpClient.setGetParam("pageSize", pageEntity.getPageSize());
        commit(httpClient);
        showProgress();
    }

    private String getPatientId() {
        String patient_id = ((DiaryActivity) getParent()).getPatientId();
        if (patient_id == null) {
            patient_id = "";
        }
        return patient_id;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_doc_advice:
                // The tag holds comma-separated caseId, lastPostId and doctorId; missing parts
                // become "". For example, the tag "12,34" gives caseId 12, lastPostId 34 and
                // doctorId "".
                String urls[] = v.getTag().toString().split(",");
                Intent toChat = new Intent(this, FlowDetailActivity.class);
                toChat.putExtra("caseId", urls.length > 0 ? urls[0] : "");
                toChat.putExtra("lastPostId", urls.length > 1 ? urls[1] : "");
                toChat.putExtra("doctorId", urls.length > 2 ? urls[2] : "");
                toChat.putExtra("caseType", "flow");
                startActivity(toChat);
                break;
        }
    }

    @Override
    public void onErrorCallBack(String action, int errorCode, String errorMsg) {
        super.onErrorCallBack(action, errorCode, errorMsg);
        removeProgress();
        // A tip appears only for a nonzero code that carries a message.
        if (errorCode != 0 && errorMsg != null) {
            showTip(errorMsg);
        }
    }

    @Override
    public void onEntityCallback(String action, int errorCode, String errMsg,
                                 Map<String, Object> item) {
        super.onEntityCallback(action, errorCode, errMsg, item);
        removeProgress();
        if (errorCode != 0) {
            showTip(errMsg);
        }
    }

    @Override
    public void onEntityListCallback(String action, int errorCode, String errMsg,
                                     List<Map<String, Object>> items, PageEntity pageEntity) {
        super.onEntityListCallback(action, errorCode, errMsg, items, pageEntity);
        removeProgress();
        if (errorCode != 0) {
            showTip(errMsg);
        }
        // The parameter shadows the field, so this. is needed to copy the response's paging data
        // into the field.
        this.pageEntity.pageEntity(pageEntity);
        // Rows are added even when errorCode is nonzero; the tip above is the only error handling.
        onMeta(items);
        // 刷新列表
        adapter.notifyEmptyDataSetChanged();
    }

    /**
     * 服务返回的数据需要重新包装以下
     */
    @SuppressWarnings("unchecked")
    private void onMeta(List<Map<String, Object>> items) {
        // Two records with 3 and 2 content rows add 7 entries in order: header, 3 rows, header, 2
        // rows.
        for (Map<String, Object> data : items) {
            Map<String, Object> list = new HashMap<String, Object>();
            list.put("ctime", data.get("ctime"));
            list.put("convert", data.get("convert"));
            list.put("adminComment", data.get("adminComment"));
            list.put("status", data.get("status"));
            // The "header" flag marks the summary rows among the recordContent rows in the flat
            // list.
            list.put("header", true);
            addObject(list);
            List<Map<String, Object>> subItems = (List<Map<String, Object>>) data.get("recordContent");
            addAll(subItems);
        }

    }

    @Override
    public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
        // After the superclass handles the result, the parent's badge is dismissed.
        super.onParentActivityResult(requestCode, resultCode, data);
        ((DiaryActivity) getParent()).dismessBage();
    }

    @Override
    protected void onRequestListNextPage() {
        // The next page reuses requestPatients, which reads pageEntity's current page id.
        requestPatients();
    }

    @Override
    public void onBackPressed() {
        // Back closes this activity itself, unlike DiaryProjectActivity, which hands back to the
        // parent.
        finish();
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
                                "com/selvotec/android/activity/healthdiary/DiaryReviewActivity$1", "onClick", "onClick(Landroid/view/View;)V");
                        UtilLog.e(TAG, "=======isShowNote()===============setOnClickListener");
                        view.setVisibility(View.GONE);
                        SharePreUtil.changeToRead(mContext);


                    }
                });
            } else {
                UtilLog.e(TAG, "======isShowNote()=======  isshow = " + isshow);
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        isShowNote(false);

    }
}
