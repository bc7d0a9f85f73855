/*
 * Binds one doctor entry of a service list into a reused row: doctor photo, name, grade, hospital,
 * badge icons, patient counts and an optional online phone button. init must run first on the
 * inflated row so the injected view fields exist before any bindData call. bindData fills every
 * view from the model on each call, so values from an earlier bind are overwritten or hidden. The
 * phone button stores the doctor's space id in its tag, and one shared listener reads it back on
 * click to open the phone booking screen, or the login screen when no user is logged in.
 */
package com.selvotec.ptt.consulting.doctorservicestar.adapteritem;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Each field below is filled by ButterKnife.inject in init, using the matching resource id in the
 * annotation.
 */
public class DiseaseServiceListItem extends AbsAdapterItem<ServiceStarDoctorEntity.ContentEntity> {
    @InjectView(R.id.iv_doctor_head)
    RoundImageView mIvDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.iv_case_ok)
    ImageView mIvCaseOk;
    @InjectView(R.id.iv_book_ok)
    ImageView mIvBookOk;
    @InjectView(R.id.tv_doctor_full_grade)
    TextView mTvDoctorFullGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView mTvDoctorHospital;
    @InjectView(R.id.rl_online_phone)
    RelativeLayout mRlOnlinePhone;
    @InjectView(R.id.tv_patient_count_disease_title)
    TextView mTvPatientCountDiseaseTitle;
    @InjectView(R.id.tv_patient_count_disease)
    TextView mTvPatientCountDisease;
    @InjectView(R.id.tv_patient_count_total)
    TextView mTvPatientCountTotal;
    @InjectView(R.id.tv_patient_count_reply)
    TextView mTvPatientCountReply;

    private Context mContext;
    /**
     * Captured once, when the item is constructed, as whatever activity is on top at that moment;
     * every screen this item opens is started from it, not from mContext.
     */
    private Activity mActivity = HelperFactory.getInstance().getTopActivity();

    public DiseaseServiceListItem(Context context) {
        mContext = context;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_servicestar_disease_item;
    }

    @Override
    public void init(View contentView) {
        // Must run before bindData, which uses the injected fields without null checks except in
        // the patient count helper.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(ServiceStarDoctorEntity.ContentEntity model) {
        HelperFactory.getInstance().getImaghelper().load(model.imgUrl,mIvDoctorHead, R.drawable.ptt_doctor_default_icon);
        mTvDoctorName.setText(model.doctorName);
        mTvDoctorFullGrade.setText(model.getDoctorGrade());
        mTvDoctorHospital.setText(model.hospital + " " + model.hospitalFaculty);
        mTvDoctorHospital.setVisibility(View.VISIBLE);
        // The booking badge shows when at least one of the two flags is set; for example
        // isBookingOpened 0 and isOpenConsultation 1 sum to 1, so it is visible.
        mIvBookOk.setVisibility(((model.isBookingOpened + model.isOpenConsultation) >= 1) ? View.VISIBLE : View.GONE);
        // Same rule for the case badge: a sum of 0 for the case and phone flags hides it, any sum
        // of 1 or more shows it.
        mIvCaseOk.setVisibility(((model.isCaseOpened + model.isPhoneOpened) < 1) ? View.GONE : View.VISIBLE);
        setPatientCountTypeDisease(model);
        // Called on every bind so a reused row whose doctor has no online phone gets the button
        // hidden again.
        setOnlinePhoneClick(model.isPhoneOnline(), model.getSpaceId());
    }

    /**
     * Returns silently if any count view is missing. Only the first speciality entry is shown.
     * With a null or empty list, the disease title and count are cleared.
     */
    private void setPatientCountTypeDisease(ServiceStarDoctorEntity.ContentEntity model) {
        if (mTvPatientCountDiseaseTitle == null
                || mTvPatientCountDisease == null
                || mTvPatientCountTotal == null
                || mTvPatientCountReply == null) {
            return;
        }
        // Cleared first so that a model with no usable speciality entry does not keep the disease
        // text from a previous bind of this row.
        mTvPatientCountDiseaseTitle.setText("");
        mTvPatientCountDisease.setText("");
        if (model.speciality != null && !model.speciality.isEmpty()) {
            ServiceStarDoctorEntity.SpecialityEntity typeDiseaseSpecialityEntity = model.speciality.get(0);
            if (typeDiseaseSpecialityEntity != null) {
                mTvPatientCountDiseaseTitle.setText("诊治过的" + typeDiseaseSpecialityEntity.diseaseName);
                mTvPatientCountDisease.setText(" " + typeDiseaseSpecialityEntity.diseaseNum);
            }

        }
        mTvPatientCountTotal.setText("诊治过的患者：" + model.experience + "例");
        // A reply count of "12" shows the line with 12 in it; exactly "0" hides the line instead
        // of showing a zero count.
        if (!model.getTotalReplyCount().equals("0"))
        {
            mTvPatientCountReply.setText("随访中的患者：" + model.getTotalReplyCount() + "例");
            mTvPatientCountReply.setVisibility(View.VISIBLE);
        } else {
            mTvPatientCountReply.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is set in both branches, so a reused row never keeps a button from an earlier
     * doctor. The spaceId goes in the view tag so the single shared listener below knows which
     * doctor was clicked.
     */
    public void setOnlinePhoneClick(boolean phoneIsOnline, String spaceId) {
        if (!phoneIsOnline) {
            mRlOnlinePhone.setVisibility(View.GONE);
        } else {
            mRlOnlinePhone.setVisibility(View.VISIBLE);
            mRlOnlinePhone.setTag(spaceId);
            mRlOnlinePhone.setOnClickListener(onlinPhoneClick);
        }
    }

    /**
     * One listener instance is shared by every bind of this item; it holds no doctor data itself
     * and relies on the tag set above.
     */
    private View.OnClickListener onlinPhoneClick = new View.OnClickListener() {

        @Override
        public void onClick(View paramView) {
            NBSEventTrace.onClickEvent(paramView);
            // A logged-in user must also be online; with no connection only a toast is shown and
            // nothing is started. Without login, the login screen opens instead.
            if (User.newInstance().isLogined()) {
                UmengUtil.umengClick(mContext, "UmengeventTelonDisaeseStar");
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    String spaceId = (String) paramView.getTag();
                    TelOrderBookActivity.startActivity(mActivity, spaceId, null, "");
                }
            } else {
                LoginWithMobileActivity.startLoginWithMobileActivity(mActivity);
            }
        }
    };
}
