/*
 * Shows a doctor's paid services for one patient and starts the purchase or booking flow for the
 * row that is tapped. init binds the views, reads identifiers and flags from the host activity's
 * intent, requests the service data, and prepares a wait dialog and a diagnose helper. dealSuccess
 * then fills the doctor header and shows or hides the picture-text, phone, family doctor, online
 * clinic and below-line booking sections according to what the content holds. A tap either fetches
 * order pay info and opens the pay screen, opens a product choice dialog whose selection goes to
 * AskDiagnoseHelper, or launches a detail or booking activity. The intent values read once in
 * getExtras are shared by all these paths.
 */
package com.selvotec.prehospital.booking.vipservice;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.haodou.adapter.AdapterOldApi;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.ProductBean;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment.DoctorServicesFragment;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.AskDiagnoseHelper;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.interfaces.DialogCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Implements ChoiceProductCallback so the product choice dialog can hand the picked product back
 * through selectProduct.
 */
public class VIPServiceFragment extends AbsBaseFragment implements DoctorServicesFragment.ChoiceProductCallback {
    /**
     * The string every flag here is compared against; any other value, including null, counts as
     * off.
     */
    private static final String IS_OPEN = "1";
    /**
     * These tags are set on below-line rows and read back in SeeDoctorBlewLineListener to choose
     * which screen to open.
     */
    private static final String TAG_QUALITY_BOOKING = "quality_booking";
    private static final String TAG_REGISTRATION = "registration";
    private static final String TAG_FREEBOOKING = "free_booking";
    private ProductBean mProduct;
    /**
     * All of these are read from the host activity's intent in getExtras and are null when the
     * extra is missing. isSkinDoctor and isShowClinicMsg are kept as strings, not booleans.
     */
    private String mSpaceId, mPatientId, mDoctorId, mDoctorName, mCaseId, isSkinDoctor, isShowClinicMsg;
    private Dialog mWaitDialog;
    private DoctorServicesFragment doctorServicesDialog;
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView mTvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital_info)
    TextView mTvDoctorHospitalInfo;
    @InjectView(R.id.iv_doctor_head_frame)
    RoundImageView mIvDoctorHeadFrame;
    @InjectView(R.id.iv_doctor_portrait)
    RoundImageView mIvDoctorPortrait;
    @InjectView(R.id.tv_consult_name)
    TextView mTvConsultName;
    @InjectView(R.id.tv_consult_info)
    TextView mTvConsultInfo;
    @InjectView(R.id.tv_consult_price)
    TextView mTvConsultPrice;
    @InjectView(R.id.tv_consult_booking_now)
    TextView mTvConsultBookingNow;
    @InjectView(R.id.rl_consulting)
    RelativeLayout mRlConsulting;
    @InjectView(R.id.tv_family_doctor_name)
    TextView mTvFamilyDoctorName;
    @InjectView(R.id.tv_family_doctor_info)
    TextView mTvFamilyDoctorInfo;
    @InjectView(R.id.tv_family_doctor_price)
    TextView mTvFamilyDoctorPrice;
    @InjectView(R.id.tv_consult_family_doctor_now)
    TextView mTvConsultFamilyDoctorNow;
    private AskDiagnoseHelper askDiagnoseHelper;
    @InjectView(R.id.rl_family_doctor)
    RelativeLayout mRlFamilyDoctor;
    @InjectView(R.id.tv_see_doctor_name)
    TextView mTvSeeDoctorName;
    @InjectView(R.id.tv_see_doctor_info)
    TextView mTvSeeDoctorInfo;
    @InjectView(R.id.tv_see_doctor_now)
    TextView mTvSeeDoctorNow;
    @InjectView(R.id.ll_see_doctor_online_content)
    LinearLayout mLlSeeDoctorOnlineContent;
    @InjectView(R.id.rl_see_doctor_online)
    RelativeLayout mRlSeeDoctorOnline;
    @InjectView(R.id.tv_consult_tel_name)
    TextView mTvConsultTelName;
    @InjectView(R.id.tv_consult_tel_info)
    TextView mTvConsultTelInfo;
    @InjectView(R.id.tv_consult_tel_price)
    TextView mTvConsultTelPrice;
    @InjectView(R.id.tv_consult_tel_booking_now)
    TextView mTvConsultTelBookingNow;
    @InjectView(R.id.rl_consulting_tel)
    RelativeLayout mRlConsultingTel;

    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_notice_content)
    TextView mTvNoticeContent;

    @InjectView(R.id.rl_notice)
    RelativeLayout mRlNotice;
    @InjectView(R.id.tv_see_doctor_blew_line_name)
    TextView mTvSeeDoctorBlewLineName;
    @InjectView(R.id.ll_see_doctor_online_blew_line_content)
    LinearLayout mLlSeeDoctorOnlineBlewLineContent;
    @InjectView(R.id.rl_see_doctor_blew_line)
    RelativeLayout mRlSeeDoctorBlewLine;
    /**
     * clinicStatus equal to IS_OPEN blocks a phone or online-clinic purchase in
     * checkAndOpenDoctorServiceDialog, and isFromFlowBottom hides the whole below-line section.
     */
    private String clinicStatus;
    private boolean isFromFlowBottom;
    /**
     * entity holds the last content given to dealSuccess. mListener is rebuilt on every redraw of
     * the below-line rows and shared by all of them.
     */
    private VIPServiceEntity.ContentBean entity;
    private SeeDoctorBlewLineListener mListener;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initData();
    }


    @Override
    protected void init(Bundle savedInstanceState, View mContentView) {
        // Views must be bound before anything touches them. getExtras must also run before
        // initData, because the request is built from mSpaceId and mPatientId.
        ButterKnife.inject(this, mContentView);
        getExtras();
        initData();
        mWaitDialog = DialogUtils.getWaitDialog(getActivity());
        initDiagnoseHelper();
    }

    private void getExtras() {
        // Reads from the activity's intent, not from fragment arguments, so every value depends on
        // how the hosting activity was started.
        Intent intent = getActivity().getIntent();
        mPatientId = intent.getStringExtra("patientId");
        mSpaceId = intent.getStringExtra("spaceId");
        mDoctorId = intent.getStringExtra("doctorId");
        mDoctorName = intent.getStringExtra("doctorName");
        mCaseId = intent.getStringExtra("caseId");
        isSkinDoctor = intent.getStringExtra("isSkinDoctor");
        isShowClinicMsg = intent.getStringExtra("isShowClinicMsg");
        clinicStatus = intent.getStringExtra("clinicStatus");
        isFromFlowBottom = intent.getBooleanExtra("isFromFlowBottom", false);
    }

    private void initData() {
        // Only spaceId and patientId go into this request; the other extras are used later, when a
        // row is tapped.
        GetDoctorVIPServiceAPI api = new GetDoctorVIPServiceAPI(this, mSpaceId, mPatientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_vip_service;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the injector's reset, so no view field is usable
        // after this.
        ButterKnife.reset(this);
    }


    /**
     * One handler serves four rows. Each case sends an Umeng click event under the same page id
     * with a per-row label before acting.
     */
    @OnClick({R.id.rl_consulting, R.id.rl_consulting_tel, R.id.rl_see_doctor_online, R.id.rl_family_doctor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_consulting: {
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "tuwenzixun");
                // Picture-text consulting skips the product dialog. It asks for the pay info of
                // the current case, and PayInfoResponse opens the pay screen when that succeeds.
                PayInfoRequest request = new PayInfoRequest();
                PayInfoResponse response = new PayInfoResponse();
                BaseAPI api = new AdapterOldApi(request, response);
                HelperFactory.getInstance().getAPIHelper().putAPI(api);
                break;
            }
            case R.id.rl_consulting_tel:
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "dianhuazixun");
                // The phone and online-clinic rows share one path and differ only in the service
                // type preselected in the product dialog.
                checkAndOpenDoctorServiceDialog("telConsult");
                break;
            case R.id.rl_see_doctor_online:
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "kanbinggoumai");
                checkAndOpenDoctorServiceDialog("seeDoctor");
                break;
            case R.id.rl_family_doctor:
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "jiatingyisheng");
                // Family doctor opens its own detail screen and is not gated by the clinic checks
                // in checkAndOpenDoctorServiceDialog.
                DoctorServiceDetailActivity.startActivity(getActivity(), mDoctorId, mSpaceId, DoctorServiceDetailActivity.FROM_DOCTOR_LIST);
                break;
            default:
                break;
        }
    }


    private void gotoCommonPay(FlowPayInfoEntity.ContentBean contentBean) {
        // When the fragment is detached, getActivity() is null, and the pay screen is then not
        // opened.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), CommonPayActivity.class);
            intent.putExtra("OrderNumber", contentBean.getOrderId());
            intent.putExtra("OrderName", contentBean.getOrderName());
            intent.putExtra("ServiceType", contentBean.getOrderType());
            intent.putExtra("DrName", contentBean.getDoctorName());
            // Long.valueOf and Double.parseDouble take the content strings as they are, so a
            // non-numeric max pay time or price throws NumberFormatException here. For example, a
            // price of "29.90" becomes the double 29.9.
            intent.putExtra("PayTime", Long.valueOf(contentBean.getMaxPayTime()));
            intent.putExtra("ClassName", contentBean.getClassName());
            intent.putExtra("TotalPayment", Double.parseDouble(contentBean.getPrice()));
            intent.putExtra("Instruction", contentBean.getRemind());
            // Started from the activity, so request code 243 comes back to the activity's
            // onActivityResult rather than to this fragment's.
            getActivity().startActivityForResult(intent, 243);

        }
    }

    private void checkAndOpenDoctorServiceDialog(String serviceType) {
        // Order matters: the clinical-info notice wins over the unfinished-order notice when both
        // flags equal IS_OPEN, and either one stops the dialog from opening. For example,
        // isShowClinicMsg "1" shows the message formatted with mDoctorName and returns, even when
        // clinicStatus is "0".
        if (TextUtils.equals(IS_OPEN, isShowClinicMsg)) {//判断是否需要用户接收患者的临床信息
            final String ac_content = getActivity().getResources().getString(R.string.flow_already_reception_clinical);
            final String changeDocteorName = String.format(ac_content, mDoctorName);
            ToastUtil.customRectangleShow(changeDocteorName);
            return;
        }
        if (TextUtils.equals(IS_OPEN, clinicStatus)) {//判断是否有未完成的订单，有的话不允许再次购买
            ToastUtil.customRectangleShow("您与该医生还有未完成的问诊订单，请勿重复购买");
            return;
        }
        showDoctorServiceDialog(serviceType);
    }

    private void showDoctorServiceDialog(String serviceType) {
        // A new dialog is created on each call, so the default service type has to be set on this
        // fresh instance after it is shown.
        initAndShowDoctorServicesDialog();
        doctorServicesDialog.setDefaultServiceType(serviceType);
    }

    public void dealSuccess(VIPServiceEntity entity) {
        // Fills the sections in a fixed order. The clinic product list goes to three of them
        // because whether it is empty changes their text or visibility.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        VIPServiceEntity.ContentBean content = entity.getContent();
        this.entity = content;
        //处理医生部分
        dealDoctorInfoUI(content.getDoctorInfo());
        //处理图文部分
        dealConsultingUI(content.getCaseProducts(), content.getClinicProducts());
        //处理电话部分
        dealTelCaseUI(content.getTelProducts(),content.getClinicProducts());
        //处理家庭医生
        dealFamilyDoctorUI(content.getFamilyDoctor());
        dealSeeDoctorOnline(content.getClinicProducts());
        dealSeeDoctorBlewLine(content);

    }

    private void dealSeeDoctorBlewLine(VIPServiceEntity.ContentBean content) {
        // When the screen is opened from the flow bottom, the below-line section stays hidden
        // whatever the content holds.
        if (isFromFlowBottom) {
            mRlSeeDoctorBlewLine.setVisibility(View.GONE);
        } else {
            // The container is shown only if at least one of the three sources passes its check.
            // Old rows are removed first so a refresh does not duplicate them. The listener must
            // exist before the add calls, because getSeeDoctorBlewLineView attaches it to open
            // rows.
            if (checkFreeBooking(content.getFreeBooking())
                    || checkRegistration(content.getRegistration())
                    || checkQualityBooking(content.getConsultation())) {
                mRlSeeDoctorBlewLine.setVisibility(View.VISIBLE);
                mLlSeeDoctorOnlineBlewLineContent.removeAllViews();
                mListener = new SeeDoctorBlewLineListener();
                // Rows are appended in this order: free booking, then one row per registration
                // hospital, then quality booking.
                addFreeBooking(content.getFreeBooking());
                addRegistration(content.getRegistration());
                addQualityBooking(content.getConsultation());
            } else {
                mRlSeeDoctorBlewLine.setVisibility(View.GONE);
            }
        }

    }

    private void addQualityBooking(VIPServiceEntity.ContentBean.ConsultationBean consultation) {
        if (checkQualityBooking(consultation)) {
            // isShow is passed as the open flag. Because checkQualityBooking already required it
            // to equal IS_OPEN, this row is always the open, clickable kind.
            View view = getSeeDoctorBlewLineView(consultation.getIsShow(), "品质预约", consultation.getPrice(), TAG_QUALITY_BOOKING);
            if (view != null) {
                mLlSeeDoctorOnlineBlewLineContent.addView(view);
            }
        }

    }

    private void addRegistration(VIPServiceEntity.ContentBean.RegistrationBean registration) {
        if (checkRegistration(registration)) {
            List<VIPServiceEntity.ContentBean.RegistrationBean.InfoBean> info = registration.getInfo();
            for (int i = 0; i < info.size(); i++) {
                VIPServiceEntity.ContentBean.RegistrationBean.InfoBean infoBean = info.get(i);
                // Registration rows are always passed "1", so each hospital in info gets a
                // clickable row showing its own price.
                View view = getSeeDoctorBlewLineView("1", infoBean.getHospital(), infoBean.getPrice(), TAG_REGISTRATION);
                if (view != null) {
                    mLlSeeDoctorOnlineBlewLineContent.addView(view);
                }
            }
        }
    }

    private void addFreeBooking(VIPServiceEntity.ContentBean.FreeBookingBean freeBooking) {
        if (checkFreeBooking(freeBooking)) {
            // Free booking passes its own isOpen flag. When that flag is not IS_OPEN, the row is
            // still shown, greyed and without a click listener, and its price text is always the
            // fixed free label.
            View view = getSeeDoctorBlewLineView(freeBooking.getIsOpen(), freeBooking.getHospitalName(), "免费", TAG_FREEBOOKING);
            if (view != null) {
                mLlSeeDoctorOnlineBlewLineContent.addView(view);
            }
        }
    }

    /**
     * Returns null for a closed row unless it is free booking. Example: isOpen "0" with
     * TAG_QUALITY_BOOKING gives null, so nothing is added. isOpen "0" with TAG_FREEBOOKING gives a
     * row whose button shows the unavailable text in grey on a transparent background.
     */
    private View getSeeDoctorBlewLineView(String isOpen, String productName, String price, String tag) {
        View v = View.inflate(getActivity(), R.layout.item_vip_service, null);
        TextView nameTV = (TextView) v.findViewById(R.id.tv_product_name);
        TextView priceTV = (TextView) v.findViewById(R.id.tv_product_price);
        TextView buyNowTV = (TextView) v.findViewById(R.id.tv_buy_now);
        if (IS_OPEN.equals(isOpen)) {
            nameTV.setText(productName);
            priceTV.setText(price);
            // SeeDoctorBlewLineListener switches on this tag, so an open row without it would do
            // nothing when tapped.
            v.setTag(tag);
            v.setOnClickListener(mListener);
        } else {
            if (TAG_FREEBOOKING.equals(tag)) {
                nameTV.setText(productName);
                priceTV.setText(price);
                buyNowTV.setText("暂无可约");
                buyNowTV.setTextColor(getResources().getColor(R.color.color_b4b4b4));
                buyNowTV.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                //不需要显示的view 直接是null
                v = null;
            }
        }
        return v;
    }

    private class SeeDoctorBlewLineListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Hands the clicked view, plus this method's class, name and JVM signature, to
            // MobileDispatcher.monitorListener before the tag is handled.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/prehospital/booking/vipservice/VIPServiceFragment$SeeDoctorBlewLineListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            // A tag other than the three constants falls through with no action.
            String tag = (String) v.getTag();
            if (TAG_FREEBOOKING.equals(tag)) {
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "mianfeizhuanzhen");
                DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), mDoctorId, mDoctorName);
            } else if (TAG_QUALITY_BOOKING.equals(tag)) {
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "pinzhiyuyue");
                DoctorDetailActivity.startActivity(getActivity(), mSpaceId);
            } else if (TAG_REGISTRATION.equals(tag)) {
                UmengUtil.umengClick(getActivity(), "app_liuvipfuwu", "click", "mingyiguahao");
                PteDoctorAppointActivity.startActivityWithDocId(getActivity(), mDoctorId, mSpaceId);
            }
        }
    }

    private boolean checkQualityBooking(VIPServiceEntity.ContentBean.ConsultationBean consultation) {
        // A missing block counts as hidden; only an isShow equal to IS_OPEN shows it.
        return consultation != null && IS_OPEN.equals(consultation.getIsShow());
    }

    private boolean checkRegistration(VIPServiceEntity.ContentBean.RegistrationBean registration) {
        return registration != null && IS_OPEN.equals(registration.getIsShow());
    }

    private boolean checkFreeBooking(VIPServiceEntity.ContentBean.FreeBookingBean freeBooking) {
        return freeBooking != null; //目前页面展示是否显示免费转诊没有逻辑，根据是否有值判断
    }

    private void dealSeeDoctorOnline(List<VIPServiceEntity.ContentBean.ClinicProductsBean> clinicProducts) {
        // check is true when the list is null or empty, so true means the section is hidden.
        boolean check = checkClinicProducts(clinicProducts);
        if (check) {
            mRlSeeDoctorOnline.setVisibility(View.GONE);
        } else {
            mRlSeeDoctorOnline.setVisibility(View.VISIBLE);
            mLlSeeDoctorOnlineContent.removeAllViews();
            for (int i = 0; i < clinicProducts.size(); i++) {
                View v = View.inflate(getActivity(), R.layout.item_vip_service, null);
                TextView nameTV = (TextView) v.findViewById(R.id.tv_product_name);
                TextView priceTV = (TextView) v.findViewById(R.id.tv_product_price);
                TextView buyNowTV = (TextView) v.findViewById(R.id.tv_buy_now);
                // INVISIBLE keeps the button's space in the row while hiding it. These clinic rows
                // get no click listener and only list name and cost.
                buyNowTV.setVisibility(View.INVISIBLE);
                VIPServiceEntity.ContentBean.ClinicProductsBean clinicProductsBean = clinicProducts.get(i);
                nameTV.setText(clinicProductsBean.getProductName());
                priceTV.setText(clinicProductsBean.getCost());
                mLlSeeDoctorOnlineContent.addView(v);
            }
        }
    }

    private boolean checkClinicProducts(List<VIPServiceEntity.ContentBean.ClinicProductsBean> clinicProducts) {
        // True for a null or empty list; callers read true as there being no clinic products.
        return clinicProducts == null || clinicProducts.isEmpty();
    }

    private void dealFamilyDoctorUI(VIPServiceEntity.ContentBean.FamilyDoctorBean familyDoctor) {
        // A blank or whitespace-only cost hides the row. middleTip replaces the info text only
        // when it is non-empty; otherwise the text already in the view stays.
        if (familyDoctor == null || StringUtils.isBlank(familyDoctor.getCost())) {
            mRlFamilyDoctor.setVisibility(View.GONE);
        } else {
            mRlFamilyDoctor.setVisibility(View.VISIBLE);
            mTvFamilyDoctorPrice.setText(familyDoctor.getCost());
            if (!TextUtils.isEmpty(familyDoctor.getMiddleTip())) {
                mTvFamilyDoctorInfo.setText(familyDoctor.getMiddleTip());
            }
        }
    }

    private void dealTelCaseUI(VIPServiceEntity.ContentBean.TelProductsBean telProducts, List<VIPServiceEntity.ContentBean.ClinicProductsBean> clinicProducts) {
        // Phone consulting is shown only when there are no clinic products. For example, a name
        // and cost that are both present, together with one clinic product, still hide the row.
        if (telProducts == null
                || StringUtils.isBlank(telProducts.getProductName())
                || StringUtils.isBlank(telProducts.getCost()) || !checkClinicProducts(clinicProducts)) {
            mRlConsultingTel.setVisibility(View.GONE);
        } else {
            mRlConsultingTel.setVisibility(View.VISIBLE);
            mTvConsultTelName.setText(telProducts.getProductName());
            mTvConsultTelPrice.setText(telProducts.getCost());
        }
    }

    private void dealConsultingUI(VIPServiceEntity.ContentBean.CaseProductsBean caseProducts, List<VIPServiceEntity.ContentBean.ClinicProductsBean> clinicProducts) {
        if (caseProducts == null || StringUtils.isBlank(caseProducts.getProductName())
                || StringUtils.isBlank(caseProducts.getCost())) {
            mRlConsulting.setVisibility(View.GONE);
        } else {
            mRlConsulting.setVisibility(View.VISIBLE);
            mTvConsultPrice.setText(caseProducts.getCost());
            // The info text depends on whether clinic products exist. The product name is checked
            // for blankness above but is not shown in this section.
            if (checkClinicProducts(clinicProducts)) {//没有门诊产品时的文案
                mTvConsultInfo.setText("图文交流病情，全面细致");
            } else {
                mTvConsultInfo.setText("通过图片、文字和医生简单交流");
            }
        }
    }

    private void dealDoctorInfoUI(VIPServiceEntity.ContentBean.DoctorInfoBean doctorInfo) {
        // The image helper is given the default doctor head drawable along with the image address
        // and target view.
        HelperFactory.getInstance().getImaghelper().load(doctorInfo.getDoctorHeadImg(), mIvDoctorPortrait, R.drawable.icon_default_doctor_head);
        mTvDoctorName.setText(doctorInfo.getDoctorName());
        // The two parts are joined by two spaces. When both are empty the result is just those two
        // spaces, which isBlank treats as blank, so the view is hidden; "" and "" give "  " and a
        // hidden grade.
        String gradeAll = doctorInfo.getDoctorGrade().concat("  ").concat(doctorInfo.getDoctorEducateGrade());
        if (StringUtils.isBlank(gradeAll)) {
            mTvDoctorGrade.setVisibility(View.GONE);
        } else {
            mTvDoctorGrade.setText(gradeAll);
        }
        // The same joining rule applies to hospital name and faculty name.
        String hosAll = doctorInfo.getHospitalName().concat("  ").concat(doctorInfo.getFacultyName());
        if (StringUtils.isBlank(hosAll)) {
            mTvDoctorHospitalInfo.setVisibility(View.GONE);
        } else {
            mTvDoctorHospitalInfo.setText(gradeAll);
        }
        mTvDoctorHospitalInfo.setText(hosAll);
    }

    //选中产品后发起问诊
    @Override
    public void selectProduct(ProductBean product, String isOpenRecipe) {
        // A null product is ignored; otherwise it is kept in mProduct and handed to the diagnose
        // helper.
        if (product != null) {
            mProduct = product;
            askDiagnoseHelper.performDiagnose(product, isOpenRecipe, true);
        }
    }

    private void initDiagnoseHelper() {
        // The helper reports progress and dialog changes back through AskDiagnoseListener. That
        // listener maps them onto this fragment's wait dialog and product dialog.
        askDiagnoseHelper = new AskDiagnoseHelper(this);
        askDiagnoseHelper.setListener(new AskDiagnoseListener());
    }

    class AskDiagnoseListener implements AskDiagnoseHelper.ResultCallback {

        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailure() {

        }

        @Override
        public void showWaitDialog() {
            openWaitDialog();
        }

        @Override
        public void dismissWaitDialog() {
            closeWaitDialog();
        }

        @Override
        public void dismissServiceDialog() {
            closeServiceDialog();
        }

        @Override
        public void onRefresh() {
            refreshServiesFragment();
        }
    }

    private void initAndShowDoctorServicesDialog() {
        // Each call replaces doctorServicesDialog with a new instance, so later close and refresh
        // calls act only on the most recent one.
        doctorServicesDialog = DoctorServicesFragment.showProductsChoiceDialog(mSpaceId, mPatientId, "0", mCaseId, null, "2", isSkinDoctor);
        doctorServicesDialog.setChoiceProductCallbackListener(this);
        doctorServicesDialog.setDialogListener(new DialogCallback() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onCancel() {
            }
        });
        doctorServicesDialog.show(getChildFragmentManager(), "product_choice_dialog");
    }

    private void closeServiceDialog() {
        // The isVisible check keeps dismiss from running on a dialog that is not showing.
        if (doctorServicesDialog != null && doctorServicesDialog.isVisible()) {
            doctorServicesDialog.dismiss();
        }
    }

    private void refreshServiesFragment() {
        if (doctorServicesDialog != null) {
            doctorServicesDialog.refreshView();
        }
    }

    private void openWaitDialog() {
        // mWaitDialog is only assigned in init, so it is null-checked before use.
        if (mWaitDialog != null) {
            mWaitDialog.show();
        }
    }

    private void closeWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }

    public class PayInfoRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "getCaseServiceOrderChargeInfo";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<>();
            // The user id becomes a string through concatenation with an empty string. caseId
            // comes from the intent and may be null.
            map.put("userId", "" + User.newInstance().getUserId());
            map.put("caseId", mCaseId);
            return map;
        }
    }

    public class PayInfoResponse extends AbsAPIResponse<FlowPayInfoEntity> {

        @Override
        public void onSuccess(FlowPayInfoEntity flowPayInfoEntity) {
            // Opens the pay screen with the response content; on error the message is shown as a
            // long toast instead.
            gotoCommonPay(flowPayInfoEntity.getContent());
        }

        @Override
        public void onError(int errorCode, String msg) {
            ToastUtil.longShow(msg);
        }

        @Override
        public Class<FlowPayInfoEntity> getClazz() {
            return FlowPayInfoEntity.class;
        }
    }
}
