/*
 * Shows the list of notification senders for the current user and lets the user open a sender's
 * messages or delete them. init, onRefresh and onFresh each set updateType and then call
 * getNotificationList, and that flag decides whether a failure puts the whole page in the error
 * status or only shows a toast. The load callback stores the response in mEntity and mListDatas,
 * and the click, long-click and delete paths then read rows from these by list position. A delete
 * runs from the long-click to the confirm dialog, with a second prompt for unread rows, then
 * through deleteNotificationList to DeleteNotificationListApi, whose success removes the row and
 * then redraws or empties the list.
 */
package com.selvotec.ptt.notification;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.notification.adapter.NotificationListAdapterItem;
import com.selvotec.ptt.notification.callback.NotificationUpdateCallBack;
import com.selvotec.ptt.notification.entity.DeleteEntity;
import com.selvotec.ptt.notification.entity.NotificationListEntity;
import com.selvotec.ptt.notification.view.DeleteDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 健康小助手消息列表
 */
public class NotificationListFragment extends AbsBaseDragListFragment {

    /**
     * Returns 0 here and in getFooterLayout, so no header or footer layout resource is supplied.
     */
    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    /**
     * Cast from the host in onAttach, so this fragment can only be attached to a
     * NotificationListActivity; any other host throws ClassCastException there. The load and
     * delete callbacks use it to tell the activity whether the list is empty.
     */
    private NotificationListActivity mActivity;

    /**
     * Last response from GetNotificationListApi, null until the first success; onItemLongClick
     * reads its rows by position.
     */
    private NotificationListEntity mEntity;
    /**
     * Rows of mEntity, set in the load callback; the delete callback removes from this same list,
     * and item clicks index into it by adapter position.
     */
    private List<NotificationListEntity.NotificationListData> mListDatas;

    /**
     * Row picked by the latest long-click, handed on to the delete dialog.
     */
    private NotificationListEntity.NotificationListData mListData;

    /**
     * The position parameters of the click and delete methods shadow this field; only
     * deleteNotificationList writes it.
     */
    private int position;

    /**
     * init初始化方法有两种情况
     * 1、上拉加载时
     * 2、初始化加载时
     * onFresh()方法也能触发刷新，所以给此String类型变量，init就是初始化，onFresh就是下拉刷新
     * 这个字段同时也伴随着控制当请求出现网络问题时的网络界面显示问题，因为当下拉刷新时，如果加载失败不希望全界面出现空网络要用ToastUtil提示，而刚刚进入页面的加载失败则修改界面显示提示网络问题
     */
    private String updateType = "init";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (NotificationListActivity) activity;
    }

    /**
     * Each list row is drawn by a NotificationListAdapterItem.
     */
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        NotificationListAdapterItem mItem = new NotificationListAdapterItem();
        return mItem;
    }

    /**
     * First load: registers for NotificationUpdateCallBack events, which onEvent handles, and
     * marks the request as "init" so that a failure shows the error status.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // 注册eventbus
        openEventBus();
        updateType = "init";
        getNotificationList();
    }

    /**
     * Pull-down refresh: a failure keeps the current rows and only shows a toast. onEvent also
     * reloads through here.
     */
    @Override
    protected void onFresh() {
        updateType = "onFresh";
        getNotificationList();
    }

    @Override
    protected int getMode() {
        return 1;
    }

    /**
     * Empty; the list request sends no page parameter, so no further page is loaded.
     */
    @Override
    protected void onNextPage() {

    }

    /**
     * Reloads with updateType "init", so a failure here is handled like a first load and shows the
     * error status, unlike onFresh.
     */
    @Override
    protected void onRefresh() {
        updateType = "init";
        getNotificationList();
    }

    /**
     * Empty; the given fragment type is ignored.
     */
    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * Checks the network before queuing the request. The result arrives in
     * GetNotificationListApi's onSuccess or onError, which read updateType as it stands at that
     * time.
     */
    private void getNotificationList() {
        // With no network only an "init" load switches the whole page to the FRAGMENT_STATUS_ERROR status; a
        // pull-down refresh just ends the pull and keeps the rows it already has.
        if (!NetWorkUtils.isNetworkConnected()) {
            if (updateType.equals("init")) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else if (updateType.equals("onFresh")) {
                pullDone();
            }
            // Shown for both update types, on top of the error status or the ended pull.
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            // Queued through the shared API helper, with this fragment as the request's reference.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetNotificationListApi(this));
        }
    }

    /**
     * Returns true so the long press is consumed and not also handled as a normal click. After a
     * successful load mEntity holds the same row list as mListDatas.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // 执行删除操作
        mListData = mEntity.getNotificationListData().get(position);
        showDeleteDialog(mListData, position);
        return true;
    }

    /**
     * Does nothing when position is past the end of mListDatas: with 3 rows the last valid index
     * is size - 1 = 2, so position 3 is skipped.
     */
    private void deleteNotificationList(int position) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            // 获取senderId 传递过去
            if (position <= mListDatas.size() - 1) {
                String senderId = mListDatas.get(position).getSenderId();
                // Saved so the delete request can record the row at this index.
                this.position = position;
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new DeleteNotificationListApi(this, senderId));
            }
        }
    }

    /**
     * Marks the row read locally and calls updata before opening the detail screen with its title
     * and senderId; the analytics click event is sent only for rows whose isRead is "0".
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // 当点击item时，修改UI未读和已读
        if (mListDatas.get(position).getIsRead().equals("0")) {
            // 点击执行未读消息点击
            UmengUtil.umengClick(getActivity(), "messageclick_unread");
        }

        mListDatas.get(position).setIsRead("1");
        updata();
        // 开启下级界面，传递title和senderId
        String title = mListDatas.get(position).getTitle();
        String senderId = mListDatas.get(position).getSenderId();
        NotificationDetailListActivity.startActivity(getActivity(), title, senderId);
    }

    /**
     * 获取健康小助手信息列表Api
     */
    private class GetNotificationListApi extends AbsAPIRequestNew<NotificationListFragment, NotificationListEntity> {
        /**
         * Sends the current user's id as the only parameter, turned into a string by
         * concatenation.
         */
        public GetNotificationListApi(NotificationListFragment reference) {
            super(reference);
            putParams("userId", User.newInstance().getUserId()+"");
        }

        @Override
        public Class<NotificationListEntity> getClazz() {
            return NotificationListEntity.class;
        }

        @Override
        public String getApi() {
            return "message_getSiteLetterTypeList";
        }

        @Override
        public void onSuccess(NotificationListFragment notificationListFragment, NotificationListEntity notificationListEntity) {
            // Drops the result when the activity is gone or finishing, so no views are touched
            // after the screen has closed.
            if (NotificationListFragment.this.getActivity() == null || NotificationListFragment.this.getActivity().isFinishing()) {
                return;
            }
            UtilLog.e("站内信列表请求成功");
            // Switches to the FRAGMENT_STATUS_SUCCESS status first, so the list view shows even when the response is
            // empty.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            pullDone();
            mEntity = notificationListEntity;
            // A null entity and an empty or null row list both show the activity's empty state;
            // setData is reached only with at least one row.
            if (mEntity == null) {
                mActivity.setFragmentEmpty(true);
            } else {
                mListDatas = mEntity.getNotificationListData();
                if (mListDatas == null || mListDatas.isEmpty()) {
                    mActivity.setFragmentEmpty(true);
                } else {
                    mActivity.setFragmentEmpty(false);
                    // 设置数据
                    setData(mListDatas);
                }
            }
        }

        /**
         * Ends the pull in every case. updateType is read now, so it reflects the most recent load
         * started.
         */
        @Override
        public void onError(NotificationListFragment notificationListFragment, int errorCode, String msg) {
            UtilLog.e("站内信列表请求失败  msg = " + msg);
            pullDone();
            // Same split as the offline path: a first load shows the FRAGMENT_STATUS_ERROR status, a refresh only
            // shows a toast.
            if (updateType.equals("init")) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else if (updateType.equals("onFresh")) {
                ToastUtil.shortShow("请求失败");
            }
        }
    }

    /**
     * 删除健康小助手信息列表Api
     */
    private class DeleteNotificationListApi extends AbsAPIRequestNew<NotificationListFragment, DeleteEntity> {
        /**
         * Row object captured when the request is built, so onSuccess removes that object even if
         * row indexes have shifted in the meantime.
         */
        private final NotificationListEntity.NotificationListData mData;

        public DeleteNotificationListApi(NotificationListFragment reference, String senderId) {
            super(reference);
            // Reads the outer position field, not the senderId argument; deleteNotificationList
            // sets that field just before this constructor runs.
            mData = mListDatas.get(position);
            putParams("userId", User.newInstance().getUserId()+"");
            putParams("senderId", senderId);
        }

        @Override
        public Class<DeleteEntity> getClazz() {
            return DeleteEntity.class;
        }

        @Override
        public String getApi() {
            return "message_batchRemoveSiteLettersBySenderId";
        }

        @Override
        public void onSuccess(NotificationListFragment notificationListFragment, DeleteEntity deleteEntity) {
            if (NotificationListFragment.this.getActivity() == null || NotificationListFragment.this.getActivity().isFinishing()) {
                return;
            }
            // Only "1" counts as success; any other value shows the failure toast and leaves the
            // list as it is.
            if (deleteEntity.getIsSuccess().equals("1")) {
                // 移除掉一条数据
                ToastUtil.shortShow("删除成功");
                // Removes the row that was at the saved index when the request was sent.
                mListDatas.remove(mData);
                // Removing the last row empties the list, so invalidated is called and the
                // activity shows its empty state instead of redrawing.
                if (mListDatas.isEmpty()) {
                    invalidated();
                    mActivity.setFragmentEmpty(true);
                } else {
                    updata();
                }
            } else {
                ToastUtil.shortShow("删除失败");
            }
        }

        @Override
        public void onError(NotificationListFragment notificationListFragment, int errorCode, String msg) {
            // Checks the network again when the request fails: online failures show a generic
            // message and offline ones the no_internet string, with a fixed text when the activity
            // is gone and its resources can't be read.
            String errorMsg;
            if (NetWorkUtils.isNetworkConnected()) {
                errorMsg = "删除失败";
            } else {
                errorMsg = NotificationListFragment.this.getActivity() != null ? NotificationListFragment.this.getActivity().getResources().getString(R.string.no_internet) : "删除失败，请检查网络设置";
            }
            ToastUtil.shortShow(errorMsg);
        }
    }

    /**
     * Confirming deletes at once when isRead is "1"; any other value opens a second confirm
     * dialog, and only its positive button deletes. data is used only for this read check, since
     * deleteNotificationList works from position.
     */
    private void showDeleteDialog(final NotificationListEntity.NotificationListData data, final int position) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity(),
                R.style.AlertDialogStyle,
                "删除消息",
                new DeleteDialog.onCompleteListener() {
                    @Override
                    public void comfirm() {
                        if (data.getIsRead().equals("1")) {
                            // 能删除
                            deleteNotificationList(position);
                        } else {
                            // 不能删除依然弹框
                            new GeneralDialog(getActivity())
                                    .builder()
                                    .setTitle("其中有未读消息，确定删除？")
                                    .setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            NBSEventTrace.onClickEvent(view);
                                            deleteNotificationList(position);
                                        }
                                    })
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        // Both buttons report the click to NBSEventTrace; the
                                        // cancel button does nothing else.
                                        @Override
                                        public void onClick(View view) {
                                            NBSEventTrace.onClickEvent(view);
                                        }
                                    })
                                    .show();
                        }
                    }
                });
        deleteDialog.show();

    }

    /**
     * 收到EventBus消息
     */
    public void onEvent(NotificationUpdateCallBack callBack) {
        // Called through the event bus opened in init when a NotificationUpdateCallBack is posted;
        // it reloads as a pull refresh, so a failure only shows a toast.
        UtilLog.e("onEvent()");
        onFresh();
    }

}
