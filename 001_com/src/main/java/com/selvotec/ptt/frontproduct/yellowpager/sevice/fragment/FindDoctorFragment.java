/*
 * Builds a find-doctor screen: a search bar, find-by-disease and find-by-hospital entries, count
 * labels, and one row per top-level faculty, each with a grid of sub-faculties. init injects the
 * views, shows the loading state, wires the click listeners and requests
 * "hospital_getFacultyList4FindDoctor". A successful response fills the counts, inflates a faculty
 * row for each faculty into mLlContainer, and then switches to the success state. A failed request
 * shows the shared error page. A refresh from the error page goes through onRefresh, which
 * requests the data again.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.FacultyDoctorListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.facultydoctor.activity.SearchByFacultyActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter.FindDoctorAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.FacultyListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;
import com.selvotec.ptt.search.SearchDoctorActivity;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorFragment extends AbsBaseFragment implements View.OnClickListener, IErrorPage {
    @InjectView(R.id.ll_find_by_disease)
    LinearLayout mLlFindByDisease;
    @InjectView(R.id.ll_find_by_hospital)
    LinearLayout mLlFindByHospital;
    @InjectView(R.id.ll_container)
    LinearLayout mLlContainer;
    @InjectView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.tv_disease_count)
    TextView mTvDiseaseCount;
    @InjectView(R.id.tv_hospital_count)
    TextView mTvHospitalCount;
    /**
     * Captured in init. The request callbacks check that it is non-null and not finishing before
     * they touch the views.
     */
    private FragmentActivity mActivity;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before mTvSearch is used and before setListener, because both need the injected
        // views.
        ButterKnife.inject(this, contentView);
        mTvSearch.setText("疾病 医生 科室 医院");
        // The 6528x status codes drive which layout the base fragment shows; the values used here
        // are FRAGMENT_STATUS_LOADING, FRAGMENT_STATUS_EMPTY, FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        mActivity = getActivity();
        setListener();
        loadData();
    }

    /**
     * Asynchronous: getClazz tells the request which entity type to parse. onSuccess hands the
     * parsed result to dealSuccess, which makes its own lifecycle checks.
     */
    private void loadData() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.api("hospital_getFacultyList4FindDoctor");
        requestBuilder.request(new RequestCallbackV3<FacultyListEntity>() {

            @Override
            public void onSuccess(APIRequest request, FacultyListEntity response) {
                dealSuccess(response);
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMsg) {
                // A failure that arrives after the activity is gone or finishing is dropped, and
                // the status is left unchanged.
                if (mActivity != null && !mActivity.isFinishing()) {
                    ErrorPageHelper.displayErrorPage(FindDoctorFragment.this, errorCode, errorMsg, null);
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                }
            }

            @Override
            public Class<FacultyListEntity> getClazz() {
                return FacultyListEntity.class;
            }
        });
    }


    private void setListener() {
        mRlSearch.setOnClickListener(this);
        mLlFindByDisease.setOnClickListener(this);
        mLlFindByHospital.setOnClickListener(this);
    }

    @Override
    protected void onRefresh() {
        // The base refresh runs first, then the faculty list is requested again.
        super.onRefresh();
        loadData();
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/FindDoctorFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Routes by the id of the clicked view; ids other than the three registered in setListener
        // are ignored.
        int i = v.getId();
        switch (i) {
            case R.id.rl_search:
                gotoSearch();
                break;
            case R.id.ll_find_by_disease:
                // Both entry clicks log under the same event id and differ only in the label.
                UmengUtil.umengClick(getActivity(), "app_shouyezhaoyisheng", "click", "anjibing");
                startFindDocByDisease();
                break;
            case R.id.ll_find_by_hospital:
                UmengUtil.umengClick(getActivity(), "app_shouyezhaoyisheng", "click", "anyiyuan");
                startFindDocByHospital();
                break;
        }
    }

    private void gotoSearch() {
        SearchDoctorActivity.startSearchDoctorActivity(getActivity(), 3);
    }

    private void startFindDocByDisease() {
        Intent intent = new Intent(getActivity(), SearchByDiseaseSortActivity.class);
        startActivity(intent);
    }

    private void startFindDocByHospital() {
        Intent intent = new Intent(getActivity(), SearchByHospitalActivity.class);
        startActivity(intent);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_find_doctor;
    }

    /**
     * Bindings are cleared after the base has destroyed the view, so no field keeps a detached
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Acts only while the activity is alive and not finishing and the fragment is visible;
     * otherwise the response is discarded and the loading state stays.
     */
    public void dealSuccess(FacultyListEntity response) {
        if (mActivity != null && !mActivity.isFinishing() && isVisible()) {
            // Fewer than five faculties counts as empty: with four faculties the empty state is
            // shown and no rows are built. A null response or null content also counts as empty.
            if (response == null || response.getContent() == null || response.getContent().getFaculty().size() < 5) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            FacultyListEntity.ContentEntity content = response.getContent();
            mTvDiseaseCount.setText(content.getDisease());
            mTvHospitalCount.setText(content.getHospital());
            final List<FacultyListEntity.ContentEntity.FacultyEntity> contentEntites = content.getFaculty();

            // The index i picks the faculty icon, so the order of the response decides which icon
            // each faculty gets.
            for (int i = 0; i < contentEntites.size(); i++) {
                final FacultyListEntity.ContentEntity.FacultyEntity facultyEntity = contentEntites.get(i);
                View rootView = mActivity.getLayoutInflater().inflate(R.layout.item_find_doctor_faculty, null, false);
                TextView tvFacultyName = (TextView) rootView.findViewById(R.id.tv_faculty_name);
                TextView tvFacultyCount = (TextView) rootView.findViewById(R.id.tv_faculty_count);
                XGridView gvFaculty = (XGridView) rootView.findViewById(R.id.gv_faculty);
                setFacultyIcon(i, tvFacultyName);
                tvFacultyCount.setText("(" + facultyEntity.getDoctorCount() + "位医生" + ")");
                tvFacultyName.setText(facultyEntity.getName());

                // Appends a synthetic "more" entry to the list from the response itself, so the
                // last grid cell is always that entry.
                final List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> secondListEntities = addMoreIconAtLast(facultyEntity.getSecondList());

                FindDoctorAdapter adapter = new FindDoctorAdapter(mActivity, secondListEntities);
                gvFaculty.setAdapter(adapter);
                gvFaculty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/FindDoctorFragment$2",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // With six sub-faculties the grid holds seven cells, and position 6 is the
                        // appended "more" cell.
                        FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity secondListEntity = secondListEntities.get(position);
                        boolean isClickMore = false;
                        if (position == secondListEntities.size() - 1) {
                            isClickMore = true;
                        }
                        if (isClickMore) {
                            UmengUtil.umengClick(getActivity(), "app_shouyezhaoyisheng", "click", "gengduo");
                        } else {
                            UmengUtil.umengClick(getActivity(), "app_shouyezhaoyisheng", "click", "erjikeshi");
                        }
                        // For the faculty named "其他科室", every cell opens the faculty search: a
                        // sub-faculty cell passes its name and "more" passes an empty string. In
                        // other faculties "more" searches by the faculty name, and a sub-faculty
                        // opens its doctor list by id and name.
                        if (facultyEntity.getName().equals("其他科室")) {
                            String secondName = "";
                            if (!isClickMore) {
                                secondName = secondListEntity.getName();
                            }
                            SearchByFacultyActivity.startActivity(mActivity, secondName);
                        } else if (isClickMore) {
                            SearchByFacultyActivity.startActivity(
                                    mActivity, facultyEntity.getName());
                        } else {
                            FacultyDoctorListActivity.startActivity(getActivity(), secondListEntity.getSecondFacultyId(), secondListEntity.getName());
                        }
                    }
                });
                mLlContainer.addView(rootView);
            }
            // Success is set only after every faculty row has been added.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    /**
     * Positions 0 through 6 get their own icons; position 7 and anything beyond share the
     * other-department icon.
     */
    private void setFacultyIcon(int position, TextView tvFacultyName) {
        int imageResourceId;
        switch (position) {
            case 0:
                imageResourceId = R.drawable.internalmedicine_icon;
                break;
            case 1:
                imageResourceId = R.drawable.surgery_department_icon;
                break;
            case 2:
                imageResourceId = R.drawable.woman_department_icon;
                break;
            case 3:
                imageResourceId = R.drawable.child_department_icon;
                break;
            case 4:
                imageResourceId = R.drawable.bonesurgery_department_icon;
                break;
            case 5:
                imageResourceId = R.drawable.eye_department_icon;
                break;
            case 6:
                imageResourceId = R.drawable.mouth_department_icon;
                break;
            case 7:
                imageResourceId = R.drawable.other_department_icon;
                break;
            default:
                imageResourceId = R.drawable.other_department_icon;
                break;
        }
        Drawable drawable = getResources().getDrawable(imageResourceId);
        // setCompoundDrawables draws only drawables that already have bounds, so they are set here
        // to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFacultyName.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Mutates and returns the same list it is given, so a null list fails here. The added entry
     * has empty grade and id, and a name wrapped in grey font markup.
     */
    private List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity>
    addMoreIconAtLast(List<FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity> secondListEntityList) {
        FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity secondListEntity = new FacultyListEntity.ContentEntity.FacultyEntity.SecondListEntity();
        secondListEntity.setGrade("");
        secondListEntity.setName("<font color='#969696'>更多 ></font>");
        secondListEntity.setSecondFacultyId("");
        secondListEntityList.add(secondListEntity);
        return secondListEntityList;
    }

    /**
     * Switches to the error state and shows the message in a long toast, but only while the
     * activity is alive and not finishing.
     */
    public void dealError(int errorCode, String msg) {
        if (mActivity != null && !mActivity.isFinishing()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
        }
    }

    @Override
    protected int getErrorLayout() {
        return ErrorPageHelper.getAbsFragmentErrorPageLayoutID();
    }

    @Override
    protected void onErrorLayoutInit(View rootView) {
    }

    @Override
    public void onErrorRefresh() {
        onRefresh();
    }

    /**
     * Gives ErrorPageHelper the base fragment's error page view to fill.
     */
    @Override
    public View getErrorViewLayout() {
        return getErrorPageLayout();
    }

    @Override
    public String getPageSource() {
        return "找医生--在首页点击找医生";
    }
}
