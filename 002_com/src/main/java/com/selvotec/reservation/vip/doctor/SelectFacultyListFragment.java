/*
 * Loads the faculty list for the id held in the host activity's intent extra "facultyId" and shows
 * it in a list without dividers. Both the first load and each refresh set the loading state and
 * then queue a SelectFacultyRequestAPI for that id with the shared API helper.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.vip.doctor.api.FacultyApi;

public class SelectFacultyListFragment extends AbsBaseListFragment{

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
    public void setFragmentType(int FragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The id is read once and stored in facultyId so that onRefresh can resend the same
        // request. Intent.getExtras() returns null when the intent has no extras, and the chained
        // call would then throw here.
        facultyId = getActivity().getIntent().getExtras().getString("facultyId");
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        FacultyApi.SelectFacultyRequestAPI request = new FacultyApi.SelectFacultyRequestAPI(this, facultyId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The base setup runs first. The cast assumes the content view is a ListView and throws
        // ClassCastException if it is not.
        super.init(savedInstanceState, contentView);
        ((ListView) contentView).setDividerHeight(0);
    }

    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        FacultyApi.SelectFacultyRequestAPI request = new FacultyApi.SelectFacultyRequestAPI(this, facultyId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

}
