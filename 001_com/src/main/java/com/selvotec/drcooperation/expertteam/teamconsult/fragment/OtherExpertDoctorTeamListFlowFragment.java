/*
 * Drives a paged discussion list for one expert-team reception, whose id comes from the activity
 * intent's "teamReceptionId" extra. init builds the view-type helper, sets up the list and sends
 * the first ExportDoctorTeamFlowApi request, and the results come back through onSuccess or
 * onError. lastPostId and end hold the paging cursor. The value "0" marks a first page, which
 * clears the list, fills the header with case records and team members, and stores the entity in
 * the shared ExportDoctorTeamFlowEntityHelper for the footer. Later pages append posts, and
 * refresh resets the cursor and loads again.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.drcooperation.expertteam.teamconsult.OtherExpertDoctorTeamFlowActivity;
import com.selvotec.drcooperation.expertteam.teamconsult.adapter.HeadContentAdapter;
import com.selvotec.drcooperation.expertteam.teamconsult.api.ExportDoctorTeamFlowApi;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.ExportDoctorTeamFlowEntity;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowEntityHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.manager.ExportDoctorTeamFlowItemViewTypeHelper;
import com.selvotec.drcooperation.expertteam.teamconsult.view.ExpandableGridview;

import java.util.ArrayList;
import java.util.List;

public class OtherExpertDoctorTeamListFlowFragment extends AbsBaseDragListFragment
{
    /**
     * Posts from every loaded page, in display order; getAbsItemViewType indexes into this list,
     * so it has to match what was last passed to setData.
     */
    private List<Posts> postsList = new ArrayList<Posts>();
    /**
     * Entity of the most recent first page, kept to fill the header.
     */
    private ExportDoctorTeamFlowEntity firstExportDoctorTeamFlowEntity;
    private ExportDoctorTeamFlowItemViewTypeHelper mExportDoctorTeamFlowItemViewTypeHelper;
    /**
     * 下一页起始id
     */
    private String lastPostId = "0";
    private OtherExpertDoctorTeamFlowActivity mActivity;
    private ListView listView;
    /**
     * 加载完毕标志,
     * null为未加载,
     * "1"为没有下一页
     */
    private String end = null;
    private View headerView;                                                                          //最外层view
    private XListView mHeaderContents;                                                                //病历信息
    private ExpandableGridview mExpandableGridview;

    @Override
    protected void onFresh()
    {
    }

    /**
     * 下拉加载
     */
    @Override
    protected void onRefresh()
    {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        refresh();
    }

    /**
     * Loads the page after lastPostId unless isNotFresh says there is none. That holds while end
     * is still null (no response yet, or just after refresh) and after the server sent end "1"; in
     * either case the pull is closed and a toast is shown instead.
     */
    @Override
    protected void onNextPage()
    {
        if (isNotFresh())
        {
            pullDone();
            ToastUtil.shortShow("没有更多内容了");
            return;
        }

        loadData();

    }

    @Override
    protected int getMode()
    {
        return 2;
    }

    @Override
    protected int getHeaderLayout()
    {
        return R.layout.fragment_other_export_doctor_team_list_flow_header;
    }

    @Override
    protected void onInitHeader(View headView)
    {
        headerView = headView;
        mHeaderContents = (XListView) headerView.findViewById(R.id.header_contents);
        mExpandableGridview = (ExpandableGridview) headerView.findViewById(R.id.egv_team_detail_doctors);
    }

    @Override
    protected int getFooterLayout()
    {
        return R.layout.fragment_consultation_list_flow_footer;
    }

    @Override
    protected com.selvotec.android.base.activity.AbsAdapterItem getAbsAdapterItem(int viewType)
    {
        return  mExportDoctorTeamFlowItemViewTypeHelper.getAbsAdapterItem(viewType);
    }

    @Override
    protected int getAbsViewTypeCount() {
        return mExportDoctorTeamFlowItemViewTypeHelper.getItemTypeCount();
    }

    /**
     * Each row's view type is looked up through the helper from the type field of the post at that
     * position.
     */
    @Override
    protected int getAbsItemViewType(int position) {
            return mExportDoctorTeamFlowItemViewTypeHelper.getItemViewType(postsList.get(position).type);
    }

    @Override
    protected com.selvotec.android.base.activity.AbsAdapterItem getAbsAdapterItem()
    {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {

    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        // Built before super.init, so the helper already exists if the base setup asks for view
        // types or adapter items.
        mExportDoctorTeamFlowItemViewTypeHelper = new ExportDoctorTeamFlowItemViewTypeHelper(getActivity());
        super.init(savedInstanceState, contentView);
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mActivity = (OtherExpertDoctorTeamFlowActivity) getActivity();
        listView = getmPullListView().getRefreshableView();
        listView.setSelector(R.color.transparent);
        // On each touch, passes the view and event to MobileDispatcher and hides the keyboard on a
        // press. It returns false so the list still does its own scrolling and click handling.
        listView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                List<Object> list = new ArrayList<Object>();
                list.add(view);
                list.add(motionEvent);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/fragment/OtherExpertDoctorTeamListFlowFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    KeyboardUtils.hide(getActivity());
                }
                return false;
            }
        });
        setDivider(null);

        // lastPostId is "0" at this point, so onSuccess treats this answer as a first page.
        loadData();

    }

    /**
     * Reads the reception id from the intent on every call and queues a request for the page after
     * lastPostId with the API helper; the answer arrives in onSuccess or onError.
     */
    private void loadData()
    {
        String teamReceptionId = getActivity().getIntent().getStringExtra("teamReceptionId");
        ExportDoctorTeamFlowApi eApi = new ExportDoctorTeamFlowApi(this, teamReceptionId, lastPostId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(eApi);
    }

    /**
     * Ignores the response while mActivity is unset. A null entity or content puts the activity
     * into the empty status. Otherwise it stores the team name and id, sets the title when the
     * name is non-empty, rebuilds the list and header on a first page, then appends posts and
     * moves the cursor.
     */
    public void onSuccess(ExportDoctorTeamFlowEntity entity)
    {
        if (mActivity != null)
        {
            mActivity.hideLoading();
            if (entity == null || entity.content == null)
            {
                ((OtherExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                ToastUtil.shortShow("可能服务端数据出错！");
            } else
            {
                ((OtherExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                pullDone();
                mTeamName = entity.content.teamName;
                mTeamId = entity.content.teamId;
                if(!TextUtils.isEmpty(mTeamName))
                {
                    mActivity.setTitle(mTeamName);
                }

                // lastPostId is still "0" only for the first page of a load or refresh, so this
                // branch rebuilds state from scratch.
                if ("0".equals(lastPostId))
                {
                    postsList.clear();
                    // The cleared list goes to the adapter at once; the status stays on the
                    // list, so an empty first page still shows the header.
                    setData(postsList);
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    firstExportDoctorTeamFlowEntity = entity;
                    // Stored in the shared helper, which the footer fragment reads for the team
                    // name, id and help count.
                    ExportDoctorTeamFlowEntityHelper.getInstance().setData(firstExportDoctorTeamFlowEntity);
                    ((OtherExpertDoctorTeamFlowActivity) getActivity()).showFootReplyFragment();
                }


                // Read before lastPostId moves on; isNotFresh treats end "1" as no further page.
                end = entity.content.communication.end;
                if ("0".equals(lastPostId))
                {
                    showHeaderView();
                }

                // An empty page leaves the rows as they were but still takes the new cursor below.
                if (!entity.content.communication.posts.isEmpty())
                {
                    // With transcript mode disabled, the list does not scroll to the bottom when
                    // rows are added.
                    setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
                    postsList.addAll(entity.content.communication.posts);
                    setData(postsList);
                }

                // Cursor for the next request. For example, the first load sends "0"; if the
                // answer carries lastPostId "57" and end is not "1", the next onNextPage asks from
                // "57" and appends what comes back.
                lastPostId = entity.content.communication.lastPostId;
            }
        }
    }

    public void onError(int nErrorCode, String strErrorMsg)
    {
        // Codes 3400001 and 3400002 put the activity into status FRAGMENT_STATUS_EMPTY, the same one used for an
        // empty response; other errors change the activity status only on the first page and keep
        // existing content otherwise.
        if (nErrorCode != 3400001 && nErrorCode != 3400002)
        {
            // lastPostId "0" means the first page failed, so there is no loaded content to keep.
            if ("0".equals(lastPostId))
            {
                ((OtherExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            pullDone();
            ToastUtil.shortShow(strErrorMsg);
        } else
        {
            ((OtherExpertDoctorTeamFlowActivity) getActivity()).setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            ToastUtil.shortShow(strErrorMsg);
        }
    }
    /**
     * 添加头部信息
     */
    private void showHeaderView()
    {
        // Removing first keeps repeated refreshes from stacking the header; removing a header that
        // is not attached just returns false.
        listView.removeHeaderView(headerView);
        listView.addHeaderView(headerView);
        setHeaderView(firstExportDoctorTeamFlowEntity);
    }
    /**
     * 填入相应ui数据;
     */
    private void setHeaderView(ExportDoctorTeamFlowEntity entity)
    {
        // With null content nothing in the header changes.
        ExportDoctorTeamFlowEntity.Content content = entity.content;
        if (content != null)
        {

            List<ExportDoctorTeamFlowEntity.BingLiInfo> bingLiInfos = content.bingLiInfo;
            // 病历信息
            if (bingLiInfos != null && !bingLiInfos.isEmpty())
            {
                mHeadContentAdapter = new HeadContentAdapter(getActivity(), bingLiInfos);
                mHeaderContents.setAdapter(mHeadContentAdapter);
            }

            // 专家团队成员
            if (content.doctorMemberInfos != null && !content.doctorMemberInfos.isEmpty())
            {
                mExpandableGridview.setVisibility(View.VISIBLE);
                // The count in the title comes from doctorMemberCnt, not from the list size; for
                // example, a count of 5 gives "专家团队成员(5)".
                mExpandableGridview.setData(content.doctorMemberInfos, "专家团队成员(" + content.doctorMemberCnt + ")");
            }
            else
            {
                mExpandableGridview.setVisibility(View.GONE);
            }
        }
    }
    private HeadContentAdapter mHeadContentAdapter;                                             //病历信息
    private String mTeamId;                                             //团队id
    private String mTeamName;                                           //团队名称
    private String mPatientId;
    /**
     * 设置滑动状态
     */
    public void setTranscriptMode(int i)
    {
        listView.setTranscriptMode(i);
    }

    private boolean isEnd(String end)
    {
        // Only the exact string "1" means the last page; null or any other value does not.
        return "1".equals(end);
    }

    /**
     * 是否已无更多内容
     */
    private boolean isNotFresh()
    {
        return end == null || isEnd(end);
    }

    /**
     * 刷新
     */
    public void refresh()
    {
        // With end cleared, isNotFresh blocks onNextPage until this load answers, and lastPostId
        // "0" makes that answer a first page.
        lastPostId = "0";
        end = null;
        loadData();
    }

}
