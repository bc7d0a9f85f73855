/*
 * Shows the faculties returned for one faculty id taken from the host activity's intent. The first
 * load and every refresh each set the loading status and queue a SelectFacultyRequestAPI through
 * the shared API helper, passing this fragment and that id. Rows are built by
 * VipSelectFacultyItem.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.api.FacultyApi;

/**
 * 寻找医生 通过科室找医生 科室列表页面
 */
public class SelectFacultyListFragment extends AbsBaseListFragment {


    String facultyId;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new VipSelectFacultyItem(getActivity());
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        // The host intent must carry extras with a "facultyId" entry. The value is kept so that
        // onRefresh can repeat the same request.
        facultyId = getActivity().getIntent().getExtras().getString("facultyId");
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        //网络处理
        FacultyApi.SelectFacultyRequestAPI request = new FacultyApi.SelectFacultyRequestAPI(this, facultyId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The content view is cast to ListView, so the base layout must supply one. A divider
        // height of 0 hides the lines between rows.
        super.init(savedInstanceState, contentView);
        ((ListView) contentView).setDividerHeight(0);
    }

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        //网络处理
        FacultyApi.SelectFacultyRequestAPI request = new FacultyApi.SelectFacultyRequestAPI(this, facultyId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

}
