/*
 * Shows a team consultation as a message list that loads older posts on pull, topped by a summary
 * header. loadData sends the reception id from the activity intent and the lastPostId cursor.
 * onSuccess treats a cursor of "0" as the first page and stores that response for the header,
 * footer and pay button. Each later page of older posts is prepended to postsList. The end flag
 * decides both whether the header is shown and whether onFresh may request again. refresh resets
 * the cursor and end so the next response rebuilds the list from scratch.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.ExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.adapter.HeadContentAdapter;
import com.selvotec.drcooperation.expertteam.teamconsult.api.ExportDoctorTeamFlowApi;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowEntityHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowItemViewTypeHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.view.ExpandableGridview;

import java.util.ArrayList;
import java.util.List;

public class ExpertDoctorTeamListFlowFragment extends AbsBaseDragListFragment {
    private String mTeamId;
    private String mTeamName;
    private ListView listView;
    /**
     * Posts in display order; each older page is inserted at index 0, so the list grows upward.
     */
    private List<Posts> postsList = new ArrayList<>();
    /**
     * "0" marks a first-page request; onSuccess replaces it with the server's lastPostId after
     * each response that has content.
     */
    private String lastPostId = "0";
    private ExportDoctorTeamFlowItemViewTypeHelper mExportDoctorTeamFlowItemViewTypeHelper;
    private View headerView;
    private RelativeLayout mRlTopStatus;
    private TextView mTvTopStatus;
    private TextView mDetailTopPrice;
    private TextView mTvToPay;
    private XListView mHeaderContents;
    private String mPatientId;
    private HeadContentAdapter mHeadContentAdapter;
    private ExpandableGridview mExpandableGridview;
    private TextView mTopTip;
    private ExpertDoctorTeamFlowActivity mActivity;

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        refresh();
    }

    @Override
    protected void onFresh() {
        // end is null until a response arrives and "1" once the oldest posts are loaded; in both
        // cases the pull is closed with a toast instead of a request. Example: after a first page
        // with end "0", a pull calls loadData with that page's lastPostId.
        if (isNotFresh())
        {
            pullDone();
            ToastUtil.shortShow("没有更多内容了");
        }
        else
        {
            loadData();
        }
    }
    @Override
    protected void onNextPage() {

    }

    @Override
    protected int getMode() {
        return 1;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.fragment_export_doctor_team_list_flow_header;
    }

    @Override
    protected void onInitHeader(View view) {
        headerView = view;
        mRlTopStatus = (RelativeLayout) view.findViewById(R.id.rl_detail_top_status);
        mTvTopStatus = (TextView) view.findViewById(R.id.tv_detail_top_status);
        mDetailTopPrice = (TextView) view.findViewById(R.id.tv_detail_top_price);
        mTvToPay = (TextView) view.findViewById(R.id.tv_detail_top_to_pay);
        tvpatient = (TextView) view.findViewById(R.id.list_flow_header_patient);
        mHeaderContents = (XListView) view.findViewById(R.id.header_contents);
        mExpandableGridview = (ExpandableGridview) view.findViewById(R.id.egv_team_detail_doctors);
        mTopTip = (TextView) view.findViewById(R.id.top_tip);
        mPatientHeadImg = (RoundImageView) view.findViewById(R.id.list_flow_header_patient_img);
        mPatientHeadImg.setPaintStyle(getResources().getColor(R.color.common_dcdcdc), 1);
        mTvToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExpertDoctorTeamListFlowFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The pay page needs the first-page reception id, so clicks before the first
                // successful load do nothing.
                if (firstExportDoctorTeamFlowEntity == null || firstExportDoctorTeamFlowEntity.content == null){
                    return;
                }
                //跳转到支付页面
                TeamOrderPayActivity.startActivity(getActivity(), mTeamName, mTeamId, mPatientId,
                        "team_consult", firstExportDoctorTeamFlowEntity.content.teamReceptionId);
            }
        });
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.fragment_consultation_list_flow_footer;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        return mExportDoctorTeamFlowItemViewTypeHelper.getAbsAdapterItem(type);
    }

    @Override
    protected int getAbsViewTypeCount() {
        return mExportDoctorTeamFlowItemViewTypeHelper.getItemTypeCount();
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // The row view type comes from each post's type string, so position must index into
        // postsList.
        return mExportDoctorTeamFlowItemViewTypeHelper.getItemViewType(postsList.get(position).type);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Created before super.init because getAbsAdapterItem, getAbsViewTypeCount and
        // getAbsItemViewType all read it.
        mExportDoctorTeamFlowItemViewTypeHelper = new ExportDoctorTeamFlowItemViewTypeHelper(getActivity());

        super.init(savedInstanceState, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mActivity = (ExpertDoctorTeamFlowActivity) getActivity();

        listView = getmPullListView().getRefreshableView();
        listView.setSelector(R.color.transparent);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExpertDoctorTeamListFlowFragment$2",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // 隐藏输入法
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtils.hide(getActivity());
                }
                // Returning false leaves the touch unconsumed, so scrolling and row clicks still
                // work after the keyboard is hidden.
                return false;
            }
        });
        // The header starts detached; it is added only when a response reports end "1".
        hideHeaderView();
        setDivider(null);
        loadData();
    }

    private void loadData() {
        // Each call builds a new request from the current lastPostId, so the cursor must be
        // advanced or reset before the next call; the reception id is read from the activity's
        // intent every time.
        ExportDoctorTeamFlowApi api = new ExportDoctorTeamFlowApi(
                this,
                getActivity().getIntent().getStringExtra("teamReceptionId"),
                lastPostId
        );
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * First-page response, kept across later pages; the header and the pay button read it, so the
     * header always shows first-page data.
     */
    private ExportDoctorTeamFlowEntity firstExportDoctorTeamFlowEntity;
    /**
     * End flag of the latest page; null means no response has arrived since the last reset.
     */
    private String end = null;
    private RoundImageView mPatientHeadImg;
    private TextView tvpatient;

    public void onSuccess(ExportDoctorTeamFlowEntity response) {
        // Responses that arrive while mActivity is null change nothing.
        if (mActivity != null) {
            mActivity.hideLoading();
            ExpertDoctorTeamFlowActivity activity = (ExpertDoctorTeamFlowActivity) getActivity();
            // A missing body shows the activity's empty page and returns early, leaving lastPostId
            // and end unchanged.
            if (response == null || response.content == null) {
                activity.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                ToastUtil.shortShow("可能服务端数据出错！");
                return;
            }
            // Both the activity and this fragment switch to success, and any pull in progress is
            // closed.
            activity.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            pullDone();
            mTeamName = response.content.teamName;
            mTeamId = response.content.teamId;

            // An empty team name leaves the current title in place.
            if (!TextUtils.isEmpty(mTeamName)) {
                mActivity.setTitle(mTeamName);
            }

            // A cursor of "0" means a first page, from init or from refresh, so any earlier posts
            // are dropped.
            if ("0".equals(lastPostId)) {
                postsList.clear();
                // The cleared list goes to the adapter at once, and the list stays shown rather
                // than the empty page.
                setData(postsList);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                /** 第一页：存储response.content,并修改foot文案*/
                firstExportDoctorTeamFlowEntity = response;
                ExportDoctorTeamFlowEntityHelper.getInstance().setData(firstExportDoctorTeamFlowEntity);
                activity.showFootReplyFragment(firstExportDoctorTeamFlowEntity.content.status);
            }


            // The update banner is only turned on here; a later response without it does not hide
            // it.
            if (response.content.forceBottomShade != null && response.content.forceBottomShade.isShow()){
                activity.showUpdateTipLayout(response.content.forceBottomShade);
            }

            end = response.content.communication.end;

            // Only a page with end "1" shows the header, so the summary sits above the oldest
            // post; any other value removes it.
            if (isEnd(end)) {
                showHeaderView();
            } else {
                hideHeaderView();
            }

            if (!response.content.communication.posts.isEmpty()) {
                // Disabling transcript mode stops the ListView from scrolling to the bottom when
                // the adapter data changes during the insert.
                setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                postsList.addAll(0, response.content.communication.posts);
                setData(postsList);
                listView.requestFocus();
                // Selecting position N, the count of inserted posts (for example 10), puts that
                // adapter position at the top instead of leaving the list at position 0 after the
                // insert.
                listView.setSelectionFromTop(response.content.communication.posts.size(), 0);
            }

            // The next onFresh request continues from this id.
            lastPostId = response.content.communication.lastPostId;
        }
    }

    public void onError(int errCode, String errMsg) {
        // For these two codes the activity shows its empty page. For any other code the error page
        // appears only when the failed request was a first page, and a failed older page keeps the
        // current list.
        if (errCode == 3400001 || errCode == 3400002) {
            ((ExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            ToastUtil.shortShow(errMsg);
        } else {
            if ("0".equals(lastPostId)) {
                ((ExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
            pullDone();
            ToastUtil.shortShow(errMsg);
        }
    }

    private void hideHeaderView() {
        listView.removeHeaderView(headerView);
    }

    private void showHeaderView() {
        // Removing first keeps the header from being added twice when more than one response
        // reports end "1".
        listView.removeHeaderView(headerView);
        listView.addHeaderView(headerView);
        // Filled from the first-page entity, not from the response that triggered it.
        setHeaderView(firstExportDoctorTeamFlowEntity);
    }

    private void setHeaderView(ExportDoctorTeamFlowEntity entity) {
        ExportDoctorTeamFlowEntity.Content content = entity.content;
        if (content == null) {
            return;
        }
        if (content.patientInfo != null) {
            mPatientId = content.patientInfo.patientId;
            String patientName = content.patientInfo.name;
            // Names longer than five characters are cut to five plus "...": a seven-character name
            // shows its first five characters, then "...".
            if (!TextUtils.isEmpty(patientName) && patientName.length() > 5) {
                patientName = patientName.substring(0, 5) + "...";
            }
            tvpatient.setText(patientName + " " + content.patientInfo.sex + " " + content.patientInfo.age);
        }
        setHeaderStatus(content);

        List<ExportDoctorTeamFlowEntity.BingLiInfo> bingLiInfos = content.bingLiInfo;
        // With no case records the previous adapter, if any, stays in place.
        if (bingLiInfos != null && !bingLiInfos.isEmpty()) {
            mHeadContentAdapter = new HeadContentAdapter(getActivity(), bingLiInfos);
            mHeaderContents.setAdapter(mHeadContentAdapter);
        }

        //设置专家团队成员
        if (content.doctorMemberInfos != null && !content.doctorMemberInfos.isEmpty()) {
            mExpandableGridview.setVisibility(View.VISIBLE);
            // The grid title shows doctorMemberCnt as sent, not the size of the member list.
            mExpandableGridview.setData(content.doctorMemberInfos, "专家团队成员(" + content.doctorMemberCnt + ")");
        } else {
            mExpandableGridview.setVisibility(View.GONE);
        }
    }

    private void setHeaderStatus(final ExportDoctorTeamFlowEntity.Content content) {
        // An empty status returns before any visibility change, so the banner and tip keep their
        // layout defaults or earlier state.
        if (TextUtils.isEmpty(content.status)) {
            return;
        }
        //未支付显示状态
        if (ExportDoctorTeamFlowEntity.STATUS_UNPAID.equals(content.status)) {
            mTopTip.setVisibility(View.GONE);
            mRlTopStatus.setVisibility(View.VISIBLE);
            // The price is formatted into a string resource and rendered as HTML.
            mDetailTopPrice.setText(Html.fromHtml(getString(R.string.team_detaill_top_consult_price, content.price)));
            mTvToPay.setVisibility(View.VISIBLE);
            mTvTopStatus.setVisibility(View.GONE);
        } else if (ExportDoctorTeamFlowEntity.STATUS_INVALID.equals(content.status)) { //已失效状态
            mTopTip.setVisibility(View.GONE);
            mRlTopStatus.setVisibility(View.VISIBLE);
            mTvTopStatus.setVisibility(View.VISIBLE);
            mTvTopStatus.setText("已失效");
            mDetailTopPrice.setText(getString(R.string.team_detail_top_consult_invalid));
            mTvToPay.setVisibility(View.GONE);
        } else if (ExportDoctorTeamFlowEntity.STATUS_CANCEL.equals(content.status)) { //退款审核中
            mTopTip.setVisibility(View.VISIBLE);
            mTopTip.setText(content.tips);
            mTopTip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/drcooperation/expertteam/teamconsult/fragment/ExpertDoctorTeamListFlowFragment$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Refund details open only when an order id is present and is not "0".
                    if (TextUtils.isEmpty(content.orderId) || "0".equals(content.orderId)) {
                        return;
                    }

                    CommonRefundActivity.startActivity(getActivity(), content.orderId, content.orderType);
                }
            });
            mRlTopStatus.setVisibility(View.GONE);
        } else {
            mTopTip.setVisibility(View.GONE);
            mRlTopStatus.setVisibility(View.GONE);
        }
    }

    public void setTranscriptMode(int transcriptMode) {
        listView.setTranscriptMode(transcriptMode);
    }

    /**
     * 1:已到最早的数据，显示头部信息
     */
    private boolean isEnd(String end) {
        return "1".equals(end);
    }

    /**
     * null或1:不可加载更多,没有更多数据了    "没有更多内容了"
     * 其他:可加载数据
     */
    private boolean isNotFresh() {
        return end == null ||"1".equals(end);
    }

    public void refresh() {
        // Resetting end to null also makes onFresh refuse to load until the new first page
        // arrives.
        lastPostId = "0";
        end = null;
        loadData();
    }
}
