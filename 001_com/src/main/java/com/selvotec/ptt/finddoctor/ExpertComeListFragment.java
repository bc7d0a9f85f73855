/*
 * Shows a paged, pull-to-refresh list of experts filtered by province, area, hospital and faculty.
 * init reads the filters from the host's intent. onFresh and onNextPage queue an ExpertComeListApi
 * for page mPageIndex on the shared API helper, and the reply arrives in dealExpertComeListSuccess
 * or dealExpertComeListError. The success path replaces or appends rows and copies the paging
 * counters, and both paths end with pullDone. mPageIndex is raised before a next-page request and
 * stepped back when that page fails or comes back empty.
 */
package com.selvotec.ptt.finddoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;

public class ExpertComeListFragment extends AbsBaseDragListFragment {
    private ExpertComeListActivity activity;
    /**
     * pages, nowpage, total and pageSize are copied from the last non-empty reply. pages and
     * nowpage start at 0, so calling onNextPage before any data arrives takes its no-more-doctors
     * branch.
     */
    public int pages;
    public int nowpage;
    public int total;
    private String area;
    private String lbsProvince;
    public int pageSize;
    private static final int PAGEID = 1;
    /**
     * Page sent with the next request. PAGEID (1) is the first page, whose rows replace the list
     * rather than being appended.
     */
    public int mPageIndex = PAGEID;
    private String hospitalId;
    public String facultyId = "";
    private int mode = 2;
    private String umengEvent;

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new ExpertListAdapterItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Missing extras become empty strings, so these three filters are never sent as null.
        area = getActivity().getIntent().getStringExtra(ExpertComeListActivity.INTENT_AREA);
        lbsProvince = getActivity().getIntent().getStringExtra(ExpertComeListActivity.INTENT_LBS_PROVINCE);
        hospitalId = getActivity().getIntent().getStringExtra(ExpertComeListActivity.INTENT_HOSPITAL_ID);
        umengEvent = getActivity().getIntent().getStringExtra(ExpertComeListActivity.INTENT_UMENG_CLICK_FROM);
        if (area == null) {
            area = "";
        }
        if (lbsProvince == null) {
            lbsProvince = "";
        }
        if (hospitalId == null) {
            hospitalId = "";
        }
        // Requires the host to be an ExpertComeListActivity; any other host throws
        // ClassCastException.
        activity = (ExpertComeListActivity) getActivity();
        setDividerHeight(0);
        setDivider(null);
    }

    private void initData() {
        // FRAGMENT_STATUS_LOADING is passed to setFragmentStatus before a first-page load;
        // doRequestWithoutLoadingPage skips it for later pages.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        ExpertComeListApi api = new ExpertComeListApi(this,  lbsProvince, area, hospitalId, facultyId, mPageIndex);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void doRequestWithoutLoadingPage() {
        ExpertComeListApi api = new ExpertComeListApi(this,  lbsProvince, area, hospitalId, facultyId, mPageIndex);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Example: after page 2 was requested, an empty doctorList shows a toast and moves mPageIndex
     * back to 1, so the next pull asks for page 2 again. Paging counters change only for non-empty
     * replies, and pullDone runs in every branch.
     */
    public void dealExpertComeListSuccess(ExpertListEntity entity) {
        if (entity == null || entity.content == null || entity.content.doctorList == null || entity.content.doctorList.size() <= 0) {
            if (mPageIndex == PAGEID) {
                // FRAGMENT_STATUS_EMPTY is the status set when the first page comes back empty.
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mPageIndex--;
                ToastUtil.customRectangleShow("暂无更多医生");
            }
        } else {
            if (mPageIndex == PAGEID) {
                setData(entity.content.doctorList);
            } else {
                addData(entity.content.doctorList);
            }
            dealPageInfo(entity);
        }
        pullDone();
    }

    /**
     * A toast is shown; a failed next page steps mPageIndex back so the next pull asks for the
     * same page again.
     */
    public void dealExpertComeListError(int errorCode, String msg) {
        if (mPageIndex > PAGEID) {
            mPageIndex--;
        }
        ToastUtil.longShow(msg);
        pullDone();
    }

    /**
     * A null or empty string keeps the counter's previous value, and a non-numeric one makes
     * Integer.parseInt throw NumberFormatException. pageInfo must be non-null.
     */
    private void dealPageInfo(ExpertListEntity entity) {
        if (entity.content.pageInfo.total != null && !"".equals(entity.content.pageInfo.total)) {
            total = Integer.parseInt(entity.content.pageInfo.total);
        }
        if (entity.content.pageInfo.pages != null && !"".equals(entity.content.pageInfo.pages)) {
            pages = Integer.parseInt(entity.content.pageInfo.pages);
        }
        if (entity.content.pageInfo.nowpage != null && !"".equals(entity.content.pageInfo.nowpage)) {
            nowpage = Integer.parseInt(entity.content.pageInfo.nowpage);
        }
        if (entity.content.pageInfo.pageSize != null && !"".equals(entity.content.pageInfo.pageSize)) {
            pageSize = Integer.parseInt(entity.content.pageInfo.pageSize);
        }
    }

    @Override
    protected void onFresh() {
        // Resets to page 1 so the reply replaces the list.
        mPageIndex = PAGEID;
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    /**
     * Example: with pages 3 and nowpage 2, mPageIndex rises to 3 and page 3 is requested without
     * the loading status. Once a reply sets nowpage to 3, the next pull only shows a toast and
     * ends.
     */
    @Override
    protected void onNextPage() {
        if (pages <= nowpage) {
            ToastUtil.longShow("暂无更多医生");
            pullDone();
        } else {
            mPageIndex++;
            doRequestWithoutLoadingPage();
        }
    }

    /**
     * Logs the click under the event name from the intent, then opens the doctor detail screen by
     * the row's spaceId.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), umengEvent);
        ExpertListEntity.ExpertInfo expertInfo = (ExpertListEntity.ExpertInfo) getData().get(position);
        DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
        doctorInfo.spaceId = expertInfo.spaceId;
        doctorInfo.doctorId = expertInfo.doctorId;
        doctorInfo.name = expertInfo.name;
        DoctorDetailActivity.startActivity(getActivity(), expertInfo.spaceId);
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
    public int getMode() {
        return mode;
    }
}
