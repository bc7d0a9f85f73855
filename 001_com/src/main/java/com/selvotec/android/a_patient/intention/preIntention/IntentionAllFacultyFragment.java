/*
 * Builds a two-column list of departments: the left column holds categories and the right column
 * holds the departments of the selected category. init marks the screen successful and fetches the
 * list for the current user. The reply becomes one MapListDataItem per category, with the first
 * category preselected. Tapping a category highlights it and refreshes; tapping a department opens
 * IntentHelpFindDoctorActivity in "initByFaculty" mode with that department's name and id. Without
 * network, loading does nothing and department taps only show a toast.
 */
package com.selvotec.android.a_patient.intention.preIntention;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.AllFacultyEnitity;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 意向分流 -所有科室
 */
public class IntentionAllFacultyFragment extends AbsPttBaseMapListFragment {

    private LayoutInflater mInflater;
    /**
     * Name of the highlighted category, compared by equals against each key object. It starts
     * empty, so nothing is highlighted until data arrives.
     */
    private String selectedKeyPosition = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        // Success is set before any data arrives, so the list area is shown, empty, while the
        // request runs.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mInflater = LayoutInflater.from(getActivity());
        setKeyListSpacing(0);
        setValueListSpacing(0);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View getKeyView(View cView, Object o) {
        // Inflates a fresh row each time and ignores cView. The selected category gets a white
        // background and the others light grey 0xfff0f0f0.
        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_key, null);
        TextView firstName = (TextView) view.findViewById(R.id.ptt_item_keyname_tv);
        firstName.setText(o.toString());
        if (selectedKeyPosition.equals(o)) {
            firstName.setBackgroundColor(Color.WHITE);
        } else {
            firstName.setBackgroundColor(0xfff0f0f0);
        }
        return view;
    }

    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        // Stores the tapped category and asks the base list to refresh, so getKeyView redraws the
        // highlight.
        selectedKeyPosition = obj.toString();
        setOnKeyClickIsRefresh(true);
    }

    @Override
    public View getValuesView(View cView, Object object) {
        View view = mInflater.inflate(R.layout.ptt_item_search_by_disease_value, null);
        TextView valueName = (TextView) view.findViewById(R.id.ptt_item_valuename_tv);
        // Values are the FacultyInfo entries that parsingData places in MapListDataItem.list.
        AllFacultyEnitity.SectionSortItem.FacultyInfo keyword = (AllFacultyEnitity.SectionSortItem.FacultyInfo) object;
        valueName.setText(keyword.facultyName);
        view.setOnClickListener(new OnValuesClickListenter(this, keyword));
        return view;
    }
    /**
     * Listener created per value row, holding the fragment and one department.
     */
    private static class OnValuesClickListenter implements View.OnClickListener {
        private AllFacultyEnitity.SectionSortItem.FacultyInfo info;
        private IntentionAllFacultyFragment fragment;
        OnValuesClickListenter(IntentionAllFacultyFragment fragment, AllFacultyEnitity.SectionSortItem.FacultyInfo info) {
            this.info = info;
            this.fragment =fragment;
        }
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            // Passes the clicked view, together with this listener's class and method descriptor,
            // to MobileDispatcher.monitorListener before handling the tap.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/android/a_patient/intention/preIntention/IntentionAllFacultyFragment$OnValuesClickListenter",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.customRectangleShow(R.string.no_internet);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("facultyName", info.facultyName);
                bundle.putString("facultyId", info.facultyId);
                IntentHelpFindDoctorActivity.startActivity(fragment.getActivity(), "initByFaculty", bundle);
            }
        }
    }


    public void loadData() {
        if (NetWorkUtils.isNetworkConnected()) {
            // The user id is converted to a String for the request parameter.
            LoadDataRequest request = new LoadDataRequest(this, "" + User.newInstance().getUserId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    public void updateUI(AllFacultyEnitity entity) {

        List<MapListDataItem> dataList = parsingData(entity);
        setData(dataList);

    }

    private List<MapListDataItem> parsingData(AllFacultyEnitity entity) {

        List<MapListDataItem> dList = new ArrayList<MapListDataItem>();
        List<AllFacultyEnitity.SectionSortItem> kList = entity.content;
        for (AllFacultyEnitity.SectionSortItem kw : kList) {
            MapListDataItem item = new MapListDataItem<>();
            item.t = kw.category;
            item.list = kw.faculty;
            dList.add(item);
        }
        // Preselects the first category. onSuccess only calls updateUI when content has at least
        // one entry, so get(0) has an element there.
        selectedKeyPosition = dList.get(0).t.toString();
        return dList;
    }

    private static class LoadDataRequest extends AbsAPIRequestNew<IntentionAllFacultyFragment, AllFacultyEnitity> {

        public LoadDataRequest(IntentionAllFacultyFragment reference, String userId) {
            super(reference);
            putParams("userId", userId);

        }

        @Override
        public Class<AllFacultyEnitity> getClazz() {
            return AllFacultyEnitity.class;
        }

        @Override
        public String getApi() {
            return "intention_getFacultyList";
        }

        @Override
        public void onSuccess(IntentionAllFacultyFragment fragment, AllFacultyEnitity entity) {
            // A null or empty reply leaves the screen unchanged.
            if (entity != null && entity.content != null
                    && entity.content.size() > 0) {
                fragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                fragment.updateUI(entity);
            }
        }

        @Override
        public void onError(IntentionAllFacultyFragment knowlegeAddKeywordFragment, int errorCode, String msg) {
            knowlegeAddKeywordFragment.defaultErrorHandle(errorCode, msg);
        }
    }
}
