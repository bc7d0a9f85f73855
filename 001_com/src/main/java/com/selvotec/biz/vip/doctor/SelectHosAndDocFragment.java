/*
 * Drives a start screen with hospitals for an area plus faculty, disease and recommended-doctor
 * sections. init requests the recommended doctors, and callbackBindData fills the faculty and
 * disease grids, the doctor list and the lists the click handlers index into. onStart either
 * requests a default area when none is stored or goes straight to locating. That step uses a
 * stored area or a fresh location fix, falling back to defaultLocation, and getHospital then asks
 * for that area's hospitals, which callHosBack puts in the hospital grid. The host must be a
 * SelectHospitalActivity, because titles and banners are set on it through a cast. The chosen area
 * is kept in province and passed to the faculty, disease and hospital screens this page opens.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.vip.doctor.adapter.DiseaseAdapter;
import com.selvotec.reservation.vip.doctor.adapter.FacultyAdapter;
import com.selvotec.reservation.vip.doctor.adapter.HospitalByAreaAdapter;
import com.selvotec.reservation.vip.doctor.adapter.RecomDocAdapter;
import com.selvotec.biz.vip.doctor.api.HospitalListByLocationApi;
import com.selvotec.biz.vip.doctor.api.RecomDefaultAreaAPI;
import com.selvotec.biz.vip.doctor.api.RecomDocRequestAPI;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.reservation.vip.doctor.entity.RecomDefaultAreaEntity;
import com.selvotec.reservation.vip.doctor.entity.RecomDoctorListEntity;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页面 选择医院 选择科室 选择疾病，推荐医生
 */
public class SelectHosAndDocFragment extends AbsBaseListFragment implements View.OnClickListener {
    @InjectView(R.id.biz_select_bottom_layout)
    RelativeLayout mLayBottom;
    @InjectView(R.id.biz_hos_null)
    TextView mHosNull;
    @InjectView(R.id.biz_select_hos_to_more)
    TextView mToMoreHos;
    @InjectView(R.id.biz_select_hos_to_title)
    TextView mToTitleHos;
    @InjectView(R.id.biz_select_grid_hos)
    GridView mGridHos;
    @InjectView(R.id.biz_select_det_to_more)
    TextView mToMoreDet;
    @InjectView(R.id.biz_select_det_to_title)
    TextView mToTitleDet;
    @InjectView(R.id.biz_select_grid_det)
    GridView mGridDet;
    @InjectView(R.id.biz_select_disease_to_more)
    TextView mToMoreDis;
    @InjectView(R.id.biz_select_disease_to_title)
    TextView mToTitleDis;
    @InjectView(R.id.biz_select_grid_disease)
    GridView mGridDis;

    /**
     * Modes handed to RecomDefaultAreaAPI. onStart passes PUT_DEFAULT_AREA_AND_INIT_LOC when no
     * default area has been stored yet.
     */
    private static final int PUT_DEFAULT_AREA_AND_INIT_LOC = 0;
    private static final int PUT_DEFAULT_AREA = 1;
    /**
     * 省份名称，用于填充标题栏和跳转参数
     */
    private String province = "北京";
    private DoctorListEntity.DoctorInfo doctorInfo;
    /**
     * These lists mirror the data behind the doctor list and the three grids. Click handlers read
     * an entry by the clicked position, so each list must hold the same items in the same order as
     * its adapter.
     */
    private List<RecomDoctorListEntity.DoctorInfo> mDoctorInfoList = new ArrayList<RecomDoctorListEntity.DoctorInfo>();
    private List<RecomDoctorListEntity.Faculty> mFacultyList = new ArrayList<RecomDoctorListEntity.Faculty>();
    private List<RecomDoctorListEntity.Disease> mDiseaseList = new ArrayList<RecomDoctorListEntity.Disease>();
    private List<VipHospitalInfo.Hospital> mHosList = new ArrayList<VipHospitalInfo.Hospital>();
    private FacultyAdapter mFacultyAdapter;
    private DiseaseAdapter mDiseaseAdapter;
    private HospitalByAreaAdapter mHosAdapter;

    /**
     * 默认参数 首页面定位失败时使用的默认地址
     */
    private String defaultLocation = "北京";
    /**
     * Passed as the type argument of the HospitalListByLocationApi request in getHospital. It is
     * not changed anywhere here.
     */
    private String type = "1";

    @Override
    protected int getHeaderLayout() {
        return R.layout.vip_select_hos_and_doc_head_layout;
    }

    @Override
    protected void onInitHeader(final View headerView) {
        // The header views are bound before any listener is set. Each title and "more" text goes
        // to onClick. Each grid opens DoctorListActivity with the clicked item's id and name, a
        // section code (1 for hospitals, 2 for faculties, 3 for diseases) and the current
        // province.
        ButterKnife.inject(this, headerView);
        mToMoreHos.setOnClickListener(this);
        mToMoreDet.setOnClickListener(this);
        mToMoreDis.setOnClickListener(this);
        mToTitleHos.setOnClickListener(this);
        mToTitleDet.setOnClickListener(this);
        mToTitleDis.setOnClickListener(this);
        mGridDet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the click arguments to MobileDispatcher.monitorListener, together with
                // this listener's class name, method name and JVM method descriptor, before the
                // click is handled.
                List<Object> list = new ArrayList<Object>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHosAndDocFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes mFacultyList directly, so that list must match the adapter that
                // callbackBindData sets on mGridDet.
                DoctorListActivity.startActivity(getActivity(), mFacultyList.get(position).facultyId, mFacultyList.get(position).facultyName, 2, province);
            }
        });
        mGridDis.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<Object>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHosAndDocFragment$2",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes mDiseaseList, which callbackBindData fills from the same list
                // it gives the disease adapter.
                DoctorListActivity.startActivity(getActivity(), mDiseaseList.get(position).diseaseId, mDiseaseList.get(position).diseaseName, 3, province);
            }
        });
        mGridHos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<Object>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHosAndDocFragment$3",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // position indexes mHosList, which callHosBack fills from the same list it gives
                // the hospital adapter.
                DoctorListActivity.startActivity(getActivity(), mHosList.get(position).hosId, mHosList.get(position).hosName, 1, province);
            }
        });
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Rows of the main list come from RecomDocAdapter. Their data is handed over by setData in
        // callbackBindData.
        return new RecomDocAdapter();
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        // If there is no network, the page goes to the offline status and returns; the lists
        // already exist from their declarations.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        } else {
            // Fresh lists replace any left from an earlier load before the recommended-doctor
            // request is queued.
            mDoctorInfoList = new ArrayList<RecomDoctorListEntity.DoctorInfo>();
            mFacultyList = new ArrayList<RecomDoctorListEntity.Faculty>();
            mDiseaseList = new ArrayList<RecomDoctorListEntity.Disease>();
            mHosList = new ArrayList<VipHospitalInfo.Hospital>();
            getRecomDocList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The stored default area decides the path. Without one, the default area is requested
        // first. With one, locating starts at once. This runs on every onStart, so coming back to
        // the screen repeats the area lookup.
        String sharedPreDefaultLoc = SharedPreferencesHelper.getInstace()
                .getValue("vip_default_location");
        if (TextUtils.isEmpty(sharedPreDefaultLoc)) {
            RecomDefaultAreaAPI putDefaultAreaAndInitLocation = new RecomDefaultAreaAPI(
                    this, PUT_DEFAULT_AREA_AND_INIT_LOC);
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(putDefaultAreaAndInitLocation);
        } else {
            initBDLocation();
        }
    }

    /**
     * 保存请求到的默认地区
     */

    public void initDefaultArea(RecomDefaultAreaEntity entity) {
        // Keeps the current defaultLocation when content or its defaultArea is missing or empty.
        // Otherwise the new area replaces it and is stored under "vip_default_location", which
        // makes later onStart calls skip the area request.
        if (entity.content == null || TextUtils.isEmpty(entity.content.defaultArea))
            return;
        defaultLocation = entity.content.defaultArea;// 获取到默认值后存到
        // sharePre中去
        SharedPreferencesHelper.getInstace().putValue("vip_default_location",
                defaultLocation);
    }

    /**
     * Stores the area by the same rule as initDefaultArea, but locating starts afterwards whether
     * or not an area arrived.
     */
    public void initDefaultAreaAndBDLocation(RecomDefaultAreaEntity entity) {
        // A null content keeps the current default area and starts location directly.
        if (entity.content == null) {
            initBDLocation();
            return;
        } else {
            // 默认地址的处理
            if (!TextUtils.isEmpty(entity.content.defaultArea)) {
                defaultLocation = entity.content.defaultArea; // 获取到默认值后存到
                SharedPreferencesHelper.getInstace().putValue(
                        "vip_default_location", defaultLocation);
            }
            // 定位
            initBDLocation();
        }
    }

    /**
     * 百度定位
     */
    private void initBDLocation() {
        // 查询之前是否已经存过地址，存过则直接使用，否则重新定位
        if (SharedPreferencesHelper.getInstace()
                .getValue("vip_bd_location") != null
                && !"".equals(SharedPreferencesHelper.getInstace().getValue(
                "vip_bd_location"))) {
            // A non-empty "vip_bd_location" from an earlier run is reused, so the device is
            // located only when nothing is stored. For example, a stored value of 北京 goes straight
            // to getHospital("北京").
            String hot = SharedPreferencesHelper.getInstace().getValue(
                    "vip_bd_location");
            getHospital(hot);
        } else {
            initBDLocationArgs();
        }
    }

    public void initBDLocationArgs() {
        // Locating needs a live activity, so a detached or finishing fragment skips the request.
        // The listener passes the result on to onLocation.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        LocationHelper.getInstance().requestLocation(getActivity(),
                new LocationListener() {
                    @Override
                    public void onReceiveLocation(HospitalLocation location) {
                        onLocation(location);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Sends the same monitoring report as the grid listeners, here with only the clicked view.
        List<Object> list = new ArrayList<Object>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHosAndDocFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Each title and its "more" text open the same search screen with province. They differ
        // only in the analytics event name sent through UmengUtil. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.biz_select_det_to_more:
                FindDoctorByFacultyActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipMoreFanculty");
                break;
            case R.id.biz_select_det_to_title:
                FindDoctorByFacultyActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipFindDocByFanculty");
                break;
            case R.id.biz_select_disease_to_more:
                FindDoctorByDiseaseActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipMoreDisease");
                break;
            case R.id.biz_select_disease_to_title:
                FindDoctorByDiseaseActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipFindDocByDisease");
                break;
            case R.id.biz_select_hos_to_more:
                FindDoctorByHospitalActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipMoreHospital");

                break;
            case R.id.biz_select_hos_to_title:
                FindDoctorByHospitalActivity.startActivity(getActivity(), province);
                UmengUtil.umengClick(getActivity(), "UMengVipFindDocByHospital");

                break;
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                            final long id) {
        List<Object> list = new ArrayList<Object>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectHosAndDocFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // position is shifted down by one, so position 1 opens the first recommended doctor. With
        // an empty doctor list nothing opens.
        super.onItemClick(parent, view, position, id);
        if (mDoctorInfoList != null && mDoctorInfoList.size() > 0) {
            DoctorDetailActivity.startActivity(getActivity(), mDoctorInfoList.get(position - 1).spaceId);
        }
    }

    private void onLocation(HospitalLocation location) {
        // On failure the user is warned and defaultLocation is stored as the located area.
        // Hospitals are then requested for it, so later starts reuse it without locating again.
        if (location.isFail()) {// 定位失败！
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
            SharedPreferencesHelper.getInstace()
                    .putValue("vip_bd_location", defaultLocation);
            getHospital(defaultLocation);
        } else {
            // This local province shadows the field; the field changes only when getHospital runs.
            // An empty province is replaced by the city. The city, the province and the hotcity
            // array then go to BdLocationHelpter.getCityName, whose result is stored and used for
            // the hospital request.
            String province = location.getProvince();// 获取省份
            String city = location.getCity();// 获取城市
            if (TextUtils.isEmpty(province)) {
                // 没有省份时使用城市
                province = city;
            }
            String provinceAry[] = getResources().getStringArray(R.array.hotcity);
            String name = BdLocationHelpter.getCityName(city, province, provinceAry);
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location",
                    name); // 把定位成功得地址存起来
            // http请求数据
            getHospital(name);
        }
    }

    /**
     * 页面请求 医生列表
     */
    public void getRecomDocList() {
        // Sets the loading status and queues RecomDocRequestAPI for this fragment. init and
        // onRefresh both call it.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        RecomDocRequestAPI request = new RecomDocRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * 获取医院
     */
    private void getHospital(String place) {
        // Skips when the activity is gone or the place is empty, so province and the title keep
        // their last values. The host is then cast to SelectHospitalActivity, which throws a
        // ClassCastException for any other activity.
        if (getActivity() == null || getActivity().isFinishing() || TextUtils.isEmpty(place)) {
            return;
        }
        // 重置标题，标题即所选地址
        SelectHospitalActivity titleActivity = (SelectHospitalActivity) getActivity();
        titleActivity.setAcTitle(place);
        // province is updated before the request, so any click made while hospitals load already
        // passes the new area.
        province = place;
        HospitalListByLocationApi request = new HospitalListByLocationApi(this, place, type);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * 回调 页面请求到的数据
     */
    public void callbackBindData(RecomDoctorListEntity doctorInfos) {
        // Returns when detached, because the banner is set on the host activity.
        if (getActivity() == null)
            return;
        SelectHospitalActivity selectHosAc = (SelectHospitalActivity) getActivity();

        // 一进来失败
        if (doctorInfos == null || doctorInfos.content == null
                || doctorInfos.content.recommendDocList == null
                || doctorInfos.content.recommendDocList.size() == 0) {

            // With no recommended doctors the page still counts as loaded and the bottom layout is
            // hidden. If content exists, only the faculty and disease grids are filled. With null
            // content, nothing else changes.
            selectHosAc.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            mLayBottom.setVisibility(View.GONE);
            if (doctorInfos == null || doctorInfos.content == null) {
                return;
            }
            mFacultyAdapter = new FacultyAdapter(getActivity(), doctorInfos.content.facultyList);
            mDiseaseAdapter = new DiseaseAdapter(getActivity(), doctorInfos.content.diseaseList);
            mGridDet.setAdapter(mFacultyAdapter);
            mGridDis.setAdapter(mDiseaseAdapter);
            // The lists are cleared before addAll so that repeated callbacks do not append
            // duplicates. They are filled from the same content lists the adapters got, keeping
            // positions aligned.
            mFacultyList.clear();
            mDiseaseList.clear();
            mFacultyList.addAll(doctorInfos.content.facultyList);
            mDiseaseList.addAll(doctorInfos.content.diseaseList);
            return;
        }
        // With doctors present, the bottom layout is shown and all three sections are rebuilt.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        selectHosAc.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
        mLayBottom.setVisibility(View.VISIBLE);
        mFacultyAdapter = new FacultyAdapter(getActivity(), doctorInfos.content.facultyList);
        mDiseaseAdapter = new DiseaseAdapter(getActivity(), doctorInfos.content.diseaseList);
        mGridDet.setAdapter(mFacultyAdapter);
        mGridDis.setAdapter(mDiseaseAdapter);
        setData(doctorInfos.content.recommendDocList);
        mDoctorInfoList.clear();
        mFacultyList.clear();
        mDiseaseList.clear();
        mDoctorInfoList.addAll(doctorInfos.content.recommendDocList);
        mFacultyList.addAll(doctorInfos.content.facultyList);
        mDiseaseList.addAll(doctorInfos.content.diseaseList);
        // updata runs last, after setData and after every mirror list has been refilled.
        updata();
    }

    /**
     * 回调 医院列表
     */
    public void callHosBack(VipHospitalInfo vipHospitalInfo, String place) {
        // Returns when detached, because the title activity is needed for the banner.
        if (getActivity() == null)
            return;
        SelectHospitalActivity acTitle = (SelectHospitalActivity) getActivity();
        // An empty result switches to defaultLocation and stores it. If that area is empty too,
        // the empty-hospital view is shown instead.
        if (vipHospitalInfo == null || vipHospitalInfo.content == null || vipHospitalInfo.content.hosList == null || vipHospitalInfo.content.hosList.size() == 0) {
            // This equality is what ends the fallback chain. Take place 上海 with an empty result: a
            // toast is shown, 北京 is stored and getHospital("北京") runs. If 北京 is empty too, place
            // now equals defaultLocation, so no further request is made.
            if (defaultLocation.equals(place)) {
                mHosNull.setVisibility(View.VISIBLE);
                mGridHos.setVisibility(View.GONE);
                acTitle.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
                return;
            }
            ToastUtil.longShow("您所在地区无开通业务的医生，已自动为您展示" + defaultLocation + "地区医生信息。");

            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", defaultLocation);
            acTitle.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
            getHospital(defaultLocation);
            return;
        }
        // A non-empty result shows the grid instead of the empty text. The banner uses
        // content.imgUrl when it is present, otherwise the built-in banner image.
        mHosNull.setVisibility(View.GONE);
        mGridHos.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(vipHospitalInfo.content.imgUrl))
            acTitle.setIvAdImage(vipHospitalInfo.content.imgUrl);
        else {
            acTitle.ivAdImage.setImageResource(R.drawable.hospitai_area_banner);
        }
        // mHosList is refilled from the same hosList given to the adapter, so grid positions match
        // the clicked hospital.
        mHosAdapter = new HospitalByAreaAdapter(acTitle, vipHospitalInfo.content.hosList);
        mHosList.clear();
        mHosList.addAll(vipHospitalInfo.content.hosList);
        mGridHos.setAdapter(mHosAdapter);
    }

    /**
     * 选择地址后刷新
     */
    public void refreshData(String place) {
        // province is set even when offline, so screens opened from this page use the chosen area.
        // With a network, the title is set and getHospital requests hospitals for the place; an
        // empty place stops there without a request.
        province = place;
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        } else {
            // 重置标题，标题即所选地址
            SelectHospitalActivity titleActivity = (SelectHospitalActivity) getActivity();
            titleActivity.setAcTitle(province);
            getHospital(province);
        }
    }

    @Override
    protected void onRefresh() {
        // A refresh reloads only the recommended doctors, faculties and diseases. Hospitals are
        // not requested again here.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (!NetWorkUtils.checkNetWork()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        } else
            getRecomDocList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause of this fragment to UmengUtil with an empty name.
        UmengUtil.umengOnFragmentPause(this, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentPause(this, "");
    }
}
