/*
 * Shows a department's consultation doctors in a RefreshListView. init binds the views, reads the
 * section name and faculty id from the host's intent, asks the host activity for the hospital name
 * and queues a request for the first 20 doctors. The request's callbacks fill the list with the
 * doctor adapter, or with an empty-state adapter when there is no content or the call fails. Each
 * path calls notifyActivityGetDataStatus so a SectionDetailActivity host can count finished loads.
 * A header set earlier through setHeader is added when the list is filled, so setHeader has to run
 * before the response arrives; scroll events are passed on to an optional
 * OnListViewScrollListener.
 */
package com.selvotec.ptt.section;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.ConsultationDoctorListEntity;
import com.selvotec.ptt.consulting.hospitalmessage.DieaseEmptyAdapter;

import java.util.List;
import com.selvotec.ptt.frontproduct.yellowpager.section.view.RefreshListView;
import com.selvotec.ptt.frontproduct.yellowpager.section.interfaces.OnListViewScrollListener;
import com.selvotec.ptt.frontproduct.yellowpager.section.activity.SectionDetailNewNewActivity;
import android.view.ViewGroup;

/**
 * Implements OnScrollListener itself so it can be registered on listView in every callback path.
 */
public class SectionConsultationDoctorListFragment extends AbsBaseFragment implements AbsListView.OnScrollListener {
    /**
     * Stays null until setHeader is called; while null, no header row is added.
     */
    private View mHeader;
    private String hospitalFacultyId;
    private String sectionName;
    private List<ConsultationDoctorListEntity.DoctorInfo> doctorInfoList;
    private String hospitalName;
    /**
     * Optional; while null, scroll events are dropped.
     */
    private OnListViewScrollListener listener;

    /**
     * Filled by ButterKnife.inject in init through the generated ViewInjector.
     */
    @InjectView(R.id.mylistview)
    public  RefreshListView listView;

    @Override
    protected int getContentLayout() {
        return R.layout.layout_listview_temp;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run before anything touches listView.
        ButterKnife.inject(this, contentView);
        // Reports success at once rather than waiting for the request.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        // Extras under the keys used by SectionDetailActivity.startSectionDetailActivity.
        sectionName = getActivity().getIntent().getStringExtra("sectionName");
        hospitalFacultyId = getActivity().getIntent().getStringExtra("hospitalFacultyId");
        // The host is SectionDetailActivity or the newer department page, SectionDetailNewNewActivity.
        hospitalName = getActivity() instanceof SectionDetailActivity
                ? ((SectionDetailActivity) getActivity()).getHospitalName()
                : ((SectionDetailNewNewActivity) getActivity()).getHospitalName();

        // Hands the request to the shared API helper; its onSuccess or onError later runs with
        // this fragment as reference.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetRecommondDoctorListAPI(this, hospitalFacultyId));
    }

    public void initListView(){
        // The header is added before setAdapter, the order that older ListView versions require.
        listView.setOnScrollListener(this);
        if (mHeader != null){
            listView.addHeaderView(mHeader);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // Built over doctorInfoList, which onSuccess assigns just before calling this method.
        SectionConsultationDoctorAdapter adapter = new SectionConsultationDoctorAdapter(getActivity(), doctorInfoList);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests the first page of up to 20 doctors for the faculty, with hospitalId sent empty, and
     * parses the reply into ConsultationDoctorListEntity.
     */
    class GetRecommondDoctorListAPI extends AbsAPIRequestNew<SectionConsultationDoctorListFragment, ConsultationDoctorListEntity> {
        public GetRecommondDoctorListAPI(SectionConsultationDoctorListFragment reference, String hospitalFacultyId) {
            super(reference);
            putParams("hospitalFacultyId", hospitalFacultyId);
            // Parameters are strings: 1 + "" becomes "1".
            putParams("nowPage", 1 + "");
            putParams("pageSize", 20 + "");
            putParams("hospitalId", "");
        }

        @Override
        public Class<ConsultationDoctorListEntity> getClazz() {
            return ConsultationDoctorListEntity.class;
        }

        @Override
        public String getApi() {
            return "consultationext_getBusinessDoctorListByHospital";
        }

        @Override
        public void onSuccess(SectionConsultationDoctorListFragment reference, ConsultationDoctorListEntity consultationDoctorListEntity) {
            // Any non-null content, even an empty list, takes the doctor-adapter path and gives
            // zero rows; only a missing entity or missing content shows the empty-state adapter.
            if (consultationDoctorListEntity != null && consultationDoctorListEntity.content != null) {
                reference.notifyActivityGetDataStatus();
                reference.doctorInfoList = consultationDoctorListEntity.content;
                reference.initListView();
            }else{
                // This branch reads listView and mHeader from the enclosing fragment directly
                // instead of through reference.
                listView.setOnScrollListener(reference);
                if (mHeader != null) {
                    listView.addHeaderView(mHeader);
                }
                DieaseEmptyAdapter emptyAdapter = new DieaseEmptyAdapter(HelperFactory.getInstance().getContext());
                listView.setAdapter(emptyAdapter);
                emptyAdapter.notifyDataSetChanged();
                reference.notifyActivityGetDataStatus();
            }
        }

        @Override
        public void onError(SectionConsultationDoctorListFragment reference, int errorCode, String errorMsg) {
            ToastUtil.shortShow(errorMsg);
            // If the host is gone or finishing, or the list is not bound, only the toast is shown
            // and the activity is not notified.
            if (getActivity() != null && !getActivity().isFinishing() && listView != null && reference != null){
                listView.setOnScrollListener(reference);
                if (mHeader != null) {
                    listView.addHeaderView(mHeader);
                }
                DieaseEmptyAdapter emptyAdapter = new DieaseEmptyAdapter(HelperFactory.getInstance().getContext());
                listView.setAdapter(emptyAdapter);
                reference.notifyActivityGetDataStatus();
            }
        }
    }

    /**
     * 设置滑动监听的接口
     *
     * @param listener
     */
    public void setListViewOnScrollListener(OnListViewScrollListener listener) {
        this.listener = listener;
    }

    /**
     * 滑动到指定位置
     *
     * @param scrollTo
     */
    public void scrollTo(int scrollTo) {
        // scrollTo(0) while row 1 or later is already first on screen leaves the list where it is;
        // otherwise row 1, the first row after a header, is placed scrollTo pixels below the top,
        // e.g. 120 puts it 120 px down.
        if (scrollTo == 0 && listView.getFirstVisiblePosition() >= 1) {
            return;
        }
        listView.setSelectionFromTop(1, scrollTo);
    }

    /**
     * An empty header of the given height, leaving room for the page's basic information above the
     * list.
     */
    public void setHeader(int headerHeight) {
        // A blank view whose only job is to take up headerHeight pixels at the top of the list.
        mHeader = new View(HelperFactory.getInstance().getContext());
        mHeader.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
    }

    /**
     * 判断header是否是简短header
     *
     * @param isHeaderShort
     * @param isServiceStarSection
     */
    public void setHeader(boolean isHeaderShort, boolean isServiceStarSection) {
        // Picks one of four layouts: with isServiceStarSection true, ptt_layout_header_short or
        // layout_header_section; with it false, the two _servicestar_section variants, chosen by
        // isHeaderShort.
        if (isServiceStarSection) {
            if (isHeaderShort) {
                mHeader = View.inflate(HelperFactory.getInstance().getContext(),
                        R.layout.ptt_layout_header_short,
                        null);
            } else {
                mHeader = View.inflate(HelperFactory.getInstance().getContext(),
                        R.layout.layout_header_section,
                        null);
            }
        }else{
            if (isHeaderShort) {
                mHeader = View.inflate(HelperFactory.getInstance().getContext(),
                        R.layout.ptt_layout_header_short_servicestar_section,
                        null);
            } else {
                mHeader = View.inflate(HelperFactory.getInstance().getContext(),
                        R.layout.layout_header_section_servicestar_section,
                        null);
            }
        }
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null) {
                // Passes each scroll on with the fixed extra argument 2.
                listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, 2);
        }
    }

    /**
     * 通知 Activity，异步任务完成
     */
    public  void notifyActivityGetDataStatus(){
        // Only a SectionDetailActivity host counts the call; under any other host nothing happens.
        if (getActivity() instanceof SectionDetailActivity) {
            ((SectionDetailActivity) getActivity()).notifyActivityGetDataStatus();
        }
    }
}
