/*
 * Shows a paged list of one team's consultation flows, fetched from the
 * patientbaseflow_baseFlowList API by the team id passed in the intent, twenty rows per page.
 * onResume, onReload and pull-down all restart at page 1, while pull-up asks for the next page
 * until the server's page count is reached. The id of the latest request is kept so that only its
 * response is merged into mData, which the base list renders through OtherTeamConsultItem.
 * mCurrentPageId advances only after a page has been merged. Tapping a row opens that row's flow
 * in MultiFlowActivity.
 */
package com.selvotec.drcooperation.expertteam;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.recyclerview.ListViewLayout;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.adapter.OtherTeamConsultItem;
import com.selvotec.drcooperation.expertteam.entity.DoctorTeamConsultEntity;
import com.selvotec.drcooperation.expertteam.entity.TeamConsultListEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TeamConsultListActivity extends BaseListActivity
{
    /**
     * Extra key that startActivity writes and onRecyclerViewCreated reads for the team id.
     */
    private final static String TEAM_ID = "teamId";
    /**
     * Kept as a string because every request parameter is put as a string.
     */
    private final static String PAGE_SIZE = "20";

    private String mTeamId;
    /**
     * Next page to request, starting at 1, so it is always one past the last page merged into
     * mData.
     */
    private int mCurrentPageId = 1;
    /**
     * Id of the latest list request; a response with any other id is not treated as list data.
     */
    private long mGetDataRequestId;

    /**
     * Latest list response, which pull-up reads to decide whether more pages exist; it is null
     * after a null response.
     */
    private TeamConsultListEntity mEntity;
    private ArrayList<DoctorTeamConsultEntity> mData = new ArrayList<DoctorTeamConsultEntity>();
    private ListViewLayout mListView;

    @Override
    protected void onRecyclerViewCreated(View recyclerView)
    {
        mTeamId = getIntent().getStringExtra(TEAM_ID);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_gray));
        mListView = (ListViewLayout) findViewById(R.id.recycler_list);
        // Without network the spinner is only stopped and the page counter is left as it was.
        setCanPullDown(new ListViewLayout.PullDownListener()
        {
            @Override
            public void onPullDown()
            {
                if (NetWorkUtils.checkNetWork())
                {
                    mCurrentPageId = 1;
                    getOrderListData();
                }
                else
                {
                    refreshComplete();
                }
            }
        });

        setCanPullUp(new ListViewLayout.PullUpListener()
        {
            @Override
            public void onPullUp()
            {
                // If there is no response yet, or the response has no content or page info, the
                // list is treated as ended.
                if (mEntity == null || mEntity.content == null || mEntity.pageInfo == null)
                {
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                }
                else if (StringUtils.isEmpty(mEntity.pageInfo.pageCount)
                        || mEntity.pageInfo.pageCount.equals((mCurrentPageId - 1) + ""))
                {
                    // Example: with pageCount "3" and three pages loaded, mCurrentPageId is 4 and
                    // 4 - 1 = 3 matches, so paging stops; after two pages it is 3, 3 - 1 = 2 does
                    // not match, and page 3 is requested.
                    ToastUtil.shortShow("没有更多数据了");
                    refreshComplete();
                }
                else
                {
                    if (NetWorkUtils.checkNetWork())
                    {
                        getOrderListData();
                    }
                    else
                    {
                        refreshComplete();
                    }
                }

            }
        });
    }

    @Override
    public void onReload()
    {
        if (NetWorkUtils.checkNetWork())
        {
            // Resetting before the request makes the response replace mData instead of appending
            // to it.
            resetCurrentPage();
            getOrderListData();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar)
    {
        titleBar.setTitle("专家团队咨询列表");
    }

    @Override
    public List getData()
    {
        return mData;
    }

    @Override
    public ListViewItem getAdapterItem(int type)
    {
        return new OtherTeamConsultItem();
    }

    @Override
    public void onItemClickListener(int position, Object data)
    {
        // position indexes mData, the same list that getData hands to the adapter.
        DoctorTeamConsultEntity entity = mData.get(position);
        if (entity != null)
        {
            MultiFlowActivity.startActivity(this, entity.baseFlowId);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every return to the screen, including the first showing, so the list is reloaded
        // from page 1 each time; without a connection the error page is shown instead.
        if (NetWorkUtils.isNetworkConnected())
        {
            resetCurrentPage();
            getOrderListData();
        }
        else
        {
            showErrorPage();
        }
    }

    private void getOrderListData()
    {
        BaseRequest.Builder builder = newRequestBuilder();
        builder.api("patientbaseflow_baseFlowList");
        builder.clazz(TeamConsultListEntity.class);
        builder.put("providerId", mTeamId);
        builder.put("pageSize", PAGE_SIZE);
        builder.put("pageId", String.valueOf(mCurrentPageId));
        mGetDataRequestId = builder.request();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity responseEntity)
    {
        // Status 3 is set for every successful request, before the id check.
        setStatus(3);
        if (requestId == mGetDataRequestId)
        {
            TeamConsultListEntity entity = (TeamConsultListEntity) responseEntity;
            getDataRequestSuccess(entity);
        }
    }

    private void getDataRequestSuccess(TeamConsultListEntity entity)
    {
        // Stored even when null, so a later pull-up reports that there is no more data.
        mEntity = entity;
        if (entity == null)
        {
            showErrorPage();
        }
        else if (mCurrentPageId == 1 && entity.isEmpty())
        {
            // Only the first page can lead to the empty page here; an empty later page goes on to
            // dealOrderListData.
            showEmptyPage();
        }
        else
        {
            dealOrderListData();
        }
    }

    @Override
    protected boolean onRequestFailed(long requestId, BaseRequest request, ResponseEntity responseEntity)
    {
        // The error page replaces the list, and the failure counts as handled, only when the first
        // page fails with nothing on screen. Otherwise the rows stay, the message is toasted and
        // the base handling runs.
        if (requestId == mGetDataRequestId && mCurrentPageId == 1 && mData.isEmpty())
        {
            showErrorPage();
            return true;
        }
        else
        {
            ToastUtil.shortShow(responseEntity.msg);
            return super.onRequestFailed(requestId, request, responseEntity);
        }
    }

    private void showErrorPage()
    {
        setStatus(4);
    }

    private void dealOrderListData()
    {
        // A null content stops the spinner without advancing the page.
        if (mEntity.content != null)
        {
            ArrayList<DoctorTeamConsultEntity> receptions = mEntity.content.baseFlowInfos;
            if (mCurrentPageId == 1)
            {
                // Page 1 replaces the whole list, so a refresh does not duplicate rows.
                mData.clear();
                if (receptions == null || receptions.isEmpty())
                {
                    showEmptyPage();
                    // Returning here leaves mCurrentPageId at 1.
                    return;
                }
            }
            // On later pages a null list adds nothing.
            if (receptions != null)
            {
                mData.addAll(receptions);
            }
            notifyDataSetChanged();
            refreshComplete();
            if (mCurrentPageId == 1)
            {
                // After a first-page load the view is scrolled back to the top row.
                mListView.getRefreshableView().scrollToPosition(0);
            }
            // Advanced only after a page has been merged, so an empty first page is requested
            // again at page 1 next time.
            mCurrentPageId++;
        }
        else
        {
            refreshComplete();
        }
    }

    private void showEmptyPage()
    {
        setStatus(1);
    }

    public void resetCurrentPage()
    {
        this.mCurrentPageId = 1;
    }

    /**
     * The team id given here is sent as the providerId request parameter.
     */
    public static void startActivity(Activity activity, String teamId)
    {
        Intent intent = new Intent(activity, TeamConsultListActivity.class);
        intent.putExtra(TEAM_ID, teamId);
        activity.startActivity(intent);
    }
}
