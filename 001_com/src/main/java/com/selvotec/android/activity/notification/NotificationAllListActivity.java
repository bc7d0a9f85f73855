/*
 * Paged list of the user's inbox messages that reloads from the first page on every resume, adds
 * later pages when the base list asks, and deletes one message on long-press. The list request and
 * the deletion request share one callback, which tells them apart by service name. getNoticeType()
 * fills the list request's type and is protected, so subclasses can override it. pageEntity
 * carries paging between requests, and deleteEntity holds the row a pending deletion targets.
 * Tapping a row opens the detail screen for a result.
 */
package com.selvotec.android.activity.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.selvotec.android.R;
import com.selvotec.android.adapter.notification.NotificationAllListAdapter;
import com.selvotec.android.entity.User;

import java.util.List;
import java.util.Map;

public class NotificationAllListActivity extends ProfileLogicListActivity {

    /**
     * Paging state sent with each list request. It is reset on every resume and overwritten with
     * the page info each list response carries.
     */
    private PageEntity pageEntity = new PageEntity();
    private NotificationAllListAdapter allListAdapter;
    private Map<String, Object> deleteEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!PermissionUtil.getInstance().checkNecessaryPermissions(this)){
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            this.finish();
        }else {
            super.closeSystemBarTint();
            setChildContentView(R.layout.new_activity_notification_list);
            allListAdapter = new NotificationAllListAdapter(this, getmList(), pageEntity);
            setListAdapter(allListAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the request rebuilds the list from page one on each return to the
        // screen, rather than appending a second copy of the rows.
        onReset();
        requestNotificationList();
    }

    @Override
    protected void onReset() {
        super.onReset();
        getmList().clear();
        pageEntity.reset();
        // The adapter is only created when the permission check passes, so it can still be null
        // here.
        if (allListAdapter != null)
            allListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        requestNotificationList();
    }

    @Override
    protected String getEmptyTip() {
        return "暂无通知";
    }

    @Override
    protected void onRequestListNextPage() {
        requestNotificationList();
    }

    /** Which messages the list asks for. */
    protected String getNoticeType() {
        return "all";
    }

    /**
     * The request carries the current user id, the notice type and pageEntity's page id and size.
     * Its reply arrives in onEntityListCallback.
     */
    private void requestNotificationList() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("message_getinboxmsglistbyuserid");

        httpClient.setGetParam("userId", User.newInstance().getUserId() + "");
        httpClient.setGetParam("type", getNoticeType());
        httpClient.setGetParam("pageId", pageEntity.getPageId());
        httpClient.setGetParam("pageSize", pageEntity.getPageSize());

        showProgress();
        commit(httpClient);
    }

    private void deleteNotice(String noticeId) {
        if (noticeId != null) {
            HttpClient httpClient = getOldHttpClient();
            httpClient.setServiceName("deleteMsg");

            httpClient.setSecureParam("msgId", noticeId);

            showProgress("删除中");
            commit(httpClient);
        }
    }

    @Override
    public void onErrorCallBack(String requestName, int rspCode, String errorMsg) {
        super.onErrorCallBack(requestName, rspCode, errorMsg);
        removeProgress();
        showTip(errorMsg);
    }

    @Override
    public void onEntityListCallback(String serviceName, int rpcCode, String errorMsg,
                                     List<Map<String, Object>> entitys, PageEntity pageEntity) {
        super.onEntityListCallback(serviceName, rpcCode, errorMsg, entitys, pageEntity);
        removeProgress();
        // Only the deletion request uses the service name "deleteMsg"; every other response is
        // treated as a list page.
        if (serviceName.equals("deleteMsg")) {
            showTip("删除成功");
            if (deleteEntity != null) {
                getmList().remove(deleteEntity);
            }
            allListAdapter.notifyEmptyDataSetChanged();
        } else {
            // New rows are appended, and the response's page info is copied into the stored
            // pageEntity, which the next page request reads.
            addAll(entitys);
            this.pageEntity.pageEntity(pageEntity);
            allListAdapter.notifyEmptyDataSetChanged();
        }
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Map<String, Object> dataMap = (Map<String, Object>) getObjectByPosition(position);
        Intent intent = new Intent(this, NotificationDetailActivity.class);
        // Both values go through + "", so a missing key is sent as the text "null".
        intent.putExtra("msgId", dataMap.get("id") + "");
        intent.putExtra("status", dataMap.get("isread") + "");
        startActivityForResult(intent, 0);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;
        // When isHeaderAdapter() is true, the reported position is shifted down by one, so 1
        // becomes index 0. Out-of-range results such as -1 add no menu item.
        if (isHeaderAdapter()) {
            position -= 1;
        }
        if (position >= 0 && position < getmList().size()) {
            menu.add("删除");
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        int position = info.position;
        if (isHeaderAdapter()) {
            position -= 1;
        }
        if (position >= 0 && position < getmList().size()) {
            // This uses the same shift and range check as menu creation. The row is stored before
            // the request so the callback can remove it, and a row whose id is null or has no text
            // sends nothing.
            deleteEntity = allListAdapter.getEntity(position);
            Object noticeId = deleteEntity.get("id");
            if (null != noticeId && noticeId.toString().length() > 0)
                deleteNotice(noticeId.toString());
        }
        // The selection is consumed even when no deletion is sent.
        return true;
    }

}
