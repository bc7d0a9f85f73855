/*
 * Renders one doctor row of a list. init binds the row's views and builds an
 * ItemDoctorLayoutAdapter over the same content view, then bindData feeds one doctor record into
 * it. Text, rating, booking, consultation, rank, vote and phone status go through that layout
 * adapter, while the avatar and service badge are set directly on the injected views. init must
 * run before bindData, since the layout adapter and the view fields are created there.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.HospitalFacultyDiseaseDoctorEntity;
import com.selvotec.ptt.search.adapter.ItemDoctorLayoutAdapter;

public class HospitalFacultyDiseaseDoctorAdapterItem extends AbsAdapterItem<HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo> {

    /**
     * Created once per row view in init and reused for every record later bound to that row.
     */
    ItemDoctorLayoutAdapter mItemDoctorAdapter;
    /**
     * Holds the record last passed to bindData; setData and setHeadImg read from it and rely on it
     * being non-null.
     */
    private HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo mHospitalFacultyDiseaseDoctorInfo;

    @InjectView(R.id.iv_doctor_head)
    RoundImageView iv_doctorHead;//医生头像

    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView iv_doctorHeadTemp;//医生头像

    @InjectView(R.id.doctor_service_tag)
    ImageView serviceTag;


    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_doctor_screening_out;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
        // Built after injection so it works on the same content view; the two fixed strings are
        // passed through unchanged to the layout adapter.
        mItemDoctorAdapter = new ItemDoctorLayoutAdapter(contentView, "UmengeventTelonDepartRecommand", "该疾病");
    }

    @Override
    public void bindData(HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo hospitalFacultyDiseaseDoctorEntity) {
        mHospitalFacultyDiseaseDoctorInfo = hospitalFacultyDiseaseDoctorEntity;
        // A null record skips all view updates and only shows a short toast, so the row keeps
        // whatever it showed before.
        if (mHospitalFacultyDiseaseDoctorInfo != null) {
            setData();
            setHeadImg();//设置头像
        } else {
            ToastUtil.shortShow("数据有误");
        }

    }

    private void setData() {
        mItemDoctorAdapter.setDoctorName(mHospitalFacultyDiseaseDoctorInfo.name);//设置医生姓名
        mItemDoctorAdapter.setDoctorGrade(mHospitalFacultyDiseaseDoctorInfo.fullGrade.trim());//设置医生年资

        mItemDoctorAdapter.setDoctorHospital(mHospitalFacultyDiseaseDoctorInfo.hospitalFacultyFullName);//设置医生所在医院

        mItemDoctorAdapter.setDoctorSpecialize(mHospitalFacultyDiseaseDoctorInfo.specialize);//设置医生擅长

        mItemDoctorAdapter.setDoctorResentReplay(mHospitalFacultyDiseaseDoctorInfo.casePostCount2Week);//设置两周接诊数量

        mItemDoctorAdapter.setRating(mHospitalFacultyDiseaseDoctorInfo.getRecommendStatus(),mHospitalFacultyDiseaseDoctorInfo.recommendIndex);//设置推荐信息

        mItemDoctorAdapter.hasBookingVisible(mHospitalFacultyDiseaseDoctorInfo.isBookingOpened,mHospitalFacultyDiseaseDoctorInfo.isOpenConsultation);//设置是否开通预约

        mItemDoctorAdapter.hasCaseVisible(mHospitalFacultyDiseaseDoctorInfo.isCaseOpened,mHospitalFacultyDiseaseDoctorInfo.isPhoneOpened);//设置是否开通咨询和电话

        mItemDoctorAdapter.setRankShow(Integer.valueOf(mHospitalFacultyDiseaseDoctorInfo.status4RankShow));//设置是否显示榜单

        mItemDoctorAdapter.setAttitude(mHospitalFacultyDiseaseDoctorInfo.getAttitude());//设置态度评价

        mItemDoctorAdapter.setEffect(mHospitalFacultyDiseaseDoctorInfo.getEffect());//设置效果评价


        mItemDoctorAdapter.setVoteCount(mHospitalFacultyDiseaseDoctorInfo.getVoteCnt(),mHospitalFacultyDiseaseDoctorInfo.getVoteCntIn2Years(), mHospitalFacultyDiseaseDoctorInfo.rankType);//设置投票数

        mItemDoctorAdapter.setOnlinePhoneClick(mHospitalFacultyDiseaseDoctorInfo.isPhoneOnline(), mHospitalFacultyDiseaseDoctorInfo.getSpaceId());//设置电话在线状态

    }

    private void setHeadImg() {
        // Only the visible avatar gets an image loaded below; the temporary avatar view only has
        // its corner radius set here.
        iv_doctorHead.setRectAdius(9);
        iv_doctorHeadTemp.setRectAdius(8);
        // Loads logoUrl into the avatar through the shared image helper, with the default doctor
        // icon as the fallback drawable.
        HelperFactory.getInstance().getImaghelper().load(mHospitalFacultyDiseaseDoctorInfo.logoUrl, iv_doctorHead, R.drawable.ptt_doctor_default_icon);
        // An isServiceStar of 0 hides the service badge; any other value shows it.
        serviceTag.setVisibility(mHospitalFacultyDiseaseDoctorInfo.isServiceStar ==0?View.GONE:View.VISIBLE);
    }
}
