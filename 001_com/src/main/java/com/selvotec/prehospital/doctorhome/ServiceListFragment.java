/*
 * Shows a doctor's service cards inside the host activity's screen. Setup reads ids and flags from
 * the activity intent and asks LocationHelper for a position. Only the location callback starts
 * the server request, so nothing loads until a fix or a failure arrives. A non-empty "source"
 * extra selects a request that sends just the doctor id; otherwise the city and four open flags
 * are sent too. Both responses go to initView, which adds one card per service group, choosing the
 * card builder by group name and, for outpatient groups, the row builder by service key. spaceId,
 * doctorId and doctorName are replaced from each non-empty response and read later by row click
 * handlers that start other activities.
 */
package com.selvotec.prehospital.doctorhome;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.privatehospital.PteAppointScheduleActivity;
import com.selvotec.biz.privatehospital.TreatmentPackageActivity;
import com.selvotec.biz.remoteconsultation.adapter.RemoteTagAdapter;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultationDetailActivity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServiceListFragment extends AbsBaseFragment {
	/**
	 * 加号
	 */
	public static final String SERVICE_JIAHAO = "1";
	/**
	 * Routing code compares literal keys such as "1", "2", "5" and "7" rather than these
	 * constants, so changing a value here does not change which screen opens; SERVICE_EXPERT is
	 * the only one referenced by name, to limit title lines.
	 */
	public static final String SERVICE_VIP = "2";
	/**
	 * 儿科
	 */
	public static final String SERVICE_PEDIATRICS = "3";
	/**
	 * 挂号
	 */
	public static final String SERVICE_REGISTRATION = "4";
	/**
	 * 专家
	 */
	private static final String SERVICE_EXPERT = "5";
	/**
	 * 套餐
	 */
	private static final String SERVICE_PACKAGE = "6";
	/**
	 * 远程门诊
	 */
	private static final String SERVICE_REMOTE = "7";
	
	/**
	 * These are matched against each group's getServiceName() in initView; SERVICE_NAME_PACKAGE
	 * and SERVICE_NAME_TREATMENT hold the same text, and the TREATMENT constant is the one used
	 * for dispatch.
	 */
	private static final String SERVICE_NAME_OUTPATIENT = "预约门诊";
	private static final String SERVICE_NAME_PACKAGE = "诊疗套餐";
	private static final String SERVICE_NAME_TREATMENT = "诊疗套餐";
	private static final String SERVICE_NAME_VIP = "品质预约";
	private static final String SERVICE_NAME_EXPERT = "专家会诊";

	/**
	 * Groups from the last response that had at least one group; each such response replaces the
	 * list rather than merging into it.
	 */
	private List<ServiceEntity.ContentBean.ServiceInfoListBean> serviceInfoList;
	/**
	 * spaceId and doctorName are set only by initView and stay null until a non-empty response
	 * arrives; row click handlers pass them to the screens they open.
	 */
	public String spaceId;
	/**
	 * Starts as the "doctorId" intent extra and is overwritten by the response's doctor id, so a
	 * refresh requests with whichever id the server last returned.
	 */
	private String doctorId;
	public String doctorName;
	/**
	 * The four open flags come straight from intent extras and are sent unchanged as book, con,
	 * res and reg by getNormalServiceList; a missing extra stays null.
	 */
	private String openBooking;
	private String openVip;
	private String openQuick;
	private String openRegistration;
	/**
	 * Location text starts empty so a request can be built before any fix; onLocation overwrites
	 * city, and on failure it uses a fixed city name.
	 */
	private String province = "";
	private String city = "";
	@InjectView(R.id.ll_service_list)
	LinearLayout llServiceList;
	/**
	 * The "from" extra; one specific tag value switches the source tag passed to
	 * DoctorBookingDetailActivity and DoctorDetailActivity.
	 */
	private String mFrom;
	/**
	 * The "source" extra; when non-empty, getServiceList uses the package-only request.
	 */
	private String mSource;

	@Override
	protected int getContentLayout() {
		return R.layout.doctor_home_service_list_fragment;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {

		// Injection must run before anything touches llServiceList, and the extras are read before
		// initBDLoc because the location callback starts a request that sends them.
		ButterKnife.inject(this, contentView);
		openBooking = getActivity().getIntent().getStringExtra("openBooking");
		openVip = getActivity().getIntent().getStringExtra("openVip");
		openQuick = getActivity().getIntent().getStringExtra("openQuick");
		openRegistration = getActivity().getIntent().getStringExtra(
				"openRegistration");
		doctorId = getActivity().getIntent().getStringExtra("doctorId");
		mFrom = getActivity().getIntent().getStringExtra("from");
		// mFlowId holds the "refId" extra and is later passed to the schedule screen from
		// registration rows.
		mFlowId = getActivity().getIntent().getStringExtra("refId");
		mSource = getActivity().getIntent().getStringExtra("source");
		initBDLoc();
	}

	@Override
	protected void onRefresh() {
		// A refresh repeats the whole chain, locating again before requesting, so the city can
		// change between loads.
		super.onRefresh();
		initBDLoc();
	}

	/**
	 * This listener is the only path to getServiceList; if the callback never fires, no request is
	 * made.
	 */
	private void initBDLoc() {
		// 进入页面的时候进行定位
		LocationHelper.getInstance().requestLocation(getActivity(),
				new LocationListener() {
					@Override
					public void onReceiveLocation(HospitalLocation result) {
						onLocation(result);
					}
				});
	}

	private void onLocation(HospitalLocation location) {
		// 定位失败，北京地区显示,省份为空
		if (location.isFail()) {
			city = "北京";
			getServiceList();
		} else {
			province = location.getProvince();
			city = location.getCity();
			// An empty province falls back to the city, e.g. province "" with city X leaves
			// province X.
			if (TextUtils.isEmpty(location.getProvince())) {
				province = city;
			}
			getServiceList();
		}
	}

	private void getServiceList() {
		// mSource is fixed after init, so every load of this fragment instance takes the same
		// branch.
		if (StringUtils.isNotEmpty(mSource)){
			//医口袋过来的，展示诊疗套餐信息
			getDiagnosePackageList();
		}else{
			//非医口袋来的
			getNormalServiceList();
		}
	}
	

	/**
	 * 只展示诊疗套餐信息
	 */
	private void getDiagnosePackageList(){
		// Only doctorId is sent, with no city or open flags. Error code 0 renders through
		// initView; any other code shows the server message in a toast without changing the
		// fragment status, and a null entity is ignored.
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("doctor_getDoctorServicesByDoctoridNew4Oral");
		builder.put("doctorId", doctorId);
		builder.clazz(ServiceEntity.class);
		builder.callback(new RequestCallback() {
			@Override
			public void onReceived(long reqId, BaseRequest baseRequest,
					ResponseEntity entity) {
				if (entity != null) {
					switch (entity.errorCode) {
					case 0:
						initView((ServiceEntity) entity);
						break;
					default:
						ToastUtil.longShow(entity.msg);
						break;
					}
				}
			}

		});
		builder.request();
	}
	/**
	 * 正常展示所有
	 */
	private void getNormalServiceList(){
		BaseRequest.Builder builder = new BaseRequest.Builder();
		builder.api("doctor_getDoctorServicesByDoctoridNew");
		// Sends the current city plus the four open flags from the intent. A nonzero error code
		// sets the error status as well as showing the message, and a null entity is ignored.
		builder.put("locCity", city).put("doctorId", doctorId)
				.put("book", openBooking).put("con", openVip)
				.put("res", openQuick).put("reg", openRegistration);
		builder.clazz(ServiceEntity.class);
		builder.callback(new RequestCallback() {
			@Override
			public void onReceived(long reqId, BaseRequest baseRequest,
					ResponseEntity entity) {
				if (entity != null) {
					switch (entity.errorCode) {
					case 0:
						initView((ServiceEntity) entity);
						break;
					default:
						setFragmentStatus(FRAGMENT_STATUS_ERROR);
						ToastUtil.longShow(entity.msg);
						break;
					}
				}
			}

		});
		builder.request();
	}

	/**
	 * Rebuilds every card from scratch. A response with no content or an empty group list sets the
	 * empty status (FRAGMENT_STATUS_EMPTY) and leaves the existing views in place.
	 */
	public void initView(ServiceEntity serviceInfo) {
		if (serviceInfo.getContent() != null
				&& serviceInfo.getContent().getServiceInfoList() != null
				&& serviceInfo.getContent().getServiceInfoList().size() > 0) {

			// These ids are copied only when at least one group exists, so an empty response keeps
			// the ids from the previous load.
			spaceId = serviceInfo.getContent().getSpaceId();
			doctorId = serviceInfo.getContent().getDoctorId();
			doctorName = serviceInfo.getContent().getDoctorName();
			serviceInfoList = serviceInfo.getContent().getServiceInfoList();

			int serviceListSize = serviceInfoList.size();
			llServiceList.removeAllViews();

			// Groups are added in response order; a group whose name is neither the outpatient nor
			// the treatment text, including a null name, is built by addOtherView.
			for (int i = 0; i < serviceListSize; i++) {
				ServiceEntity.ContentBean.ServiceInfoListBean serviceInfoListBean = serviceInfoList
						.get(i);
				String serviceName = serviceInfoListBean.getServiceName();

				if (SERVICE_NAME_OUTPATIENT.equals(serviceName)) {
					addOutpatientView(serviceInfoListBean);
				} else if (SERVICE_NAME_TREATMENT.equals(serviceName)) {
					addTreatmentView(serviceInfoListBean);
				} else {
					addOtherView(serviceInfoListBean);
				}
			}
			setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
		} else {
			setFragmentStatus(FRAGMENT_STATUS_EMPTY);
		}
	}

	/**
	 * 增加预约门诊模块
	 */
	private void addOutpatientView(
			ServiceEntity.ContentBean.ServiceInfoListBean serviceInfoListBean) {
		// A group with a null or empty item list adds no card, so it leaves no gap in
		// llServiceList.
		if (serviceInfoListBean.getServiceList() != null
				&& serviceInfoListBean.getServiceList().size() > 0) {
			View outpatientView = View.inflate(getContext(),
					R.layout.doctor_home_service_list_addview1, null);

			TextView tvServiceName = (TextView) outpatientView
					.findViewById(R.id.tv_service_name);
			TextView tvServiceDesc = (TextView) outpatientView
					.findViewById(R.id.tv_service_desc);
			LinearLayout llOutpatientList = (LinearLayout) outpatientView
					.findViewById(R.id.ll_outpatient_list);

			// The card title is fixed text rather than the group's name; the group's description
			// is still used.
			tvServiceName.setText("预约挂号");
			tvServiceDesc.setText(serviceInfoListBean.getServiceDesc());

			List<ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean> serviceList = serviceInfoListBean
					.getServiceList();

			View itemView;
			for (int i = 0; i < serviceList.size(); i++) {
			    ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean = serviceList.get(i);
				// isLast hides the divider under the final row; numbering is 1-based, so three
				// rows read 1、, 2、 and 3、.
				boolean isLast = false;
				if (i == serviceList.size() - 1){
					isLast = true;
				} else{
					isLast = false;
				}
                // Key "1" gives initYuyueItem, "7" gives initRemoteItem, and any other key, null
                // included, gives initGuaHaoItem.
                if ("1".equals(bean.getServiceKey())){
                	itemView = initYuyueItem(bean, isLast, i + 1);
                } else if ("7".equalsIgnoreCase(bean.getServiceKey())){
                	itemView = initRemoteItem(bean, isLast, i + 1);
                } else{
					itemView = initGuaHaoItem(bean, isLast, i + 1);
				}
				llOutpatientList.addView(itemView);
			}


			// The card is attached only after all its rows have been added.
			llServiceList.addView(outpatientView);
		}
	}

	private void addTreatmentView(
			ServiceEntity.ContentBean.ServiceInfoListBean serviceInfoListBean) {
		// Same empty-list rule as addOutpatientView, but here the title comes from the group name.
		if (serviceInfoListBean.getServiceList() != null
				&& serviceInfoListBean.getServiceList().size() > 0) {
			View outpatientView = View.inflate(getContext(),
					R.layout.doctor_home_service_list_addview1, null);

			TextView tvServiceName = (TextView) outpatientView
					.findViewById(R.id.tv_service_name);
			TextView tvServiceDesc = (TextView) outpatientView
					.findViewById(R.id.tv_service_desc);
			LinearLayout llOutpatientList = (LinearLayout) outpatientView
					.findViewById(R.id.ll_outpatient_list);

			tvServiceName.setText(serviceInfoListBean.getServiceName());
			tvServiceDesc.setText(serviceInfoListBean.getServiceDesc());

			List<ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean> serviceList = serviceInfoListBean
					.getServiceList();

			View itemView;
			for (int i = 0; i < serviceList.size(); i++) {
				ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean = serviceList
						.get(i);
				// Every row in this card is built by initTreatment, whatever its service key.
				boolean isLast = i == serviceList.size() - 1;
				itemView = initTreatment(bean, isLast, i + 1);
				llOutpatientList.addView(itemView);
			}


			llServiceList.addView(outpatientView);
		}

	}

	private View initTreatment(
			final ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean,
			boolean isLast, int no) {
		// Builds one treatment package row; the content area and the appoint button both open the
		// same package screen for this bean.
		View itemView = View.inflate(getContext(),
				R.layout.biz_pte_treatment_package_item, null);
		TextView tvNum = ButterKnife.findById(itemView,
				R.id.tv_diagnosis_place_num);
		TextView tvTitle = ButterKnife.findById(itemView,

				R.id.tv_treatment_package_name);
		TextView tv_diagnosis_place = ButterKnife.findById(itemView,
				R.id.tv_diagnosis_place);
		View vServicePrice = ButterKnife.findById(itemView,
                R.id.ll_service_price);
        View vOriginalPrice = ButterKnife.findById(itemView,
				R.id.ll_original_price);
		TextView tvServicePrice = ButterKnife.findById(itemView,
				R.id.tv_service_price);
		TextView tvOriginalPrice = ButterKnife.findById(itemView,
				R.id.tv_original_price);
		TextView tvYuYueCount = ButterKnife.findById(itemView,
				R.id.tv_success_patient_num);
		ImageView ivTagRenzheng = ButterKnife.findById(itemView,
				R.id.iv_tag_renzheng);
		TextView tvBuTie = ButterKnife.findById(itemView,
				R.id.tv_public_benefit_and_money);
		View divider = ButterKnife.findById(itemView, R.id.item_line_short);

		TextView tv_goto_appoint = ButterKnife.findById(itemView, R.id.tv_goto_appoint);

		RelativeLayout rl_content = ButterKnife.findById(itemView, R.id.rl_content);

		// The 1-based position gets "、" appended, e.g. 2 shows "2、".
		tvNum.setText(no+"、");
		tvTitle.setText(bean.getServiceTitle());
		tv_diagnosis_place.setText("地点："+bean.getServiceDesc());

		// The identified tag is shown or hidden only; unlike registration rows, it has no tap
		// dialog here.
		if (bean.isIdenetified()) {
			ivTagRenzheng.setVisibility(View.VISIBLE);
		} else {
			ivTagRenzheng.setVisibility(View.GONE);
		}

        // An empty sell price hides the whole price block; otherwise "元" is appended, e.g. "99"
        // shows "99元".
        if (TextUtils.isEmpty(bean.getSellPrice())) {
            vServicePrice.setVisibility(View.GONE);
		} else {
            vServicePrice.setVisibility(View.VISIBLE);
			tvServicePrice.setText(bean.getSellPrice() + "元");
		}
 
		if (TextUtils.isEmpty(bean.getOriginalPrice())) {
            vOriginalPrice.setVisibility(View.GONE);
		} else {
			vOriginalPrice.setVisibility(View.VISIBLE);
			// Strike-through is added to the existing paint flags, so flags such as anti-alias
			// are kept.
			tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvOriginalPrice.setText(bean.getOriginalPrice() + "元");
		}

		// Hidden when empty or not above zero: "0.00" parses to 0 and hides it, while "5" shows
		// 公益补贴5元.
		if (TextUtils.isEmpty(bean.getPublicBenefitMoney())
				|| Float.parseFloat(bean.getPublicBenefitMoney()) <= 0) {
			tvBuTie.setVisibility(View.GONE);
		} else {
			tvBuTie.setVisibility(View.VISIBLE);
			tvBuTie.setText("公益补贴" + bean.getPublicBenefitMoney() + "元");
		}

		// Both an empty value and the exact string "0" hide the count; any other text is shown as
		// is.
		if (TextUtils.isEmpty(bean.getSuccessPatientNum())
				|| "0".equals(bean.getSuccessPatientNum())) {
			tvYuYueCount.setVisibility(View.GONE);
		} else {
			tvYuYueCount.setVisibility(View.VISIBLE);
			tvYuYueCount.setText(bean.getSuccessPatientNum());
		}

		if (isLast) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}

		rl_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoPackage(bean);
			}
		});

		tv_goto_appoint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoPackage(bean);
			}
		});
		return itemView;
	}

	private void gotoPackage(ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean) {
		// Uses the bean's own doctor id and productId, not the fragment's doctorId.
		TreatmentPackageActivity.startActivity(getActivity(), bean.getDoctorId(), bean.productId);
	}

	private View initYuyueItem(final ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean, boolean isLast, int no) {
		View itemView = View.inflate(getContext(), R.layout.doctor_home_service_list_item_addview1, null);
		TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_service_title);
		TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_service_desc);
		TextView tvServiceBtn = (TextView) itemView.findViewById(R.id.tv_service_btn);
		View viewItemLine = itemView.findViewById(R.id.view_item_line);

		tvNum.setText(no + "、");
		tvTitle.setText(bean.getServiceTitle());
		tvDesc.setText(bean.getServiceDesc());

		// isOpenService "0" gives a grey 15dp label and no click listener; any other value, null
		// included, gives a blue 17dp "预约" button and makes the whole row clickable.
		if ("0".equals(bean.getIsOpenService())) {
            // While closed, key "7" gets the no-time-available text and every other key the
            // not-opened text.
            if ("7".equalsIgnoreCase(bean.getServiceKey())){
                tvServiceBtn.setText("暂无可约时间");
            } else {
                tvServiceBtn.setText("尚未开通");
            }
			tvServiceBtn.setTextColor(getResources().getColor(R.color.common_g3));
			tvServiceBtn.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			itemView.setClickable(false);
		} else {
			tvServiceBtn.setText("预约");
			tvServiceBtn.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			tvServiceBtn.setBackgroundResource(R.drawable.biz_blue_button_default);
			tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

			itemView.setClickable(true);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Key "1" opens booking detail; when mFrom equals the plus-button-total tag,
					// the matching plus-button tag is passed as source, otherwise an empty string.
					// Key "7" opens the remote clinic page with the fragment's doctorId and
					// spaceId. Other keys do nothing.
					if ("1".equalsIgnoreCase(bean.getServiceKey())) {
						if ("docinfocenterpage_plusbuttontotal_os".equals(mFrom)) {
							DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), bean.getDoctorId(), doctorName, "docinfocenterpage_plusbutton_os");
						} else {
							DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), bean.getDoctorId(), doctorName, "");
						}
					}
					if ("7".equalsIgnoreCase(bean.getServiceKey())) {
						RemoteClinicsWebViewActivity.startActivity(getActivity(), "远程门诊", doctorId, spaceId);
					}

				}
			});
		}


		if (isLast) {
			viewItemLine.setVisibility(View.GONE);
		} else {
			viewItemLine.setVisibility(View.VISIBLE);
		}
		return itemView;
	}

	private View initRemoteItem(final ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean, boolean isLast, int no) {
		// Builds a remote clinic row; when closed it shows the same grey label whatever the key,
		// and when open it uses the blue button look of initYuyueItem.
		View itemView = View.inflate(getContext(), R.layout.doctor_home_service_list_item_addview3, null);
		TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
		TextView tvTitle = (TextView) itemView.findViewById(R.id.tv_service_title);
		TextView tvDesc = (TextView) itemView.findViewById(R.id.tv_service_desc);
		TextView tvServiceBtn = (TextView) itemView.findViewById(R.id.tv_service_btn);
		TextView tvRemoteTime = (TextView) itemView.findViewById(R.id.tv_service_time);
		TextView tvRemoteAddress = (TextView) itemView.findViewById(R.id.tv_service_address);
		FlowLayout flowLayout = (FlowLayout) itemView.findViewById(R.id.fl_remote_tip);
		View viewItemLine = itemView.findViewById(R.id.view_item_line);

		tvNum.setText(no + "、");
		tvTitle.setText(bean.getServiceTitle());
		tvDesc.setText(bean.getServiceDesc());

		if ("0".equals(bean.getIsOpenService())) {
            tvServiceBtn.setText("暂无可约时间");
            tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			tvServiceBtn.setTextColor(getResources().getColor(R.color.common_g3));
			tvServiceBtn.setBackgroundColor(getResources().getColor(R.color.color_transparent));

			itemView.setClickable(false);
		} else {
			tvServiceBtn.setText("预约");
            tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
			tvServiceBtn.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			tvServiceBtn.setBackgroundResource(R.drawable.biz_blue_button_default);

			itemView.setClickable(true);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens the remote clinic page with the fragment's doctorId and spaceId from
					// the last response, not values from the bean.
					RemoteClinicsWebViewActivity.startActivity(getActivity(), "远程门诊", doctorId, spaceId);

				}
			});
		}
		// With no remoteVideoDesc the time, address and tag views keep their layout defaults; tags
		// get an adapter only when tagDesc is non-null, with 10dp spacing converted to pixels.
		if (bean.remoteVideoDesc != null){
			if (bean.remoteVideoDesc.tagDesc != null){
				flowLayout.setHorizontalSpacing(DensityUtils.dp2px(getActivity(), 10));
				flowLayout.setVerticalSpacing(DensityUtils.dp2px(getActivity(), 10));
				flowLayout.setFlowLayoutAdapter(new RemoteTagAdapter(bean.remoteVideoDesc.tagDesc));

			}
			tvRemoteTime.setText(bean.remoteVideoDesc.remoteTime);
			tvRemoteAddress.setText(bean.remoteVideoDesc.remotePlace);
			// A non-empty remoteDesc replaces the description set earlier from getServiceDesc; an
			// empty one leaves it as set.
			if (!TextUtils.isEmpty(bean.remoteVideoDesc.remoteDesc)){
				SpannableString styledText = new SpannableString(bean.remoteVideoDesc.remoteDesc);
				tvDesc.setText(styledText);
			}

		}

		if (isLast) {
			viewItemLine.setVisibility(View.GONE);
		} else {
			viewItemLine.setVisibility(View.VISIBLE);
		}
		return itemView;
	}



	private View initGuaHaoItem(final ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean bean, boolean isLast, int no) {
		// Builds a registration row with optional tags, one of two price layouts, and a button
		// that is active only when ordering is allowed.
		View itemView = View.inflate(getContext(), R.layout.doctor_home_service_list_item_guahao, null);
		TextView tvNum = ButterKnife.findById(itemView, R.id.tv_num);
		TextView tvTitle = ButterKnife.findById(itemView, R.id.tv_service_title);
		TextView tvDesc = ButterKnife.findById(itemView, R.id.tv_service_desc);
		View vServicePrice = ButterKnife.findById(itemView, R.id.ll_service_price);
		View vOriginalPrice = ButterKnife.findById(itemView, R.id.ll_original_price);
		TextView  view = ButterKnife.findById(itemView, R.id.tv_service_price_title);
		TextView tvServicePrice = ButterKnife.findById(itemView, R.id.tv_service_price);
		TextView tvOriginalPrice = ButterKnife.findById(itemView, R.id.tv_original_price);
		TextView tvServiceBtn = ButterKnife.findById(itemView, R.id.tv_service_btn);
		TextView tvYuYueCount = ButterKnife.findById(itemView, R.id.tv_yuyue_count);
		ImageView ivTagRenzheng = ButterKnife.findById(itemView, R.id.iv_tag_renzheng);
		ImageView ivTagYiBao = ButterKnife.findById(itemView, R.id.iv_tag_yibao);
		TextView tvBuTie = ButterKnife.findById(itemView, R.id.tv_butie);
		View divider = ButterKnife.findById(itemView, R.id.view_item_line);

		LinearLayout reRegisterLayout = (LinearLayout)itemView.findViewById(R.id.layout_re_register);
		TextView tvChuzhenAfter = (TextView)itemView.findViewById(R.id.chuzhen_after);
		TextView tvChuzhenBefore = (TextView)itemView.findViewById(R.id.chuzhen_before);
		TextView tvChuzhenDiff = (TextView)itemView.findViewById(R.id.chuzhen_diff);

		TextView tvFuzhenAfter = (TextView)itemView.findViewById(R.id.fuzhen_after);
		TextView tvFuzhenBefore = (TextView)itemView.findViewById(R.id.fuzhen_before);
		TextView tvFuzhenDiff = (TextView)itemView.findViewById(R.id.fuzhen_diff);

		tvNum.setText(no + "、");
		tvTitle.setText(bean.getServiceTitle());
		tvDesc.setText(bean.getServiceDesc());

		// The identified tag opens a dialog with the bean's alert text when tapped.
		if(bean.isIdenetified()){
			ivTagRenzheng.setVisibility(View.VISIBLE);
			ivTagRenzheng.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTipDialog("好大夫在线认证医院",bean.getAlertText());
				}
			});
		}else{
			ivTagRenzheng.setVisibility(View.GONE);
		}
		// A non-empty medical type shows its icon, which opens a dialog with the bean's remark.
		if(TextUtils.isEmpty(bean.getMedicalType())){
			ivTagYiBao.setVisibility(View.GONE);
		}else{
			ivTagYiBao.setVisibility(View.VISIBLE);
			ivTagYiBao.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showTipDialog("医保说明",bean.getRemark());
				}
			});
		}
		// returnPrice picks the layout: empty or not above zero, e.g. "0", keeps the single price
		// block; a positive value such as "30" hides it and shows the re-register block with a
		// chuzhen row and a fuzhen row.
		if(TextUtils.isEmpty(bean.getReturnPrice())||(Float.parseFloat(bean.getReturnPrice())<=0)){
			reRegisterLayout.setVisibility(View.GONE);
			if (TextUtils.isEmpty(bean.getSellPrice())) {
                vServicePrice.setVisibility(View.GONE);
			} else {
				vServicePrice.setVisibility(View.VISIBLE);
				tvServicePrice.setText(bean.getSellPrice() + "元");
			}

			if (TextUtils.isEmpty(bean.getOriginalPrice())) {
				vOriginalPrice.setVisibility(View.GONE);
			} else {
				vOriginalPrice.setVisibility(View.VISIBLE);
				tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				tvOriginalPrice.setText(bean.getOriginalPrice() + "元");
			}

			if (TextUtils.isEmpty(bean.getPublicBenefitMoney())
					|| Float.parseFloat(bean.getPublicBenefitMoney()) <= 0) {
				tvBuTie.setVisibility(View.GONE);
			} else {
				tvBuTie.setVisibility(View.VISIBLE);
				tvBuTie.setText("公益补贴" + bean.getPublicBenefitMoney() + "元");
			}
		}else{
			// The single-block views are hidden here so only one price layout is visible at a
			// time.
			vServicePrice.setVisibility(View.GONE);
			vOriginalPrice.setVisibility(View.GONE);
			tvBuTie.setVisibility(View.GONE);
			reRegisterLayout.setVisibility(View.VISIBLE);

			// In this branch an empty sell or original price leaves its text blank.
			tvChuzhenAfter.setText(TextUtils.isEmpty(bean.getSellPrice()) ? "" : bean.getSellPrice() + "元");
			tvChuzhenBefore.getPaint().setFlags(tvChuzhenBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvChuzhenBefore.setText(TextUtils.isEmpty(bean.getOriginalPrice()) ? "" : bean.getOriginalPrice() + "元");

			if (TextUtils.isEmpty(bean.getPublicBenefitMoney())
					|| Float.parseFloat(bean.getPublicBenefitMoney()) <= 0) {
				tvChuzhenDiff.setVisibility(View.GONE);
			} else {
				tvChuzhenDiff.setVisibility(View.VISIBLE);
				tvChuzhenDiff.setText("公益补贴"+bean.getPublicBenefitMoney() + "元");
			}

			// returnPrice is known to be positive in this branch, so it is shown with "元"
			// directly.
			tvFuzhenAfter.setText(bean.getReturnPrice() + "元");
			tvFuzhenBefore.getPaint().setFlags(tvFuzhenBefore.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			tvFuzhenBefore.setText(bean.getReturnOriPrice() + "元");

			// The fuzhen benefit uses getReturnBenefitMoney with the same empty or not-above-zero
			// rule as the chuzhen benefit.
			if (TextUtils.isEmpty(bean.getReturnBenefitMoney())
					|| Float.parseFloat(bean.getReturnBenefitMoney()) <= 0) {
				tvFuzhenDiff.setVisibility(View.GONE);
			} else {
				tvFuzhenDiff.setVisibility(View.VISIBLE);
				tvFuzhenDiff.setText("公益补贴"+bean.getReturnBenefitMoney() + "元");
			}
		}


		// Unlike initTreatment, only an empty count hides it; "0" is shown.
		if (TextUtils.isEmpty(bean.getSuccessPatientNum())) {
			tvYuYueCount.setVisibility(View.GONE);
		} else {
			tvYuYueCount.setVisibility(View.VISIBLE);
			tvYuYueCount.setText(bean.getSuccessPatientNum());
		}


		// Only isCanOrder "1" enables the button; the listener is on the button, not the whole
		// row.
		if ("1".equals(bean.getIsCanOrder())) {
			tvServiceBtn.setClickable(true);
			tvServiceBtn.setText("挂号");
			tvServiceBtn.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
			tvServiceBtn.setBackgroundResource(R.drawable.biz_blue_button_default);
			tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

			tvServiceBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Records an analytics click, then starts the schedule screen with the bean's
					// doctor id and mFlowId; overridePendingTransition runs after the start so the
					// new screen uses the bottom push animations.
					UmengUtil.umengClick(getActivity(),
							"UMengPrivateHospitalDoctorHomeServiceList");
					PteAppointScheduleActivity.startActivityWithDocId(getActivity(), bean.getDoctorId(), mFlowId);
					getActivity().overridePendingTransition(
							R.anim.biz_push_bottom_in, R.anim.biz_push_bottom_out);
				}
			});
		} else {
			tvServiceBtn.setClickable(false);
			tvServiceBtn.setText("暂无可约");
			tvServiceBtn.setTextColor(getResources().getColor(R.color.common_g3));
			tvServiceBtn.setBackgroundColor(getResources().getColor(R.color.color_transparent));
            tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

		}

		if (isLast) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return itemView;
	}


	/**
	 * Holds the "refId" extra; it is set in init before any row that reads it is built.
	 */
	private String mFlowId;

	private void addOtherView(ServiceEntity.ContentBean.ServiceInfoListBean serviceInfoListBean) {
		// One card for any group not matched by name, with rows built inline; a null or empty item
		// list adds nothing.
		if (serviceInfoListBean.getServiceList() !=null&& serviceInfoListBean.getServiceList().size() > 0) {
			View view = View.inflate(getContext(), R.layout.doctor_home_service_list_addview2, null);

			TextView tvServiceName = (TextView) view.findViewById(R.id.tv_service_name);
			TextView tvServiceDesc = (TextView) view.findViewById(R.id.tv_service_desc);
			LinearLayout llItemView = (LinearLayout) view.findViewById(R.id.ll_item_view);

			// A null or empty group name shows as empty text.
			String serviceName = "";
			if (!TextUtils.isEmpty(serviceInfoListBean.getServiceName())) {
				serviceName = serviceInfoListBean.getServiceName();
			}
			tvServiceName.setText(serviceName);

			tvServiceDesc.setText(serviceInfoListBean.getServiceDesc());

			tvServiceDesc.setVisibility(View.VISIBLE);

			final List<ServiceEntity.ContentBean.ServiceInfoListBean.ServiceListBean> serviceList = serviceInfoListBean
					.getServiceList();

			for (int i = 0; i < serviceList.size(); i++) {
				View itemView = View.inflate(getContext(),
						R.layout.doctor_home_service_list_item_addview2, null);

				TextView tvServiceTitle = (TextView) itemView
						.findViewById(R.id.tv_service_title);
				TextView tvPriceTitle = (TextView) itemView
						.findViewById(R.id.tv_price_title);
				TextView tvServicePrice = (TextView) itemView
						.findViewById(R.id.tv_service_price);
				TextView tvOriginalPrice = (TextView) itemView
						.findViewById(R.id.tv_original_price);
				TextView tvPriceDelete = (TextView) itemView
						.findViewById(R.id.tv_price_delete);
				TextView tvServiceBtn = (TextView) itemView
						.findViewById(R.id.tv_service_btn);
				View viewItemLine = itemView.findViewById(R.id.view_item_line);

				tvServiceTitle.setText(serviceList.get(i).getServiceTitle());
				// The price title gets a full-width colon; it is hidden below when there is no
				// sell price.
				tvPriceTitle.setText(serviceList.get(i).getPriceTitle() + "：");
				if (i == serviceList.size() - 1) {
					viewItemLine.setVisibility(View.GONE);
				} else {
					viewItemLine.setVisibility(View.VISIBLE);
				}
				// The original price appears only alongside a sell price, with strike-through
				// added to the existing paint flags. Without a sell price, tvOriginalPrice keeps
				// its layout visibility.
				if (!TextUtils.isEmpty(serviceList.get(i).getSellPrice())) {
					tvPriceTitle.setVisibility(View.VISIBLE);
					tvServicePrice.setVisibility(View.VISIBLE);
					tvServicePrice.setText(serviceList.get(i).getSellPrice()
							+ "元");
					if (!TextUtils.isEmpty(serviceList.get(i)
							.getOriginalPrice())) {
						tvOriginalPrice.setVisibility(View.VISIBLE);
						tvPriceDelete.setVisibility(View.VISIBLE);
						tvPriceDelete.setText(serviceList.get(i)
								.getOriginalPrice() + "元");
						tvPriceDelete.setPaintFlags(tvPriceDelete.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					} else {
						tvOriginalPrice.setVisibility(View.GONE);
						tvPriceDelete.setVisibility(View.GONE);
					}
				} else {
					tvPriceTitle.setVisibility(View.GONE);
					tvServicePrice.setVisibility(View.GONE);
					tvPriceDelete.setVisibility(View.GONE);
				}
				// Values are captured as finals for the listener, since the loop index has moved
				// on by the time the row is clicked.
				final String serviceDoctorId = serviceList.get(i).getDoctorId();
				serviceList.get(i).getOrderTime();
				serviceList.get(i).getMTime();
				final String serviceKey = serviceList.get(i).getServiceKey();
				final String isCanOrder = serviceList.get(i).getIsCanOrder();

				// Expert rows are limited to two title lines; 999 leaves other titles effectively
				// unlimited.
				if (SERVICE_EXPERT.equals(serviceKey)) {
					tvServiceTitle.setMaxLines(2);
				} else {
					tvServiceTitle.setMaxLines(999);
				}
				// isCanOrder only changes the button's look; the row listener below is set either
				// way.
				if ("1".equals(isCanOrder)) {
					tvServiceBtn.setText("预约");
					tvServiceBtn.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
					tvServiceBtn.setBackgroundResource(R.drawable.biz_blue_button_default);
					tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
				} else {
					tvServiceBtn.setText("暂无可约时间");
					tvServiceBtn.setTextColor(getResources().getColor(R.color.common_g3));
					tvServiceBtn.setBackgroundColor(getResources().getColor(R.color.color_transparent));
					tvServiceBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
				}

				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Key "5" opens local consultation unless isCanOrder is exactly "0". Key
						// "2" records two analytics clicks, then opens doctor detail with spaceId,
						// passing the member-button source tag when mFrom equals the
						// plus-button-total tag. Other keys do nothing.
						switch (serviceKey) {
						case "5":
							if(!"0".equals(isCanOrder)){
								LocalConsultationDetailActivity.startActivity(getActivity(), spaceId, serviceDoctorId);
							}
							break;
						case "2":
							UmengUtil
									.umengClick(getActivity(),
											"docinfocenterpage_memberbutton");
							UmengUtil
									.umengClick(
											getActivity(),
											"UMengVipExpertComeOfServiceList");
							if (StringUtils.isNotBlank(mFrom)
									&& mFrom.equals("docinfocenterpage_plusbuttontotal_os"))
								DoctorDetailActivity.startActivityForClick(
										getActivity(), spaceId,
										"docinfocenterpage_memberbutton_os");
							else
								DoctorDetailActivity.startActivity(getActivity(),
										spaceId);
							 
							break;
						}
					}
				});

				llItemView.addView(itemView);
			}
			llServiceList.addView(view);
		}
	}


	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 15dp at density 1.5 gives 22.5
		// + 0.5 = 23, and 10dp at density 2 gives 20.5, truncated to 20.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears llServiceList through the injector once the view hierarchy is gone.
        ButterKnife.reset(this);
    }

    private void showTipDialog(String titleText, String msg) {
		// Title and message come from the caller; touching outside does not close the dialog, and
		// the single button's listener has an empty body.
		GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setTitle(titleText)
				.setMsg(msg)
				.setCancelableOnTouchOutside(false)
				.setPositiveButton("我知道了", new View.OnClickListener() {
					@Override
					public void onClick(View v) {

					}
				});
		generalDialog.show();
	}
}
