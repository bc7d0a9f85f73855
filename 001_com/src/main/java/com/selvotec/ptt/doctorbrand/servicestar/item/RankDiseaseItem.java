/*
 * Renders one doctor row of the disease ranking list and handles its phone-consultation button.
 * init binds the row's views, then bindData fills them from a RankEntity.ContentEntity: photo,
 * name, grade, hospital, the booking, case and clinic badges, the patient counts and the phone
 * button. The phone button uses a single shared listener that reads the space id from the button's
 * tag, so each bind only has to update the tag. Navigation uses the top activity taken from
 * HelperFactory when the item is created, not mContext.
 */
package com.selvotec.ptt.doctorbrand.servicestar.item;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.RankEntity;

import java.util.ArrayList;
import java.util.List;

public class RankDiseaseItem extends AbsAdapterItem<RankEntity.ContentEntity> {
    private Context mContext;
    /**
     * Field initializers run before the constructor body, so this is the top activity at the
     * moment the item is built; the login and phone screens are started from it.
     */
    private Activity mActivity = HelperFactory.getInstance().getTopActivity();

    public RankDiseaseItem(Context context) {
        mContext = context;
    }

    @InjectView(R.id.iv_doctor_head)
    RoundImageView mIvDoctorHead;           //医生头像
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;            //医生名字
    @InjectView(R.id.iv_case_ok)
    ImageView mIvCaseOk;                   //电话图标
    @InjectView(R.id.iv_book_ok)
    ImageView mIvBookOk;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView mTvDoctorFullGrade;           //完整职称
    @InjectView(R.id.tv_doctor_hospital)
    TextView mTvDoctorHospital;            //医院
    @InjectView(R.id.rl_online_phone)
    RelativeLayout mRlOnlinePhone;         //电话问诊按钮
    @InjectView(R.id.tv_patient_count_disease_title)
    TextView mTvPatientCountDiseaseTitle;  //当前疾病类型患者数量（title）
    @InjectView(R.id.tv_patient_count_disease)
    TextView mTvPatientCountDisease;       //当前疾病类型患者数量
    @InjectView(R.id.tv_patient_count_total)
    TextView mTvPatientCountTotal;         //问诊过的患者数
    @InjectView(R.id.tv_patient_count_reply)
    TextView mTvPatientCountReply;         //累计回复患者数
    @InjectView(R.id.tv_isOpenClinic)
    TextView mTvOpenClinic;                //是否筛查门诊

    @Override
    public int getItemLayout() {
        return R.layout.brand_item_rank_disease;
    }

    @Override
    public void init(View contentView) {
        // Binds the fields to contentView; bindData relies on this having run first.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(RankEntity.ContentEntity entity) {
        HelperFactory.getInstance().getImaghelper().load(entity.imgUrl, mIvDoctorHead, R.drawable.icon_default_doctor_head);
        mTvDoctorName.setText(entity.doctorName);                                                    //医生名字
        mTvDoctorFullGrade.setText(entity.getDoctorGrade());                                         //医生等级
        mTvDoctorHospital.setText(entity.hospital + " " + entity.hospitalFaculty);                   //科室
        mTvDoctorHospital.setVisibility(View.VISIBLE);
        // The flags are added, so one open flag is enough: 0 + 1 shows the badge and 0 + 0 hides
        // it. Each visibility is set both ways, so a rebound item doesn't keep an earlier row's
        // state.
        mIvBookOk.setVisibility(entity.isBookingOpened + entity.isOpenConsultation >= 1 ? View.VISIBLE : View.GONE);//是否开放预约
        mIvCaseOk.setVisibility(entity.isCaseOpened + entity.isPhoneOpened >= 1 ? View.VISIBLE : View.GONE);        //是否开放电话
        mTvOpenClinic.setVisibility(entity.isOpenClinic() ? View.VISIBLE : View.GONE);                                      //门诊筛查
        setPatientCountTypeDisease(entity);                                                          //当前疾病类型患者数
        // The phone button depends on isPhoneOnline, not on isPhoneOpened, which only feeds the
        // case badge above.
        setOnlinePhoneClick(entity.isPhoneOnline(), entity.getSpaceId());                                             //电话图标和点击事件
    }

    /**
     * 设置当前疾病类型患者和累计数量
     *
     * @param entity 数据源
     */
    private void setPatientCountTypeDisease(RankEntity.ContentEntity entity) {
        // If any of the four count views is null, none of the counts is touched.
        if (mTvPatientCountDiseaseTitle != null && mTvPatientCountDisease != null &&
                mTvPatientCountTotal != null && mTvPatientCountReply != null) {
            Resources res = mTvPatientCountTotal.getResources();
            // Only the first speciality entry is shown; with none, the views are left empty.
            mTvPatientCountDiseaseTitle.setText("");
            mTvPatientCountDisease.setText("");
            if (entity.speciality != null && !entity.speciality.isEmpty()) {                            //当前疾病类型接诊人数
                RankEntity.SpecialityEntity specialityEntity = entity.speciality.get(0);
                if (specialityEntity != null) {
                    mTvPatientCountDiseaseTitle.setText(res.getString(R.string.brand_rank_patient_count_disease, specialityEntity.diseaseName));
                    // The count is shown with a leading space, e.g. 12 becomes " 12".
                    mTvPatientCountDisease.setText(" " + specialityEntity.diseaseNum);
                }
            }
            mTvPatientCountTotal.setText(res.getString(R.string.brand_rank_patient_count_all, entity.experience));     //总计问诊的人数
            // The reply count is compared as a string, so only the exact text "0" hides the line;
            // getTotalReplyCount must not return null here.
            if (!entity.getTotalReplyCount().equals("0")) {                                             //累计回复患者数，如果为0就直接隐藏
                mTvPatientCountReply.setText(res.getString(R.string.brand_rank_patient_count_reply, entity.getTotalReplyCount()));
                mTvPatientCountReply.setVisibility(View.VISIBLE);
            } else {
                mTvPatientCountReply.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否电话在线和点击事件
     *
     * @param isPhoneOnline 是否开放电话
     * @param spaceId       点击值，跳转需要传递
     */
    public void setOnlinePhoneClick(boolean isPhoneOnline, String spaceId) {
        // Hiding is enough when offline, because a gone view receives no taps.
        if (!isPhoneOnline) {
            mRlOnlinePhone.setVisibility(View.GONE);
        } else {
            mRlOnlinePhone.setVisibility(View.VISIBLE);
            // The tag carries the space id to the shared listener, which reads it back on click.
            mRlOnlinePhone.setTag(spaceId);
            mRlOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    /**
     * One listener serves every bind; it holds no entity and works only from the clicked view.
     */
    private View.OnClickListener onlinPhoneClick =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            // Reports the clicked view and this listener's class and method signature to
            // MobileDispatcher before handling the tap.
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/doctorbrand/servicestar/item/RankDiseaseItem$1",
                    "onClick", "onClick(Landroid/view/View;)V");
            // Logged-out users are sent to the login screen instead. For logged-in users a click
            // event is reported through UmengUtil, and the booking screen opens only when the
            // network is up.
            if (User.newInstance().isLogined()) {
                UmengUtil.umengClick(mContext,"UmengeventTelonDisaeseStar");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                } else {
                    String spaceId = (String) v.getTag();
                    // The space id is the only doctor-specific value passed on; the other two
                    // arguments are fixed.
                    TelOrderBookActivity.startActivity(mActivity, spaceId, null, "");
                }
            } else {
                LoginActivity.start(mActivity, -1, null, null);
            }
        }
    };

}
