/*
 * Lists the faculties for a stored location in pages and opens the in-hospital patients screen for
 * a tapped faculty. The location comes from onFreshData or from the "vip_bd_location" preference
 * read on each resume. initData resets to page 1 and queues a GetFacultysApi request built from
 * the location, mPageIndex and pageSize. callbackBindData then replaces or appends both fList and
 * the adapter data, keeping them aligned for onItemClick.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.adapter.SearchByFacultyAdapter;
import com.selvotec.biz.pediatrics.doctor.api.GetFacultysApi;
import com.selvotec.biz.pediatrics.doctor.entity.FacultysEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchDoctorsByFacultyFragment extends AbsBaseDragListFragment {
    private int mPageIndex = 1;
    private int pageSize = 20;
    /**
     * Same order as the adapter rows, because onItemClick indexes it by position.
     */
    private List<FacultysEntity.Content> fList;
    private String location;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected int getMode() {
        return MODE_NONE;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new SearchByFacultyAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        fList = new ArrayList<>();
    }

    public void onFreshData(String location) {
        if (getActivity() == null || TextUtils.isEmpty(location)) {
            return;
        }
        this.location = location;
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Overwritten on every resume; when the stored value is empty, no request is made and the
        // current list stays.
        location =SharedPreferencesHelper. getInstace().getValue("vip_bd_location");
        if (!TextUtils.isEmpty(location)) {
            initData();
        }
    }

    private void loadFacultyInfo() {
        // Built from the current mPageIndex, so callers set the page first.
        GetFacultysApi getFacultysApi = new GetFacultysApi(this, this.location, mPageIndex, pageSize);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getFacultysApi);
    }

    private void resetPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public void initData() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetPageIndex(1);
        loadFacultyInfo();
    }

    public void callbackBindData(FacultysEntity facultysEntity) {
        pullDone();
        // Null, missing or empty content means no data: page 1 shows the empty status, while a
        // later page is rolled back (e.g. 3 to 2) and a "no more data" toast is shown.
        if (facultysEntity == null || facultysEntity.content == null || facultysEntity.content.size() == 0) {
            if (mPageIndex == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mPageIndex--;
                ToastUtil.longShow("没有更多数据了");
            }
            return;
        }
        // Page 1 replaces and later pages append, which keeps fList aligned with the adapter rows.
        if (mPageIndex == 1) {
            fList.clear();
            fList.addAll(facultysEntity.content);
            setData(facultysEntity.content);
        } else {
            fList.addAll(facultysEntity.content);
            addData(facultysEntity.content);
        }
        updata();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    @Override
    protected void onFresh() {
        resetPageIndex(1);
        loadFacultyInfo();
    }

    @Override
    protected void onNextPage() {
        resetPageIndex(mPageIndex + 1);
        loadFacultyInfo();
    }

    @Override
    protected void onRefresh() {
        // Reloads the current page without resetting it.
        super.onRefresh();
        loadFacultyInfo();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Records an analytics click event before opening the faculty.
        UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_HospitalList_ClickSection");
        FacultysEntity.Content faculty = fList.get(position);
        PatientsInHospitalActivity.startPatientsInHospitalActivityByFaculty(getActivity(), faculty.facultyName, faculty.facultyId);
    }
}
