/*
 * Shows a paged, pull-to-refresh list of patients for a space whose id comes from the starting
 * intent. loadData posts GetAllConsultPatientApi for the current page. The response lands in
 * dealSuccessNetData or dealErrorNetData, which update the page counter, the header texts and the
 * list. Page 1 replaces the list, later pages append to it, and mPageCount from the server stops
 * further pulls.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.AllConcultPatientListActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.api.GetAllConsultPatientApi;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultPatientListEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.item.ConsultPatientListItem;

import java.util.ArrayList;
import java.util.List;

public class AllConcultPatientListFragment extends AbsBaseDragListFragment {
    private String mSpaceId;
    /**
     * 1-based page to request. It is raised before a next-page load and lowered again when that
     * load fails or comes back empty, so the next pull retries the same page.
     */
    private int mPageId;
    /**
     * Total page count as text from the last non-empty response, parsed in onNextPage; starts at
     * "1".
     */
    private String mPageCount;
    TextView tvHeadContent;
    TextView tvEvalutionCout;
    private List<ConsultPatientListEntity.PatientListItem> mPatientList;
    private static final int PAGE_ID_DEFAULT = 1;

    public AllConcultPatientListFragment() {
        mPageId = PAGE_ID_DEFAULT;
        mPageCount = "1";
        mPatientList = new ArrayList<ConsultPatientListEntity.PatientListItem>();

    }

    @Override
    protected int getMode() {
        return 2;
    }

    @Override
    protected void onNextPage() {
        // Without network the pull indicator simply stops and the page id is left unchanged.
        if (!NetWorkUtils.checkNetWork()) {
            pullDone();
        } else {
            // E.g. with pageCount "3", pulls on pages 1 and 2 load pages 2 and 3, while a pull on
            // page 3 only shows the no-more toast.
            if (mPageId == Integer.valueOf(mPageCount))
            {// 服务器判断是最后一页
                ToastUtil.longShow(R.string.ptt_no_data_more);
                pullDone();
            }
            else
            {
                mPageId++;
                loadData();
            }

        }
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_doctor_business_all_evalution_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void onInitHeader(View headerView) {
        tvHeadContent = (TextView) headerView
                .findViewById(R.id.tv_head_content);

        tvEvalutionCout = (TextView) headerView
                .findViewById(R.id.evaluate_count);

    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ConsultPatientListItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mSpaceId = getActivity().getIntent().getStringExtra(AllConcultPatientListActivity.SPACE_ID);
        loadData();

    }

    @Override
    protected void onRefresh() {
        // Starts over at page 1 and empties the held list before asking again.
        mPageId = PAGE_ID_DEFAULT;
        mPatientList.clear();
        loadData();
    }

    private void loadData() {
        if (!NetWorkUtils.checkNetWork())
        {
            // FRAGMENT_STATUS_ERROR and FRAGMENT_STATUS_SUCCESS are fragment status codes handed to the base class; this one appears
            // on no network or an empty result.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        else
        {
            GetAllConsultPatientApi allConsultPatientApi = new GetAllConsultPatientApi(this, mSpaceId, String.valueOf(mPageId));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(allConsultPatientApi);
        }

    }

    public void dealSuccessNetData(ConsultPatientListEntity consultationPatientListEntity) {

        if (consultationPatientListEntity == null
                || consultationPatientListEntity.content == null
                || consultationPatientListEntity.content.getPatientList() == null
                || consultationPatientListEntity.content.getPatientList().isEmpty())
        {
            // An empty later page keeps the loaded rows and steps the page id back; an empty first
            // page shows the empty status.
            pullDone();
            if (mPageId != PAGE_ID_DEFAULT)
            {
                mPageId--;
            }
            else
            {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }
        else
        {
            pullDone();
            mPageCount = consultationPatientListEntity.pageInfo.pageCount;
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

            // The header gets a fixed title and the total record count from pageInfo.
            tvHeadContent.setText("已预订患者");
            tvEvalutionCout.setText(getString(
                    R.string.ptt_local_patient_count,
                    consultationPatientListEntity.pageInfo.recordCount));
            // Page 1 adopts the response's own list as the held list, and later pages append to
            // whichever list is held.
            if (mPageId == PAGE_ID_DEFAULT)
            {// 首页
                mPatientList.clear();
                mPatientList = consultationPatientListEntity.content.getPatientList();
            }
            else
            {
                mPatientList.addAll(consultationPatientListEntity.content.getPatientList());
            }
            setData(mPatientList);

        }

    }


    public void dealErrorNetData(int what, String error) {

        // A failed later page steps the id back so the next pull asks for it again, while a failed
        // first page shows the error status. The server message is toasted in both cases.
        if (mPageId != PAGE_ID_DEFAULT)
        {
            // 上拉加载失败
            mPageId--;
        }
        else
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
        pullDone();

        ToastUtil.longShow(error);
    }
}
