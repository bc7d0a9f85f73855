/*
 * Pages through home messages beneath a HomeServiceView header, and tracks what kind of load is
 * under way in mNetType, which each request sends as "refreshWhere". onFragmentResume, onFresh and
 * onNextPage choose mNetType and mPageId, then getListData posts a HomeMessageApi. On success,
 * initList updates infos and the adapter, switches the pull mode between 3 and 1, and passes the
 * data and final mNetType to the header. On failure, onError either rolls back the page or drops
 * into the NET_TYPE_NULL state. The request constructor reads mHomeServiceView and mNetType, so
 * getHeader must have run before the first request.
 */
package com.selvotec.android.a_patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.activity.AbsBasePullListFragment;
import com.selvotec.android.base.activity.AbsListHeader;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.homenew.HomeMessageAdapterItem;
import com.selvotec.android.homenew.HomeMessageDataInfo;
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

@Deprecated
public class HomeMessageListFragment extends AbsBasePullListFragment {
    public static String MSG_TYPE_FLOW = "flow";
    public static String MSG_TYPE_CASE = "case";
    public static String MSG_TYPE_TEL = "tel";
    public static String MSG_TYPE_BOOKING = "booking";
    public static String MSG_TYPE_THREAD = "thread";
    public static String MSG_TYPE_CONVERSATION = "conversation";

    /**
     * NULL marks a failed full load. ALL, LIST, RED and LISTANDRED are the load kinds requested.
     * MESSAGE, MESSAGE_ALL and MESSAGE_RED mark a LIST, ALL or LISTANDRED load that came back with
     * no message content.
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
     * Backs the adapter. A first page replaces this reference with the response list, and later
     * pages append to it.
     */
    List<HomeMessageDataInfo.Content.Info> infos;
    List<HomeMessageDataInfo.Content.Info> newInfos;
    /**
     * Stays false until the first resume, which always does a full NET_TYPE_ALL load.
     */
    boolean isStarted;
    HomeServiceView mHomeServiceView;
    private int mNetType;

    @Override
    protected void onFresh() {
        // Pulling to refresh restarts at page 1. After a failed full load (NULL) it retries the
        // full load; otherwise it reloads only the list.
        mPageId = 1;
        if (mNetType == NET_TYPE_NULL) {
            mNetType = NET_TYPE_ALL;
        } else {
            mNetType = NET_TYPE_LIST;
        }
        getListData();
    }
    private int totopVi = 10;
    private int mPageId = 1;
    @Override
    protected void onNextPage() {
        mPageId += 1;
        // In these states there is nothing further to page, so the pull indicator is cleared
        // without a request, although mPageId has already been incremented.
        if (mNetType == NET_TYPE_NULL ||mNetType == NET_TYPE_MESSAGE_ALL||mNetType == NET_TYPE_MESSAGE_RED) {
            pullDone();
        } else {
            // Any other state fetches the next page as a plain list load.
            mNetType = NET_TYPE_LIST;
            getListData();
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Today's date is formatted as yyyy/MM/dd once, when the adapter item is created, and
        // handed to it.
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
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
        // The header is kept in a field because HomeMessageApi and initList both read or update
        // it.
        mHomeServiceView = new HomeServiceView(this);
        return mHomeServiceView;
    }

    @Override
    protected int getMode() {
        // Read when the pull mode is applied. initList and onError set Touch_MODE to 1 when no
        // further pages should load, initList sets it to 3 when a full page arrives, and
        // refreshMode applies the change.
        return Touch_MODE;
    }

    private int Touch_MODE = 3;

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }


    @Override
    public void onFragmentResume() {
        isCreaded = true;
        super.onFragmentResume();
        long userId = User.newInstance().getUserId();
        // A signed-out user (id 0) with rows still shown gets an emptied list, the loading status
        // and a full reload.
        if (userId == 0 && infos.size() != 0) {
            infos.clear();
            setData(infos);
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mNetType = NET_TYPE_ALL;
        } else if(isStarted){
            // After a failure, the load is retried as a full load.
            if (mNetType == NET_TYPE_NULL) {
                mNetType = NET_TYPE_ALL;
            } else if (infos.size() == 0 && userId != 0) {
                mNetType = NET_TYPE_LISTANDRED;
            } else {
                // A signed-out user with an empty list gets no request at all.
                if (userId == 0) {
                    return;
                }
                // A signed-in user who already has rows only refreshes the red counts.
                mNetType = NET_TYPE_RED;
            }
        } else {
            // The first resume after creation always loads everything.
            mNetType = NET_TYPE_ALL;
            isStarted = true;
        }
        getListData();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Touch_MODE = 3;
        // infos must exist before the first resume, because onFragmentResume reads infos.size().
        infos = new ArrayList<>();

        setDivider(null);
        //设置背景色
        setBackgroundResource(R.color.grayf2);
    }

    public void getListData() {

        // The page id is sent as a string, and the request constructor reads mNetType and the
        // header's ids at this moment.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new HomeMessageApi(this, this, "" + mPageId));
    }

    private void initList(HomeMessageDataInfo homeMessageData) {
        UtilLog.e("startInitList");
        // No message content: state moves to a "message" variant so paging stops, and the list is
        // emptied; on a later page paging only stops.
        if (homeMessageData == null || homeMessageData.content == null || homeMessageData.content.msgContent == null) {
            UtilLog.e("InitList==null");
            // The three checks run in turn, but each one moves to a MESSAGE_* value that no later
            // check matches, so at most one of them fires.
            if (mNetType == NET_TYPE_LIST && infos != null && mPageId == 1) {
                UtilLog.e("mNetTypeIsTrue");
                mNetType = NET_TYPE_MESSAGE;
                infos.clear();
                setData(infos);
            }
            if(mNetType == NET_TYPE_ALL){
                mNetType = NET_TYPE_MESSAGE_ALL;
                infos.clear();
                setData(infos);
            }
            if(mNetType == NET_TYPE_LISTANDRED ){
                mNetType = NET_TYPE_MESSAGE_RED;
                infos.clear();
                setData(infos);
            }
            // Every state except a red-only refresh stops further paging here.
            if(mNetType!=NET_TYPE_RED){
                Touch_MODE = 1;
                refreshMode();
            }

        } else {
            UtilLog.e("InitList!=null");

            if (homeMessageData.content.msgContent.size() == 0) {
                UtilLog.e("InitList==0");
                // An empty first page clears the list unless only red counts were refreshed. An
                // empty later page leaves the rows and shows a toast.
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

                if (mPageId == 1) {
                    // The first page adopts the response's list object, so later addAll calls grow
                    // that same list.
                    infos = newInfos;

                } else {
                    infos.addAll(newInfos);
                }
                // Fewer than 10 rows means the last page: 7 rows switches to mode 1. Exactly 10
                // rows keeps or restores mode 3, and refreshMode runs only if the mode changed.
                if (homeMessageData.content.msgContent.size() < 10) {
                    Touch_MODE = 1;
                    refreshMode();
                } else {
                    if (Touch_MODE != 3) {
                        Touch_MODE = 3;
                        refreshMode();
                    }
                }

                setData(infos);
                updata();
            }
        }
        // The header is updated on both branches, with the data (possibly null) and the mNetType
        // as changed above.
        mHomeServiceView.initDataInfo(homeMessageData, mNetType);
        UtilLog.e("" + mNetType);
        pullDone();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one because the header takes position 0.
        HomeMessageDataInfo.Content.Info info = infos.get(position-1);
        Intent intent = new Intent();
        if (info.type.equals(MSG_TYPE_FLOW) || info.type.equals(MSG_TYPE_THREAD)) {
            intent.setClass(getActivity(), FlowDetailActivity.class);
            intent.putExtra("caseId", info.id);
            intent.putExtra("caseType", info.type);
            intent.putExtra("patientId", info.patientId);
            intent.putExtra("doctorId", info.doctorId);
            // Flow and thread items are marked read on the local object, and the updata call below
            // redraws the row.
            info.isPatientRead = "1";
            startActivity(intent);
        } else if (info.type.equals(MSG_TYPE_BOOKING)) {
            BookingDetailActivity.startBookingDetailActivity(getActivity(), info.id);
        } else if (info.type.equals(MSG_TYPE_TEL)) {
           TelCaseDetailActivity.startTelCaseDetailActivity(getActivity(),241,info.id);
        } else if (info.type.equals(MSG_TYPE_CASE)) {
           NetCaseDetailActivity.startNetCaseDetailActivityForResult(getActivity(),241,info.id,0);
        }

        updata();
    }

    /**
     * Keeps a typed reference to the fragment next to the base class's AbsBaseFragment reference,
     * so it can reach private state and initList.
     */
    static class HomeMessageApi extends AbsAPIRequestNew<AbsBaseFragment, HomeMessageDataInfo> {

        HomeMessageListFragment mHomeMessageListFragment;

        public HomeMessageApi(HomeMessageListFragment homeMessageListFragment, AbsBaseFragment reference, String pageId) {
            super(reference);
            mHomeMessageListFragment = homeMessageListFragment;
            putParams("pageId", pageId);
            // The header's current maximum doctor and source ids go with every request.
            putParams("maxDoctorId", homeMessageListFragment.mHomeServiceView.getMaxDoctorId());
            putParams("maxSourceId", homeMessageListFragment.mHomeServiceView.getMaxSourceId());
            // Unless this is a list or red-only load, a true isCacheOrAPI from the header promotes
            // the load to LISTANDRED. The change is written to the fragment, so initList sees it
            // as well.
            if(homeMessageListFragment.mNetType != NET_TYPE_LIST && homeMessageListFragment.mNetType != NET_TYPE_RED && homeMessageListFragment.mHomeServiceView.isCacheOrAPI()){
                    homeMessageListFragment.mNetType=NET_TYPE_LISTANDRED;
            }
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
            // A failed list page rolls mPageId back, so the next pull retries the same page. The
            // rows and the state stay as they were.
            if (mHomeMessageListFragment.mNetType == NET_TYPE_LIST) {
                if (mHomeMessageListFragment.mPageId > 1) {
                    mHomeMessageListFragment.mPageId -= 1;
                }
                mHomeMessageListFragment.pullDone();
            } else {
                // Any other failure stops paging and sets NULL, so the next refresh or resume does
                // a full load. The header gets null data and the list shows as loaded.
                mHomeMessageListFragment.Touch_MODE = 1;
                mHomeMessageListFragment.refreshMode();
                mHomeMessageListFragment.pullDone();
                mHomeMessageListFragment.mNetType = NET_TYPE_NULL;
                mHomeMessageListFragment.mHomeServiceView.initDataInfo(null, mHomeMessageListFragment.mNetType);
                mHomeMessageListFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }
    }
}
