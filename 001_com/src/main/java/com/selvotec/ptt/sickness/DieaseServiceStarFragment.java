/*
 * Shows a single horizontally scrolling row of doctor cards for one disease, together with a title
 * and a "more" link. The host first passes the disease id and name through setDiseaseValue. It
 * then hands the raw star entries to setServiceList, which sets the title, converts the entries
 * into serviceList and sizes the GridView so that each entry gets its own column. The "more" link,
 * wired in init, opens DiseaseServiceListActivity with the stored id and name, so both setters
 * must be called after init has injected the views.
 */
package com.selvotec.ptt.sickness;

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
import com.selvotec.ptt.consulting.doctorservicestar.activity.DiseaseServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.HospitalGridviewAdapter;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DieaseServiceStarFragment extends AbsBaseFragment {
    @Override
    public void setFragmentType(int type) {
    }

    @InjectView(R.id.tv_more_service_doctor)
    public TextView moreServiceDoctor;

    @InjectView(R.id.tv_disease_service_title)
    public TextView serviceTitle;

    @InjectView(R.id.grid)
    public GridView mGridView;
    @InjectView(R.id.ly_scrollview_service)
    public HorizontalScrollView mScrollView;
    /**
     * Backing list handed to HospitalGridviewAdapter; each setServiceList call clears it and fills
     * it again.
     */
    private List<ServiceStarEntity> serviceList = new ArrayList<ServiceStarEntity>();
    private String diseaseId;
    private String diseaseName;

    @Override
    protected void init(final Bundle savedInstanceState, View contentView) {
        // No request is made here: the status is set to success at once, and the content arrives
        // later through setServiceList.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        ButterKnife.inject(this, contentView);
        moreServiceDoctor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                UmengUtil.umengClick(getActivity(), "doctor_servicestar_diseasepage_more");
                DiseaseServiceListActivity.startActivity(getActivity(), diseaseId, diseaseName);
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_disease_servicestar_fragment;
    }

    /**
     * Each item is 220 dp wide, and the whole grid is exactly as wide as all its columns together,
     * so the enclosing HorizontalScrollView does the scrolling.
     */
    private void setGridView(List<DiseaseBaseEntity.WXServiceStarEntity> wxServiceStar) {
        addToServiceList(wxServiceStar);
        int size = wxServiceStar.size();
        int gridviewWidth = 0;
        int itemWidth = 0;
        int width = 220;

        // Without an attached activity the list is still rebuilt, but the grid is left unchanged.
        if (getActivity() != null) {
            DisplayMetrics dm = UtilsContext
                    .getCurrentDisplayMetrics(getActivity());
            float density = dm.density;

            // Converts dp to pixels with the screen density; for example, 3 entries at density 2.0
            // give 440 px columns and a 1320 px grid.
            gridviewWidth = (int) (size * width * density);
            itemWidth = (int) (width * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // 设置GridView的布局参数，主要是让它的宽度等于内容的宽度
            mGridView.setLayoutParams(params);
            mGridView.setColumnWidth(itemWidth); // 设置列表项宽
            mGridView.setStretchMode(GridView.NO_STRETCH);
            // One column per entry keeps every item on a single row.
            mGridView.setNumColumns(size); // 设置列数量=列表集合数
            HospitalGridviewAdapter adapter = new HospitalGridviewAdapter(
                    getActivity(), serviceList);
            mGridView.setAdapter(adapter);
        }
    }

    /**
     * Replaces the previous contents rather than appending to them; the department argument is a
     * fixed string, and the experience count is wrapped in fixed text.
     */
    private void addToServiceList(List<DiseaseBaseEntity.WXServiceStarEntity> wxServiceStar) {
        serviceList.clear();
        for (DiseaseBaseEntity.WXServiceStarEntity temp : wxServiceStar) {
            serviceList.add(new ServiceStarEntity(temp.getDoctorName(), temp.getDoctorGrade(), "科室", temp.getHospital(), "诊治过的患者:" + temp.getExperience() + "例", temp.getImgUrl(), temp.getDoctorId(), HospitalHomeActivity.TYPE_DIEASE));
        }
    }

    public void setDiseaseValue(String diseaseId, String diseaseName) {
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
    }

    public void setServiceList(List<DiseaseBaseEntity.WXServiceStarEntity> wxServiceStar) {
        // Relies on diseaseName from setDiseaseValue; if that was never called, the concatenation
        // starts with "null".
        serviceTitle.setText(diseaseName + "诊后服务星");
        setGridView(wxServiceStar);
    }

}
