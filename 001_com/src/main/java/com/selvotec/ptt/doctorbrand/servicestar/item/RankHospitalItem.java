/*
 * Fills one row of a doctor ranking list, for hospital, disease or section rankings. The
 * constructor records the ranking type and the top activity, and picks the analytics event used
 * for phone clicks. bindData loads the head image and text, shows or hides the hospital line and
 * the badges, and builds two flow layouts: patient counts and disease specialities. Last it sets
 * up the online-phone button, whose shared listener reads the space id from the button's tag. That
 * tag is written for each row by setOnlinePhoneClick.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.servicestar.entity.RankEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RankHospitalItem extends AbsAdapterItem<RankEntity.ContentEntity> {

    @InjectView(R.id.iv_doctor_head)
    public ImageView doctorHead;// 医生头像
    @InjectView(R.id.tv_doctor_name)
    public TextView doctorName;// 医生姓名
    @InjectView(R.id.tv_doctor_full_grade)
    public TextView doctorGrade;// 职称与科室全称
    @InjectView(R.id.tv_doctor_hospital)
    public TextView doctorHospital;// 医院和科室
    @InjectView(R.id.ptt_experience_detials)
    public FlowLayout mFlowLayout;// 医生擅长疾病
    @InjectView(R.id.iv_case_ok)
    public ImageView doctorCase;// 电话接诊标签
    @InjectView(R.id.iv_book_ok)
    public ImageView doctorBook;// 预约接诊标签
    @InjectView(R.id.flow_layout_doctor_patient)
    public FlowLayout doctorPatient;// 医生接诊量




    /**
     * Taken from the top activity when the item is built, and used as the host for starting the
     * booking and login screens.
     */
    private Activity mActivity;

    @InjectView(R.id.rl_online_phone)
    public View btnOnlinePhone;//TelonCase

    /**
     * One listener serves every binding, so the space id must come from the clicked view's tag,
     * not from a field.
     */
    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/servicestar/item/RankHospitalItem$3",
                    "onClick", "onClick(Landroid/view/View;)V");

            // Logged-in users fire the analytics event before the network check, so the event is
            // recorded even when offline; other users go to login instead.
            if (User.newInstance().isLogined()) {
                UmengUtil.umengClick(mContext, mUmengPageType);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }

                String spaceId = (String) v.getTag();
                TelOrderBookActivity.startActivity(mActivity, spaceId, null,"");
            } else {
                LoginActivity.start(mActivity, -1, null, null);
            }

        }
    };


    /**********************************************************************
     * TYPE_HOSPITAL医院排行榜        TYPE_DIEASE疾病排行榜        TYPE_SECTION科室排行榜
     **********************************************************************/
    private String type;
    private Context mContext;
    private String mUmengPageType;

    /**
     * Analytics event ids, one per ranking type, chosen in the constructor.
     */
    public static final String UMENGGEVENT_TELON_HOS_STAR = "UmengeventTelonHosStar";
    public static final String UMENGGEVENT_TELON_DISEASE_STAR = "UmengeventTelonDisaeseStar";
    public static final String UMENGGEVENT_TELON_DEPART_STAR = "UmengeventTelonDepartStar";


    /**
     * For example, TYPE_HOSPITAL selects UMENGGEVENT_TELON_HOS_STAR; a type matching none of the
     * three leaves mUmengPageType null.
     */
    public RankHospitalItem(String type, Context mContext) {
        this.mActivity = HelperFactory.getInstance().getTopActivity();
        this.type = type;
        this.mContext = mContext;

        if (HospitalHomeActivity.TYPE_DIEASE.equals(type)) {
            mUmengPageType = UMENGGEVENT_TELON_DISEASE_STAR;
        } else if (HospitalHomeActivity.TYPE_HOSPITAL.equals(type)) {
            mUmengPageType = UMENGGEVENT_TELON_HOS_STAR;
        } else if (HospitalHomeActivity.TYPE_SECTION.equals(type)) {
            mUmengPageType = UMENGGEVENT_TELON_DEPART_STAR;
        }

    }

    @Override
    public int getItemLayout() {
        return R.layout.brand_item_rank_hospital;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * Badges use the sum of two counters, so one open service is enough: isBookingOpened 0 plus
     * isOpenConsultation 1 shows the booking badge, and 0 plus 0 hides it; the phone badge uses
     * isCaseOpened plus isPhoneOpened in the same way.
     */
    @Override
    public void bindData(RankEntity.ContentEntity contentEntity) {
        // 医生头像
        HelperFactory.getInstance().getImaghelper().load(contentEntity.imgUrl, doctorHead, R.drawable.ptt_doctor_default_icon);
        // 医生姓名
        doctorName.setText(contentEntity.doctorName);
        // 医生职称
        doctorGrade.setText(contentEntity.getDoctorGrade());
        // 医生所属医院和科室
        if (type.equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
            // Hospital rankings show only the faculty, disease rankings show the hospital and
            // faculty joined by a space, and any other type hides the line.
            doctorHospital.setText(contentEntity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        } else if (type.equals(HospitalHomeActivity.TYPE_DIEASE)) {
            doctorHospital.setText(contentEntity.hospital + " " + contentEntity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        } else {
            doctorHospital.setVisibility(View.GONE);
        }
        // 外出坐诊
        mOpenClinic.setVisibility(contentEntity.isOpenClinic() ? View.VISIBLE : View.GONE);
        // 普通预约
        doctorBook.setVisibility(contentEntity.isBookingOpened + contentEntity.isOpenConsultation >= 1 ?
                View.VISIBLE : View.GONE);
        // 电话接诊
        doctorCase.setVisibility(contentEntity.isCaseOpened + contentEntity.isPhoneOpened >= 1 ?
                View.VISIBLE : View.GONE);
        // 累计接诊量
        Resources resources = doctorPatient.getResources();
        // The total experience count is always the first chip.
        final ArrayList<PatientNumber> groupList = new ArrayList<>();
        groupList.add(new PatientNumber(resources.getString(R.string.brand_rank_patient_count_all_prefix), contentEntity.experience));
        // The reply count is compared as a string: "0" gives one chip, while "12" adds a second
        // chip.
        if (!contentEntity.getTotalReplyCount().equals("0")) {
            groupList.add(new PatientNumber(resources.getString(R.string.brand_rank_patient_count_reply_prefix), contentEntity.getTotalReplyCount()));
        }
        // The adapter reads groupList for its item count and for the label and value in each chip.
        doctorPatient.setFlowLayoutAdapter(
                new FlowLayout.FlowLayoutAdapter() {

                    @Override
                    public int getItemLayout() {
                        return R.layout.brand_common_flow_item_patient_count;
                    }

                    @Override
                    public int getCount() {
                        return groupList.size();
                    }

                    @Override
                    public void doItemAdapter(View itemView, int position) {
                        ((TextView) itemView.findViewById(R.id.tv_group_detail)).setText(groupList.get(position).groupDetail);
                        ((TextView) itemView.findViewById(R.id.tv_group_number)).setText(groupList.get(position).groupNumber);
                    }
                });

        // 疾病擅长例数
        final ArrayList<RankEntity.SpecialityEntity> diseaseList = (ArrayList<RankEntity.SpecialityEntity>) contentEntity.speciality;
        // With no specialities the adapter is not replaced, so the tag layout is hidden instead.
        mFlowLayout.setVisibility(diseaseList != null && !diseaseList.isEmpty() ? View.VISIBLE : View.GONE);
        // Speciality tags are limited to one line, and the adapter is replaced only when the list
        // has entries.
        if (diseaseList != null && !diseaseList.isEmpty()) {
            mFlowLayout.setMaxLines(1);
            mFlowLayout.setFlowLayoutAdapter(
                    new FlowLayout.FlowLayoutAdapter() {
                        @Override
                        public int getItemLayout() {
                            return R.layout.brand_common_flow_item_disease_count;
                        }

                        @Override
                        public int getCount() {
                            return diseaseList.size();
                        }


                        @Override
                        public void doItemAdapter(View childView, int position) {
                            // On disease rankings the first tag is highlighted with a light stroke
                            // and blue text; all other tags get the grey background.
                            if (type.equals(HospitalHomeActivity.TYPE_DIEASE) && position == 0) {
                                childView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.brand_rank_shape_light_stroke_btn));
                                ((TextView) childView.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease)).setTextColor(Color.parseColor("#2882e7"));
                            } else {
                                childView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.brand_rank_bg_around_gray));
                            }

                            // Each tag reads as the disease name, a space, the case count and then
                            // 例, for example "name 12例".
                            RankEntity.SpecialityEntity specialityEntity = diseaseList.get(position);
                            ((TextView) childView.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease)).setText(specialityEntity.diseaseName + " "
                                    + specialityEntity.diseaseNum + "例");
                        }
                    });
        }

        // The phone button is set up last, from the entry's online flag and space id.
        setOnlinePhoneClick(contentEntity.isPhoneOnline(), contentEntity.getSpaceId());
    }

    @InjectView(R.id.tv_isOpenClinic)
    TextView mOpenClinic;

    /**
     * When the doctor is offline the button is only hidden; when online, the space id goes into
     * the tag for the shared listener to read.
     */
    public void setOnlinePhoneClick(boolean isPhoneOnline, String spaceId) {
        if (!isPhoneOnline) {
            btnOnlinePhone.setVisibility(View.GONE);
        } else {
            btnOnlinePhone.setVisibility(View.VISIBLE);
            btnOnlinePhone.setTag(spaceId);
            btnOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    /**
     * A label and value pair shown as one chip in the patient-count flow layout.
     */
    public class PatientNumber {
        public String groupDetail;
        public String groupNumber;

        public PatientNumber(String groupDetail, String groupNumber) {
            this.groupDetail = groupDetail;
            this.groupNumber = groupNumber;
        }
    }
}
