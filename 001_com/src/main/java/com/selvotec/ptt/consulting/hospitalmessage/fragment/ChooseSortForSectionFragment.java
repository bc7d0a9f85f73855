/*
 * Lists a hospital's departments grouped by category and opens the detail screen for the
 * department tapped. loadData requests the division list for the intent's HOSPITAL_ID.
 * getDataSuccess maps each category to its faculty list for the base class, and getValuesView
 * renders each FacultEntity with its doctor count. The tapped department's name is kept in
 * selectedValue, so rows built later show it highlighted.
 */
package com.selvotec.ptt.consulting.hospitalmessage.fragment;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.api.GetDivisionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.entity.DivisionEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.ptt.section.SectionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseSortForSectionFragment extends AbsChooseSortFragment {
    /**
     * Name of the last tapped department; it is empty at start, so nothing is highlighted.
     */
    private String selectedValue = "";

    @Override
    protected void loadData() {
        // With no network, no request is sent and only the error state is shown.
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDivisionAPI(this,getActivity().getIntent().getStringExtra("HOSPITAL_ID")));
        }
    }

    public void getDataSuccess(DivisionEntity bean) {
        // Drops any result that arrives once the activity is null or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null bean, null content or no categories all show the empty layout.
        if (null == bean || bean.content == null || bean.content.isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        updateUI(bean);
    }

    private void updateUI(DivisionEntity bean) {
        List<MapListDataItem> mDatas = parseData(bean.content);
        setData(mDatas);
    }


    private List<MapListDataItem> parseData(List<DivisionEntity.ContentEntity> source) {
        List<MapListDataItem> result = new ArrayList<>();
        for (DivisionEntity.ContentEntity contentEntity : source) {
            // The category is the key and its faculty list the values; for example, a category
            // with three faculties gives one item holding three rows.
            MapListDataItem item = new MapListDataItem(contentEntity.category,contentEntity.faculty);
            result.add(item);
        }
        return result;
    }

    public void getDataFail(int failCode, String msg) {
        defaultErrorHandle(failCode, msg);
    }

    @Override
    public View getValuesView(View convertView, Object valuesData) {
        View view = mInflater.inflate(R.layout.ptt_item_choose_sort_value, null);
        TextView sectionName = (TextView) view.findViewById(R.id.ptt_textview_section_name);
        TextView sectionNum = (TextView) view.findViewById(R.id.ptt_textview_section_num);
        DivisionEntity.FacultEntity facultEntity = (DivisionEntity.FacultEntity) valuesData;
        sectionName.setText(facultEntity.name);
        // doctorCount is already a string and is shown as sent, with the 位 suffix appended.
        sectionNum.setText(facultEntity.doctorCount + "位");
        // The row's name is matched against selectedValue; a matching row gets the highlight
        // colour and all others are black.
        if (selectedValue.equals(facultEntity.name)) {
            sectionName.setTextColor(getResources().getColor(R.color.blue_title));
            sectionNum.setTextColor(getResources().getColor(R.color.blue_title));
        } else {
            sectionName.setTextColor(getResources().getColor(R.color.black));
            sectionNum.setTextColor(getResources().getColor(R.color.black));
        }
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition,int valuesPosition,Object valuesData) {
        DivisionEntity.FacultEntity facultEntity = (DivisionEntity.FacultEntity) valuesData;
        selectedValue = facultEntity.name;
        // Opens the department detail screen with the department's name and id.
        SectionDetailActivity.startSectionDetailActivity(getActivity(), facultEntity.name, facultEntity.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause use the same page key, which keeps the tracking pair matched.
        UmengUtil.umengOnFragmentResume(this,"hospitalpage_departmentpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this,"hospitalpage_departmentpage");
    }
}
