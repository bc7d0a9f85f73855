/*
 * Shows doctors recommended in place of a given doctor. It requests a suggestion list for the
 * doctorId and source kind, then builds up to three sections: hospital department, province and
 * city, and nationwide. Each section is a RecommendDoctorViewHolder appended to layout_content in
 * that order. The response is kept in entity so each section's more listener can later read its
 * filter values and open FacultyDoctorListActivity, passing fewer filters as the scope widens.
 */
package com.selvotec.biz.netconsult;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.biz.netconsult.adapter.RecommendDoctorViewHolder;
import com.selvotec.biz.netconsult.entity.NetConsultRecommendEntity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐医生(本院同科室 + 省内同科室 + 全国同科室)
 */
public class NetConsultRecommendActivity extends BaseActivity {

    /**
     * Keys shared by startActivity and getExtras; the source value is sent to the server as
     * bizType.
     */
    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final String KEY_DOCTOR_NAME = "doctorName";
    private static final String KEY_SOURCE_FROM = "sourceForm";

    private TextView tvTopHintLine2;
    private LinearLayout layoutContent;
    private String doctorId;
    private String doctorName;
    private String sourceForm;
    private long requestId;
    /**
     * Last response with non-null content. The more listeners read it and do nothing while it is
     * still null.
     */
    private NetConsultRecommendEntity entity;
    /**
     * Holders are created only for sections that have doctors, so any of them can stay null.
     */
    private RecommendDoctorViewHolder localDoctorHolder;
    private RecommendDoctorViewHolder provinceDoctorHolder;
    private RecommendDoctorViewHolder facultyDoctorHolder;

    public static void startActivity(Context context, String doctorId, String doctorName, String sourceFrom) {
        Intent intent = new Intent(context, NetConsultRecommendActivity.class);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_DOCTOR_NAME, doctorName);
        intent.putExtra(KEY_SOURCE_FROM, sourceFrom);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_consult_recommend;
    }

    @Override
    protected void onViewCreated(View v) {
        getExtras();
        layoutContent = (LinearLayout) v.findViewById(R.id.layout_content);
        tvTopHintLine2 = (TextView) v.findViewById(R.id.tv_top_hint_line2);
        // The hint is formatted with doctorName from the intent and shown before any data loads.
        tvTopHintLine2.setText(getString(R.string.recommend_doctor_top_hint_line2, doctorName));
        getDataRequest();
    }

    private void getExtras() {
        Intent intent = getIntent();
        doctorId = intent.getStringExtra(KEY_DOCTOR_ID);
        doctorName = intent.getStringExtra(KEY_DOCTOR_NAME);
        sourceForm = intent.getStringExtra(KEY_SOURCE_FROM);
    }

    private void getDataRequest() {
        // setStatus(2) before the request and 3 on success switch the base page state; requestId
        // is kept so the reply can be matched.
        setStatus(2);
        BaseRequest.Builder builder = newRequestBuilder()
                .clazz(NetConsultRecommendEntity.class)
                .api("netcase_getSuggestionDoctorList")
                .put("doctorId", doctorId)
                .put("bizType", sourceForm)
                .callback(this);
        requestId = builder.request();
    }

    @Override
    public void onReload() {
        getDataRequest();
    }

    @Override
    protected void onRequestSuccess(long requestId, BaseRequest request, ResponseEntity response) {
        setStatus(3);
        // Status is set for any success, but only the reply with the matching id is cast and
        // rendered.
        if (this.requestId == requestId) {
            setViewData((NetConsultRecommendEntity) response);
        }
    }

    // 设置数据源
    private void setViewData(NetConsultRecommendEntity response) {
        // With null content nothing is added and entity keeps its previous value.
        if(response.content != null) {
            entity = response;
            // Each section is skipped when its list is null or empty, and its more button shows
            // only when the matching isShowLocalMore, isShowProvinceMore or isShowCountryMore
            // check allows it.
            NetConsultRecommendEntity.Content content = response.content;
            // 本地同科室介绍
            if(content.localDoctorList != null && content.localDoctorList.size() > 0) {
                localDoctorHolder = new RecommendDoctorViewHolder(this);
                localDoctorHolder.setTitle(content.hospitalName + content.facultyName + "推荐医生");
                localDoctorHolder.setIsShowMoreButton(content.isShowLocalMore());
                localDoctorHolder.setDoctorList(content.localDoctorList);
                // The more listeners are field initializers, so they already exist when
                // setViewData hands them to the holders.
                localDoctorHolder.setOnMoreClickListener(localMoreClick);
                View localDoctorView = localDoctorHolder.getView();
                layoutContent.addView(localDoctorView);
            }

            // 省内同科室介绍
            if(content.provinceDoctorList != null && content.provinceDoctorList.size() > 0) {
                provinceDoctorHolder = new RecommendDoctorViewHolder(this);
                provinceDoctorHolder.setTitle(content.filterProvince + content.filterCity + content.facultyName + "推荐医生");
                provinceDoctorHolder.setIsShowMoreButton(content.isShowProvinceMore());
                provinceDoctorHolder.setDoctorList(content.provinceDoctorList);
                provinceDoctorHolder.setOnMoreClickListener(provinceMoreClick);
                View provinceDoctorView = provinceDoctorHolder.getView();
                layoutContent.addView(provinceDoctorView);
            }

            // 全国同科室介绍
            if(content.countryList != null && content.countryList.size() > 0) {
                facultyDoctorHolder = new RecommendDoctorViewHolder(this);
                facultyDoctorHolder.setTitle(content.facultyName + "推荐医生");
                facultyDoctorHolder.setIsShowMoreButton(content.isShowCountryMore());
                facultyDoctorHolder.setDoctorList(content.countryList);
                facultyDoctorHolder.setOnMoreClickListener(facultyMoreClick);
                View facultyDoctorView = facultyDoctorHolder.getView();
                layoutContent.addView(facultyDoctorView);
            }
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("推荐医生");
    }

    // 本地同科室查看全部
    private View.OnClickListener localMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultRecommendActivity$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Local more passes the narrowest filter: department, province, city, hospital
            // department id and hospital name.
            if(entity != null && entity.content != null) {
                NetConsultRecommendEntity.Content content = entity.content;
                FacultyDoctorListActivity.startActivity(
                        NetConsultRecommendActivity.this,
                        content.filterFacultyId,
                        content.facultyName,
                        content.filterProvince,
                        content.filterCity,
                        content.filterHospitalFacultyId,
                        content.hospitalName);
            }

        }
    };

    // 省内同科室查看全部
    private View.OnClickListener provinceMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultRecommendActivity$2", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Province more drops the hospital filters and keeps department, province and city.
            if(entity != null && entity.content != null) {
                NetConsultRecommendEntity.Content content = entity.content;
                FacultyDoctorListActivity.startActivity(
                        NetConsultRecommendActivity.this,
                        content.filterFacultyId,
                        content.facultyName,
                        content.filterProvince,
                        content.filterCity);
            }
        }
    };

    // 全国同科室查看全部
    private View.OnClickListener facultyMoreClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/NetConsultRecommendActivity$3", "onClick",
                    "onClick(Landroid/view/View;)V");
            // Nationwide more passes only the department id and name.
            if(entity != null && entity.content != null) {
                NetConsultRecommendEntity.Content content = entity.content;
                FacultyDoctorListActivity.startActivity(
                        NetConsultRecommendActivity.this,
                        content.filterFacultyId,
                        content.facultyName);
            }
        }
    };

}
