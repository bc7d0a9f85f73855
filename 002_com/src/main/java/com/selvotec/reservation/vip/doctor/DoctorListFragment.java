/*
 * Loads pages of recommended doctors into a drag-to-refresh list hosted in DoctorListActivity,
 * reading the launch source, ids and area from that activity's intent. Search launches query
 * DoctorListBySearchApi with a keyword. Other launches query RecommendDoctorListApi with the
 * current hospital, faculty, disease, time and condition filters. Results return through
 * callbackBindData, which replaces the list on page 1 and appends on later pages. The init*Data
 * methods pass popup data up to the activity, and filter changes from the activity reset to page 1
 * before reloading.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.adapter.DoctorListAdapterItem;
import com.selvotec.reservation.vip.doctor.api.DoctorListApi;
import com.selvotec.reservation.vip.doctor.api.RecommendDoctorListApi;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 评档榜  医生列表Fragment
 */
public class DoctorListFragment extends AbsBaseDragListFragment {

	/**
	 * One-based page number, set back to 1 by refresh and by every filter change, and raised by
	 * onNextPage.
	 */
	private int mPageIndex = 1;
	/**
	 * Mirrors the rows given to the adapter so that onItemClick can map a position to a doctor.
	 */
	private List<RecommendDoctorListEntity.DoctorInfo> mDoctorInfoList;
	public int source;
	private String area;
	private DoctorListActivity activity;
	/**
	 * Current filters sent with every RecommendDoctorListApi request; each stays null until set
	 * from the intent or from a popup pick.
	 */
	private String hospitalId,facultyId,diseaseId,time,condition;
	/**
	 * Set true whenever a request is queued, and nothing here sets it back. While it is true, the
	 * activity refuses to open popups.
	 */
	private boolean isDoingRequest;
	private TextView bottomText;
	/**
	 * Request types passed to RecommendDoctorListApi: launches use the first two, and filter
	 * changes and paging use the last two.
	 */
	public static final int INIT_DATA_DOCTOR_FROM_HOSPITAL = 0;
	public static final int INIT_DATA_FACULTY_OR_DESEASE = 1;
	public static final int RELOAD_BY_HOSPITAL_OR_FACULTY = 2;
	public static final int RELOAD_LIST = 3;
	private String searchKey;
    /**
     * Returned by getMode: callbackBindData sets 2 while more pages remain and 4 on the last page.
     * Search launches never change it.
     */
    private int mode = 2;

	@Override
	protected int getHeaderLayout() {
		return 0;
	}

	@Override
	protected int getFooterLayout() {
		return R.layout.biz_vip_doctorlist_footer;
	}
	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new DoctorListAdapterItem();
	}
	@Override
	protected void onInitFooter(View footerView) { //注意在可见之前调用
        bottomText = (TextView) footerView.findViewById(R.id.tv_more_or_nomore);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		area = getActivity().getIntent().getStringExtra("area");
		source = getActivity().getIntent().getIntExtra("source",DoctorListActivity.FROM_SEARCH);
		// The cast ties this fragment to DoctorListActivity; any other host throws
		// ClassCastException.
		activity = (DoctorListActivity) getActivity();
		setDividerHeight(0);
		mDoctorInfoList = new ArrayList<>();
		setDivider(null);
		initData();
	}

  	private void initData() {
		switch (source) {
			case DoctorListActivity.FROM_SEARCH:
				// Search queues its request directly and skips the loading status that doRequest
				// sets.
				searchKey = getActivity().getIntent().getStringExtra("keyword");
				DoctorListApi.DoctorListBySearchApi doctorListBySearchApi = new DoctorListApi.DoctorListBySearchApi(DoctorListFragment.this,searchKey,mPageIndex);
				HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorListBySearchApi);
				break;
			case DoctorListActivity.FROM_HOSPITAL :
				hospitalId = getActivity().getIntent().getStringExtra("id");
				// Each non-search launch stores the intent id in its own filter field and leaves
				// the other fields as they are.
				doRequest(INIT_DATA_DOCTOR_FROM_HOSPITAL);
				break;
			case DoctorListActivity.FROM_FACULTY:
				facultyId = getActivity().getIntent().getStringExtra("id");
				doRequest(INIT_DATA_FACULTY_OR_DESEASE);
				break;
			case DoctorListActivity.FROM_DISEASE:
				diseaseId = getActivity().getIntent().getStringExtra("id");
				doRequest(INIT_DATA_FACULTY_OR_DESEASE);
				break;
		}
	}

    /**
     * 根据是否还有更多医生设置底部文字
     * @param show
     */
    public void setBottomText(boolean show) {
        // bottomText is bound in onInitFooter, which must have run before this is called.
        if(show){
            bottomText.setText(R.string.vip_pull_to_refrash_more_doctor);
        }else{
            bottomText.setText(R.string.vip_no_more_doctors);
        }
    }

	/**
	 * 初始化时间弹窗的数据
	 * @param recommendDoctorListEntity
	 */
	public void initTimeData(RecommendDoctorListEntity recommendDoctorListEntity) {
		// These guards drop responses that arrive after the activity is gone or finishing.
		if(activity!=null && !activity.isFinishing()){
			activity.initTimePop(recommendDoctorListEntity);
		}
	}

	/**
	 * 初始化科室弹窗的数据
	 * @param recommendDoctorListEntity
	 */
	public void initFacultyData(RecommendDoctorListEntity recommendDoctorListEntity) {
		if(activity!=null && !activity.isFinishing()){
			activity.initFacultyPop(recommendDoctorListEntity);
		}
	}

	/**
	 * 初始化医院弹窗数据
	 * @param recommendDoctorListEntity
	 */
	public void initHospitalData(RecommendDoctorListEntity recommendDoctorListEntity) {
		if(activity!=null && !activity.isFinishing()){
			activity.initHospitalPop(recommendDoctorListEntity);
		}
	}

	/**
	 * 初始化筛选popupwindow
	 * @param recommendDoctorListEntity
	 */
	public void initConditionData(RecommendDoctorListEntity recommendDoctorListEntity) {
		if(activity!=null&& !activity.isFinishing()){
			activity.initConditionPop(recommendDoctorListEntity);
		}
	}



	@Override
	public void setFragmentType(int fragmentType) {
	}


	@Override
	protected void onFresh() {
		// Refresh re-reads the intent id for the source. A hospital picked during a FROM_HOSPITAL
		// launch is therefore replaced by the intent's hospital, while other picked filters stay.
		mPageIndex = 1;
		initData();
	}

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    @Override
    protected void onNextPage() {
		// The page is raised before the request, so the reply for page 2 lands in the append
		// branch of callbackBindData.
		mPageIndex++;
		if (source == DoctorListActivity.FROM_SEARCH) {
			DoctorListApi.DoctorListBySearchApi doctorListBySearchApi = new DoctorListApi.DoctorListBySearchApi(DoctorListFragment.this,searchKey,mPageIndex);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorListBySearchApi);
		} else {
			doRequestWithoutLoadingPage();
		}

	}

	@Override
	protected int getEmptyLayout() {
		return R.layout.biz_vip_fragment_empty;
	}

	public void callbackBindData(RecommendDoctorListEntity recommendDoctorListEntity) {
        pullDone();
		// A missing or empty doc list leaves the current rows untouched; only on page 1 does it
		// switch to the empty layout.
		if(recommendDoctorListEntity!=null && recommendDoctorListEntity.content!=null && recommendDoctorListEntity.content.docList!=null && recommendDoctorListEntity.content.docList.size()!=0){
            if(source!=DoctorListActivity.FROM_SEARCH){
                // Example: nowpage 3 of 5 keeps mode 2 and the "more" text, while nowpage 5 of 5
                // sets mode 4 and the no-more text.
                if(recommendDoctorListEntity.content.pages.nowpage!=recommendDoctorListEntity.content.pages.pages){
                    //还有下一页
                    mode = 2;
                    setBottomText(true);
                    this.refreshMode();
                }else{
                    //已是最后一页
                    mode = 4;
                    setBottomText(false);
                    this.refreshMode();
                }
            }
			// Page 1 replaces both the mirror list and the adapter data, then scrolls to the top.
			// Later pages append to both, keeping positions aligned.
			if (mPageIndex == 1) {
				mDoctorInfoList.clear();
				mDoctorInfoList.addAll(recommendDoctorListEntity.content.docList);
				setData(recommendDoctorListEntity.content.docList);
				updata();
                toTop();
			} else {
				mDoctorInfoList.addAll(recommendDoctorListEntity.content.docList);
                addData(recommendDoctorListEntity.content.docList);
				updata();
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		} else {
			if (mPageIndex == 1 ) {
				setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
		}
	}

	public void doRequestByUpHospital(String hospital) {
		mPageIndex = 1;
		// Changing the hospital or faculty clears the time filter but keeps the condition filter.
		time ="";
		hospitalId = hospital;
		doRequest(RELOAD_BY_HOSPITAL_OR_FACULTY);
	}

	public void doRequestByUpFaculty(String faculty) {
		mPageIndex = 1;
		time ="";
		facultyId = faculty;
		doRequest(RELOAD_BY_HOSPITAL_OR_FACULTY);
	}

	public void doRequestByUpTime(String time) {
		mPageIndex = 1;
		this.time = time;
		doRequest(RELOAD_LIST);
	}

	public void doRequestByUpCondition(String id) {
		mPageIndex = 1;
		condition = id;
		doRequest(RELOAD_LIST);
	}

  public void doRequest(int type) {
		//切换请求（时间，科室，医院重置为第一页）
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		isDoingRequest = true;
		RecommendDoctorListApi recommendDoctorListApi = new RecommendDoctorListApi(DoctorListFragment.this,area,hospitalId,facultyId,diseaseId,time,condition,mPageIndex,type);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(recommendDoctorListApi);
    }

    /**
     * 下一页时候不刷新加载界面
     */
	public void doRequestWithoutLoadingPage() {
		isDoingRequest = true;
		// Paging always sends the RELOAD_LIST type, whatever type the first load used.
		RecommendDoctorListApi recommendDoctorListApi = new RecommendDoctorListApi(DoctorListFragment.this,area,hospitalId,facultyId,diseaseId,time,condition,mPageIndex,RELOAD_LIST);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(recommendDoctorListApi);
	}

	public boolean getIsDoingRequest() {
		return isDoingRequest;
	}

	public void setIsDoingRequest(boolean doingRequest) {
		isDoingRequest = doingRequest;
	}

    @Override
    protected int getMode() {
        return mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent,view,position,id);
        // A position equal to the list size lies past the last doctor, so it is ignored.
        if(position==mDoctorInfoList.size()){
            return;
        }
        DoctorDetailActivity.startActivity(getActivity(), mDoctorInfoList.get(position).spaceId);
    }
}
