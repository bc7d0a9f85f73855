/*
 * Shows a doctor's visit schedule. init injects the views, restores the last saved province and
 * city, starts a location request and queues a detail request keyed by the doctor id from the host
 * activity's intent. When the response arrives, DoctorVisitDetailAPI.onSuccess stores the entity
 * and fills each section, hiding any whose text is blank. It also binds the schedule rows through
 * ScheduleTimeAdapter, records which booking services are open, and sets up the family-doctor and
 * business banners. The saved entity, the service flags and mSpaceId are shared state read later
 * by the row order buttons and directFromSpecialAppointmentBtn, and they keep their defaults until
 * a successful response.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.prehospital.doctorhome.ServiceListActivity;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorVisitDetailActivity;
import com.selvotec.prehospital.drinformation.DoctorVisitDetailEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生出诊信息
 */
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

	//专家来了
	@InjectView(R.id.pre_ll_business_info)
	View mLlayoutBusinessInfo;
	@InjectView(R.id.pre_iv_doctor_head)
	ImageView mDoctorHead;
	@InjectView(R.id.pre_tv_business_info)
	TextView mTvBusinessInfo;

	@InjectView(R.id.rl_familydoctor_service)
	RelativeLayout mRlFamilyDoctorService;// 家庭医生服务,如果当前医生没有开通家医,不显示
	@InjectView(R.id.tvFamilyDoctorTip)
	TextView mTvFamilyDoctorTip;// 家庭医生信息提醒
	@InjectView(R.id.btn_buy_family_doctor)
	Button mBtnFamilyDoctorBuy;
	/**
	 * Read from the intent extra doctorId in init; it must be set before DoctorVisitDetailAPI is
	 * built, because that constructor copies it into the request parameters.
	 */
	public String mDoctorId;
	/**
	 * Taken from the response content and passed to the appointment screen by each schedule row's
	 * order button; null until a response with content arrives.
	 */
	public String mSpaceId;
	/**
	 * The host activity, cast in init; used to reveal its special-appointment entry.
	 */
	DoctorVisitDetailActivity mActivity;
	//定位到的城市
	private String province = "";
	/**
	 * Together with province, empty means no location is known yet. Both are seeded from saved
	 * preferences and replaced by each successful location fix, and initDoctorInfo hides the
	 * business banner while either is empty.
	 */
	private String city = "";
	/**
	 * Service flags held as strings, with "1" meaning open. They stay "0" until onSuccess copies
	 * them from the response's service list, and directFromSpecialAppointmentBtn chooses its
	 * screen from them.
	 */
	private String openBooking = "0";
	private String openVip = "0";
	private String openQuick = "0";
	private String openRegistration = "0";

	@Override
	protected int getContentLayout() {
		return R.layout.pre_fragment_drvisit_detail;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {

		// Injection comes first because the steps below and the response callbacks write to the
		// injected views.
		ButterKnife.inject(this, contentView);

		// The host must be a DoctorVisitDetailActivity, otherwise this cast throws.
		mActivity = (DoctorVisitDetailActivity) getActivity();
		mDoctorId = mActivity.getIntent().getStringExtra("doctorId");

		// Saved values are used only when both province and city are non-empty; otherwise both
		// fields keep their empty defaults.
		if (!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince")) &&
				!TextUtils.isEmpty(SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity"))) {
			province = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationProvince");
			city = SharedPreferencesHelper.getInstace().getValue("homeAndDetailDBLocationCity");
		}

		initBDLoc();

		try {
			// Built after mDoctorId is read, because the constructor copies the id into its
			// parameters. Any exception while building or queuing the request is only printed,
			// leaving the page without data.
			DoctorVisitDetailAPI doctorVisitDetailAPI = new DoctorVisitDetailAPI(this);
			HelperFactory.getInstance().getAPIHelper().putNewAPI(doctorVisitDetailAPI);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 定位
	 */
	private void initBDLoc() {
		LocationHelper.getInstance().requestLocation(getActivity(), new LocationListener() {

			@Override
			public void onReceiveLocation(HospitalLocation result) {
				onLocation(result);
			}
		});
	}

	/**
	 * 根据定位结果更新并保存城市信息
	 */
	private void onLocation(HospitalLocation location) {
		// A failed fix changes nothing, so the saved or earlier values remain.
		if (!location.isFail()) {
			// When the fix has no province, the city stands in for it; e.g. an empty province with
			// city X stores X for both.
			if (TextUtils.isEmpty(location.getProvince())) {
				location.setProvince(location.getCity());
			}
			// Preferences are written only for values that differ from the held ones, and then the
			// fields take the new fix.
			if (!province.equals(location.getProvince())) {
				SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationProvince", location.getProvince());
			}
			if (!city.equals(location.getCity())) {
				SharedPreferencesHelper.getInstace().putValue("homeAndDetailDBLocationCity", location.getCity());
			}
			province = location.getProvince();
			city = location.getCity();

		}
	}

	@OnClick(R.id.ll_correct_info)
	public void onClick(View view) {
		// Only the correction entry is handled; it opens the correction screen for the current
		// doctor id.
		switch (view.getId()) {
			case R.id.ll_correct_info:
				DoctorInfoCorrectActivity.startDoctorInfoCorrectActivity(getActivity(), mDoctorId);
				break;
		}
	}

	/**
	 * 初始化专家来了模块
	 * @param businessInfo
	 */
	public void initDoctorInfo(final DoctorVisitDetailEntity.Content.BusinessInfo businessInfo, String cityOfHospital) {
		// A null businessInfo list counts as zero entries, so the check below hides the banner.
		int businessInfoNum = businessInfo.businessInfo == null ? 0 : businessInfo.businessInfo.size();//业务个数
		//显示专家来了必须定位成功
		if (province == null || city == null || "".equals(province) || "".equals(city)) {
			// Without both province and city, the banner is hidden and nothing else is bound.
			mLlayoutBusinessInfo.setVisibility(View.GONE);
			return;
		}
		if (province.equals(StrUtils.isBlank(cityOfHospital)) || city.equals(StrUtils.isBlank(cityOfHospital))) {
			mLlayoutBusinessInfo.setVisibility(View.GONE);
			return;
		}
		// Reached only with a known location; at least one business entry is also needed to show
		// the banner.
		if (businessInfo.businessInfo == null || businessInfoNum <= 0) {
			mLlayoutBusinessInfo.setVisibility(View.GONE);
			return;
		}
		mLlayoutBusinessInfo.setVisibility(View.VISIBLE);
		HelperFactory.getInstance().getImaghelper().load(businessInfo.icon, mDoctorHead,
				R.drawable.icon_default_doctor_head);
		String businessInfoStr = "";
		// The entries' busiInfo texts are joined with no separator, and a fixed suffix is
		// appended; e.g. entries A and B give AB followed by the suffix.
		for (int i = 0; i < businessInfoNum; i++) {
			businessInfoStr += businessInfo.businessInfo.get(i).busiInfo;
		}
		mTvBusinessInfo.setText(businessInfoStr
				+ "\u79bb\u7684\u8fd1\u7684\u60a3\u8005\u53ef\u9884\u7ea6\uff0c\u5f53\u5730\u770b\u75c5\uff0c\u907f\u514d\u957f\u9014\u5954\u6ce2\uff01");
		// A click reports an analytics event and opens the doctor detail screen for the business
		// spaceId.
		mLlayoutBusinessInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				// Hands the clicked view to the monitoring dispatcher, with this listener's class
				// and method names, before doing its own work.
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorVisitDetailFragment$2",
						"onClick", "onClick(Landroid/view/View;)V");
				UmengUtil.umengClick(getActivity(), "UMengVipExpertComeBannerOfDoctorVisitDetail");
				//跳转到医生详情页
				DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
				doctorInfo.doctorId = businessInfo.doctorId;
				doctorInfo.name = businessInfo.doctorName;
				doctorInfo.spaceId = businessInfo.spaceId;
				String locationId = "";
				locationId = businessInfo.businessInfo != null && !TextUtils.isEmpty(businessInfo.businessInfo.get(0).locationId) ? businessInfo.businessInfo.get(0).locationId : "";
				DoctorDetailActivity.startActivity(getActivity(), businessInfo.spaceId);
			}
		});
	}

	/**
	 * Gives the list its full content height. Every row is built through the adapter and measured
	 * with unconstrained specs, the heights are summed, and one divider per gap is added; e.g.
	 * three rows of 100px with a 2px divider give 300 + 2×2 = 304. The list's layout params must
	 * be LinearLayout.LayoutParams, or the cast throws.
	 */
	public void setListViewHeightBasedOnChildren(ScheduleTimeAdapter adapter) {
		if (mDrvisitTimeList != null) {
			int totalHeight = 0;

			for (int i = 0; i < adapter.getCount(); i++) {
				View listItem = adapter.getView(i, null, mDrvisitTimeList);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mDrvisitTimeList.getLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = totalHeight
					+ (mDrvisitTimeList.getDividerHeight() * (adapter.getCount() - 1));
			mDrvisitTimeList.setLayoutParams(params);
		}
	}

	/**
	 * Each call wraps the given list in a new adapter that keeps the same list object, so the rows
	 * show exactly this list.
	 */
	public void bindScheduleTimeList(ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> list) {
		ScheduleTimeAdapter adapter = new ScheduleTimeAdapter(list);
		mDrvisitTimeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setFragmentType(int type) {

	}

	private void initFamilyDoctorServiceView(final DoctorVisitDetailEntity doctorVisitDetailEntity) {
		// Shown only when the flag is exactly "1"; any other value, null included, hides the
		// section.
		if ("1".equals(doctorVisitDetailEntity.content.isOpenFamilyDoctorService)) {
			mRlFamilyDoctorService.setVisibility(View.VISIBLE);
			// The tip is HTML with font-color spans around fixed text and the doctor name,
			// rendered through Html.fromHtml.
			String familyDoctorTip = "<font color='#000000'>"
					+ "医助提示"
					+ "：</font><font color='#969696'>"
					+ "总是去医院太耗时间？请" + "</font>"
					+ "<font color = '#ff8c28'>"
					+ doctorVisitDetailEntity.content.doctorName
					+ "医生</font>"
					+ "<font color='#969696'>" + "做自己的" + "</font>"
					+ "<font color = '#ff8c28'>" + "私人医生" + "</font>"
					+ "<font color = '#969696'>" + "吧，日常问题线上交流，必要时再去医院。" + "</font>";
			mTvFamilyDoctorTip.setText(Html.fromHtml(familyDoctorTip));
			mBtnFamilyDoctorBuy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					List<Object> list = new ArrayList<>();
					list.add(v);
					MobileDispatcher.monitorListener(list,
							"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorVisitDetailFragment$3",
							"onClick", "onClick(Landroid/view/View;)V");
					// Navigation happens only when the business info has both a non-blank doctorId
					// and a non-blank spaceId; otherwise the click is only monitored.
					if (doctorVisitDetailEntity.content.businessInfo != null &&
							StringUtils.isNotBlank(doctorVisitDetailEntity.content.businessInfo.doctorId) &&
							StringUtils.isNotBlank(doctorVisitDetailEntity.content.businessInfo.spaceId)) {
						String familyDoctorClickItemId = "familydoctor_menzhenxiangqing_chakan";
						UmengUtil.umengClick(getActivity(), familyDoctorClickItemId);
						DoctorServiceDetailActivity.startActivity(getActivity(), doctorVisitDetailEntity.content.businessInfo.doctorId,
								doctorVisitDetailEntity.content.businessInfo.spaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
					}
				}
			});
		} else {
			mRlFamilyDoctorService.setVisibility(View.GONE);
		}
	}

	/**
	 * 直接从预约特需入口btn进入
	 */
	public void directFromSpecialAppointmentBtn() {
		// Without a network connection, a toast is shown and no screen opens.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		// Goes straight to booking detail only when booking is the single open service; e.g.
		// booking "1" with the rest "0" opens booking detail, while booking "1" with vip "1" opens
		// the service list with all four flags. The booking path reads the doctor name from the
		// saved response.
		if ("1".equals(openBooking) && !"1".equals(openVip) && !"1".equals(openQuick)
				&& !"1".equals(openRegistration)) {
			DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), mDoctorId,
					mDoctorVisitDetailEntity.content.doctorName, "");
		} else {
			ServiceListActivity.startActivity(getActivity(), mDoctorId, openBooking, openVip, openQuick,
					openRegistration, "");
		}
	}

	/**
	 * Supplies the schedule rows; the count is the list size, and each row is built directly from
	 * the list entry at its position.
	 */
	class ScheduleTimeAdapter extends BaseAdapter {

		ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> mList;

		public ScheduleTimeAdapter(ArrayList<DoctorVisitDetailEntity.Content.ScheduleList> list) {
			this.mList = list;
		}

		@Override
		public int getCount() {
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
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHoder mViewHoder;
			final DoctorVisitDetailEntity.Content.ScheduleList scheduleList = mList.get(position);

			// A new row is inflated and its children are cached in a ViewHoder tag, while recycled
			// rows reuse the tag. For this reason each section below sets its visibility in both
			// branches; otherwise a recycled row would keep another row's state.
			if (convertView == null) {
				mViewHoder = new ViewHoder();

				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.pre_list_item_drvisit_time,
						null);
				mViewHoder.mTvScheduleTime = (TextView) convertView
						.findViewById(R.id.pre_item_scheduleTime);
				mViewHoder.mTvScheduleType = (TextView) convertView
						.findViewById(R.id.pre_item_scheduleType);
				mViewHoder.mTvSchedulePrice = (TextView) convertView
						.findViewById(R.id.pre_item_schedulePrice);
				mViewHoder.mTvScheduleAddress = (TextView) convertView
						.findViewById(R.id.pre_item_scheduleAddress);
				mViewHoder.mTvScheduleDesc = (TextView) convertView
						.findViewById(R.id.pre_item_scheduleDesc);
				mViewHoder.mItemOrder = (TextView) convertView
						.findViewById(R.id.pre_item_order);
				mViewHoder.mScheduleAddressLayout = (RelativeLayout) convertView
						.findViewById(R.id.pre_item_scheduleAddress_layout);
				mViewHoder.mScheduleDescLayout = (LinearLayout) convertView
						.findViewById(R.id.pre_item_scheduleDesc_layout);
				mViewHoder.mScheduleTimeLayout = (LinearLayout) convertView
						.findViewById(R.id.pre_item_time_layout);

				convertView.setTag(mViewHoder);
			} else {
				mViewHoder = (ViewHoder) convertView.getTag();
			}

			// The time line is shown when any of time, type or price has non-whitespace text; the
			// other two are then set even if they are blank or null.
			if ((scheduleList.scheduleTime != null && !scheduleList.scheduleTime.trim().equals("")) ||
					(scheduleList.scheduleType != null && !scheduleList.scheduleType.trim().equals("")) ||
					(scheduleList.schedulePrice != null && !scheduleList.schedulePrice.trim().equals(""))) {

				mViewHoder.mTvScheduleTime.setText(scheduleList.scheduleTime);
				mViewHoder.mTvScheduleType.setText(scheduleList.scheduleType);
				mViewHoder.mTvSchedulePrice.setText(scheduleList.schedulePrice);

				mViewHoder.mScheduleTimeLayout.setVisibility(View.VISIBLE);

			} else {
				mViewHoder.mScheduleTimeLayout.setVisibility(View.GONE);
			}

			if (scheduleList.scheduleAddress != null
					&& !scheduleList.scheduleAddress.trim().equals("")) {

				mViewHoder.mScheduleAddressLayout.setVisibility(View.VISIBLE);
				mViewHoder.mTvScheduleAddress.setText(scheduleList.scheduleAddress);

			} else {
				mViewHoder.mScheduleAddressLayout.setVisibility(View.GONE);
			}

			final String locationId = scheduleList.locationId;
			// The doctor name comes from the saved response, which onSuccess stores before it
			// binds the list.
			final String doctorName = mDoctorVisitDetailEntity.content.doctorName;
			// The order button appears only when appointmentType is "1". Its listener is replaced
			// on each bind and opens the appointment screen with the current doctor and space ids.
			if ("1".equals(scheduleList.appointmentType)) {
				mViewHoder.mItemOrder.setVisibility(View.VISIBLE);
				mViewHoder.mItemOrder.setText(scheduleList.appointmentName);
				mViewHoder.mItemOrder.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						List<Object> list = new ArrayList<>();
						list.add(view);
						MobileDispatcher.monitorListener(list,
								"com/selvotec/ptt/frontproduct/yellowpager/doctorinfo/fragment/DoctorVisitDetailFragment$ScheduleTimeAdapter$1",
								"onClick", "onClick(Landroid/view/View;)V");
						MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorVisitGotoRegister");
						PteDoctorAppointActivity.startActivityWithDocId(getActivity(), mDoctorId, mSpaceId);
					}
				});
			} else {
				mViewHoder.mItemOrder.setVisibility(View.GONE);
			}

			if (scheduleList.scheduleDesc != null
					&& !scheduleList.scheduleDesc.trim().equals("")) {

				mViewHoder.mScheduleDescLayout.setVisibility(View.VISIBLE);
				mViewHoder.mTvScheduleDesc.setText(scheduleList.scheduleDesc);

			} else {
				mViewHoder.mScheduleDescLayout.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * Caches a row's child views so that a recycled row is not searched by id again.
	 */
	public static final class ViewHoder {

		TextView mTvScheduleTime;
		TextView mTvScheduleType;
		TextView mTvSchedulePrice;
		TextView mTvScheduleAddress;
		TextView mTvScheduleDesc;
		TextView mItemOrder;
		RelativeLayout mScheduleAddressLayout;
		LinearLayout mScheduleDescLayout;
		LinearLayout mScheduleTimeLayout;
	}

	/**
	 * Set in onSuccess before the error-code check, so it holds the latest response even when
	 * errorCode is non-zero.
	 */
	private DoctorVisitDetailEntity mDoctorVisitDetailEntity;

	/**
	 * 医生出诊详情
	 */
	public class DoctorVisitDetailAPI extends AbsAPIRequestNew<DoctorVisitDetailFragment, DoctorVisitDetailEntity> {


		/**
		 * mDoctorId is read once, here, as the doctorId request parameter.
		 */
		public DoctorVisitDetailAPI(DoctorVisitDetailFragment reference) {
			super(reference);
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
		public void onSuccess(DoctorVisitDetailFragment doctorVisitDetailFragment, DoctorVisitDetailEntity doctorVisitDetailEntity) {
			try {
				// A null context means the fragment is no longer attached, so the response is
				// dropped before any view is touched.
				if (getContext() == null) {
					return;
				}
				mDoctorVisitDetailEntity = doctorVisitDetailEntity;
				// Only errorCode 0 sets the success status and fills the page; any other code
				// leaves the status and views unchanged.
				if (doctorVisitDetailEntity.errorCode == 0) {
					setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
					if (doctorVisitDetailEntity.content != null) {
						mSpaceId = doctorVisitDetailEntity.content.spaceId;
						initFamilyDoctorServiceView(doctorVisitDetailEntity);
						// The text fields of content are trimmed with null treated as empty, so a
						// null field hides its section.
						if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {

							mStopSchedule.setText(doctorVisitDetailEntity.content.stopSchedule);
							mLlayoutStopSchedule.setVisibility(View.VISIBLE);

						} else {
							mLlayoutStopSchedule.setVisibility(View.GONE);
						}

						if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("")) {

							mVisitSchedule.setText(doctorVisitDetailEntity.content.visitSchedule);
							mLlayoutVisitSchedule.setVisibility(View.VISIBLE);

						} else {
							mLlayoutVisitSchedule.setVisibility(View.GONE);
						}

						if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.adminComment).equals("")) {

							mAdminComment.setText(doctorVisitDetailEntity.content.adminComment);
							mLlayoutAdminComment.setVisibility(View.VISIBLE);

						} else {

							mLlayoutAdminComment.setVisibility(View.GONE);
							// With no admin comment, when exactly one of the stop and visit
							// schedules shows, the divider under that one is hidden; when both or
							// neither show, the lines stay.
							if (StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("")  &&
									!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {

								mLineStopSchedule.setVisibility(View.GONE);
							}
							if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.visitSchedule).equals("") &&
									StringUtils.trimToEmpty(doctorVisitDetailEntity.content.stopSchedule).equals("")) {

								mLineVisitSchedule.setVisibility(View.GONE);
							}
						}

						if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.hospitalAddress).equals("")) {

							mHospitalAddress.setText(doctorVisitDetailEntity.content.hospitalAddress);
							mLlayoutHospitalAddress.setVisibility(View.VISIBLE);

						} else {
							mLlayoutHospitalAddress.setVisibility(View.GONE);
						}

						if (!StringUtils.trimToEmpty(doctorVisitDetailEntity.content.scheduleComment).equals("")) {

							mRemark.setText(doctorVisitDetailEntity.content.scheduleComment);
							mLlayoutRemark.setVisibility(View.VISIBLE);

						} else {
							mLlayoutRemark.setVisibility(View.GONE);
						}

						// The time section is shown and bound only for a non-empty schedule list.
						if (doctorVisitDetailEntity.content.scheduleList != null
								&& doctorVisitDetailEntity.content.scheduleList.size() > 0) {

							mLlayoutDrvisitTime.setVisibility(View.VISIBLE);
							bindScheduleTimeList(doctorVisitDetailEntity.content.scheduleList);

						} else {

							mLlayoutDrvisitTime.setVisibility(View.GONE);
						}

						// 当前科室是否开通预约功能
						DoctorVisitDetailEntity.Content.ServiceListEntity serviceList = doctorVisitDetailEntity.content.serviceList;
						// These flags feed directFromSpecialAppointmentBtn. The activity's
						// special-appointment entry is revealed only when the service list asks
						// for it, and it is never hidden here.
						openBooking = serviceList.getIsBookingOpened();
						openVip = serviceList.getIsMember();
						openQuick = serviceList.getIsReservation();
						openRegistration = serviceList.getIsOpenRegistration();
						if (serviceList.isShowSpecialAppointment()) {
							mActivity.setSpecialAppointmentVisible();
						}

						//专家来了
						if (doctorVisitDetailEntity.content.businessInfo != null) {
							doctorVisitDetailFragment.initDoctorInfo(doctorVisitDetailEntity.content.businessInfo, doctorVisitDetailEntity.content.cityOfHospital);
						} else {
							mLlayoutBusinessInfo.setVisibility(View.GONE);
						}

					}
				}
			} catch (Exception e) {
				// Any exception while filling the views is printed, and the page keeps whatever
				// was filled up to that point.
				e.printStackTrace();
			}

		}

		@Override
		public void onError(DoctorVisitDetailFragment doctorVisitDetailFragment, int errorCode, String msg) {
			// Errors go to the base fragment's default handling only while the fragment is
			// attached.
			if (getContext() == null) {
				return;
			}
			doctorVisitDetailFragment.defaultErrorHandle(errorCode, msg);
		}
	}
}
