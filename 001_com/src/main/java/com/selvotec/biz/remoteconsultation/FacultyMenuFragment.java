/*
 * Shows a two-column faculty menu: first-level faculties as keys, and each key's second-level
 * faculties as values, headed by an "all" entry. init reads colours and the host activity, then
 * loadData queues a GetMenuFacultyListApi request for the current area. initData takes a faculty
 * list, stores it and hands the parsed items to setData. Key and value clicks look up the chosen
 * faculty in the stored entity by position and pass its name and id to the hosting
 * RemoteConsulationDoctorListActivity. mKeySelected links parsing, key clicks and getKeyView, so
 * that only the selected key is drawn highlighted.
 */
package com.selvotec.biz.remoteconsultation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;
import com.selvotec.biz.remoteconsultation.api.GetMenuFacultyListApi;
import com.selvotec.ptt.knowledge.AbsPttBaseMapListFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class FacultyMenuFragment extends AbsPttBaseMapListFragment
{
    /**
     * Text colour of the selected key; mColorSelected is the gray background of unselected keys.
     */
    private int mColorKeySelected;
    private int mColorSelected;
    private int mColorWhite;
    private String mAllStr;
    /**
     * Area passed to the request; it stays empty until setArea is called.
     */
    private String area = "";
    private LayoutInflater mInflater;
    /**
     * Compared with String.valueOf(key) in getKeyView to decide which key is highlighted.
     */
    private String mKeySelected = "";
    RemoteConsulationDoctorListActivity doctorListActivity;
    GetFacultyListEntity getFacultyListEntity;
    
    @Override
    protected void init(final Bundle bundle) {
        this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        this.mInflater = LayoutInflater.from(this.getActivity());
        this.mColorWhite = this.getResources().getColor(R.color.white);
        this.mColorSelected = this.getResources().getColor(com.selvotec.android.R.color.common_bg_gray);
        this.mColorKeySelected = this.getResources().getColor(com.selvotec.android.R.color.common_title_bg);
        this.mAllStr = this.getString(com.selvotec.android.R.string.all);
        // The host must be a RemoteConsulationDoctorListActivity, otherwise this cast throws.
        doctorListActivity = (RemoteConsulationDoctorListActivity)this.getActivity();
        this.setKeyListSpacing(0);
        this.setValueListSpacing(0);
        this.setVerticalScrollBarEnabled(true);
        this.loadData();
    }
    
    /**
     * Inflates a fresh view on every call and never reuses keyView. The selected key gets
     * title-coloured text on white, while other keys get a gray background and keep the layout's
     * text colour.
     */
    public View getKeyView(final View keyView, final Object obj) {
        final View view = this.mInflater.inflate(com.selvotec.android.R.layout.biz_family_doctor_faculty_key, null);
        final TextView tvKey = this.getViewById(view, com.selvotec.android.R.id.tv_faculty_key);
        tvKey.setText(obj.toString());
        if (TextUtils.equals(this.mKeySelected, String.valueOf(obj))) {
            tvKey.setTextColor(this.mColorKeySelected);
            tvKey.setBackgroundColor(this.mColorWhite);
        }
        else {
            tvKey.setBackgroundColor(this.mColorSelected);
        }
        return view;
    }
    
    /**
     * Changing the area reloads the menu at once with the new filter.
     */
    public void setArea(final String area) {
        this.area = area;
        this.loadData();
    }
    
    /**
     * obj must be a SecondLevelFaculty. The view is tagged with it, so the entry can be read back
     * from the view.
     */
    public View getValuesView(final View valuesView, final Object obj) {
        final View view = this.mInflater.inflate(com.selvotec.android.R.layout.biz_family_doctor_faculty_value, null);
        final TextView tvValue = this.getViewById(view, com.selvotec.android.R.id.tv_faculty_value);
        final TextView tvConsultationNumber = this.getViewById(view, com.selvotec.android.R.id.tv_consultation_number);
        final GetFacultyListEntity.SecondLevelFaculty secondLevelFaculty = (GetFacultyListEntity.SecondLevelFaculty)obj;
        tvValue.setText(secondLevelFaculty.facultyName);
        // The count view never shows, even though the synthetic "all" entries carry a count.
        tvConsultationNumber.setVisibility(View.GONE);
        view.setTag(secondLevelFaculty);
        return view;
    }
    
    /**
     * Without a network only a toast is shown, and whatever menu is already displayed stays
     * unchanged.
     */
    public void loadData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(com.selvotec.android.R.string.no_internet);
        }
        else {
            final GetMenuFacultyListApi getMenuFacultyListApi = new GetMenuFacultyListApi(this, this.area);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getMenuFacultyListApi);
        }
    }
    
    @Override
    protected void onRefresh() {
        super.onRefresh();
        this.loadData();
    }
    
    /**
     * A null or empty list is ignored, which keeps the previously stored entity and the displayed
     * data.
     */
    public void initData(final GetFacultyListEntity getFacultyListEntity) {
        if (getFacultyListEntity != null && getFacultyListEntity.content != null && getFacultyListEntity.content.size() > 0) {
            this.getFacultyListEntity = getFacultyListEntity;
            this.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            this.setData(this.parsingData(getFacultyListEntity));
        }
    }
    
    /**
     * Mutates the entity it is given: each first-level faculty's own secondLevelFacultyList gains
     * the "all" entry at index 0. Because mapListDataItem.list is that same list object, displayed
     * value positions match the indexes onValuesClick later reads from the stored entity.
     */
    private List<MapListDataItem> parsingData(final GetFacultyListEntity getFacultyListEntity) {
        final List<MapListDataItem> list = new ArrayList<>();
        final List<GetFacultyListEntity.FirstLevelFaculty> content = getFacultyListEntity.content;
        for (final GetFacultyListEntity.FirstLevelFaculty firstLevelFaculty : content) {
            final MapListDataItem mapListDataItem = new MapListDataItem();
            mapListDataItem.t = firstLevelFaculty.facultyName;
            mapListDataItem.list = firstLevelFaculty.secondLevelFacultyList;
            // Each first-level faculty gets an "all" entry at the top of its sub-list
            final GetFacultyListEntity.SecondLevelFaculty secondLevelFaculty = new GetFacultyListEntity.SecondLevelFaculty();
            secondLevelFaculty.parentFacultyName = firstLevelFaculty.facultyName;
            secondLevelFaculty.facultyName = this.mAllStr;
            secondLevelFaculty.facultyId = firstLevelFaculty.facultyId;
            secondLevelFaculty.cnt = firstLevelFaculty.cnt;
            mapListDataItem.list.add(0, secondLevelFaculty);
            list.add(mapListDataItem);
        }
        // Each parse selects the first key again. initData guarantees content is non-empty here.
        this.mKeySelected = String.valueOf(list.get(0).t);
        return list;
    }
    
    @Override
    protected <T extends View> T getViewById(final View view, final int viewId) {
        return view.findViewById(viewId);
    }
    
    /**
     * keyPosition indexes content in the same order parsingData built the keys. mKeySelected is
     * updated so the next rendering of the keys highlights the clicked one.
     */
    public void onKeysClick(final int keyPosition, final Object obj) {
        final String facultyName = this.getFacultyListEntity.content.get(keyPosition).facultyName;
        final String facultyId = this.getFacultyListEntity.content.get(keyPosition).facultyId;
        this.doctorListActivity.setFirstFaculty(facultyName, facultyId);
        this.mKeySelected = obj.toString();
        this.setOnKeyClickIsRefresh(true);
    }
    
    /**
     * Position 0 is the "all" entry. Clicking it passes the parent faculty's id with the "all"
     * label as the name, for example keyPosition 1, position 0 gives content.get(1).facultyId.
     */
    public void onValuesClick(final int keyPosition, final int position, final Object obj) {
        final String facultyName = this.getFacultyListEntity.content.get(keyPosition).secondLevelFacultyList.get(position).facultyName;
        final String facultyId = this.getFacultyListEntity.content.get(keyPosition).secondLevelFacultyList.get(position).facultyId;
        this.doctorListActivity.setSecondFaculty(facultyName, facultyId);
    }

}
