/*
 * Loads a hospital's departments and shows them in the AbsChooseSortFragment two-level list, with
 * categories as keys and their departments as values. loadData queues GetDivisionAPI for the
 * intent's HOSPITAL_ID, and the result arrives in getDataSuccess or getDataFail. On success each
 * category is mapped to a MapListDataItem for setData. Tapping a department remembers its name for
 * highlighting and opens that department's detail page by name and id.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetDivisionAPI;
import com.selvotec.ptt.consulting.hospitalmessage.entity.DivisionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 医院科室 Fragment
 */
public class ChooseSortForSectionFragment extends AbsChooseSortFragment{

    /**
     * Name of the last tapped department, compared by name in getValuesView. It starts empty, so
     * nothing is highlighted at first.
     */
    private String selectedValue = "";

    @Override
    protected void loadData() {
        // With no network the fragment shows status FRAGMENT_STATUS_ERROR and sends no request; otherwise
        // departments are requested for the intent's hospital id.
        if(!NetWorkUtils.checkNetWork()){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }else{
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new GetDivisionAPI(this, getActivity().getIntent().getStringExtra("HOSPITAL_ID")));
        }
    }

    /**
     * Result callback for GetDivisionAPI. Nothing is changed when the activity is gone or
     * finishing.
     */
    public void getDataSuccess(DivisionEntity entity){

        if(null == getActivity() || getActivity().isFinishing()){
            return;
        }
        // A null entity or a null or empty content list shows the empty layout.
        if(null == entity || null == entity.content || entity.content.isEmpty()){
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }else{
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            updateUI(entity);
        }
    }

    private void updateUI(DivisionEntity entity){

        List<MapListDataItem> mDatas = parseData(entity.content);
        setData(mDatas);
    }

    /**
     * Makes one MapListDataItem per ContentEntity, keyed by category and holding its faculty list,
     * in the order received.
     */
    private List<MapListDataItem> parseData(List<DivisionEntity.ContentEntity> source){

        List<MapListDataItem> result = new ArrayList<>();
        for(DivisionEntity.ContentEntity contentEntity:source){
            MapListDataItem item = new MapListDataItem<>(contentEntity.category, contentEntity.faculty);
            result.add(item);
        }
        return result;
    }

    /**
     * The error code and message go straight to the base class's default handling.
     */
    public void getDataFail(int errorCode, String msg){
        defaultErrorHandle(errorCode, msg);
    }

    @Override
    public View getValuesView(View convertView, Object obj) {

        View view = mInflater.inflate(R.layout.ptt_item_choose_sort_value , null);

        TextView sectionName = (TextView) view.findViewById(R.id.ptt_textview_section_name);
        TextView sectionNum = (TextView) view.findViewById(R.id.ptt_textview_section_num);

        // Values are FacultEntity objects, as parseData placed them in each item.
        DivisionEntity.FacultEntity facultEntity = (DivisionEntity.FacultEntity)obj;
        sectionName.setText(facultEntity.name);
        // A doctorCount of 5 displays as 5位.
        sectionNum.setText(facultEntity.doctorCount + "位");

        // Both text views turn blue_title for the selected department and black otherwise.
        if(selectedValue.equals(facultEntity.name)){
            sectionName.setTextColor(getResources().getColor(R.color.blue_title));
            sectionNum.setTextColor(getResources().getColor(R.color.blue_title));
        }else{
            sectionName.setTextColor(getResources().getColor(com.example.payui.R.color.black));
            sectionNum.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        return view;
    }

    @Override
    public void onValuesClick(int keyPosition, int valuePosition, Object obj) {

        DivisionEntity.FacultEntity facultEntity = (DivisionEntity.FacultEntity)obj;
        // Recorded before leaving, so the tapped department is highlighted when rows are drawn
        // again.
        selectedValue = facultEntity.name;
        // 点击后进入科室详情页
        SectionDetailNewNewActivity.startSectionDetailActivity(getActivity(),facultEntity.name,facultEntity.id);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same page name, so the resume and pause events pair up.
        UmengUtil.umengOnFragmentResume(this, "hospitalpage_departmentpage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "hospitalpage_departmentpage");
    }
}
