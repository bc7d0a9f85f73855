/*
 * Binds one ranked doctor entry to a list row. The constructor's type string decides three things:
 * which hospital text is shown, whether the first speciality tag is highlighted, and which
 * analytics event the phone button records. bindData fills the avatar, name and grade, then sets
 * the service icons and both flow layouts. Last it shows or hides the online-phone button, whose
 * click listener reads the doctor's space id back from the view tag. A phone click opens the
 * booking screen for a logged-in user and the login screen otherwise.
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

public class RankSectionItem extends AbsAdapterItem<RankEntity.ContentEntity> {
    @InjectView(R.id.iv_doctor_head)
    public ImageView doctorHead;
    @InjectView(R.id.doctor_name)
    public TextView doctorName;
    @InjectView(R.id.tv_doctor_full_grade)
    public TextView doctorGrade;
    @InjectView(R.id.doctor_hospital)
    public TextView doctorHospital;
    @InjectView(R.id.ptt_experience_detials)
    public FlowLayout mFlowLayout;
    @InjectView(R.id.iv_case_ok)
    public ImageView doctorCase;
    @InjectView(R.id.iv_book_ok)
    public ImageView doctorBook;
    @InjectView(R.id.flow_layout_doctor_patient)
    public FlowLayout doctorPatient;
    @InjectView(R.id.rl_online_phone)
    public View btnOnlinePhone;
    @InjectView(R.id.tv_isOpenClinic)
    public TextView mTvOpenClinic;
    private String type;
    /**
     * Taken from HelperFactory when the item object is created, not at click time; both activity
     * launches in the click listener use it.
     */
    private Activity mActivity = HelperFactory.getInstance().getTopActivity();
    private Context mContext;
    /**
     * Stays null when type matches none of the three HospitalHomeActivity constants.
     */
    private String mUmengPageType;

    public static final String UMENGGEVENT_TELON_DISEASE_STAR = "UmengeventTelonDisaeseStar";
    public static final String UMENGGEVENT_TELON_HOS_STAR = "UmengeventTelonHosStar";
    public static final String UMENGGEVENT_TELON_DEPART_STAR = "UmengeventTelonDepartStar";

    public RankSectionItem(String type, Context context) {
        this.type = type;
        mContext = context;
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
        return R.layout.brand_item_rank_section;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(RankEntity.ContentEntity rankEntity) {
        HelperFactory.getInstance().getImaghelper().load(rankEntity.imgUrl, doctorHead, R.drawable.icon_default_doctor_head);
        doctorName.setText(rankEntity.doctorName);
        doctorGrade.setText(rankEntity.getDoctorGrade());
        // The hospital ranking shows only the faculty, the disease ranking shows hospital and
        // faculty joined by a space, and any other type hides the line.
        if (type.equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
            //全排行
            doctorHospital.setText(rankEntity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        } else if (type.equals(HospitalHomeActivity.TYPE_DIEASE)) {
            //疾病排行
            doctorHospital.setText(rankEntity.hospital + " " + rankEntity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        } else {
            //科室排行
            doctorHospital.setVisibility(View.GONE);
        }
        // Each icon appears when at least one of its two flags is set; for example 0 + 1 = 1 makes
        // it visible and 0 + 0 hides it.
        doctorBook.setVisibility((rankEntity.isBookingOpened + rankEntity.isOpenConsultation) >= 1 ? View.VISIBLE : View.GONE);
        doctorCase.setVisibility((rankEntity.isCaseOpened + rankEntity.isPhoneOpened) >= 1 ? View.VISIBLE : View.GONE);
        mTvOpenClinic.setVisibility(rankEntity.isOpenClinic() ? View.VISIBLE : View.GONE);

        //主管医生治疗患者数和回复患者数
        final Resources res = doctorPatient.getResources();
        // The total-experience entry is always added, and the reply-count entry only when
        // getTotalReplyCount is not the string "0", so the layout holds one or two items.
        final ArrayList<PatientNumber> groupList = new ArrayList<>();
        groupList.add(new PatientNumber(res.getString(R.string.brand_rank_patient_count_all_prefix), rankEntity.experience));
        if (!rankEntity.getTotalReplyCount().equals("0")) {
            groupList.add(new PatientNumber(res.getString(R.string.brand_rank_patient_count_reply_prefix), rankEntity.getTotalReplyCount()));
        }
        // A new adapter is set on each bind, so a reused row always shows the counts of the entry
        // now bound.
        doctorPatient.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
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
        //主管领域
        final ArrayList<RankEntity.SpecialityEntity> diseaseList = (ArrayList<RankEntity.SpecialityEntity>)
                rankEntity.speciality;
        // With no speciality data the adapter is not reset, so the layout is hidden to keep a
        // reused row from showing the previous doctor's speciality tags.
        if (diseaseList != null && !diseaseList.isEmpty()) {
            mFlowLayout.setVisibility(View.VISIBLE);
            // Limits the speciality tags to a single line of the flow layout.
            mFlowLayout.setMaxLines(1);
            mFlowLayout.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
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
                    // In the disease ranking the first tag gets the light stroke background and a
                    // blue text colour; every other tag gets the grey background.
                    if (type.equals(HospitalHomeActivity.TYPE_DIEASE) && position == 0) {
                        childView.setBackgroundDrawable(mContext.getResources().getDrawable(R
                                .drawable .brand_rank_shape_light_stroke_btn));
                        ((TextView) childView.findViewById(R.id
                                .pre_superoi_doc_head_label_textflow_disease)).setTextColor(Color.parseColor("#2882e7"));
                    } else {
                        childView.setBackgroundDrawable(mContext.getResources().getDrawable(R
                                .drawable.brand_rank_bg_around_gray));
                    }
                    // Each tag reads as the disease name, a space, the case count and the 例
                    // suffix.
                    RankEntity.SpecialityEntity childDate = diseaseList.get
                            (position);
                    ((TextView) childView.findViewById(R.id
                            .pre_superoi_doc_head_label_textflow_disease)).setText
                            (childDate.diseaseName + " " + childDate.diseaseNum + "例");
                }
            });
        } else {
            mFlowLayout.setVisibility(View.GONE);
        }
        // The space id is passed along so the click listener can read it from the button's tag.
        setOnlinePhoneClick(rankEntity.isPhoneOnline(), rankEntity.getSpaceId());
    }

    /**
     * One label and value pair shown in the patient-count flow layout; the value is kept as a
     * string.
     */
    public class PatientNumber {
        public String groupDetail;
        public String groupNumber;

        public PatientNumber(String groupDetail, String groupNumber) {
            this.groupDetail = groupDetail;
            this.groupNumber = groupNumber;
        }
    }

    public void setOnlinePhoneClick(boolean isPhoneOnline, String spaceId) {
        if (!isPhoneOnline) {
            btnOnlinePhone.setVisibility(View.GONE);
        } else {
            btnOnlinePhone.setVisibility(View.VISIBLE);
            // The tag is rewritten on every bind, so a reused row's button always carries the
            // space id of the entry now bound.
            btnOnlinePhone.setTag(spaceId);
            // One listener instance is shared by every bind and reads the space id from the
            // clicked view, not from this item.
            btnOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Passes the clicked view and this listener's class and method descriptor to
            // MobileDispatcher before any click handling.
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/servicestar/item/RankSectionItem$3",
                    "onClick", "onClick(Landroid/view/View;)V");
            if (User.newInstance().isLogined()) {
                // The analytics event is recorded before the network check, so a click made
                // offline is still counted.
                UmengUtil.umengClick(mContext, mUmengPageType);
                if(!NetWorkUtils.isNetworkConnected()){
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                String spaceId = (String) v.getTag();
                TelOrderBookActivity.startActivity(mActivity,
                        spaceId, null, "");
            } else {
                // A user who is not logged in is sent to login, and no event is recorded or
                // booking screen opened.
                LoginActivity.start(mActivity, -1, null, null);
            }
        }
    };
}
