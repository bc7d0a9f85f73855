/*
 * Fills one row of a doctor list. init injects the head image and service tag views, then builds
 * an ItemDoctorLayoutAdapter over the same content view. bindData keeps the given record, and
 * setData and setHeadImg then copy its fields into that helper and into the injected views. init
 * must run before any bindData, because both private setters use the helper and views it creates.
 * The stored record is the only state shared between the two setters.
 */
package com.selvotec.ptt.consulting.hospitaldiseasedoctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.entity.HospitalDiseaseDoctorListEntity;
import com.selvotec.ptt.search.adapter.ItemDoctorLayoutAdapter;

public class HospitalDiseaseDoctorAdapterItem extends
        AbsAdapterItem<HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo> {
    private final static String TAG = "HospitalDiseaseDoctorAdapterItem";
    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;
    /**
     * Built once in init and reused on every bind. Each bindData overwrites its text, rating,
     * counts and button states for the new record.
     */
    ItemDoctorLayoutAdapter mItemDoctorLayoutAdapter;
    @InjectView(R.id.doctor_service_tag)
    ImageView serviceTag;
    /**
     * Holds the record from the last bindData. setData and setHeadImg read it without a null
     * check, which bindData guards.
     */
    private HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo mHospitalDiseaseDoctorInfo;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_doctor_screening_out;
    }

    @Override
    public void init(View contentView) {
        // Fills the three @InjectView fields that setHeadImg writes to.
        ButterKnife.inject(this, contentView);
        mItemDoctorLayoutAdapter=new ItemDoctorLayoutAdapter(contentView,"UmengeventTelonHos","该疾病");
        UtilLog.i(TAG,"================================init item");
    }

    @Override
    public void bindData(HospitalDiseaseDoctorListEntity.HospitalDiseaseDoctorInfo hospitalDiseaseDoctorInfo) {
        mHospitalDiseaseDoctorInfo = hospitalDiseaseDoctorInfo;
        // A null record shows a short toast and returns before any view is touched, so the row
        // keeps whatever the previous bind wrote.
        if(mHospitalDiseaseDoctorInfo==null){
            ToastUtil.shortShow("数据有误");
            return;
        }
        UtilLog.i(TAG,"=========================bindData:" + mHospitalDiseaseDoctorInfo.name  );
        // Text and state go first, then the head image. Both steps read the record that was just
        // checked.
        setData();
        setHeadImg();
    }

    private void setData() {
        UtilLog.i(TAG,"===========================setData:" + mHospitalDiseaseDoctorInfo.name  );
        mItemDoctorLayoutAdapter.setDoctorName(mHospitalDiseaseDoctorInfo.name);
        mItemDoctorLayoutAdapter.setDoctorGrade(mHospitalDiseaseDoctorInfo.fullGrade.trim());
        mItemDoctorLayoutAdapter.setDoctorHospital(mHospitalDiseaseDoctorInfo.hospitalFacultyFullName);
        mItemDoctorLayoutAdapter.setDoctorSpecialize(mHospitalDiseaseDoctorInfo.specialize);
        mItemDoctorLayoutAdapter.setDoctorResentReplay(mHospitalDiseaseDoctorInfo.casePostCount2Week);
        mItemDoctorLayoutAdapter.setRating(mHospitalDiseaseDoctorInfo.getRecommendStatus(),
                mHospitalDiseaseDoctorInfo.recommendIndex);

        // Each of these two calls hands the helper a pair of flags from the record, and the helper
        // sets the matching views from the pair.
        mItemDoctorLayoutAdapter.hasBookingVisible(mHospitalDiseaseDoctorInfo.isBookingOpened, mHospitalDiseaseDoctorInfo.isOpenConsultation);
        mItemDoctorLayoutAdapter.hasCaseVisible(mHospitalDiseaseDoctorInfo.isCaseOpened, mHospitalDiseaseDoctorInfo.isPhoneOpened);
        mItemDoctorLayoutAdapter.setRankShow(Integer.valueOf(mHospitalDiseaseDoctorInfo.status4RankShow));
        mItemDoctorLayoutAdapter.setEffect(mHospitalDiseaseDoctorInfo.getEffect());
        mItemDoctorLayoutAdapter.setAttitude(mHospitalDiseaseDoctorInfo.getAttitude());
        mItemDoctorLayoutAdapter.setVoteCount(mHospitalDiseaseDoctorInfo.getVoteCnt(),mHospitalDiseaseDoctorInfo.getVoteCntIn2Years(),mHospitalDiseaseDoctorInfo.rankType);
        mItemDoctorLayoutAdapter.setOnlinePhoneClick(mHospitalDiseaseDoctorInfo.isPhoneOnline(),mHospitalDiseaseDoctorInfo.getSpaceId());
    }

    private void setHeadImg() {
        // The head and its placeholder get different corner radii, 9 and 8. They are set before
        // the load so the loaded image is drawn with them.
        iv_doctorHead.setRectAdius(9);
        iv_doctorHeadTemp.setRectAdius(8);
        // Loads logoUrl into the head view through the shared image helper, passing
        // ptt_doctor_default_icon as the default drawable.
        HelperFactory
                .getInstance()
                .getImaghelper()
                .load(mHospitalDiseaseDoctorInfo.logoUrl, iv_doctorHead,
                        R.drawable.ptt_doctor_default_icon);
        // An isServiceStar of 0 hides the tag with GONE, so it takes no space in the row. Any
        // other value, such as 1, shows it.
        serviceTag.setVisibility(mHospitalDiseaseDoctorInfo.isServiceStar == 0 ? View.GONE
                : View.VISIBLE);
    }
}
