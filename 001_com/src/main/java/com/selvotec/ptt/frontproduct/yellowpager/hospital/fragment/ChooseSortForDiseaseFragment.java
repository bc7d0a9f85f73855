/*
 * Loads a hospital's specialty diseases and shows them in the two-level choose-sort list of
 * AbsChooseSortFragment, with faculties as keys and their diseases as values. loadData queues
 * GetFacultyDiseaseAPI for the intent's HOSPITAL_ID, and the API reports back through
 * requestDataSuccess or requestDataFail. On success each faculty becomes a MapListDataItem passed
 * to setData. Tapping a disease records its name for highlighting and opens the doctor list for
 * that disease.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.AbsChooseSortFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalDiseaseDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.api.GetFacultyDiseaseAPI;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FacultyDiseaseListEntity;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @类描述: 医院专长 Fragment
 */
public class ChooseSortForDiseaseFragment extends AbsChooseSortFragment{

    /**
     * Name of the last tapped disease, empty until the first tap. getValuesView highlights any row
     * whose name equals it, so two diseases sharing a name are both highlighted.
     */
    private String selectedValue = "";

    @Override
    protected void loadData() {
        // Without a network no request is sent and the fragment goes to status FRAGMENT_STATUS_ERROR; otherwise
        // the disease list is requested for the hospital id passed in the activity intent.
        if(!NetWorkUtils.checkNetWork()){
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }else{
            HelperFactory.getInstance().getAPIHelper().putNewAPI(
                    new GetFacultyDiseaseAPI(this, getActivity().getIntent().getStringExtra("HOSPITAL_ID")));
        }
    }

    /**
     * Callback for GetFacultyDiseaseAPI. It returns early when there is no activity or the
     * activity is finishing, so no status or data is set on a screen that is closing.
     */
    public void requestDataSuccess(FacultyDiseaseListEntity entity){

        if(null == getActivity() || getActivity().isFinishing()){
            return;
        }
        // A null entity, null content or empty content all show status FRAGMENT_STATUS_EMPTY (the empty layout);
        // only a non-empty list sets FRAGMENT_STATUS_SUCCESS and fills the lists.
        if(null == entity || null == entity.getContent() || entity.getContent().isEmpty()){
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }else{
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            upDateUI(entity);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    private void upDateUI(FacultyDiseaseListEntity entity){

        List<MapListDataItem> mDatas = parseData(entity.getContent());
        setData(mDatas);
    }

    /**
     * Builds one MapListDataItem per FacultyDisease in input order, keyed by faculty and holding
     * the disease list as values.
     */
    private List<MapListDataItem> parseData(List<FacultyDiseaseListEntity.FacultyDisease> mFacultyDiseases){

        List<MapListDataItem> result = new ArrayList<>();
        for(FacultyDiseaseListEntity.FacultyDisease disease:mFacultyDiseases){
            result.add(new MapListDataItem<>(disease.getFaculty(), disease.getDisease()));
        }
        return result;
    }

    /**
     * Failures go to the base class's default error handling with the code and message unchanged.
     */
    public void requestDataFail(int errorCode, String msg){
        defaultErrorHandle(errorCode, msg);
    }

    @Override
    public View getValuesView(View convertView, Object obj) {

        View view = mInflater.inflate(R.layout.ptt_item_choose_sort_value , null);

        TextView sectionName = (TextView) view.findViewById(R.id.ptt_textview_section_name);
        TextView sectionNum = (TextView) view.findViewById(R.id.ptt_textview_section_num);

        FacultyDiseaseListEntity.Disease disease = (FacultyDiseaseListEntity.Disease)obj;
        sectionName.setText(disease.getDiseaseName());
        // The count gets the suffix 位, so a disease with 12 recommended doctors shows 12位.
        sectionNum.setText(disease.getRecommendDoctorCount() + "位");

        // Name and count of the selected disease are both drawn in blue_title, and all others in
        // black.
        if(selectedValue.equals(disease.getDiseaseName())){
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

        FacultyDiseaseListEntity.Disease disease = (FacultyDiseaseListEntity.Disease)obj;
        // The name is stored before the activity starts, so the row matches selectedValue when
        // rows are drawn again. The hospital name and id come from the same intent extras that
        // loadData reads.
        selectedValue = disease.getDiseaseName();
        HospitalDiseaseDoctorListActivity.startHospitalDiseaseDoctorListActivity(getActivity(), disease.getDiseaseName(),
                getActivity().getIntent().getStringExtra("HOSPITAL_NAME"), disease.getDiseaseKey(),
                getActivity().getIntent().getStringExtra("HOSPITAL_ID"), disease.getDiseaseId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page name matches the one in onPause, which pairs the two Umeng calls for this
        // page.
        UmengUtil.umengOnFragmentResume(this, "hospitalpage_characteristicsdiseasepage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "hospitalpage_characteristicsdiseasepage");
    }
}
