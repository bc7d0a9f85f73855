/*
 * Shows the signed-in user's notification list as a pull-to-refresh list and lets the user open or
 * delete an entry. Loads come from init, onRefresh, onFresh or a NotificationUpdateEvent on the
 * event bus. Each sets updateType before calling getNotificationList, and the request callbacks
 * read that field to choose between an error status and a toast. A successful load stores the
 * entity and its rows in fields, which the click, long-click and delete handlers then index by
 * position. Deletion goes through a confirm dialog, plus a second prompt for unread entries, then
 * a request whose success removes the row and tells the host activity when nothing is left.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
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
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationDetailListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.activity.NotificationListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.adapter.NotificationListAdapterItem;
import com.selvotec.ptt.notification.entity.DeleteEntity;
import com.selvotec.ptt.notification.entity.NotificationListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.event.NotificationUpdateEvent;
import com.selvotec.ptt.frontproduct.yellowpager.my.notification.view.DeleteDialog;

import java.util.ArrayList;
import java.util.List;

public class NotificationListFragment extends AbsBaseDragListFragment {

    /**
     * Host activity captured in onAttach; the cast means this fragment can only attach to a
     * NotificationListActivity, and success callbacks use it to switch the empty view on or off.
     */
    private NotificationListActivity mActivity;
    /**
     * Rows from the last successful load, null until one arrives, so click and delete handlers
     * rely on a load having succeeded; delete success removes from this same list in place.
     */
    private List<NotificationListEntity.NotificationListData> mListDatas;
    private NotificationListEntity mEntity;
    /**
     * Row picked by the most recent long click, handed to the delete dialog.
     */
    private NotificationListEntity.NotificationListData mListData;
    private String updateType = "init"; // 更新数据类型 init 初始化数据   onFresh下拉刷新
    /**
     * Index of the row being deleted, set just before DeleteNotificationListApi is built because
     * its constructor reads this field.
     */
    private int position;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (NotificationListActivity) activity;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        NotificationListAdapterItem mItem = new NotificationListAdapterItem();
        return mItem;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        openEventBus();
        // Marking the load as "init" means a failure sets the fragment status to FRAGMENT_STATUS_ERROR instead of
        // only ending the pull gesture.
        updateType = "init";
        getNotificationList();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        super.init(savedInstanceState, contentView);
        // Resource id 0 clears the content view's background drawable.
        contentView.setBackgroundResource(0);
    }

    @Override
    protected void onFresh() {
        updateType = "onFresh";
        getNotificationList();
    }

    @Override
    protected void onNextPage() {

    }

    @Override
    protected int getMode() {
        return 1;
    }

    @Override
    protected void onRefresh() {
        // A full refresh is treated like the first load, so a failure shows the error status
        // rather than a toast.
        updateType = "init";
        getNotificationList();
    }

    private void getNotificationList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            // Without a network, an initial load sets status FRAGMENT_STATUS_ERROR and a pull refresh only ends
            // the pull; both then show the no-internet toast.
            if (updateType.equals("init")) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else if (updateType.equals("onFresh")) {
                pullDone();
            }
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // The request is queued on the shared API helper; its callbacks run later and read
            // updateType as it is then, not as it was when queued.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetNotificationListApi(this));
        }
    }

    private class GetNotificationListApi extends AbsAPIRequestNew<NotificationListFragment, NotificationListEntity> {

        public GetNotificationListApi(NotificationListFragment reference) {
            super(reference);
            // String concatenation turns the id into the parameter text.
            putParams("userId", "" + User.newInstance().getUserId());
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
        public void onSuccess(NotificationListFragment fragment, NotificationListEntity entity) {

            // The response can arrive after the screen is closing; returning early keeps it from
            // touching a finishing activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            UtilLog.e("站内信列表请求成功");
            // Status and pull gesture are reset before the rows are checked, so a result with no
            // rows still ends the loading state.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            pullDone();

            mEntity = entity;
            // A null entity, a null list and an empty list all end as the empty screen; only a
            // non-empty list reaches setData.
            if (mEntity == null) {
                mActivity.setFragmentEmpty(true);
            } else {
                mListDatas = mEntity.getNotificationListData();
                if (mListDatas == null || mListDatas.isEmpty()) {
                    mActivity.setFragmentEmpty(true);
                } else {
                    mActivity.setFragmentEmpty(false);
                    setData(mListDatas);
                }
            }
        }

        @Override
        public void onError(NotificationListFragment fragment, int errorType, String msg) {

            UtilLog.e("站内信列表请求失败  msg = " + msg);
            // pullDone runs on every failure; an init failure also switches to the error status,
            // while a pull failure only toasts.
            pullDone();
            if (updateType.equals("init")) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else if (updateType.equals("onFresh")) {
                ToastUtil.longShow("请求失败");
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter position is used directly as the row index; returning true consumes the long
        // press so no item click follows it.
        mListData = mEntity.getNotificationListData().get(position);
        showDeleteDialog(mListData, position);
        return true;
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    private void deleteNotificationList(int position) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            // Out-of-range positions send nothing, e.g. with 3 rows only 0 to 2 reach the request.
            if (position <= mListDatas.size() - 1) {
                String senderId = mListDatas.get(position).getSenderId();
                // The index is kept in a field; the request records the row at that index so its
                // success callback removes that same row.
                this.position = position;
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new DeleteNotificationListApi(this, senderId));
            }
        }
    }

    private class DeleteNotificationListApi extends AbsAPIRequestNew<NotificationListFragment, DeleteEntity> {
        private final NotificationListEntity.NotificationListData mData;

        public DeleteNotificationListApi(NotificationListFragment reference, String senderId) {
            super(reference);
            // Holding the row object lets success remove it with List.remove(Object), by equality,
            // instead of by an index that may have shifted.
            mData = mListDatas.get(position);
            putParams("userId", "" + User.newInstance().getUserId());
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
        public void onSuccess(NotificationListFragment fragment, DeleteEntity entity) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // Only an isSuccess of "1" counts as deleted; any other value keeps the row and toasts
            // a failure.
            if (entity.getIsSuccess().equals("1")) {
                ToastUtil.longShow("删除成功");
                mListDatas.remove(mData);
                // When the last row goes, invalidated is called and the activity is flagged empty;
                // otherwise updata is called with the shortened list.
                if (mListDatas.isEmpty()) {
                    invalidated();
                    mActivity.setFragmentEmpty(true);
                } else {
                    updata();
                }
            } else {
                ToastUtil.longShow("删除失败");
            }
        }

        @Override
        public void onError(NotificationListFragment fragment, int errorType, String msg) {
            String error_msg;
            // Connectivity is checked at callback time: online means the server refused; offline
            // uses the no_internet string, or fixed text when there is no activity to read
            // resources from.
            if (NetWorkUtils.isNetworkConnected()) {
                error_msg = "删除失败";
            } else {
                if (getActivity() != null) {
                    error_msg = getActivity().getResources().getString(R.string.no_internet);
                } else {
                    error_msg = "删除失败，请检查网络设置";
                }
            }
            ToastUtil.longShow(error_msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows still marked "0" count as unread clicks for the Umeng event.
        if (mListDatas.get(position).getIsRead().equals("0")) {
            UmengUtil.umengClick(getActivity(), "messageclick_unread");
        }
        // The row is marked "1" locally and redrawn before the detail screen opens with its title
        // and sender id.
        mListDatas.get(position).setIsRead("1");
        updata();

        String title = mListDatas.get(position).getTitle();
        String senderId = mListDatas.get(position).getSenderId();
        NotificationDetailListActivity.startActivity(getActivity(), title, senderId);
    }

    private void showDeleteDialog(final NotificationListEntity.NotificationListData data, final int position) {
        DeleteDialog deleteDialog = new DeleteDialog(getActivity(), R.style.AlertDialogStyle, "删除消息", new DeleteDialog.onCompleteListener() {
            @Override
            public void comfirm() {
                // Read entries are deleted at once; unread ones need a second confirmation through
                // GeneralDialog.
                if (data.getIsRead().equals("1")) {
                    deleteNotificationList(position);
                } else {
                    new GeneralDialog(getActivity()).builder().setTitle("其中有未读消息，确定删除？").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            // The clicked view is wrapped in a list and passed to
                            // MobileDispatcher.monitorListener with this listener's class and
                            // method descriptor before the delete is sent.
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/my/notification/fragment/NotificationListFragment$1$2",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            deleteNotificationList(position);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            // Cancel only reports the click; no delete request is sent.
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/ptt/frontproduct/yellowpager/my/notification/fragment/NotificationListFragment$1$1",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    }).show();
                }
            }
        });
        deleteDialog.show();
    }

    /**
     * Event-bus handler enabled by openEventBus in init; an update reloads as a pull refresh, so a
     * failure toasts instead of switching to the error status.
     */
    public void onEvent(NotificationUpdateEvent callBack) {
        UtilLog.e("onEvent()");
        onFresh();
    }
}
