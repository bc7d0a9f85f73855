/*
 * Shows a paged, pull-to-refresh list of doctors for one hospital and one disease, loaded through
 * the nested API request whose callbacks update this fragment. init reads the hospital id and
 * disease key from the host activity, registers on EventBus and asks for the first page. A filter
 * event, a pull refresh or onRefresh resets paging, takes fresh filter params from the host
 * activity's generateParams and reloads. Paging state is shared between the fragment and the
 * request: the request asks for currentPageId + 1, and onSuccess raises currentPageId before
 * showData, so page 1 rebuilds the list and later pages append to it.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.consulting.entity.HospitalDiseaseDoctorListEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalDiseaseDoctorListFragment extends AbsBaseDragListFragment
{
	/**
	 * List that backs the adapter; showData replaces it on page 1 and appends to it on every later
	 * page.
	 */
	private List<HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo> hospitalDiseaseDoctorList;
	private static final String TAG = "HospitalDiseaseDoctorListFragment";
	private String hospitalId;
	private String diseaseKey;
	private Map<String, String> params;
	/**
	 * Number of pages loaded so far; 0 before any load or after a reset.
	 */
	private int currentPageId;
	/**
	 * Paging info from the last non-empty response; null until one arrives and after resetParams.
	 */
	private HospitalDiseaseDoctorListEntity.PageInfo mPageInfo;
	private String pageSize = "10";
	/**
	 * Written by the request's onSuccess: true when the last response had no doctors.
	 */
	private boolean isEmpty;

	@Override
	protected int getContentLayout()
	{
		return R.layout.ptt_drag_listview;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem()
	{
		return new HospitalDiseaseDoctorAdapterItem();
	}

	@Override
	protected void init(Bundle savedInstanceState)
	{
		EventBus.getDefault().register(this);
		params = new HashMap<String, String>();
		// Both casts require the host to be a HospitalDiseaseDoctorListActivity, or a
		// ClassCastException is thrown; params stays empty here, so the first request sends empty
		// filter fields.
		hospitalId = ((HospitalDiseaseDoctorListActivity)this.getActivity()).getHospitalId();
		diseaseKey = ((HospitalDiseaseDoctorListActivity)this.getActivity()).getDiseaseKey();
		// 加载中
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		// Filters stay disabled until the first response; onSuccess and onError both enable them
		// again.
		setFilterEnabled(false);
		getHospitalDiseaseDoctorList();
	}

	@Override
	protected void onFragmentResume()
	{
		super.onFragmentResume();
	}

	public void onEvent(HospitalDiseaseDoctorFilterEvent event)
	{
		refreshView();
	}

	protected void refreshView() {
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getHospitalDiseaseDoctorList();
	}

	private void resetParams()
	{
		// With 0 here the next request asks for page 1, and once onSuccess raises this to 1,
		// isFirstPage makes showData replace the list instead of appending.
		currentPageId = 0;
		mPageInfo = null;
		params = ((HospitalDiseaseDoctorListActivity) this.getActivity()).generateParams();
	}

	private void getHospitalDiseaseDoctorList()
	{
		GetHospitalDiseaseDoctorListAPI getHospitalDiseaseDoctorListAPI = new GetHospitalDiseaseDoctorListAPI(this, currentPageId, hospitalId, diseaseKey, pageSize, params);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(getHospitalDiseaseDoctorListAPI);
	}

	private void showData(List<HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo> hospitalDiseaseDoctors)
	{
		// Trace: after a reset currentPageId is 0, the request sends pageId=1, onSuccess raises it
		// to 1 and a new list is built; the next request sends pageId=2, it becomes 2 and the
		// results are appended.
		if(isFirstPage()) {
			hospitalDiseaseDoctorList = new ArrayList<>();
			// The adapter gets this same list object, so the addAll below and updata are enough to
			// show later pages.
			setData(hospitalDiseaseDoctorList);
			toTopRequetFocus();
			// 加载成功
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		}
		hospitalDiseaseDoctorList.addAll(hospitalDiseaseDoctors);

		UtilLog.i(TAG, "==========================SHOWDATA:" + hospitalDiseaseDoctorList.size());
		for (int i=0; i<hospitalDiseaseDoctorList.size(); i++) {
			UtilLog.i(TAG, "==============================" + i + ":" + hospitalDiseaseDoctorList.get(i).name.toString());
		}
		updata();
	}

	private boolean isFirstPage() {
		return currentPageId == 1;
	}

	@Override
	protected void onFresh()
	{
		// Offline, only the pull indicator is stopped; paging state and the shown list are left as
		// they are.
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.shortShow(getString(R.string.no_internet));
			pullDone();
		}
		else
		{
			resetParams();
			getHospitalDiseaseDoctorList();
		}
	}

	@Override
	protected void onNextPage()
	{
		// The last-page check comes before the network check, so on the last page the user sees
		// "no more data" even when offline.
		if (noData())
		{
			ToastUtil.shortShow(getString(R.string.ptt_no_more_data));
			pullDone();
		}
		else if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.shortShow(getString(R.string.no_internet));
			pullDone();
		}
		else
		{
			getHospitalDiseaseDoctorList();
		}
	}

	private boolean noData()
	{
		// True when the last loaded page equals the total page count, e.g. pageId 3 of pageCount
		// 3; it reads mPageInfo, which a successful load sets.
		return mPageInfo.pageId.equals(mPageInfo.pageCount);
	}

	@Override
	protected void onRefresh()
	{
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		resetParams();
		getHospitalDiseaseDoctorList();
	}

	@Override
	protected int getEmptyLayout()
	{
		return R.layout.ptt_layout_empty;
	}

	@Override
	protected void onEmptyLayoutInit(View view)
	{
		TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty_content);
		tvEmpty.setText("暂无医生");
	}

	@Override
	protected int getHeaderLayout()
	{
		return 0;
	}

	@Override
	protected int getFooterLayout()
	{
		return 0;
	}

	@Override
	public void setFragmentType(int fragmentType)
	{

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Doctors flagged isServiceStar == 1 log an extra analytics event before the general click
		// event.
		if (hospitalDiseaseDoctorList.get(position).isServiceStar == 1) {
			UmengUtil.umengClick(getActivity(), "doctor_servicestar_listclick");
		}
		UmengUtil.umengClick(getActivity(), "hospital_diseasepage_dorctorlistareaclice");
		DoctorHomeActivity.startActivity(getActivity(), hospitalDiseaseDoctorList.get(position).doctorId, hospitalDiseaseDoctorList.get(position).name);
	}


	/**
	 * 获取医院疾病下所有的医生
	 */
	public static class GetHospitalDiseaseDoctorListAPI extends AbsAPIRequestNew<HospitalDiseaseDoctorListFragment, HospitalDiseaseDoctorListEntity> {
		public GetHospitalDiseaseDoctorListAPI(HospitalDiseaseDoctorListFragment reference, int currentPageId, String hospitalId, String diseaseKey, String PageSize, Map<String, String> params) {
			super(reference);
			// The server's pageId is one past the pages already loaded.
			int nextPageId = currentPageId + 1;
			putParams("hospitalId", hospitalId);
			putParams("diseaseKey", diseaseKey);
			putParams("pageId", "" + nextPageId);
			putParams("pageSize", PageSize);
			// userId is sent only for a positive user id; otherwise it is an empty string.
			putParams("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "");
			// Filter keys from the activity are renamed for the server (service_type to
			// serviceArr, doctor_grade to doctorGrade, doctor_time to doctorScheduleArr); a
			// missing key sends an empty string.
			putParams("serviceArr", params.containsKey("service_type") ? params.get("service_type") : "");
			putParams("doctorGrade", params.containsKey("doctor_grade") ? params.get("doctor_grade") : "");
			putParams("doctorScheduleArr", params.containsKey("doctor_time") ? params.get("doctor_time") : "");
		}

		@Override
		public Class<HospitalDiseaseDoctorListEntity> getClazz() {
			return HospitalDiseaseDoctorListEntity.class;
		}

		@Override
		public String getApi() {
			return "hospital_getDoctorListByHospitalDiseaseV2";
		}

		@Override
		public void onSuccess(HospitalDiseaseDoctorListFragment hospitalDiseaseDoctorListFragment, HospitalDiseaseDoctorListEntity hospitalDiseaseDoctorEntity) {
			hospitalDiseaseDoctorListFragment.pullDone();
			hospitalDiseaseDoctorListFragment.setFilterEnabled(true);
			((HospitalDiseaseDoctorListActivity)hospitalDiseaseDoctorListFragment.getActivity()).setFilterClickable(true);
			// A null entity, null content and empty content all count as empty: paging state is
			// not changed, and the fragment shows the empty status even when the empty result was
			// for a later page.
			if (hospitalDiseaseDoctorEntity != null && hospitalDiseaseDoctorEntity.content != null && hospitalDiseaseDoctorEntity.content.size() != 0) {
				hospitalDiseaseDoctorListFragment.setIsEmpty(false);
				hospitalDiseaseDoctorListFragment.mPageInfo = hospitalDiseaseDoctorEntity.pageInfo;
				// Raised before showData so that isFirstPage sees the page just received.
				hospitalDiseaseDoctorListFragment.currentPageId++;
				hospitalDiseaseDoctorListFragment.showData(hospitalDiseaseDoctorEntity.content);
			}
			else {
				hospitalDiseaseDoctorListFragment.setIsEmpty(true);
				// 无数据
				hospitalDiseaseDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
			}
		}

		@Override
		public void onError(HospitalDiseaseDoctorListFragment hospitalDiseaseDoctorListFragment, int errorCode, String msg) {
			// currentPageId is not changed on error, so the next request asks for the same page
			// again.
			hospitalDiseaseDoctorListFragment.pullDone();
			hospitalDiseaseDoctorListFragment.setFilterEnabled(true);
			((HospitalDiseaseDoctorListActivity)hospitalDiseaseDoctorListFragment.getActivity()).setFilterClickable(true);
			// 加载失败
			hospitalDiseaseDoctorListFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
			hospitalDiseaseDoctorListFragment.defaultErrorHandle(errorCode, msg);
		}
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	public void setIsEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Checked first so that unregister is called only for a registered subscriber.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * The filter controls belong to the host activity, which must be a
	 * HospitalDiseaseDoctorListActivity.
	 */
	public void setFilterEnabled(boolean flag) {
		((HospitalDiseaseDoctorListActivity)this.getActivity()).setFilterClickable(flag);
	}

}
