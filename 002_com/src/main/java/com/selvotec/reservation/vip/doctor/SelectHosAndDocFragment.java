/*
 * Builds the doctor home screen. A header holds three grids (hospitals, faculties, diseases) above
 * a list of recommended doctors. init queues a default-area request, picks a location either from
 * shared preferences or from a Location lookup, and queues the recommended-doctor request.
 * Responses arrive in callbackBindData, which fills the doctor list and the faculty and disease
 * grids, and in callHosBack, which fills the hospital grid or falls back to the default area. The
 * preference keys vip_default_location and vip_bd_location carry the area between launches.
 * province holds the area last requested and is passed to every activity this screen opens. The
 * host must be a SelectHospitalActivity, because several methods cast getActivity() to it.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.remote_service.ILocateCallback;
import com.selvotec.base.remote_service.Location;
import com.selvotec.base.remote_service.Umeng;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.CityNameHelpter;
import com.selvotec.reservation.R;
import com.selvotec.reservation.ReserApplication;
import com.selvotec.reservation.vip.doctor.adapter.DiseaseAdapter;
import com.selvotec.reservation.vip.doctor.adapter.FacultyAdapter;
import com.selvotec.reservation.vip.doctor.adapter.HospitalByAreaAdapter;
import com.selvotec.reservation.vip.doctor.adapter.RecomDocAdapter;
import com.selvotec.reservation.vip.doctor.api.HospitalListByLocationApi;
import com.selvotec.reservation.vip.doctor.api.RecomDefaultAreaAPI;
import com.selvotec.reservation.vip.doctor.api.RecomDocRequestAPI;
import com.selvotec.reservation.vip.doctor.entity.RecomDefaultAreaEntity;
import com.selvotec.reservation.vip.doctor.entity.RecomDoctorListEntity;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 名医主页碎片
 */
public class SelectHosAndDocFragment extends AbsBaseListFragment implements View.OnClickListener {
	//默认的地区
	private String province = "北京";
	//默认地区及初始化BD地区
	private static final int PUT_DEFAULT_AREA_AND_INIT_LOC = 0;
	//初始化默认地区
	private static final int PUT_DEFAULT_AREA = 1;
	//默认地区
	private String defaultLocation ="北京";
	// 科室adapter的数据源
	private List<RecomDoctorListEntity.Faculty> mFacultyList = new ArrayList<>();
	// 科室adapter
	private FacultyAdapter mFacultyAdapter;
	// 疾病adapter的数据源
	private List<RecomDoctorListEntity.Disease> mDiseaseList = new ArrayList<>();
	// 疾病adapter
	private DiseaseAdapter mDiseaseAdapter;
	// 医院adapter的数据源
	private List<VipHospitalInfo.Hospital> mHosList = new ArrayList<>();
	// 医院adapter
	private HospitalByAreaAdapter mHosAdapter;

	/**
	 * Passed unchanged as the last argument of every HospitalListByLocationApi request built in
	 * getHospital.
	 */
	private String type = "1";

	/**
	 * These views stay null until onInitHeader injects them from the header, so nothing that uses
	 * them may run before the header exists.
	 */
	@InjectView(R.id.biz_select_bottom_layout)
	RelativeLayout mLayBottom;
	// 医院部分
	@InjectView(R.id.biz_hos_null)
	TextView mHosNull; // 暂无开通该政策的医院
	@InjectView(R.id.biz_select_hos_to_more)
	TextView mToMoreHos; // 全部
	@InjectView(R.id.biz_select_hos_to_title)
	TextView mToTitleHos; // 标题
	@InjectView(R.id.biz_select_grid_hos)
	GridView mGridHos; // 医院网格
	// 科室部分
	@InjectView(R.id.biz_select_det_to_more)
	TextView mToMoreDet; // 全部
	@InjectView(R.id.biz_select_det_to_title)
	TextView mToTitleDet; // 标题
	@InjectView(R.id.biz_select_grid_det)
	GridView mGridDet; // 二级科室网格
	// 疾病部分
	@InjectView(R.id.biz_select_disease_to_more)
	TextView mToMoreDis; // 全部
	@InjectView(R.id.biz_select_disease_to_title)
	TextView mToTitleDis; // 标题
	@InjectView(R.id.biz_select_grid_disease)
	GridView mGridDis; // 疾病网格
	// 医生
	private List<RecomDoctorListEntity.DoctorInfo> mDoctorInfoList = new ArrayList<>();

	@Override
	protected int getHeaderLayout() {
		return R.layout.vip_select_hos_and_doc_head_layout;
	}

	@Override
	protected int getFooterLayout() {
		return 0;
	}

	@Override
	protected AbsAdapterItem getAbsAdapterItem() {
		return new RecomDocAdapter();
	}

	@Override
	public void setFragmentType(int FragmentType) {

	}

	@Override
	protected void onInitHeader(View header) {
		// Binding must come before the listener setup below, or these fields are still null. The
		// title and "all" labels of each section all share one handler, onClick.
		ButterKnife.inject(this, header);
		mToMoreHos.setOnClickListener(this);
		mToMoreDet.setOnClickListener(this);
		mToMoreDis.setOnClickListener(this);
		mToTitleHos.setOnClickListener(this);
		mToTitleDet.setOnClickListener(this);
		mToTitleDis.setOnClickListener(this);
		// 科室跳转
		mGridDet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Items are looked up in mFacultyList by grid position, so it must hold the same
				// items in the same order as the adapter. callbackBindData fills both from one
				// response list. The number passed marks the kind of id: 2 for a faculty here, 3
				// for a disease and 1 for a hospital below.
				DoctorListActivity.startActivity(getActivity(), mFacultyList.get(position).facultyId,
						mFacultyList.get(position).facultyName, 2,province);
			}
		});
		// 疾病跳转
		mGridDis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DoctorListActivity.startActivity(getActivity(), mDiseaseList.get(position).diseaseId,
						mDiseaseList.get(position).diseaseName, 3,province);
			}
		});
		// 医院跳转
		mGridHos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DoctorListActivity.startActivity(getActivity(), mHosList.get(position).hosId, mHosList.get(position).hosName, 1,province);
			}
		});
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// Shows loading first; with no network it changes to the offline state and no request is
		// sent.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		if(!NetWorkUtils.checkNetWork()){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);//设置无网络状态
		}else{
			// The lists are created afresh here before any request is sent.
			mDoctorInfoList = new ArrayList<>();
			mFacultyList = new ArrayList<>();
			mDiseaseList = new ArrayList<>();
			mHosList = new ArrayList<>();
			//请求接口获取默认地区
			RecomDefaultAreaAPI putDefaultArea =new RecomDefaultAreaAPI(this,PUT_DEFAULT_AREA);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(putDefaultArea);
			String sharedPreDefaultLoc =SharedPreferencesHelper.getInstace().getValue("vip_default_location");
			//判断缓存里面是否存在默认地区的信息，有时不进行网络请求获取百度定位，没有时需要同时获取默认地区
			if(TextUtils.isEmpty(sharedPreDefaultLoc)){
				RecomDefaultAreaAPI putDefaultAreaAndInitLocation =new RecomDefaultAreaAPI(this,PUT_DEFAULT_AREA_AND_INIT_LOC);
				HelperFactory.getInstance().getAPIHelper().putNewAPI(putDefaultAreaAndInitLocation);
			}else{
				//只进行百度地图定位
				initBDLocation();
			}
			//获取推荐医生列表
			getRecomDocList();
		}

	}
	//获取默认地区
	public void initDefaultArea(RecomDefaultAreaEntity recomDefaultAreaEntity){
		// Only a non-empty area replaces defaultLocation and is saved. A null content or an empty
		// area keeps the earlier value, which starts as the fixed city in the field.
		if(recomDefaultAreaEntity.content !=null&&!TextUtils.isEmpty(recomDefaultAreaEntity.content.defaultArea)){
			defaultLocation = recomDefaultAreaEntity.content.defaultArea;
			SharedPreferencesHelper.getInstace().putValue("vip_default_location",defaultLocation);
		}
	}
	//获取默认地区及进行百度地图定位
	public void initDefaultAreaAndBDLocation(RecomDefaultAreaEntity recomDefaultAreaEntity){
		// Saves a non-empty area just like initDefaultArea. The location step that follows runs
		// even when content is null, and it then uses whatever defaultLocation already holds.
		if(recomDefaultAreaEntity.content !=null){
			if(!TextUtils.isEmpty(recomDefaultAreaEntity.content.defaultArea)){
				defaultLocation = recomDefaultAreaEntity.content.defaultArea;
				SharedPreferencesHelper.getInstace().putValue("vip_default_location",defaultLocation);
			}
		}
		//百度地图进行地址定位
		initBDLocation();
	}
	//百度地图进行定位
	private Location mLocClient;
	/**
	 * A non-empty vip_bd_location value skips the lookup and requests hospitals for that area
	 * straight away. On a first launch the key is empty, so a Location lookup starts. Its callback
	 * writes the key, so later launches take the cached path.
	 */
	private void initBDLocation() {
		//首先在SP中取出百度定位得到的结果，如果存在就不再去百度定位
		String sharedPre =SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
		if(sharedPre!=null&&!"".equals(SharedPreferencesHelper.getInstace().getValue("vip_bd_location"))) {
			String sharedPreResult = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
			//直接根据地址请求医院列表
			getHospital(sharedPreResult);
		}
		else{
			//进行百度地图定位
			initBDLocationArgs();
		}
	}
	//百度地图初始化回调
	public LocationCallBack mLocationCallBack;
	//百度地图初始化
	public void initBDLocationArgs(){
		// With no activity, or one that is finishing, no Location is created, so onStop has
		// nothing to stop.
		if(getActivity()==null||getActivity().isFinishing()){
			return;
		}
		mLocClient = new Location(getActivity());
		mLocationCallBack = new LocationCallBack();
		// mLocClient is kept in a field so that onStop can stop this lookup.
		mLocClient.startLocation(mLocationCallBack);
	}
	//百度地图回调
	public class LocationCallBack implements ILocateCallback {
		@Override
		public void noPermission() {
			//无定位权限，展示默认地区医院
			ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开",0);
			// Caching defaultLocation under vip_bd_location means later launches skip the location
			// lookup and go straight to the default area. failed below does the same.
			SharedPreferencesHelper.getInstace().putValue("vip_bd_location",defaultLocation);
			getHospital(defaultLocation);
		}
		@Override
		public void success(String province, String city) {
			//定位返回的城市名需要与热门城市列表进行匹配
			String result =CityNameHelpter.getCityName(city,province,getResources().getStringArray(R.array.hotcity));
			//SP缓存起来
			SharedPreferencesHelper.getInstace().putValue("vip_bd_location",result);
			getHospital(result);
		}

		@Override
		public void failed() {
			//定位失败也展示默认地区医院
			ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开",0);
			SharedPreferencesHelper.getInstace().putValue("vip_bd_location",defaultLocation);
			getHospital(defaultLocation);
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		super.onItemClick(parent, view, position, id);
		// 医生跳转
		if (mDoctorInfoList != null && mDoctorInfoList.size() > 0) {
			// One is subtracted from position, so position 1 opens the first doctor. The size
			// check makes clicks do nothing until doctors have loaded.
			DoctorDetailActivity.startActivity(getActivity(), mDoctorInfoList.get(position - 1).spaceId);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Each section's title and "all" label open the same activity with province. They differ
		// only in the event key sent to Umeng.
		switch (v.getId()) {
		//进入按区域查找医院
		case R.id.biz_select_hos_to_title:
			FindDoctorByHospitalActivity.startActivity(getActivity(),province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipFindDocByHospital");
			break;
		case R.id.biz_select_hos_to_more:
			FindDoctorByHospitalActivity.startActivity(getActivity(), province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipMoreHospital");
			break;
		//进入科室列表
		case R.id.biz_select_det_to_title:
			FindDoctorByFacultyActivity.startActivity(getActivity(),province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipFindDocByFanculty");
			break;
		case R.id.biz_select_det_to_more:
			FindDoctorByFacultyActivity.startActivity(getActivity(),province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipMoreFanculty");
			break;
		//进入疾病列表
		case R.id.biz_select_disease_to_title:
			FindDoctorByDiseaseActivity.startActivity(getActivity(),province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipFindDocByDisease");
			break;
		case R.id.biz_select_disease_to_more:
			FindDoctorByDiseaseActivity.startActivity(getActivity(),province);
			Umeng.getInstance().evenClick(ReserApplication.getInstance().getApplicationContext(), "UMengVipMoreDisease");
			break;
		}
	}
	/**
	 * 获取推荐的医生列表
	 */
	public void getRecomDocList() {
		// Sets the loading state again, even when init has already set it. The response goes to
		// callbackBindData.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		RecomDocRequestAPI request = new RecomDocRequestAPI(this);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
	}
	/**
	 * 根据locatialName加载医院列表，用于更换地址时重新加载医院
	 *
	 * @param locatialName 区域名
	 */
	private void getHospital(String locatialName) {
		// A null activity, a finishing activity or an empty area name stops here. In that case
		// province is not changed and no request is sent.
		if(getActivity()==null||getActivity().isFinishing()||StringUtils.isEmpty(locatialName)){
			return;
		}
		if(getActivity()!=null){
			((SelectHospitalActivity) getActivity()).setAcTitle(locatialName);
		}
		// province is updated before the response arrives, so clicks made while loading already
		// carry the new area.
		province = locatialName;
		HospitalListByLocationApi request = new HospitalListByLocationApi(this, locatialName,type);
		HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
	}

	/**
	 * 推荐医生列表的回调
	 */
	public void callbackBindData(RecomDoctorListEntity doctorListEntity) {
		// Returns without touching views when the fragment has no activity. This covers a response
		// that arrives after the fragment detached.
		if(getActivity()==null){
			return;
		}
			SelectHospitalActivity act = (SelectHospitalActivity) getActivity();
			// This branch needs a non-empty recommendDocList. When the doctors are missing but
			// content is present, the else branch still fills the faculty and disease grids while
			// hiding the bottom layout.
			if (doctorListEntity != null && doctorListEntity.content != null && doctorListEntity.content.recommendDocList != null && doctorListEntity.content.recommendDocList.size() != 0) {
				// 显示内容
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				act.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
				mLayBottom.setVisibility(View.VISIBLE);
				// 按钮填充
				mFacultyAdapter = new FacultyAdapter(getActivity(), doctorListEntity.content.facultyList);
				mDiseaseAdapter = new DiseaseAdapter(getActivity(),  doctorListEntity.content.diseaseList);
				mGridDet.setAdapter(mFacultyAdapter);
				mGridDis.setAdapter(mDiseaseAdapter);
				// 医生列表填充
				setData(doctorListEntity.content.recommendDocList);
				// 填写数据
				mDoctorInfoList.clear();
				mFacultyList.clear();
				mDiseaseList.clear();
				mDoctorInfoList.addAll(doctorListEntity.content.recommendDocList);
				mFacultyList.addAll(doctorListEntity.content.facultyList);
				mDiseaseList.addAll(doctorListEntity.content.diseaseList);
				updata();
			} else {
				act.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
				setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
				mLayBottom.setVisibility(View.GONE);
				// A null entity or a null content leaves the grids as they were. The screen still
				// leaves the loading state, because the status was set above.
				if (doctorListEntity == null || doctorListEntity.content == null) {
					return;
				}
				mFacultyAdapter = new FacultyAdapter(getActivity(), doctorListEntity.content.facultyList);
				mDiseaseAdapter = new DiseaseAdapter(getActivity(), doctorListEntity.content.diseaseList);
				mGridDet.setAdapter(mFacultyAdapter);
				mGridDis.setAdapter(mDiseaseAdapter);
				mFacultyList.clear();
				mDiseaseList.clear();
				mFacultyList.addAll(doctorListEntity.content.facultyList);
				mDiseaseList.addAll(doctorListEntity.content.diseaseList);
			}
		}

	/**
	 * 医院列表的回调
	 */
	public void callHosBack(VipHospitalInfo vipHospitalInfo, String area) {
		// Hospitals come only from this callback. The doctor and grid callback never touches
		// mHosList or mGridHos.
		if(getActivity()==null){
			return;
		}
		SelectHospitalActivity act = (SelectHospitalActivity) getActivity();
		if (vipHospitalInfo != null && vipHospitalInfo.content != null && vipHospitalInfo.content.hosList != null && vipHospitalInfo.content.hosList.size() != 0) {
			mHosNull.setVisibility(View.GONE);
			mGridHos.setVisibility(View.VISIBLE);
			// A non-empty imgUrl from the response replaces the banner. Otherwise the bundled
			// banner drawable is shown.
			if (!TextUtils.isEmpty(vipHospitalInfo.content.imgUrl)) {
				act.setIvAdImage(vipHospitalInfo.content.imgUrl);
			} else {
				act.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
			}
			mHosAdapter = new HospitalByAreaAdapter(act, vipHospitalInfo.content.hosList);
			mHosList.clear();
			mHosList.addAll(vipHospitalInfo.content.hosList);
			mGridHos.setAdapter(mHosAdapter);
		} else if (defaultLocation.equals(area)) {
			mHosNull.setVisibility(View.VISIBLE);
			mGridHos.setVisibility(View.GONE);
			act.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
		} else {
			//显示默认地区的医院信息
			ToastUtil.shortShow("您所在地区无开通业务的医生，已自动为您展示"+defaultLocation+"地区医生信息。");
			SharedPreferencesHelper.getInstace().putValue("vip_bd_location",defaultLocation);
			act.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
			// An empty result for any other area falls back to the default area and saves it as the
			// location. An empty default area shows the empty notice instead.
			getHospital(defaultLocation);
		}
	}

	/**
	 * province is set before the network check, so it changes even when no request is sent.
	 */
	public void refreshData(String locatialName) {
		province = locatialName;
		if(!NetWorkUtils.checkNetWork()){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);//设置无网络状态
		}else{
			((SelectHospitalActivity) getActivity()).setAcTitle(province);
			getHospital(province);

		}
	}
	/**
	 * 重新加载推荐主页数据
	 */
	@Override
	protected void onRefresh() {
		// Only the recommended doctor list is reloaded. The hospital grid keeps its current area
		// and contents.
		setFragmentStatus(FRAGMENT_STATUS_LOADING);
		if(!NetWorkUtils.checkNetWork()){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);//设置无网络状态
		}else{
		getRecomDocList();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		//停止定位
		if(mLocClient!=null){
			mLocClient.stopLocation();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Umeng receives the application context. onResume below does the same.
		Umeng.getInstance().onPause(getContext().getApplicationContext());
	}

	@Override
	public void onResume() {
		super.onResume();
		Umeng.getInstance().onResume(getContext().getApplicationContext());
	}
}
