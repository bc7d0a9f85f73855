/*
 * Shows the current user's patients as a paged pull-to-refresh list, loaded 30 at a time through
 * the "user_showMyPatients" request. The first load and every refresh reset mPageId to page 1.
 * Pulling for the next page increments mPageId until it reaches mPageCount. Each load builds a
 * ShowPatientsAPI, which reads mPageId in its constructor, so the page number must be set before
 * initData runs. Responses are merged into mPatientList, which feeds the adapter and maps a
 * clicked row back to a patient id; a failed later page steps mPageId back so that page is asked
 * for again.
 */
package com.selvotec.ptt.patientmanagement;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.patientmanagement.entity.PatientInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class PatientsManagementListFragment extends AbsBaseDragListFragment
{
    private PullToRefreshListView mPullToRefreshListView;
    /**
     * One-based number of the page most recently requested; ShowPatientsAPI sends it as "pageId".
     */
    private int mPageId = 1;
    private final int FIRST_PAGE = 1;
    private final int PAGE_SIZE = 30;
    /**
     * Total pages reported by the last successful response; it stays 0 until a response arrives.
     */
    private int mPageCount = 0;
    /**
     * Rows loaded so far across all pages; it is cleared only when a page-1 response succeeds, so
     * old rows stay on screen while a refresh is pending.
     */
    private ArrayList<PatientInfo.ContentEntity> mPatientList = new ArrayList<>();
    private PatientsManagementListActivity mActivity;

    @Override
    protected void onNextPage()
    {
        // When offline, a toast is shown and the pull indicator ends, leaving mPageId unchanged.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        }
        else
        {
            // With mPageCount 4, mPageId 4 stops here with a "no more data" toast, while mPageId 2
            // moves to 3 and requests that page.
            if (mPageId == mPageCount)
            {
                ToastUtil.shortShow(R.string.ptt_no_more_data);
                pullDone();
            }
            else
            {
                mPageId++;
                initData();
            }
        }
    }

    @Override
    public void onRefresh()
    {
        super.onRefresh();
        mPageId = FIRST_PAGE;
        initData();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        return new PatientsManagementItem();
    }

    @Override
    protected void init(Bundle savedInstanceState)
    {
        setDivider(null);
        initData();
        // mActivity is assigned after the first request is queued, and onSuccess checks it for
        // null before calling it.
        mActivity = (PatientsManagementListActivity) getActivity();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        super.init(savedInstanceState, contentView);
        mPullToRefreshListView = (PullToRefreshListView) contentView;
        // A transparent selector keeps pressed rows from showing a highlight.
        mPullToRefreshListView.getRefreshableView().setSelector(android.R.color.transparent);
    }

    private void initData()
    {
        // The request captures mPageId as it is built, so callers set the page first; it is then
        // queued with the shared API helper.
        ShowPatientsAPI api = new ShowPatientsAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected void onFresh()
    {
        mPageId = FIRST_PAGE;
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes mPatientList directly; request code 1 and the row's patient id go to
        // the detail screen.
        PatientInfoDetailActivity.startActivityForResult(getActivity(), 1, mPatientList.get(position).getPatientId());
    }

    public class ShowPatientsAPI extends AbsAPIRequestNew<PatientsManagementListFragment, PatientInfo>
    {
        public ShowPatientsAPI(PatientsManagementListFragment reference)
        {
            super(reference);
            // Both values are fixed here at construction, so a later change to mPageId does not
            // alter a request that is already built.
            putParams("pageId", String.valueOf(mPageId));
            putParams("pageSize", String.valueOf(PAGE_SIZE));
        }

        @Override
        public Class<PatientInfo> getClazz()
        {
            return PatientInfo.class;
        }

        @Override
        public String getApi()
        {
            return "user_showMyPatients";
        }

        @Override
        public void onSuccess(PatientsManagementListFragment patientsManagementListFragment, PatientInfo patientInfo)
        {
            // A null body counts as an error only when nothing is shown yet; rows already on
            // screen are left as they are.
            if (patientInfo == null)
            {
                if (mPatientList.size() == 0)
                {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }
            else
            {
                mPageCount = Integer.valueOf(patientInfo.getPageInfo().getPageCount());
                int recordCount = Integer.valueOf(patientInfo.getPageInfo().getRecordCount());

                // A first-page response replaces the list, and later pages append to it.
                if (mPageId == FIRST_PAGE)
                {
                    mPatientList.clear();
                }

                if (patientInfo.getContent() != null && patientInfo.getContent().size() != 0)
                {
                    mPatientList.addAll(patientInfo.getContent());
                }

                if (mPatientList.size() == 0)
                {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
                else
                {
                    // Mode 3 is set on every load and then replaced by mode 1 when all records fit
                    // on one page, for example recordCount 25 with PAGE_SIZE 30.
                    mPullToRefreshListView.setMode(3);
                    if (recordCount <= PAGE_SIZE)
                    {
                        mPullToRefreshListView.setMode(1);
                    }
                    setData(mPatientList);
                    if (mPageId == FIRST_PAGE)
                    {
                        // The list scrolls to the top only after a first-page load, so appended
                        // pages keep the user's scroll position.
                        toTop();
                    }
                    pullDone();
                    if (mActivity != null)
                    {
                        mActivity.setVisible();
                    }
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            }
        }

        @Override
        public void onError(PatientsManagementListFragment patientsManagementListFragment, int errorCode, String msg)
        {
            ToastUtil.shortShow(msg);
            pullDone();
            // On page 1 with nothing loaded, the error view appears; rows from an earlier load
            // stay in place.
            if (mPageId == FIRST_PAGE && mPatientList.size() == 0)
            {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
            else if (mPageId != FIRST_PAGE)
            {
                // Undoes the increment from onNextPage: if loading page 3 fails, mPageId returns
                // to 2, and the next pull asks for page 3 again.
                mPageId--;
            }
        }
    }

    @Override
    protected int getHeaderLayout()
    {
        return 0;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected int getEmptyLayout()
    {
        return R.layout.ptt_fragment_my_patients_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptySuperLayout)
    {
        // The empty-state button opens the detail screen with an empty patient id and request code
        // 1.
        Button mBtAddNew = (Button) emptySuperLayout.findViewById(R.id.btn_add_new);
        mBtAddNew.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                NBSEventTrace.onClickEvent(view);
                PatientInfoDetailActivity.startActivityForResult(mActivity, 1, "");
            }
        });
    }

    @Override
    public void setFragmentType(int fragmentType)
    {

    }
}
