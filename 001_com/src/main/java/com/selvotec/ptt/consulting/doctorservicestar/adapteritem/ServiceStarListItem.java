/*
 * Renders one doctor row of a service-star ranking list. The constructor records the list type and
 * picks an analytics event name from it. init binds the view fields from the inflated row, and
 * bindData then fills them from one ContentEntity, building two flow-layout adapters over lists
 * made fresh on each call. The type also decides which hospital text shows and which disease tag
 * is highlighted. The phone button keeps the entity's spaceId as its view tag, and one shared
 * click listener reads it back to open phone booking after checking login and network.
 */
package com.selvotec.ptt.consulting.doctorservicestar.adapteritem;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout.FlowLayoutAdapter;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity.ContentEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalMessageActivity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class ServiceStarListItem extends AbsAdapterItem<ContentEntity>{
    /**
     * Compared with equals in bindData, so a null type makes bindData throw NullPointerException.
     */
    private String type;
    private Context mContext;
    @InjectView(R.id.iv_doctor_head)
    public ImageView doctorHead;
    @InjectView(R.id.tv_doctor_name)
    public TextView doctorName;
    @InjectView(R.id.tv_doctor_full_grade)
    public TextView doctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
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
    public static final String UMENGGEVENT_TELON_DISEASE_STAR = "UmengeventTelonDisaeseStar";
    public static final String UMENGGEVENT_TELON_HOS_STAR = "UmengeventTelonHosStar";
    public static final String UMENGGEVENT_TELON_DEPART_STAR = "UmengeventTelonDepartStar";
    /**
     * Event name sent on phone clicks; stays null when the type matches none of the three
     * constants checked in the constructor.
     */
    private String mUmengPageType;
    /**
     * Taken from the helper's top activity when the item is built, not from mContext; used to
     * start the login and booking screens.
     */
    private Activity mActivity;

    public ServiceStarListItem(String type,Context context){
        this.mActivity = HelperFactory.getInstance().getTopActivity();
        this.type=type;
        mContext=context;
        if(HospitalMessageActivity.TYPE_DIEASE.equals(type)){
            mUmengPageType = UMENGGEVENT_TELON_DISEASE_STAR;
        } else if( HospitalMessageActivity.TYPE_HOSPITAL.equals(type)){
            mUmengPageType = UMENGGEVENT_TELON_HOS_STAR;
        } else if( HospitalMessageActivity.TYPE_SECTION.equals(type)){
            mUmengPageType = UMENGGEVENT_TELON_DEPART_STAR;
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_servicestar_ranklist_item;
    }

    @Override
    public void init(View contentView) {
        // Must run before bindData, which dereferences every injected field.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final ContentEntity entity) {
        HelperFactory.getInstance().getImaghelper().load(entity.imgUrl, doctorHead, R.drawable.ptt_doctor_default_icon);
        doctorName.setText(entity.doctorName);

        doctorGrade.setText(entity.getDoctorGrade());
        // Hospital pages show only the faculty; disease pages show hospital then faculty, e.g.
        // hospital "A", faculty "B" gives "A B"; any other type hides the line.
        if(type.equals(HospitalHomeActivity.TYPE_HOSPITAL)){
            doctorHospital.setText(entity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        }else if(type.equals(HospitalHomeActivity.TYPE_DIEASE)){
            doctorHospital.setText(entity.hospital+" "+entity.hospitalFaculty);
            doctorHospital.setVisibility(View.VISIBLE);
        }else{
            doctorHospital.setVisibility(View.GONE);
        }

        // Each icon shows when its two flags sum to at least 1, e.g. booking 0 plus consultation 1
        // shows the book icon, 0 plus 0 hides it.
        doctorBook.setVisibility(entity.isBookingOpened+entity.isOpenConsultation >= 1 ?View.VISIBLE:View.GONE);
        doctorCase.setVisibility(entity.isCaseOpened+entity.isPhoneOpened >= 1 ?View.VISIBLE:View.GONE);

        // The first entry is always added; the second only when the reply count is not "0", and
        // since getTotalReplyCount turns a blank count into "0", a missing count leaves one entry.
        final ArrayList<PatientNumber> groupList = new ArrayList<PatientNumber>();
        groupList.add(new PatientNumber("诊治过的患者：",entity.experience));
        if(!entity.getTotalReplyCount().equals("0")){
            groupList.add(new PatientNumber("随访中的患者：",entity.getTotalReplyCount()));
        }
        doctorPatient.setFlowLayoutAdapter(new FlowLayoutAdapter() {
            @Override
            public int getItemLayout() {
                return R.layout.ptt_servicestar_patient_number;
            }

            @Override
            public int getCount() {
                return groupList.size();
            }

            @Override
           public void doItemAdapter(View itemConvertView, int position) {
                ((TextView)itemConvertView.findViewById(R.id.tv_group_detail)).setText(groupList.get(position).groupDetail);
                ((TextView)itemConvertView.findViewById(R.id.tv_group_number)).setText(groupList.get(position).groupNumber);
            }
        });


        // 设置疾病搜索关键字颜色
        final ArrayList<ServiceStarDoctorEntity.SpecialityEntity> diseaseList;
        diseaseList = (ArrayList<ServiceStarDoctorEntity.SpecialityEntity>) entity.speciality;
        // With no specialities the old adapter is not replaced, so the layout is hidden instead
        // to keep a recycled view from showing the previous doctor's tags.
        if(diseaseList != null && !diseaseList.isEmpty()){
            mFlowLayout.setVisibility(View.VISIBLE);
            // Keeps the specialty tags to a single row.
            mFlowLayout.setMaxLines(1);
            mFlowLayout.setFlowLayoutAdapter(new FlowLayoutAdapter() {

                @Override
                public void doItemAdapter(View childView, int position) {
                    // On disease pages the first tag gets the stroked background and blue text;
                    // every other tag gets the gray background.
                    if(type.equals(HospitalHomeActivity.TYPE_DIEASE)&&position==0){
                        childView.setBackgroundDrawable(mContext.getResources()
                                .getDrawable(R.drawable.shape_light_stroke_btn));
                        ((TextView) childView.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease))
                                .setTextColor(Color.parseColor("#2882e7"));

                    }else{
                        childView.setBackgroundDrawable(mContext.getResources()
                                .getDrawable(R.drawable.ptt_bg_around_gray));
                    }
                    // Builds the label from name, a space and count, e.g. a diseaseNum of 12
                    // yields text ending in "12例".
                    ServiceStarDoctorEntity.SpecialityEntity childDate = diseaseList.get(position);
                    ((TextView) childView.findViewById(R.id.pre_superoi_doc_head_label_textflow_disease))
                            .setText(childDate.diseaseName+ " "+ childDate.diseaseNum + "例");

                }

                @Override
                public int getCount() {
                    return diseaseList.size();
                }

                @Override
                public int getItemLayout() {
                    return R.layout.ptt_item_doctor_servicestar_experience;
                }
            });

        }else{
            mFlowLayout.setVisibility(View.GONE);
        }
        setOnlinePhoneClick(entity.isPhoneOnline(),entity.getSpaceId());

    }



    /**
     * Hides the button when the doctor is not online; otherwise stores the spaceId in the view tag
     * so the single shared listener knows which doctor each row books.
     */
    public void setOnlinePhoneClick(boolean isPhoneOnline, String spaceId){
        if(!isPhoneOnline){
            btnOnlinePhone.setVisibility(View.GONE);
        }else{
            btnOnlinePhone.setVisibility(View.VISIBLE);
            btnOnlinePhone.setTag(spaceId);
            btnOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    /**
     * A logged-in user sends the analytics event, then gets a toast with no network or the booking
     * screen for the tagged spaceId; a logged-out user is sent to login and no event is recorded.
     */
    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);
            if( User.newInstance().isLogined()){
                UmengUtil.umengClick(mContext, mUmengPageType);
                if( !NetWorkUtils.isNetworkConnected() ) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    String spaceId = (String)v.getTag();
                    TelOrderBookActivity.startActivity(mActivity, spaceId, null, "");
                }
            }else{
                LoginWithMobileActivity.startLoginWithMobileActivity(mActivity);
            }
        }
    };

    /**
     * One label and count pair shown by the patient flow-layout adapter in bindData.
     */
    public class PatientNumber{
        public String groupDetail;
        public String groupNumber;

        public PatientNumber(String groupDetail,String groupNumber) {
            this.groupDetail = groupDetail;
            this.groupNumber = groupNumber;
        }
    }

}
