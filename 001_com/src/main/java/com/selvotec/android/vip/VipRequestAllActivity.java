/*
 * Shows a paged list of the medical requests tied to one VIP member id, ten per page. The first
 * page loads on creation; pull-down resets to page 1, and pull-up asks for the page after the last
 * one that loaded until the server's page count is reached. Responses are handled in
 * onRequestSuccess and onRequestFailed, which append to or replace one shared list and set the
 * list status. Each row is drawn by RequestItemView, whose action button opens a detail screen
 * chosen by the item's order type.
 */
package com.selvotec.android.vip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.vip.bean.QueryItem;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class VipRequestAllActivity extends BaseListActivity {

    /**
     * Read once from the launching intent and sent as vipMemberId with every page request.
     */
    private String memberId;


    public static void start(Context ctx, String memberId) {
        Intent intent = new Intent(ctx, VipRequestAllActivity.class);
        intent.putExtra("vipMemberId", memberId);
        ctx.startActivity(intent);
    }

    @Override
    protected void onRecyclerViewCreated(View view) {
        memberId = getIntent().getStringExtra("vipMemberId");
        setCanPullDown(new ListViewLayout.PullDownListener() {
            @Override
            public void onPullDown() {
                // Offline, refreshComplete only stops the pull indicator and no request goes out.
                if (NetWorkUtils.checkNetWork()) {
                    currentPageId = 1;
                    getListData();
                } else {
                    refreshComplete();
                }
            }
        });
        setCanPullUp(new ListViewLayout.PullUpListener() {
            @Override
            public void onPullUp() {
                // With a page count of 3 and pages 1 to 3 loaded, loadedPageId is 3, so the toast
                // shows and nothing is requested.
                if (loadedPageId >= maxPageId) {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                } else {
                    if (NetWorkUtils.checkNetWork()) {
                        // The next page follows the last page that loaded, so a failed page is
                        // asked for again on the next pull-up.
                        currentPageId = loadedPageId + 1;
                        getListData();
                    } else {
                        refreshComplete();
                    }
                }
            }
        });

        // The first load uses the starting currentPageId of 1.
        getListData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("我的医疗请求");
    }

    @Override
    public List getData() {
        // Returns the same list instance that the responses fill, so clear, addAll and
        // notifyDataSetChanged update what is shown.
        return data;
    }

    @Override
    public ListViewItem getAdapterItem(int type) {
        // Every view type gets the same row view.
        return new RequestItemView();
    }

    @Override
    public void onItemClickListener(int position, Object t) {

    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        return null;
    }

    @Override
    public void onReload() {
        // Re-requests whatever page currentPageId holds at the moment.
        getListData();
    }

    @Override
    protected void onRequestSuccess(long id, BaseRequest request, ResponseEntity entity) {
        // refreshComplete runs before any status change, so the pull indicator stops on every
        // outcome; status 3 is then replaced by 4 for a null entity or by 1 when content is
        // missing.
        refreshComplete();
        setStatus(3);
        if (entity == null) {
            setStatus(4);
        } else {
            QueryResponse response = (QueryResponse) entity;
            if (response.content == null) {
                setStatus(1);
            } else {
                // loadedPageId moves only here, on success; pulling up from page 2 asks for page
                // 3, and only a successful reply makes loadedPageId 3.
                maxPageId = response.pageInfo.pageCount;
                loadedPageId = currentPageId;
                // Page 1 clears the list first, so a pull-down replaces the rows rather than
                // appending duplicates.
                if (currentPageId == 1) {
                    data.clear();
                }
                data.addAll(response.content.queryList);
                notifyDataSetChanged();
            }
        }

    }

    @Override
    protected boolean onRequestFailed(long id, BaseRequest request, ResponseEntity entity) {
        // Stops the indicator and sets status 4, the same status used for a null entity;
        // currentPageId and loadedPageId keep their values.
        refreshComplete();
        setStatus(4);
        return true;
    }

    /**
     * Page requested next; set before each getListData call.
     */
    private int currentPageId = 1;
    /**
     * Last page that loaded successfully, which pull-up builds on.
     */
    private int loadedPageId = 1;
    /**
     * Both start at 1, so a pull-up before the first reply finds 1 >= 1 and shows the no-more-data
     * toast.
     */
    private int maxPageId = 1;
    private ArrayList<QueryItem> data = new ArrayList<>();


    /**
     * Always sends a page size of 10 and currentPageId as text in nowPage.
     */
    private void getListData() {
        newRequestBuilder()
                .api("vipmember_getMyMedicalQueryList")
                .put("vipMemberId", memberId)
                .put("pageSize", "10")
                .put("nowPage", "" + currentPageId)
                .clazz(QueryResponse.class)
                .request();
    }

    private class RequestItemView extends ListViewItem {

        private TextView mDiseaseName;
        private TextView mDoctorInfo;
        private TextView mTimeInfo;
        private TextView mAction;
        /**
         * Item bound last; the click listener reads this field when it fires, so a reused row acts
         * on its current item.
         */
        private QueryItem data;
        private TextView mTitle;
        private TextView mState;
        private View mDivider;

        RequestItemView() {

        }

        /**
         * Valid only after onViewCreated, since mDivider is assigned there.
         */
        public void hideBottomDivider() {
            mDivider.setVisibility(View.GONE);
        }

        public void showBottomDivider() {
            mDivider.setVisibility(View.VISIBLE);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_vip_request_all;
        }

        @Override
        protected void onViewCreated(View view) {
            mDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
            mDoctorInfo = (TextView) view.findViewById(R.id.tv_doctor_info);
            mTimeInfo = (TextView) view.findViewById(R.id.tv_time_info);
            mAction = (TextView) view.findViewById(R.id.tv_action);
            mTitle = (TextView) view.findViewById(R.id.tv_title);
            mState = (TextView) view.findViewById(R.id.tv_state);
            mDivider = view.findViewById(R.id.divider);
        }

        @Override
        protected void onDataBind(Object _data, int position) {
            data = (QueryItem) _data;
            mTitle.setText(data.title);
            mState.setText(data.memberIntentionState);
            // The action shows only when btnState is "1"; otherwise INVISIBLE hides it but keeps
            // its space in the row, and a new listener is attached on each bind.
            if ("1".equals(data.btnState)) {
                mAction.setVisibility(View.VISIBLE);
                mAction.setText(data.btnTitle);
                mAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        // Hands the clicked view and this listener's class and method identifiers
                        // to MobileDispatcher.monitorListener before choosing a screen.
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/vip/VipRequestAllActivity$RequestItemView$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        // Only the three listed order types open a detail screen; any other type
                        // makes the tap do nothing.
                        switch (data.orderType) {
                            case "VipNetCase":
                                TuwenOrderDetailActivity.startActivity(view.getContext(), data.orderId, "TeamCaseOrder");
                                break;
                            case "VipTel":
                                TelOrderDetailActivityV3.startActivity((Activity) view.getContext(), data.orderId, "");
                                break;
                            case "VipRemoteClinic":
                                RemoteConsultationOrderDetailActivity.startActivity((Activity) view.getContext(), data.orderId);
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                mAction.setVisibility(View.INVISIBLE);
            }
            mDiseaseName.setText(data.diseaseName);
            // The doctor line is hidden when the name is empty; otherwise the name, hospital and
            // faculty are joined by single spaces.
            if (TextUtils.isEmpty(data.doctorName)) {
                mDoctorInfo.setVisibility(View.GONE);
            } else {
                mDoctorInfo.setVisibility(View.VISIBLE);
                mDoctorInfo.setText(data.doctorName + " " + data.hospital + " " + data.faculty);
            }

            mTimeInfo.setText(data.submitTime);
        }
    }

    /**
     * Shape of the list reply: content.queryList holds the page's items, and of the page fields
     * only pageCount is read here.
     */
    static class QueryResponse extends ResponseEntity {
        Content content;
        PageInfo pageInfo;

        static class Content {
            List<QueryItem> queryList;
        }

        static class PageInfo {
            int pageCount;
            int pageId;
            int recordCount;
            int pageSize;
        }
    }
}
