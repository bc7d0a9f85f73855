/*
 * Shows a private-hospital treatment package for one doctor: a doctor header, package items and
 * prices, advantages, the hospital, notices and a public-fund promise row, plus a button that
 * opens appointment booking. init reads doctorId and productId from the host activity's intent and
 * calls getInfoData, which queues a TreatmentPackageDetailApi request built with this fragment.
 * setInfoData and onError are the public methods that take the response or an error message, and
 * onRefresh sends the request again. setInfoData passes each part of the entity to a helper that
 * fills or hides its own section. The helpers also switch the base class's fragment status between
 * success and error.
 */
package com.selvotec.biz.privatehospital;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.privatehospital.adapter.PublicFundAdapter;
import com.selvotec.biz.privatehospital.api.TreatmentPackageDetailApi;
import com.selvotec.biz.privatehospital.entity.TreatmentPackageEntity;
import com.selvotec.biz.privatehospital.widget.PromiseInfoPopupWindow;
import com.selvotec.ptt.doctorbrand.base.view.BaseExpandableTextView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalDetailsActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 私立医院专区的诊疗套餐
 */
public class PteTreatmentPackageFragment extends AbsBaseFragment {

    @InjectView(R.id.btn_title_left)
    View mBtnLeft;

    @InjectView(R.id.tv_toptitle)
    TextView mTvTitle;

    /* 医生信息区域 */

    /**
     * 医生信息布局
     */
    @InjectView(R.id.pte_fragment_docdetail)
    RelativeLayout rlDoctorInfo;
    @InjectView(R.id.iv_mydoctor_head)
    RoundImageView mImgvDoctorHead;
    @InjectView(R.id.tv_mydoctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_mydoctor_grade)
    TextView mTvDoctorGrade;
    @InjectView(R.id.expandable_text)
    TextView mTvDocGoodAtInfo;//擅长
    @InjectView(R.id.etv_professional_content)
    BaseExpandableTextView etvProfessionalContent;
    @InjectView(R.id.ll_workplace_content)
    LinearLayout llWorkplaceContent;// 单位内容
    @InjectView(R.id.ll_votes_module)
    LinearLayout llVotesModule;//疗效描述
    @InjectView(R.id.ll_percent)
    LinearLayout llPercent;
    @InjectView(R.id.ll_effect)
    LinearLayout llEffect;
    @InjectView(R.id.ll_attitude)
    LinearLayout llAttitude;
    @InjectView(R.id.ratingbar_effect)
    RatingBar ratingBarEffect;
    @InjectView(R.id.tv_curative_effect_per)
    TextView tvCurativeEffectPer;
    @InjectView(R.id.ratingbar_attitude)
    RatingBar ratingBarAttitude;
    @InjectView(R.id.tv_manner_effect_per)
    TextView tvMannerEffectPer;

    @InjectView(R.id.ll_doc_goodat)
    LinearLayout llGoodat;//擅长
    @InjectView(R.id.ll_treatment)
    LinearLayout ll_treatment;//诊疗套餐label
    @InjectView(R.id.ll_package_content_list)
    LinearLayout ll_package_content_list;//诊疗套餐内容
    TreatmentPackageEntity.HotLine hotLine;
    /**
     * Read from the intent in init. getInfoData sends no request while it is empty, and it is
     * passed on to the doctor page and the appointment screen.
     */
    private String mDoctorId;
    /**
     * Set only when a response carries doctorInfo. It is null if the doctor header is tapped
     * before any data has arrived.
     */
    private String mDoctorName;

    @InjectView(R.id.gv_public_fund_promises)
    XGridView mGvPublicFundPromises;
    @InjectView(R.id.rl_public_fund)
    RelativeLayout mRlPublicFund;
    @InjectView(R.id.view_5dp)
    View view_5dp;

    /**
     * Set in init by casting getActivity(), so hosting this fragment in any other activity throws
     * ClassCastException there. Used as the inflation context for workplace rows and finished by
     * the back button.
     */
    private TreatmentPackageActivity treatmentPackageActivity;

    private PromiseInfoPopupWindow mPromiseInfoPopupWindow;
    /**
     * Promise detail text from the latest response whose public fund section is shown.
     */
    String mPromiseContent;
    /**
     * Read from the intent without a check, so it may be null. It is sent with the detail request
     * and forwarded to the appointment screen.
     */
    private String productId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pte_fragment_treatment_package;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding must come first: every later step here and in the section helpers uses the
        // injected views.
        ButterKnife.inject(this, contentView);
        treatmentPackageActivity = (TreatmentPackageActivity) getActivity();
        mDoctorId = getActivity().getIntent().getStringExtra("doctorId");
        productId = getActivity().getIntent().getStringExtra("productId");

        getInfoData();
        mGvPublicFundPromises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Packs the click arguments in order and reports them to MobileDispatcher under
                // this listener's class and method signature before handling the click.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/PteTreatmentPackageFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Every cell opens the same popup; position and id go only to the monitor.
                showPromiseWindow();
            }
        });
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Repeats the request with the ids stored in init; the intent is not read again.
        getInfoData();
    }

    private void getInfoData() {
        // Checks run in order, so with no doctor id and no network only the doctor message shows.
        // Both failures set error status without sending any request.
        if (TextUtils.isEmpty(mDoctorId)) {
            ToastUtil.longShow("未找到医生");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // The request gets this fragment and both ids, and the helper from HelperFactory
            // queues it.
            TreatmentPackageDetailApi topApi = new TreatmentPackageDetailApi(this, mDoctorId, productId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(topApi);
        }
    }


    public void setInfoData(TreatmentPackageEntity.PackageEntity entity) {
        if (entity == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // mDoctorName is replaced only when doctorInfo exists, so a response without it keeps
            // the earlier name.
            if (entity.doctorInfo != null) {
                mDoctorName = entity.doctorInfo.name;
            }
            hotLine = entity.hotLine;
            // Doctor info runs first: it sets status FRAGMENT_STATUS_SUCCESS at its end, so a null
            // productInfo in initPackageInfo afterwards can still override it with
            // FRAGMENT_STATUS_ERROR.
            initDoctorInfo(entity.doctorInfo);
            initPackageInfo(entity.productInfo);
            // Runs last and never sets a status, so the fund section cannot change what the two
            // calls before it decided.
            setPublicFundInfo(entity.serviceGuarantees);
        }
    }


    private void initPackageInfo(TreatmentPackageEntity.ProductInfo productInfo) {
        // Unlike a null doctorInfo, a null productInfo shows no toast. It only sets error status
        // and leaves all four package sections as they were.
        if (productInfo == null) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        // setPackageContent repeats the null check, although productInfo is already non-null here.
        setPackageContent(productInfo);
        setAdvantage(productInfo.advantages);
        setHospital(productInfo.hospitalAbout);
        setNotice(productInfo.notices);
    }

    /**
     * Fills the doctor header and sets status FRAGMENT_STATUS_SUCCESS at the end. A null doctorInfo
     * returns early with status FRAGMENT_STATUS_ERROR and none of the header views are touched.
     */
    private void initDoctorInfo(TreatmentPackageEntity.DoctorInfo doctorInfo) {
        if (doctorInfo == null) {
            ToastUtil.longShow("医生信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }

        // The title is set only on the success path, after the null check above.
        mTvTitle.setText("诊疗套餐");

        if (!TextUtils.isEmpty(doctorInfo.name)) {
            // Names longer than 7 characters keep their first 7 plus "...": a 10-character name
            // shows characters 0 to 6 followed by the ellipsis.
            if (doctorInfo.name.length() > 7) {
                mTvDoctorName.setText(doctorInfo.name.substring(0, 7) + "...");
            } else {
                mTvDoctorName.setText(doctorInfo.name);
            }
        } else {
            // Clears text left from an earlier response when the new name is empty.
            mTvDoctorName.setText("");
        }

        String doctorGrade = doctorInfo.grade + " " + doctorInfo.educateGrade;
        if (!TextUtils.isEmpty(doctorGrade)) {
            mTvDoctorGrade.setText(doctorGrade);
        }

        // Emptied before the loop so that a refresh does not append a second copy of every
        // workplace row.
        llWorkplaceContent.removeAllViews();
        if (doctorInfo.workPlaceList != null && doctorInfo.workPlaceList.size() > 0) {
            for (int i = 0; i < doctorInfo.workPlaceList.size(); i++) {
                View view = View.inflate(treatmentPackageActivity, R.layout.biz_pte_doctor_workplace_item, null);
                TextView workPlace = (TextView) view
                        .findViewById(R.id.tv_mydoctor_hospital_info);
                workPlace.setText(doctorInfo.workPlaceList.get(i));
                llWorkplaceContent.addView(view);
            }
        }

        // A whitespace-only URL counts as missing and shows the default head. The loader also gets
        // the default as its placeholder.
        if (TextUtils.isEmpty(doctorInfo.headImg) || TextUtils.isEmpty(doctorInfo.headImg.trim())) {
            mImgvDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .load(doctorInfo.headImg, mImgvDoctorHead, R.drawable.icon_default_doctor_head);
        }

        if (!TextUtils.isEmpty(doctorInfo.effectPercent)) {
            // Percent text becomes stars by dividing by 20, so 0 to 100 maps to 0 to 5: "90" gives
            // 4.5 stars and the label "90%". The string must parse as a float.
            float effectMark = Float.parseFloat(doctorInfo.effectPercent);
            float effectStar = effectMark / 20;
            ratingBarEffect.setRating(effectStar);
            tvCurativeEffectPer.setText(doctorInfo.effectPercent + "%");
        } else {
            llEffect.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(doctorInfo.attitudePercent)) {
            float attitudeMark = Float.parseFloat(doctorInfo.attitudePercent);
            float attitudeStar = attitudeMark / 20;
            ratingBarAttitude.setRating(attitudeStar);
            tvMannerEffectPer.setText(doctorInfo.attitudePercent + "%");
        } else {
            llAttitude.setVisibility(View.GONE);
        }

        // The votes block needs both percents present and neither equal to the exact string "0".
        // Otherwise it hides and the spacer view shows in its place; "0.0" does not equal "0" and
        // still counts as present.
        if (!TextUtils.isEmpty(doctorInfo.effectPercent) && !TextUtils.isEmpty(doctorInfo.attitudePercent) && !"0".equals(doctorInfo.effectPercent) && !"0".equals(doctorInfo.attitudePercent)) {
            llVotesModule.setVisibility(View.VISIBLE);
            view_5dp.setVisibility(View.GONE);

        } else {
            llVotesModule.setVisibility(View.GONE);
            view_5dp.setVisibility(View.VISIBLE);
        }

        //擅长显示
        if (TextUtils.isEmpty(doctorInfo.specialize)) {
            llGoodat.setVisibility(View.GONE);
        } else {
            llGoodat.setVisibility(View.VISIBLE);
            etvProfessionalContent.setIsExpandFootViewAtBottom(false);
            etvProfessionalContent.setText("擅长:" + doctorInfo.specialize);
            // Swaps the toggle child's background between an up arrow when the text is opened and
            // a down arrow when it is closed.
            etvProfessionalContent.setOnStateChangeListener(new BaseExpandableTextView.OnStateChangeListener() {
                @Override
                public void setOpenClickDrawable(View child) {
                    child.setBackgroundResource(R.drawable.brand_common_arrow_up_gray);
                }

                @Override
                public void setCloseClickDrawable(View child) {
                    child.setBackgroundResource(R.drawable.brand_common_arrow_down_gray);
                }
            });
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    @InjectView(R.id.tv_original_price)
    TextView tv_original_price;
    @InjectView(R.id.tv_public_benefit_and_money)
    TextView tv_public_benefit_and_money;
    @InjectView(R.id.tv_orgPrice)
    TextView tv_orgPrice;
    @InjectView(R.id.tv_salePrice)
    TextView tv_salePrice;
    @InjectView(R.id.tv_treatment_package_name)
    TextView tv_treatment_package_name;
    @InjectView(R.id.tv_service_price)
    TextView tv_service_price;
    @InjectView(R.id.tv_goto_appoint)
    TextView tv_goto_appoint;
    @InjectView(R.id.rl_goto_place)
    RelativeLayout rl_goto_place;

    private void setPackageContent(TreatmentPackageEntity.ProductInfo productInfo) {
        if (productInfo == null) {
            return;
        }
        //关于诊疗套餐
        tv_treatment_package_name.setText(productInfo.name);
        tv_service_price.setText(productInfo.salePrice + "元");
        tv_original_price.setText(productInfo.orgPrice + "元");
        // Paint.setFlags replaces the paint's flag set with strike-through alone rather than
        // adding to it. The same is done for the bottom-bar original price.
        tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //提醒价格补贴
        boolean isShowDiscount = !TextUtils.isEmpty(productInfo.discountAmount) && !(Float.parseFloat(productInfo.discountAmount) <= 0);
        if (isShowDiscount) {
            tv_public_benefit_and_money.setVisibility(View.VISIBLE);
            tv_public_benefit_and_money.setText("公益补贴" + productInfo.discountAmount + "元");
        } else {
            tv_public_benefit_and_money.setVisibility(View.GONE);
        }
        //诊疗套餐内容
        setPackageList(productInfo.packageContent);
        //底部预约
        tv_orgPrice.setText(productInfo.orgPrice + "元");
        tv_orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_salePrice.setText(productInfo.salePrice + "元");

        // Only the exact string "1" enables booking. Any other value, including null, greys and
        // disables the button, and a disabled view gets no clicks, so onClick never reaches the
        // appoint case then.
        if ("1".equals(productInfo.isWareBooking)) {
            tv_goto_appoint.setEnabled(true);
            tv_goto_appoint.setBackgroundResource(R.drawable.biz_blue_button_default);
        } else {
            tv_goto_appoint.setEnabled(false);
            tv_goto_appoint.setBackgroundResource(R.drawable.biz_gray_button_unenable);
        }


    }

    private void setPackageList(ArrayList<TreatmentPackageEntity.PackageDetail> packageDetails) {
        // A null or empty list hides the whole label block and leaves the old rows in place.
        if (packageDetails == null || packageDetails.size() <= 0) {
            ll_treatment.setVisibility(View.GONE);
            return;
        }

        ll_treatment.setVisibility(View.VISIBLE);
        // Old rows are removed before filling, so each refresh shows only the current package
        // items, one inflated row per detail.
        ll_package_content_list.removeAllViews();

        for (int i = 0; i < packageDetails.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_package_item, null);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);

            tv_name.setText(packageDetails.get(i).text);
            tv_num.setText(packageDetails.get(i).count);
            tv_price.setText(packageDetails.get(i).price);

            ll_package_content_list.addView(view);
        }
    }


    @InjectView(R.id.ll_advantage)
    LinearLayout ll_advantage;
    @InjectView(R.id.ll_diagnose_advantage)
    LinearLayout ll_diagnose_advantage;

    private void setAdvantage(ArrayList<String> advantages) {
        // Same hide-or-rebuild pattern as the package list: one inflated row per string, with old
        // rows removed first.
        if (advantages == null || advantages.size() <= 0) {
            ll_advantage.setVisibility(View.GONE);
            return;
        }

        ll_advantage.setVisibility(View.VISIBLE);
        ll_diagnose_advantage.removeAllViews();

        for (int i = 0; i < advantages.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_package_advantage, null);
            TextView tv_advantage = (TextView) view.findViewById(R.id.tv_advantage);
            tv_advantage.setText(advantages.get(i));
            ll_diagnose_advantage.addView(view);
        }
    }

    @InjectView(R.id.tv_place_name)
    TextView tv_place_name;
    @InjectView(R.id.tv_place_desc)
    TextView tv_place_desc;
    @InjectView(R.id.iv_tag_renzheng)
    ImageView iv_tag_renzheng;


    private void setHospital(final TreatmentPackageEntity.Hospital hospital) {
        // A null hospital returns without touching the views or the click listener, so whatever an
        // earlier response set stays.
        if (hospital == null) {
            return;
        }
        tv_place_name.setText(hospital.hospitalName + "  " + hospital.facultyName);
        if (TextUtils.isEmpty(hospital.hospitalIntro)) {
            tv_place_desc.setVisibility(View.GONE);
        } else {
            tv_place_desc.setVisibility(View.VISIBLE);
            tv_place_desc.setText("医院介绍：" + hospital.hospitalIntro.trim());
        }
        if ("1".equals(hospital.isShowCertification)) {
            iv_tag_renzheng.setVisibility(View.VISIBLE);
        } else {
            iv_tag_renzheng.setVisibility(View.GONE);
        }
        // The listener captures this hospital object. Each response with a hospital sets a new
        // listener, so a click opens the latest hospital's details.
        rl_goto_place.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the click to MobileDispatcher and logs an analytics event before opening
                // the hospital page.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/privatehospital/PteTreatmentPackageFragment$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorAppointDirectLocation");

                HospitalDetailsActivity.startActivity(getActivity(), hospital.hospitalId, hospital.hospitalName);
            }
        });

    }

    @InjectView(R.id.ll_notice)
    LinearLayout ll_notice;
    @InjectView(R.id.ll_notice_content)
    LinearLayout ll_notice_content;

    private void setNotice(ArrayList<String> notices) {
        if (notices == null || notices.size() <= 0) {
            ll_notice.setVisibility(View.GONE);
            return;
        }

        ll_notice.setVisibility(View.VISIBLE);
        ll_notice_content.removeAllViews();

        for (int i = 0; i < notices.size(); i++) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_package_notice, null);
            TextView tv_num = (TextView) view.findViewById(R.id.tv_num);
            TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);

            // Numbering is 1-based: the first notice shows "1." and the third shows "3.".
            tv_num.setText((i + 1) + ".");
            tv_notice.setText(notices.get(i));
            ll_notice_content.addView(view);
        }
    }

    private void setPublicFundInfo(TreatmentPackageEntity.ServiceGuarantees publicFundEntity) {
        if (publicFundEntity == null || publicFundEntity.isShow.equals(0)) {
            mRlPublicFund.setVisibility(View.GONE);
            return;
        }
        mRlPublicFund.setVisibility(View.VISIBLE);
        mPromiseContent = publicFundEntity.promiseDetail;
        mPromiseInfoPopupWindow = null;
        // A new adapter over promiseList replaces the grid's previous one on every response that
        // shows the section.
        PublicFundAdapter publicFundAdapter = new PublicFundAdapter(getActivity(), publicFundEntity.promiseList);
        mGvPublicFundPromises.setAdapter(publicFundAdapter);
    }

    /**
     * One handler for the four ids wired in the injector, told apart by view id.
     */
    @OnClick({R.id.btn_title_left, R.id.rl_public_fund, R.id.pte_fragment_docdetail, R.id.tv_goto_appoint})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_title_left:
                // Back finishes the whole host activity instead of popping only this fragment.
                treatmentPackageActivity.finish();
                break;
            case R.id.pte_fragment_docdetail: {
                MobclickAgent.onEvent(getActivity(), "UMengPrivateHospitalDoctorAppointDoctorInfo");

                DoctorHomeActivity.startActivity(getActivity(), mDoctorId, mDoctorName);
                break;
            }
            case R.id.rl_public_fund:
                showPromiseWindow();
                break;

            case R.id.tv_goto_appoint:
                // Connectivity is checked again at tap time; when offline, a toast shows and
                // nothing else happens.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    Intent intent = new Intent(getActivity(), PteAppointScheduleActivity.class);
                    // The product id travels under a literal key, while the doctor id uses the
                    // appointment activity's constant.
                    intent.putExtra("productId", productId);
                    intent.putExtra(PteAppointScheduleActivity.INTENT_DOCTOR_ID, mDoctorId);
                    getActivity().startActivity(intent);
                    // Must come right after startActivity to replace the default transition with
                    // the bottom push animations.
                    getActivity().overridePendingTransition(R.anim.biz_push_bottom_in, R.anim.biz_push_bottom_out);
                }
                break;
        }
    }



    /**
     * The popup is created with the promise text current at that moment. Later calls reuse it
     * until setPublicFundInfo stores newer text, which makes the next call create it again.
     */
    private void showPromiseWindow() {
        if (mPromiseInfoPopupWindow == null) {
            mPromiseInfoPopupWindow = new PromiseInfoPopupWindow(getActivity(), mPromiseContent);
        }
        // Anchored to the fund row with bottom gravity and zero offsets. Both the row and any grid
        // cell lead here.
        mPromiseInfoPopupWindow.showAtLocation(mRlPublicFund, Gravity.BOTTOM, 0, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields once the view tree is gone, so nothing may touch them until
        // init binds them again.
        ButterKnife.reset(this);
    }

    public void onError(String strError) {
        // Shows the given message as a long toast and switches to error status, as setInfoData
        // does for a null entity with its own fixed message.
        ToastUtil.longShow(strError);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }
}
