/*
 * Fragment that shows a doctor's visit and schedule details and a nearby-business banner. init
 * takes the doctor id from the host activity's intent, loads the cached province and city, starts
 * a Baidu location request, and queues a DoctorVisitDetailAPI request. On success, onSuccess fills
 * each text section, shows or hides each section, binds the schedule list to ScheduleTimeAdapter,
 * keeps the service flags for directFromSpecialAppointmentBtn, and passes the business data to
 * initDoctorInfo. The location listener and initDoctorInfo share the province and city fields, so
 * the banner uses whatever location is known when the response arrives.
 */
package com.selvotec.prehospital.drinformation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.consts.Config;
import com.selvotec.android.plugin_controller.helper.PluginSharedPreference;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.android.utils.LocationUtil;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.PteDoctorAppointDirectActivity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import org.apache.commons.lang.StringUtils;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

//出诊信息fragment
public class DoctorVisitDetailFragment extends AbsPreBaseFragment {
    @InjectView(R.id.pre_stopSchedule_value)
    TextView mStopSchedule;
    @InjectView(R.id.pre_visitSchedule_value)
    TextView mVisitSchedule;
    @InjectView(R.id.pre_adminComment_value)
    TextView mAdminComment;
    @InjectView(R.id.pre_hospital_address_value)
    TextView mHospitalAddress;
    @InjectView(R.id.pre_remark_value)
    TextView mRemark;
    @InjectView(R.id.pre_llayout_stopSchedule)
    LinearLayout mLlayoutStopSchedule;
    @InjectView(R.id.pre_llayout_visitSchedule)
    LinearLayout mLlayoutVisitSchedule;
    @InjectView(R.id.pre_llayout_adminComment)
    LinearLayout mLlayoutAdminComment;
    @InjectView(R.id.pre_llayout_hospital_address)
    LinearLayout mLlayoutHospitalAddress;
    @InjectView(R.id.pre_llayout_remark)
    LinearLayout mLlayoutRemark;
    @InjectView(R.id.pre_llayout_drvisit_time)
    LinearLayout mLlayoutDrvisitTime;
    @InjectView(R.id.pre_drvisit_time_list)
    ListView mDrvisitTimeList;
    @InjectView(R.id.pre_line_stopSchedule)
    View mLineStopSchedule;
    @InjectView(R.id.pre_line_visitSchedule)
    View mLineVisitSchedule;

    @InjectView(R.id.pre_ll_business_info)
    View mLlayoutBusinessInfo;
    @InjectView(R.id.pre_iv_doctor_head)
    ImageView mDoctorHead;
    @InjectView(R.id.pre_tv_business_info)
    TextView mTvBusinessInfo;

    /**
     * Host activity, set by a cast in init; the fragment must be attached to a
     * DoctorVisitDetailActivity or the cast throws.
     */
    DoctorVisitDetailActivity mActivity;
    /**
     * Doctor id read from the intent in init; both the request parameters and the click handlers
     * read it.
     */
    public String mDoctorId;
    /**
     * Last response from onSuccess; getView reads its content while rows are built, so it must be
     * set before the adapter is bound.
     */
    private DoctorVisitDetailEntity mDoctorVisitDetailEntity;

    private LocationClient mLocClient;
    public SearchByHospitalLocationListenner myListener;

    /**
     * Last known province and city; an empty string means unknown. They are seeded from
     * SharedPreferences and updated by the location listener.
     */
    private String province = "";
    private String city = "";
    /**
     * Service flags sent to ServiceListActivity. They stay "0" until a successful response
     * replaces them from serviceList.
     */
    private String openBooking = "0";
    private String openVip = "0";
    private String openQuick = "0";
    private String openRegistration = "0"; //是否支持乐复诊立即挂

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_drvisit_detail;
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected before the response callback touches any @InjectView field.
        ButterKnife.inject(this, contentView);

        mActivity = (DoctorVisitDetailActivity) getActivity();
        // Must be set before the API object is built, because its constructor puts mDoctorId into
        // the request parameters.
        mDoctorId = mActivity.getIntent().getStringExtra("doctorId");

        // The cached values are used only when both are non-empty, so province and city always
        // stay a matching pair.
        if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince")) && !TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity"))) {
            province = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince");
            city = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity");
        }

        //百度定位医院逻辑
        initBDLoc();

        try {
            DoctorVisitDetailAPI doctorVisitDetailAPI = new DoctorVisitDetailAPI(this);
            // The request is handed to the shared API helper; the result comes back later through
            // onSuccess or onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorVisitDetailAPI);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //百度定位医院逻辑
    private void initBDLoc() {
        myListener = new SearchByHospitalLocationListenner();

        mLocClient = new LocationClient(getActivity());
        // The listener must be registered before start() so the first fix is delivered to it.
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setAddrType("all");
        // Address lookup is needed because the listener reads getProvince and getCity, not only
        // the coordinates.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onDestroyView() {
        // Unregister and stop here so no location callbacks arrive after the view is gone.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }

    @OnClick({R.id.ll_correct_info})
    public void onClick(View v) {
        // Reports the click to the NBS tracing agent before handling it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ll_correct_info:
                DoctorInfoCorrectActivity.startDoctorInfoCorrectActivity(getActivity(), mDoctorId);
                break;
        }
    }

    /**
     * 查找医院定位的逻辑
     */
    public class SearchByHospitalLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored and the current province and city are kept.
            if (location == null)
                return;

            //获取纬度信息
            double latitude = location.getLatitude();
            //获取经度信息
            double longitude = location.getLongitude();

            //有回调说明定位成功
            if ((latitude != 0.0 || longitude != 0.0) && location.getCity() != null && location.getProvince() != null) {
                //本地存一份值 用于数据库操作使用
                if (!province.equals(LocationUtil.getFormatProvince(location.getProvince()))) {
                    SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationProvince", LocationUtil.getFormatProvince(location.getProvince()));
                }
                if (!city.equals(LocationUtil.getFormatCity(location.getCity()))) {
                    SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationCity", LocationUtil.getFormatCity(location.getCity()));
                }
                // The fields are updated after the writes, so the comparisons above use the values
                // from before this fix.
                province = LocationUtil.getFormatProvince(location.getProvince());
                city = LocationUtil.getFormatCity(location.getCity());
            }

        }
    }

    /**
     * 初始化商务信息
     * @param businessInfo
     * @param cityOfHospital
     */
    public void initDoctorInfo(final DoctorVisitDetailEntity.Content.BusinessInfo businessInfo ,String cityOfHospital){
        // The entry count is taken null-safely, so a missing list counts as zero entries.
        int businessInfoNum = businessInfo.businessInfo == null ? 0 : businessInfo.businessInfo.size();

        // The banner is shown only when the province and city are both non-empty, neither equals
        // StrUtils.isBlank(cityOfHospital), and there is at least one business entry. Otherwise it
        // is hidden.
        if (province == null || city == null || "".equals(province) || "".equals(city) || province.equals(StrUtils.isBlank(cityOfHospital)) || city.equals(StrUtils.isBlank(cityOfHospital)) || businessInfo.businessInfo == null || businessInfoNum <= 0) {
            mLlayoutBusinessInfo.setVisibility(View.GONE);
        }else {
            mLlayoutBusinessInfo.setVisibility(View.VISIBLE);
            HelperFactory.getInstance().getImaghelper().load(businessInfo.icon, mDoctorHead, R.drawable.common_doctor_head);

            String businessInfoStr = "";
            // The busiInfo strings are joined with no separator; for example, entries "A" and "B"
            // give "AB", and the fixed suffix sentence follows.
            for (int i = 0; i < businessInfoNum; i++) {
                businessInfoStr += businessInfo.businessInfo.get(i).busiInfo;
            }
            mTvBusinessInfo.setText(businessInfoStr + "离的近的患者可预约，当地看病，避免长途奔波！");
            mLlayoutBusinessInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    UmengUtil.umengClick(getActivity(), "UMengVipExpertComeBannerOfDoctorVisitDetail");
                    DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
                    doctorInfo.doctorId = businessInfo.doctorId;
                    doctorInfo.name = businessInfo.doctorName;
                    doctorInfo.spaceId =businessInfo.spaceId;
                        String locationId = "";
                    // The location id comes from the first business entry only; if that id is
                    // empty, an empty string is passed on.
                    if (businessInfo.businessInfo != null &&!TextUtils.isEmpty(businessInfo.businessInfo.get(0).locationId)) {
                        locationId = businessInfo.businessInfo.get(0).locationId;
                    }

                    // The cloud switch picks the route. When it is on, the plugin detail screen
                    // opens by spaceId. When it is off, DoctorDetailActivity opens with the
                    // doctorInfo built above and locationId.
                    if(PluginSharedPreference.getInstance().getCloudSwitch()){
                        new ReservationPlugin.DoctorDetailActivityCompat(getActivity(), businessInfo.spaceId, "").startActivity();
                    } else {
                        new DoctorDetailActivity();
                        DoctorDetailActivity.startActivityByConsultation(getActivity(), doctorInfo, locationId, "0");
                    }
                }
            });
        }
    }


    /*
    * 算ListView内容高度的方法
    */
    public void setListViewHeightBasedOnChildren(ScheduleTimeAdapter listAdapter) {
        // Returns quietly if the list view was not injected.
        if (mDrvisitTimeList == null) {
            return;
        }
        // pre-condition
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built without a recycled view and measured with unspecified size, so the
            // total is the sum of the rows' natural heights.
            View listItem = listAdapter.getView(i, null, mDrvisitTimeList);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mDrvisitTimeList.getLayoutParams();
        // The cast assumes the list sits in a LinearLayout; another parent type would throw
        // ClassCastException.
        LinearLayout.LayoutParams params1 =(LinearLayout.LayoutParams)params;
        params1.width=LinearLayout.LayoutParams.MATCH_PARENT;
        // Dividers sit only between rows. For example, 3 rows of 100px with a 2px divider give 300
        // + 2*2 = 304.
        totalHeight += mDrvisitTimeList.getDividerHeight() * (listAdapter.getCount() - 1);
        params.height = totalHeight;

        mDrvisitTimeList.setLayoutParams(params);
    }

    /**
     * A new adapter is created on every call, so a second response replaces the rows rather than
     * adding to them.
     */
    public void bindScheduleTimeList(ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> lists) {
        ScheduleTimeAdapter scheduleTimeAdapter = new ScheduleTimeAdapter(lists);
        mDrvisitTimeList.setAdapter(scheduleTimeAdapter);
        scheduleTimeAdapter.notifyDataSetChanged();
    }


    /**
     * Adapter that builds one schedule row per entry. It reads mList directly by position, and
     * getItem and getItemId are not used to find rows.
     */
    class ScheduleTimeAdapter extends BaseAdapter {

        ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> mList;

        public ScheduleTimeAdapter(ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> list) {
            this.mList = list;
        }

        @Override
        public int getCount() {
            // Throws if the list is null; the caller binds only a non-empty list.
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final DoctorVisitDetailEntity.Content.ScheduleList listBean = mList.get(position);
            ViewHoder mViewHoder;
            // A new row inflates the layout once and caches its child views in a ViewHoder tag, so
            // a recycled row skips findViewById.
            if (convertView == null) {
                mViewHoder = new ViewHoder();
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pre_list_item_drvisit_time, null);
                mViewHoder.mTvScheduleTime = (TextView) convertView.findViewById(R.id.pre_item_scheduleTime);
                mViewHoder.mTvScheduleType = (TextView) convertView.findViewById(R.id.pre_item_scheduleType);
                mViewHoder.mTvSchedulePrice = (TextView) convertView.findViewById(R.id.pre_item_schedulePrice);
                mViewHoder.mTvScheduleAddress = (TextView) convertView.findViewById(R.id.pre_item_scheduleAddress);
                mViewHoder.mTvScheduleDesc = (TextView) convertView.findViewById(R.id.pre_item_scheduleDesc);
                mViewHoder.mItemOrder = (TextView) convertView.findViewById(R.id.pre_item_order);

                mViewHoder.mScheduleAddressLayout = (RelativeLayout) convertView.findViewById(R.id.pre_item_scheduleAddress_layout);
                mViewHoder.mScheduleDescLayout = (LinearLayout) convertView.findViewById(R.id.pre_item_scheduleDesc_layout);
                mViewHoder.mScheduleTimeLayout = (LinearLayout) convertView.findViewById(R.id.pre_item_time_layout);

                convertView.setTag(mViewHoder);
            } else {
                mViewHoder = (ViewHoder) convertView.getTag();
            }

            // The time, type and price share one sub-layout, which is hidden only when all three
            // are null or blank. If any one has text, all three are set.
            if ((listBean.scheduleTime == null || listBean.scheduleTime.trim().equals("")) && (listBean.scheduleType == null || listBean.scheduleType.trim().equals("")) && (listBean.schedulePrice == null || listBean.schedulePrice.trim().equals(""))) {
                mViewHoder.mScheduleTimeLayout.setVisibility(View.GONE);
            } else {
                mViewHoder.mTvScheduleTime.setText(listBean.scheduleTime);
                mViewHoder.mTvScheduleType.setText(listBean.scheduleType);
                mViewHoder.mTvSchedulePrice.setText(listBean.schedulePrice);
                mViewHoder.mScheduleTimeLayout.setVisibility(View.VISIBLE);
            }

            // Each branch sets visibility both ways because recycled rows keep the state from the
            // entry they last showed.
            if (listBean.scheduleAddress == null || listBean.scheduleAddress.trim().equals("")) {
                mViewHoder.mScheduleAddressLayout.setVisibility(View.GONE);
            } else {
                mViewHoder.mScheduleAddressLayout.setVisibility(View.VISIBLE);
                mViewHoder.mTvScheduleAddress.setText(listBean.scheduleAddress);
            }

            // Captured as final so the click listener opens the location of this row and not that
            // of a later reused row.
            final String locationId = listBean.locationId;
            final String doctor_name = mDoctorVisitDetailEntity.content.doctorName;

            // The order button appears only when appointmentType is exactly "1"; the listener is
            // set again on every bind.
            if ("1".equals(listBean.appointmentType)) {
                mViewHoder.mItemOrder.setVisibility(View.VISIBLE);
                mViewHoder.mItemOrder.setText(listBean.appointmentName);
                mViewHoder.mItemOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        // The analytics event is sent only in release builds; navigation happens
                        // either way.
                        if (Config.RELEASE){
                            MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorVisitGotoRegister");
                        }
                        PteDoctorAppointDirectActivity.startActivityWithDocId(getActivity(), locationId);
                    }
                });
            } else {
                mViewHoder.mItemOrder.setVisibility(View.GONE);
            }

            if (listBean.scheduleDesc == null || listBean.scheduleDesc.trim().equals("")) {
                mViewHoder.mScheduleDescLayout.setVisibility(View.GONE);
            } else {
                mViewHoder.mScheduleDescLayout.setVisibility(View.VISIBLE);
                mViewHoder.mTvScheduleDesc.setText(listBean.scheduleDesc);
            }

            return convertView;
        }
    }

    /**
     * Per-row holder of child views, stored as the row's tag.
     */
    public static final class ViewHoder {
        TextView mTvScheduleTime; //时间
        TextView mTvScheduleType; //类型
        TextView mTvSchedulePrice; //价格
        TextView mTvScheduleAddress; //地址
        TextView mTvScheduleDesc; //描述
        TextView mItemOrder; //预约
        RelativeLayout mScheduleAddressLayout;
        LinearLayout mScheduleDescLayout;
        LinearLayout mScheduleTimeLayout;
    }

    /**
     * Request for the doctor's schedule details, parsed into DoctorVisitDetailEntity. Its
     * callbacks run against this fragment's views and fields.
     */
    public class DoctorVisitDetailAPI extends AbsAPIRequestNew<DoctorVisitDetailFragment, DoctorVisitDetailEntity> {

        public DoctorVisitDetailAPI(DoctorVisitDetailFragment reference) {
            super(reference);
            // Reads the outer mDoctorId, so it is built only after init has set that id.
            putParams("doctorId", mDoctorId);
        }

        @Override
        public Class<DoctorVisitDetailEntity> getClazz() {
            return DoctorVisitDetailEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getScheduleDetailByDoctorId";
        }

        @Override
        public void onSuccess(DoctorVisitDetailFragment fragment, DoctorVisitDetailEntity doctorVisitDetailEntity) {
            try {
                // A detached fragment has no context, so the response is dropped instead of
                // touching views.
                if (DoctorVisitDetailFragment.this.getContext() == null) return;
                mDoctorVisitDetailEntity = doctorVisitDetailEntity;

                // Only errorCode 0 changes the screen. Any other code leaves the status and all
                // views as they were.
                if (doctorVisitDetailEntity.errorCode == 0) {
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    if (doctorVisitDetailEntity.content != null) {
                        //停诊信息
                        if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {
                            mStopSchedule.setText(doctorVisitDetailEntity.content.stopSchedule);
                            mLlayoutStopSchedule.setVisibility(View.VISIBLE);
                        } else {
                            mLlayoutStopSchedule.setVisibility(View.GONE);
                        }

                        //出诊类型
                        if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("")) {
                            mVisitSchedule.setText(doctorVisitDetailEntity.content.visitSchedule);
                            mLlayoutVisitSchedule.setVisibility(View.VISIBLE);
                        } else {
                            mLlayoutVisitSchedule.setVisibility(View.GONE);
                        }

                        //系统备注
                        if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.adminComment).equals("")) {
                            mAdminComment.setText(doctorVisitDetailEntity.content.adminComment);
                            mLlayoutAdminComment.setVisibility(View.VISIBLE);
                        } else {
                            mLlayoutAdminComment.setVisibility(View.GONE);
                            // When there is no admin comment, the divider after the last visible
                            // row of the stop and visit rows is hidden. Only stop text hides the
                            // stop line, and only visit text hides the visit line. With both, both
                            // lines stay.
                            if (StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("") && !StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {
                                mLineStopSchedule.setVisibility(View.GONE);
                            }
                            if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("") && StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {
                                mLineVisitSchedule.setVisibility(View.GONE);
                            }
                        }

                        //医院地址
                        if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.hospitalAddress).equals("")) {
                            mHospitalAddress.setText(doctorVisitDetailEntity.content.hospitalAddress);
                            mLlayoutHospitalAddress.setVisibility(View.VISIBLE);
                        } else {
                            mLlayoutHospitalAddress.setVisibility(View.GONE);
                        }

                        //备注
                        if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.scheduleComment).equals("")) {
                            mRemark.setText(doctorVisitDetailEntity.content.scheduleComment);
                            mLlayoutRemark.setVisibility(View.VISIBLE);
                        } else {
                            mLlayoutRemark.setVisibility(View.GONE);
                        }

                        //出诊时间列表
                        if (doctorVisitDetailEntity.content.scheduleList != null && doctorVisitDetailEntity.content.scheduleList.size() > 0) {
                            mLlayoutDrvisitTime.setVisibility(View.VISIBLE);
                            bindScheduleTimeList(doctorVisitDetailEntity.content.scheduleList);
                        } else {
                            mLlayoutDrvisitTime.setVisibility(View.GONE);
                        }
                        DoctorVisitDetailEntity.Content.ServiceListEntity serviceList = doctorVisitDetailEntity.content.serviceList;
                        // These flags replace the "0" defaults and are later sent by
                        // directFromSpecialAppointmentBtn.
                        openBooking = serviceList.getIsBookingOpened();
                        openVip = serviceList.getIsMember();
                        openQuick = serviceList.getIsReservation();
                        openRegistration = serviceList.getIsOpenRegistration();
                        // The host activity reveals its special appointment control only when the
                        // service data asks for it; nothing here hides it again.
                        if (serviceList.isShowSpecialAppointment()){
                            mActivity.setSpecialAppointmentVisible();
                        }

                        // A missing business block hides the banner; otherwise initDoctorInfo
                        // decides using the current location fields.
                        if (doctorVisitDetailEntity.content.businessInfo != null) {
                            fragment.initDoctorInfo(doctorVisitDetailEntity.content.businessInfo,doctorVisitDetailEntity.content.cityOfHospital);
                        }else {
                            mLlayoutBusinessInfo.setVisibility(View.GONE);
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(DoctorVisitDetailFragment fragment, int errorCode, String error) {
            // As in onSuccess, a detached fragment ignores the error; otherwise the base class's
            // default handling runs.
            if (DoctorVisitDetailFragment.this.getContext() == null) return;
            fragment.defaultErrorHandle(errorCode, error);
        }
    }

    /**
     * Opens the service list with the doctor id and the four current flags. With no network it
     * only shows a toast. Before a successful response, every flag is still "0".
     */
    public void directFromSpecialAppointmentBtn() {
        if (!NetWorkUtils.isNetworkConnected()){
            ToastUtil.longShow(R.string.no_internet);
        }else {
            ServiceListActivity.startActivity(getActivity(), mDoctorId, openBooking, openVip, openQuick, openRegistration , "");
        }
    }

}
