/*
 * Lists a hospital's diseases grouped under faculties and opens a doctor list for the disease
 * tapped. loadData sends one request for the HOSPITAL_ID in the host activity's intent.
 * requestDataSuccess turns the result into key/values items for the base class, which then asks
 * getValuesView to build each disease row. A tap stores the disease name in selectedValue, so rows
 * built afterwards show it in the highlight colour, and then starts the doctor list activity.
 */
package com.selvotec.ptt.consulting.hospitalmessage.fragment;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitaldiseasedoctor.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.consulting.hospitalmessage.api.GetFacultyDiseaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FacultyDiseaseListEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有病症
 */

public class ChooseSortForDiseaseFragment extends AbsChooseSortFragment {
    /**
     * Name of the last tapped disease; it is empty until the first tap, so no row matches it at
     * start.
     */
    private String selectedValue = "";

    @Override
    protected void loadData() {
        // Without a network no request is sent, and the fragment shows its error state.
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetFacultyDiseaseAPI(this, getActivity().getIntent().getStringExtra("HOSPITAL_ID")));
        }
    }

    public void requestDataSuccess(FacultyDiseaseListEntity json) {
        // A result that arrives after the activity is gone or finishing is dropped, since the
        // views it would update are being torn down.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A null result, null content or an empty list all show the empty layout instead of an
        // empty list.
        if (null == json || json.getContent() == null || json.getContent().isEmpty()) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        upDateUI(json);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    private void upDateUI(FacultyDiseaseListEntity json) {
        List<MapListDataItem> mDatas = parseData(json.getContent());
        setData(mDatas);
    }


    /**
     * Builds one item per faculty entry, with the faculty as the key and its disease list as the
     * values; getValuesView later casts each value to Disease.
     */
    private List<MapListDataItem> parseData(List<FacultyDiseaseListEntity.FacultyDisease> mFacultyDiseases) {
        List<MapListDataItem> result = new ArrayList<>();
        for (FacultyDiseaseListEntity.FacultyDisease facultyDisease : mFacultyDiseases) {
            result.add(new MapListDataItem(facultyDisease.getFaculty(), facultyDisease.getDisease()));
        }
        return result;
    }

    public void requestDataFail(int failCode, String msg) {
        defaultErrorHandle(failCode, msg);
    }

    @Override
    public View getValuesView(View convertView, Object valuesData) {
        View view = mInflater.inflate(R.layout.ptt_item_choose_sort_value, null);
        TextView sectionName = (TextView) view.findViewById(R.id.ptt_textview_section_name);
        TextView sectionNum = (TextView) view.findViewById(R.id.ptt_textview_section_num);
        FacultyDiseaseListEntity.Disease disease = (FacultyDiseaseListEntity.Disease) valuesData;
        sectionName.setText(disease.getDiseaseName());
        // The count is shown with the 位 suffix, so a count of 12 renders as 12位.
        sectionNum.setText(disease.getRecommendDoctorCount() + "位");
        // Rows are matched by name, so two diseases with the same name are both coloured once
        // either one is tapped.
        if (selectedValue.equals(disease.getDiseaseName())) {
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
        FacultyDiseaseListEntity.Disease disease = (FacultyDiseaseListEntity.Disease) valuesData;
        selectedValue = disease.getDiseaseName();
        // Passes the disease name and key, together with the hospital name and id read from the
        // host intent extras.
        HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(getActivity(), disease.getDiseaseName(), getActivity().getIntent().getStringExtra("HOSPITAL_NAME"), disease.getDiseaseKey(), getActivity().getIntent().getStringExtra("HOSPITAL_ID"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page key as onPause so the start and end reports pair up.
        UmengUtil.umengOnFragmentResume(this,"hospitalpage_characteristicsdiseasepage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this,"hospitalpage_characteristicsdiseasepage");
    }


}
