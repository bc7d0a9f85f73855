/*
 * Lets the user search doctors by name, subscribe to or unsubscribe from them, and long-press
 * entries in a grid of already subscribed doctors to remove them. Two lists of map entries back
 * two adapters: takeDoctorList holds current subscriptions and searchDoctorList holds search
 * results, and both are patched locally after each server reply rather than reloaded. Each request
 * names a service and is committed through the inherited HTTP client, and the reply arrives in one
 * of the callback methods, which dispatch on that service name. Subscribe and cancel store the
 * affected position or id in fields that the sync methods read when the reply comes back, so those
 * fields must be set before the request is committed.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.android.comm.activity.ProfileLogicActivity;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.adapter.subscribe.SubscribeDoctorListAdapter;
import com.selvotec.android.adapter.subscribe.SubscribeSearchDoctorListAdapter;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按医生订阅
 *
 */
public class NewDoctorSubscribeActivity extends ProfileLogicActivity {

    private EditText et_name;
    private XGridView subscribeDoctorGridView;
    /**
     * Shared with the search adapter and read for pageId and pageSize on every search request; no
     * method in this class changes it.
     */
    private PageEntity pageEntity = new PageEntity();
    private SubscribeSearchDoctorListAdapter subscribeSearchDoctorListAdapter;
    private SubscribeDoctorListAdapter subscribedDoctorListAdapter;

    /**
     * Entries are maps read by their mydoctorid key; the grid shows them, and refreshLayout hides
     * the grid's container while this list is empty.
     */
    private List<Object> takeDoctorList = new ArrayList<Object>();
    /**
     * Search results as maps with doctorid, name and mydoctorid; a missing or empty mydoctorid
     * means the doctor is not yet subscribed, which subscribeClick uses to choose between
     * subscribing and cancelling.
     */
    private List<Object> searchDoctorList = new ArrayList<Object>();
    private XListView doctorListView;
    /**
     * Subscription id being cancelled, set before deleteSubscribeDoctor commits and read by
     * syncCacelSubscribe when the reply arrives.
     */
    private String cancelMyDoctorId;
    /**
     * Search-list index of the row last tapped, either to subscribe or to open the doctor page;
     * syncTakeSubscribe updates the row at this index.
     */
    private int takeSubscribePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the required permissions the activity clears its fragments and finishes before
        // any view is set, so nothing below runs.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.activity_new_subscribe_doctor);
        et_name = (EditText) findViewById(R.id.et_doctor_name);
        subscribeDoctorGridView = (XGridView) findViewById(R.id.gv_doctors);
        // A long press on a subscribed doctor opens the menu built in onCreateContextMenu.
        registerForContextMenu(subscribeDoctorGridView);
        doctorListView = (XListView) findViewById(R.id.lv_search_doctor);
        subscribeSearchDoctorListAdapter = new SubscribeSearchDoctorListAdapter(this, doctorListView, searchDoctorList, pageEntity);
        doctorListView.setAdapter(subscribeSearchDoctorListAdapter);
        doctorListView.setOnItemClickListener(itemClickListener);
        subscribedDoctorListAdapter = new SubscribeDoctorListAdapter(this, takeDoctorList, null);
        subscribeDoctorGridView.setAdapter(subscribedDoctorListAdapter);
    }

    @Override
    protected void onRequest() {
        super.onRequest();
        // Loads the current subscriptions whenever the base class triggers a request;
        // onParentActivityResult also calls this after clearing both lists.
        requestSubscribeDoctorList();
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The menu has a single delete entry, so onContextItemSelected treats any selection as
        // delete.
        menu.add("删除");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // menuInfo.position indexes takeDoctorList directly because the grid's adapter is built on
        // that list.
        Map<String, Object> entity = (Map<String, Object>) takeDoctorList.get(menuInfo.position);
        Object myDoctorIdObject = entity.get("mydoctorid");
        // Reset first so that a missing mydoctorid leaves no stale id behind; in that case no
        // request is sent, but the selection is still consumed by returning true.
        cancelMyDoctorId = "";
        if (myDoctorIdObject != null) {
            cancelMyDoctorId = myDoctorIdObject.toString();
            deleteSubscribeDoctor(cancelMyDoctorId);
        }
        return true;
    }

    private void searchDoctor() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("subscription_searchdoctor");
        // The keyword is trimmed; searchClick only calls this when the text is non-empty, while
        // the load-more tap reuses whatever the field holds at that moment.
        httpClient.setGetParam("keyword", et_name.getEditableText().toString().trim());
        httpClient.setGetParam("pageId", pageEntity.getPageId());
        httpClient.setGetParam("pageSize", pageEntity.getPageSize());
        httpClient.setCacheCycle(0);
        showProgress();
        commit(httpClient);
    }

    private void requestSubscribeDoctorList() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("subscription_getSubscriptionDoctor");
        httpClient.setCacheCycle(0);
        showProgress();
        commit(httpClient);
    }

    private void deleteSubscribeDoctor(String userDoctorId) {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("subscription_deleteSubscriptionDoctor");
        // The post parameter is the subscription id (mydoctorid), not the doctor's own id.
        httpClient.setPostParams("userDoctorId", userDoctorId);
        showProgress("取消订阅中...");
        commit(httpClient);
    }

    private void subscribeDoctor(String doctorid) {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("subscription_subscriptionDoctor");
        // Sends the doctor's own id; the reply's myDoctorId becomes the subscription id stored in
        // both lists.
        httpClient.setPostParams("doctorId", doctorid);
        showProgress("关注中...");
        commit(httpClient);
    }

    public void searchClick(View v) {
        hideInputMethod(et_name);
        // Empty or whitespace-only input shows a tip instead of searching. A new search clears the
        // old results first because onEntityListCallback appends rather than replaces.
        if (et_name.getEditableText().toString().trim().length() > 0) {
            searchDoctorList.clear();
            subscribeSearchDoctorListAdapter.notifyDataSetChanged();
            searchDoctor();
        } else {
            showTip("请输入搜索的医生姓名");
        }
    }

    /**
     * Bound to a button in each search row whose tag is that row's position. A row with a
     * non-empty mydoctorid is already subscribed, so the tap cancels it; otherwise the tap
     * subscribes.
     */
    public void subscribeClick(View v) {
        Object tag = v.getTag();
        if (tag != null && tag instanceof Integer) {
            takeSubscribePosition = (Integer) tag;
            Map<String, Object> mapEntity = (Map<String, Object>) searchDoctorList.get(takeSubscribePosition);
            Object mydoctorid = mapEntity.get("mydoctorid");
            if (mydoctorid != null && mydoctorid.toString().length() > 0) {
                //取消订阅
                cancelMyDoctorId = mydoctorid.toString();
                deleteSubscribeDoctor(cancelMyDoctorId);
            } else {
                Object obj = mapEntity.get("doctorid");
                if (obj != null) {
                    // canSub blocks a second subscribe request until a reply arrives. It is
                    // cleared here even when the request was skipped, and it is set again by
                    // onEntityCallback on success or by onErrorCallBack on any error.
                    if (canSub) {
                        //订阅
                        subscribeDoctor(obj.toString());
                    }
                    canSub = false;
                }
            }
        }
    }

    /**
     * True while no subscribe request is pending.
     */
    private boolean canSub = true;

    /**
     * Applies a successful cancel locally: removes the matching entry from the subscribed list and
     * blanks mydoctorid on the matching search row so that its button reverts. Each loop stops at
     * the first match, and breaking right after remove keeps the for-each loop from continuing
     * over a list it has just modified.
     */
    private void syncCacelSubscribe() {
        for (Object object : takeDoctorList) {
            Map<String, Object> DoctorMap = (Map<String, Object>) object;
            Object mydoctorid = DoctorMap.get("mydoctorid");
            if (mydoctorid != null && mydoctorid.equals(cancelMyDoctorId)) {
                takeDoctorList.remove(object);
                break;
            }
        }
        for (Object object : searchDoctorList) {
            Map<String, Object> mapEntity = (Map<String, Object>) object;
            Object mydoctorid = mapEntity.get("mydoctorid");
            if (mydoctorid != null && mydoctorid.equals(cancelMyDoctorId)) {
                mapEntity.put("mydoctorid", "");
                break;
            }
        }
        subscribedDoctorListAdapter.notifyDataSetChanged();
        subscribeSearchDoctorListAdapter.notifyDataSetChanged();
    }

    /**
     * Applies a successful subscribe to the search row at takeSubscribePosition and inserts a new
     * entry at the head of the subscribed list, copying name as doctorname plus the new id.
     * Example: if the subscribed list was empty, its size becomes 1 and refreshLayout reveals the
     * grid section.
     */
    private void syncTakeSubscribe(String mydoctorid) {
        Object object = searchDoctorList.get(takeSubscribePosition);
        if (object != null && object instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) object;
            map.put("mydoctorid", mydoctorid);
            Map<String, Object> takeDoctorMap = new HashMap<String, Object>();
            takeDoctorMap.put("doctorname", map.get("name"));
            takeDoctorMap.put("mydoctorid", mydoctorid);
            takeDoctorList.add(0, takeDoctorMap);
            if (takeDoctorList.size() == 1) {
                refreshLayout();
            }
        }
        subscribedDoctorListAdapter.notifyDataSetChanged();
        subscribeSearchDoctorListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onErrorCallBack(String actionName, int actionID, String errorMsg) {
        super.onErrorCallBack(actionName, actionID, errorMsg);
        removeProgress();
        showTip(errorMsg);
        // Any failed request re-enables subscribing, not only a failed subscribe.
        canSub = true;
    }

    @Override
    public void onActionCallBack(String actionName, int actionID, String errorMsg) {
        super.onActionCallBack(actionName, actionID, errorMsg);
        removeProgress();
        // A cancel reply can arrive through this callback or through onEntityListCallback; both
        // branches run the same sync, refresh and tip.
        if (actionName.equals("subscription_deleteSubscriptionDoctor")) {
            syncCacelSubscribe();
            refreshLayout();
            showTip("取消关注成功");
            setResult();
        }
    }

    @Override
    public void onEntityCallback(String actionName, int actionID,
                                 String errorMsg, Map<String, Object> entity) {
        super.onEntityCallback(actionName, actionID, errorMsg, entity);
        removeProgress();
        if (actionName.equals("subscription_subscriptionDoctor")) {
            canSub = true;
            // The new subscription id comes from the reply's myDoctorId and is written into both
            // lists.
            syncTakeSubscribe(entity.get("myDoctorId").toString());
            refreshLayout();
            showTip("关注成功");
            setResult();
        }
    }

    @Override
    public void onEntityListCallback(String actionName, int actionID,
                                     String errorMsg, List<Map<String, Object>> entitys, PageEntity page) {
        super.onEntityListCallback(actionName, actionID, errorMsg, entitys,
                page);
        removeProgress();
        if (actionName.equals("subscription_searchdoctor")) {
            // When the search finds no doctor, the self-service page opens instead of showing an
            // empty list.
            if (entitys == null || entitys.size() == 0) {
                startActivity(new Intent(this, SubscribeBuffetActivity.class));
            } else {
                // Results are appended, so successive pages accumulate; searchClick clears the
                // list before a fresh search.
                searchDoctorList.addAll(entitys);
                subscribeSearchDoctorListAdapter.notifyDataSetChanged();
            }
        } else if (actionName.equals("subscription_getSubscriptionDoctor")) {
            // An empty reply leaves both the list and the section's visibility unchanged.
            if (entitys != null && entitys.size() > 0) {
                takeDoctorList.addAll(entitys);
                refreshLayout();
                subscribedDoctorListAdapter.notifyDataSetChanged();
            }
        } else if (actionName.equals("subscription_deleteSubscriptionDoctor")) {
            syncCacelSubscribe();
            refreshLayout();
            showTip("取消关注成功");
            setResult();
        }
    }

    private void refreshLayout() {
        // Hides the subscribed-doctor section whenever takeDoctorList is empty, for example after
        // the last subscription is cancelled.
        findViewById(R.id.layout_doctor).setVisibility(takeDoctorList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onParentActivityResult(int requestCode, int resultCode, Intent data) {
        super.onParentActivityResult(requestCode, resultCode, data);
        // RESULT_OK from a child screen resets the search text and both lists, then reloads the
        // subscriptions from the server.
        if (resultCode == RESULT_OK) {
            et_name.setText("");
            takeDoctorList.clear();
            searchDoctorList.clear();
            subscribedDoctorListAdapter.notifyDataSetChanged();
            subscribeSearchDoctorListAdapter.notifyDataSetChanged();
            onRequest();
        } else if (resultCode == NewSubscribeActivity.RESULT_NEW_ALL) {
            if (data == null)
                return;
            String myDoctorId = data.getStringExtra("myDoctorId");
            if (myDoctorId != null && myDoctorId.length() > 0) {
                syncTakeSubscribe(myDoctorId);
            }
            cancelMyDoctorId = data.getStringExtra("cacnelMyDoctorId");
            if (cancelMyDoctorId != null && cancelMyDoctorId.length() > 0) {
                syncCacelSubscribe();
            }
        }
    }

    private void setResult() {
        // Sets RESULT_NEW_ALL on the hosting tab activity returned by getParent(), so the screen
        // that opened the host receives that code.
        getParent().setResult(NewSubscribeActivity.RESULT_NEW_ALL);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Object> args = new ArrayList<Object>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(id));
            // Passes the click arguments and this listener's method signature to MobileDispatcher
            // before the tap is handled.
            MobileDispatcher.monitorListener(args, "com/selvotec/android/activity/subscribe/NewDoctorSubscribeActivity$1",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // A position equal to the result count is the row after the last result and means load
            // more. For example, with 10 results, position 10 fetches the next page using the
            // current pageEntity.
            if (searchDoctorList.size() > 0 && searchDoctorList.size() == position) {
                //获取下一页数据
                searchDoctor();
            } else {
                // Remembered so that a RESULT_NEW_ALL returned from the doctor page can mark this
                // row as subscribed.
                takeSubscribePosition = position;
                Map<String, Object> map = subscribeSearchDoctorListAdapter.getEntity(position);
                Intent intent = new Intent(NewDoctorSubscribeActivity.this, DoctorHomeActivity.class);
                intent.putExtra("doctorId", map.get("doctorid").toString());
                intent.putExtra("doctorName", map.get("name").toString());
                startActivity(intent);
            }
        }
    };
}
