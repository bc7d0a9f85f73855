/*
 * Shows the home message list with a HomeServiceView header under pull-to-refresh and paging.
 * onResume, onFresh and onNextPage pick a request mode in mNetType, and getListData sends a
 * HomeMessageApi with that mode, the page id and the header's max ids. A successful response goes
 * to initList, which replaces or extends infos, switches Touch_MODE and hands the response and
 * final mode to the header. onError either steps the page back or resets the mode to
 * NET_TYPE_NULL. init must run before onResume because it creates infos, and getHeader must run
 * before any request because requests read mHomeServiceView.
 */
package com.selvotec.android.homenew;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.booking.detail.BookingDetailActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.telcase.TelCaseDetailActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeMessageListFragment extends AbsBaseDragListFragment {
    public static String MSG_TYPE_FLOW = "flow";
    public static String MSG_TYPE_CASE = "case";
    public static String MSG_TYPE_TEL = "tel";
    public static String MSG_TYPE_BOOKING = "booking";
    public static String MSG_TYPE_THREAD = "thread";

    /**
     * Request modes, sent as the refreshWhere parameter. NULL marks that the last non-list request
     * failed, and the MESSAGE modes are set when a response came back without content.
     */
    public static int NET_TYPE_NULL = -1;
    public static int NET_TYPE_ALL = 1;
    public static int NET_TYPE_LISTANDRED = 4;
    public static int NET_TYPE_LIST = 2;
    public static int NET_TYPE_RED = 3;
    public static int NET_TYPE_MESSAGE_ALL = 5;
    public static int NET_TYPE_MESSAGE_RED = 6;
    public static int NET_TYPE_MESSAGE = 7;


    /**
     * Stays false until the first onResume, which always asks for everything.
     */
    boolean isStarted;

    private int mNetType;
    private int totopVi = 10;
    private int mPageId = 1;
    /**
     * Returned by getMode. It is set to 3 after a non-empty page and to 1 after an empty or failed
     * one, and refreshMode is called after each change.
     */
    private int Touch_MODE = 3;
    List<HomeMessageDataInfo.Content.Info> infos;
    /**
     * The most recent page received; on page 1 it also becomes infos itself.
     */
    List<HomeMessageDataInfo.Content.Info> newInfos;
    HomeServiceView mHomeServiceView;

    @Override
    protected void onFresh() {
        // A pull restarts at page 1; after a failure (NULL) it asks for everything, otherwise for
        // the list only.
        mPageId = 1;
        if (mNetType == NET_TYPE_NULL) {
            mNetType = NET_TYPE_ALL;
        } else {
            mNetType = NET_TYPE_LIST;
        }
        getListData();
    }

    @Override
    protected void onNextPage() {
        // The counter is raised before the mode check, so the early return leaves it already
        // incremented.
        mPageId++;
        // No paging happens after a failure or while in a message-only mode; the pull indicator is
        // simply closed.
        if (mNetType == NET_TYPE_NULL || mNetType == NET_TYPE_MESSAGE_ALL || mNetType == NET_TYPE_MESSAGE_RED) {
            pullDone();
            return;
        }
        mNetType = NET_TYPE_LIST;
        getListData();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {

        // Today's date, passed to each row so that timestamps from today can drop the date part.
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy/MM/dd");
        String format = sdf.format(new Date(nowTime));

        return new HomeMessageAdapterItem(format);
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsListHeader getHeader() {
        mHomeServiceView = new HomeServiceView();

        return mHomeServiceView;
    }

    @Override
    protected int getMode() {
        return Touch_MODE;
    }

    @Override
    public void onResume() {
        super.onResume();
        long userId = User.newInstance().getUserId();
        // A user id of 0 while rows are still shown is treated as a change of login: the rows are
        // cleared and everything is requested.
        if ((userId == 0)&&(infos.size() != 0)) {//当登录状态变更后
            infos.clear();
            setData(infos);
            mNetType=NET_TYPE_ALL;
        } else {//一般状态
            // Example transitions: resuming with rows and a logged-in user asks for red (3);
            // resuming with an empty list and a logged-in user asks for list and red (4); a
            // logged-out user with an empty list returns without a request, unless the mode is
            // NULL.
            if (isStarted) {//是否已启动过
                if (mNetType == NET_TYPE_NULL) {
                    mNetType = NET_TYPE_ALL;
                } else if ((infos.size() == 0)&&(userId!=0)) {//是否有列表
                    mNetType = NET_TYPE_LISTANDRED;
                } else {
                    if (userId==0){
                        return;
                    }
                    mNetType = NET_TYPE_RED;
                }
            } else {
                mNetType = NET_TYPE_ALL;//第一次启动
                isStarted = true;
            }
        }
        getListData();

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Touch_MODE = 3;
        infos = new ArrayList<HomeMessageDataInfo.Content.Info>();
        setDivider(null);
        setBackgroundResource(R.color.grayf2);
    }


    public void getListData() {
        // Each call builds a new request that reads mPageId, mNetType and the header's max ids at
        // construction time.
        HelperFactory.getInstance()
                .getAPIHelper().putNewAPI(new HomeMessageApi(this, this, "" + mPageId));
    }

    private void initList(HomeMessageDataInfo homeMessageData) {
        UtilLog.e("startInitList");
        if (homeMessageData != null && homeMessageData.content != null&&homeMessageData.content.msgContent != null) {
            UtilLog.e("InitList!=null");
            if (homeMessageData.content.msgContent.size() == 0) {
                UtilLog.e("InitList==0");
                // An empty first page clears the rows, except in red-only mode, which keeps the
                // current list; an empty later page only shows a toast.
                if (mPageId == 1 && mNetType != NET_TYPE_RED) {
                    infos.clear();
                    setData(infos);
                } else {
                    ToastUtil.longShow("没有更多数据了");
                }
                if (Touch_MODE != 1) {
                    Touch_MODE = 1;
                    refreshMode();
                }

            } else {
                newInfos = homeMessageData.content.msgContent;
                // Page 1 replaces infos with the response's own list, and later pages append to
                // that list.
                if (mPageId == 1) {
                    infos = newInfos;
                } else {
                    infos.addAll(newInfos);
                }

                if (Touch_MODE != 3) {
                    Touch_MODE = 3;
                    refreshMode();
                }
                setData(infos);
                updata();
            }
        } else {
            UtilLog.e("InitList==null");
            // An empty response on a list refresh wipes the shown list and switches to the
            // message-only state; on a later page it only ends paging.
            if ((mNetType == NET_TYPE_LIST )&&(infos != null)&&(mPageId == 1)) {

                UtilLog.e("mNetTypeIsTrue");
                mNetType = NET_TYPE_MESSAGE;
                infos.clear();
                setData(infos);
            }
            // A missing content on a full or list-and-red request moves to the matching
            // message-only mode, and onNextPage then stops paging.
            if (mNetType == NET_TYPE_ALL) {
                mNetType = NET_TYPE_MESSAGE_ALL;
            }
            if (mNetType == NET_TYPE_LISTANDRED) {
                mNetType = NET_TYPE_MESSAGE_RED;
            }
            // Red-only requests keep the current paging mode; every other empty response sets
            // Touch_MODE to 1.
            if (mNetType != NET_TYPE_RED) {
                Touch_MODE = 1;
                refreshMode();
            }
        }
        // The header receives the response, possibly null, together with the mode after the
        // transitions above.
        mHomeServiceView.initDataInfo(homeMessageData, mNetType);
        UtilLog.e("" + mNetType);
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so tapping the first message (position 1) reads infos index 0.
        int pos = position-1;

        HomeMessageDataInfo.Content.Info info = infos.get(pos);
        Intent intent = new Intent();
        if (info.type.equals(MSG_TYPE_FLOW)
                ||info.type.equals(MSG_TYPE_THREAD)) {

                intent.setClass(getActivity(), FlowDetailActivity.class);
                intent.putExtra("caseId", info.id);
                intent.putExtra("caseType", info.type);
                intent.putExtra("patientId", info.patientId);
                intent.putExtra("doctorId", info.doctorId);
                // Marks the message as read in the local list, so bindData hides the unread badge
                // the next time the row is bound.
                info.isPatientRead="1";

            startActivity(intent);

        } else if (info.type.equals(MSG_TYPE_BOOKING)) {
            BookingDetailActivity.startBookingDetailActivity(getActivity(), info.id);

        } else if ((info.type.equals(MSG_TYPE_TEL))) {
            TelCaseDetailActivity.startTelCaseDetailActivity(getActivity(), 241, info.id);
        } else if (info.type.equals(MSG_TYPE_CASE)) {
            NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(), 241, info.id, 0);
        }
        updata();
    }

    /**
     * Static request type that keeps a reference to the fragment so that callbacks can change its
     * mode, page and header.
     */
    public static class HomeMessageApi extends AbsAPIRequestNew<AbsBaseFragment, HomeMessageDataInfo> {
        HomeMessageListFragment mHomeMessageListFragment;


        public HomeMessageApi(HomeMessageListFragment homeMessageListFragment, AbsBaseFragment reference, String pageId) {
            super(reference);
            mHomeMessageListFragment = homeMessageListFragment;
            putParams("pageId", pageId);
            // Needs mHomeServiceView, so getHeader must already have run.
            putParams("maxDoctorId", homeMessageListFragment.mHomeServiceView.getMaxDoctorId());
            putParams("maxSourceId", homeMessageListFragment.mHomeServiceView.getMaxSourceId());

            if (homeMessageListFragment.mNetType == NET_TYPE_LIST || homeMessageListFragment.mNetType == NET_TYPE_RED) {
            }

            // Sends the mode number as text; NET_TYPE_RED, for example, is sent as "3".
            putParams("refreshWhere", String.valueOf(homeMessageListFragment.mNetType));
        }

        @Override
        public Class<HomeMessageDataInfo> getClazz() {
            return HomeMessageDataInfo.class;
        }

        @Override
        public String getApi() {
            return "user_getPageHomeInfos";
        }

        @Override
        public void onSuccess(AbsBaseFragment absBaseFragment, HomeMessageDataInfo homeMessageDataInfo) {
            mHomeMessageListFragment.initList(homeMessageDataInfo);
        }

        @Override
        public void onError(AbsBaseFragment absBaseFragment, int errorCode, String msg) {
            // A failed list page is stepped back; if page 3 fails, mPageId returns to 2, so the
            // next onNextPage asks for 3 again.
            if (mHomeMessageListFragment.mNetType == NET_TYPE_LIST) {
                if (mHomeMessageListFragment.mPageId > 1) {
                    mHomeMessageListFragment.mPageId -= 1;
                }
                mHomeMessageListFragment.pullDone();
            } else {
                // Any other failure stops paging and sets the mode to NULL, so the next onFresh or
                // onResume asks for everything; the header is cleared with a null response.
                mHomeMessageListFragment.Touch_MODE = 1;
                mHomeMessageListFragment.refreshMode();
                mHomeMessageListFragment.pullDone();
                mHomeMessageListFragment.mNetType=NET_TYPE_NULL;
                mHomeMessageListFragment.mHomeServiceView.initDataInfo(null, mHomeMessageListFragment.mNetType);
                mHomeMessageListFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }
}
