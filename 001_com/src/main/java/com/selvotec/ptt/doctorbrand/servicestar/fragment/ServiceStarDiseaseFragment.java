/*
 * Shows a disease's service-star doctors in one horizontal row. setDiseaseValue stores the disease
 * id and name. setServiceList uses the name in the title, so setDiseaseValue must be called first
 * for the title to show it. setServiceList converts each server entry into a ServiceStarEntity and
 * sizes a single-row GridView inside a horizontal scroll view, giving each doctor a fixed-width
 * column. Both setServiceList and setGridView return without doing anything while the fragment has
 * no activity.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.base.utils.UtilsContext;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankDiseaseActivity;
import com.selvotec.ptt.doctorbrand.servicestar.adapter.ServiceStarAdapter;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;
import com.selvotec.ptt.sickness.DiseaseBaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病列表中的服务之星Fragment
 */

public class ServiceStarDiseaseFragment extends AbsBaseFragment {
    @InjectView(R.id.grid)
    public GridView mGridView;

    @InjectView(R.id.ly_scrollview_service)
    public HorizontalScrollView mScrollView;

    @InjectView(R.id.tv_more_service_doctor)
    public TextView moreServiceDoctor;

    @InjectView(R.id.tv_disease_service_title)
    public TextView serviceTitle;

    /**
     * The same list is cleared and refilled on each setServiceList call, and every new adapter is
     * handed this same list object.
     */
    private List<ServiceStarEntity> serviceList = new ArrayList<>();
    private String diseaseId;
    private String diseaseName;


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Status FRAGMENT_STATUS_SUCCESS is set before the views are injected.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, contentView);
        // The listener reads diseaseId and diseaseName when the link is clicked, so a later
        // setDiseaseValue call still takes effect.
        moreServiceDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "doctor_servicestar_diseasepage_more");
                RankDiseaseActivity.startActivity(getActivity(), diseaseId, diseaseName);
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.brand_fragment_service_star_disease;
    }

    private void setGridView(List<DiseaseBaseEntity.WXServiceStarEntity> list) {
        // This returns once the fragment is detached, before the list is refilled and before the
        // display metrics are fetched.
        if (getActivity() == null) return;
        addToServiceList(list);
        int size = list.size();
        // Each column is 220 dp, converted to pixels with the screen density. For example, 3
        // doctors at density 2.0 give a grid 1320 px wide with 440 px columns. At density 1.5 the
        // same 3 doctors give 990 px and 330 px; the int cast drops any fraction.
        int length = 220;
        DisplayMetrics dm = UtilsContext.getCurrentDisplayMetrics(getActivity());
        float density = dm.density;
        int gridviewWidth = (int) (size * length * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mGridView.setLayoutParams(params);
        mGridView.setColumnWidth(itemWidth);
        // NO_STRETCH keeps the columns at exactly itemWidth. Setting the column count to the list
        // size puts every doctor in a single row, so the scroll view scrolls sideways.
        mGridView.setStretchMode(GridView.NO_STRETCH);
        mGridView.setNumColumns(size);
        // A new adapter is attached on every call rather than the old one being reused.
        ServiceStarAdapter adapter = new ServiceStarAdapter(getActivity(), serviceList);
        mGridView.setAdapter(adapter);
    }

    private void addToServiceList(List<DiseaseBaseEntity.WXServiceStarEntity> list) {
        serviceList.clear();
        // Every entry gets the same section label. Each doctor's count text is the format string
        // filled in with that doctor's experience value.
        String section = getString(R.string.brand_service_star_section);
        for (DiseaseBaseEntity.WXServiceStarEntity entity : list) {
            String count = getString(R.string.brand_service_star_patient_count_all, entity.getExperience());
            serviceList.add(new ServiceStarEntity(entity.getDoctorName(), entity.getDoctorGrade(), section, entity.getHospital(), count, entity.getImgUrl(), entity.getDoctorId(), HospitalHomeActivity.TYPE_DIEASE));
        }
    }

    public void setDiseaseValue(String diseaseId, String diseaseName) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
    }

    public void setServiceList(List<DiseaseBaseEntity.WXServiceStarEntity> list) {
        // Without an activity the fragment has no resources for getString, so nothing is updated.
        if (getActivity() == null) return;
        serviceTitle.setText(getString(R.string.brand_service_star_disease_title, diseaseName));
        setGridView(list);
    }
}
