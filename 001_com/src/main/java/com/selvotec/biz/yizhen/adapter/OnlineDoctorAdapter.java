/*
 * Binds online doctor search results to list rows and recycles rows through a ViewHolder kept in
 * each row's tag. For each position getView fetches the doctor entity and loads its head image or
 * a default. It shows the hospital-level mark when the entity's flag asks for it and shortens long
 * names and hospital names with the ellipsis format string. It then fills the grade, hospital with
 * faculty, and specialty text through string resources.
 */
package com.selvotec.biz.yizhen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.yizhen.bean.SerachResultEntity;

import java.util.List;

public class OnlineDoctorAdapter extends BaseAdapter {

    private Context mContext;
    private List<SerachResultEntity.OnlineDoctor> mOnlineDoctorList;
    private LayoutInflater mLayoutInflater;

    public OnlineDoctorAdapter(Context mContext, List<SerachResultEntity.OnlineDoctor> mOnlineDoctorList) {
        super();
        this.mContext = mContext;
        this.mOnlineDoctorList = mOnlineDoctorList;
        // The inflater is fetched once from the passed context and reused for every new row.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mOnlineDoctorList.size();
    }

    @Override
    public Object getItem(int position) {
        return mOnlineDoctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        SerachResultEntity.OnlineDoctor tempOnlineDoctorEntity;
        // A row is inflated and its six child views are looked up only when no recycled view is
        // offered, and the holder is stored as the tag. The else branch depends on every recycled
        // view having been created here.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.biz_online_doctor_item, null);
            mHolder.ivOnlineDoctorHead = (RoundImageView) ButterKnife.findById(convertView, R.id
                    .iv_online_doctor_head);
            mHolder.ivHospitalLevel = (ImageView) ButterKnife.findById(convertView, R.id.iv_hospital_level);
            mHolder.tvOnlineDoctorName = (TextView) ButterKnife.findById(convertView, R.id.tv_online_doctor_name);
            mHolder.tvOnlineDoctorGrade = (TextView) ButterKnife.findById(convertView, R.id.tv_online_doctor_grade);
            mHolder.tvOnlineDoctorHospital = (TextView) ButterKnife.findById(convertView, R.id
                    .tv_online_doctor_hospital);
            mHolder.tvDoctorGoodAt = (TextView) ButterKnife.findById(convertView, R.id.tv_doctor_good_at);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        tempOnlineDoctorEntity = mOnlineDoctorList.get(position);
        // The URL tag is refreshed on every bind, so a recycled row never carries the previous
        // doctor's URL.
        mHolder.ivOnlineDoctorHead.setTag(tempOnlineDoctorEntity.headImgUrl);
        // A null or empty URL sets the default head directly. Otherwise the loader gets the URL,
        // the view and that same default drawable.
        if (TextUtils.isEmpty(tempOnlineDoctorEntity.headImgUrl)) {
            mHolder.ivOnlineDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().forceOrderLoad(tempOnlineDoctorEntity.headImgUrl,
                    mHolder.ivOnlineDoctorHead, R.drawable.icon_default_doctor_head);
        }
        if (tempOnlineDoctorEntity.isShowSanJiaMark()) {
            mHolder.ivHospitalLevel.setVisibility(View.VISIBLE);
        } else {
            mHolder.ivHospitalLevel.setVisibility(View.GONE);
        }
        // Names longer than 4 characters are shortened with an ellipsis
        if (TextUtils.isEmpty(tempOnlineDoctorEntity.name) || tempOnlineDoctorEntity.name.trim().length() <= 4) {
            mHolder.tvOnlineDoctorName.setText(tempOnlineDoctorEntity.name);
        } else {
            // The test uses the trimmed length, but the cut takes the first 4 characters of the
            // untrimmed name. For example, "ABCDEF" shows as format_ellipsis of "ABCD", while " AB
            // " (trimmed length 2) is shown whole.
            mHolder.tvOnlineDoctorName.setText(SelvotecApplication.getAppContext().getString(R.string
                    .format_ellipsis, tempOnlineDoctorEntity.name.substring(0, 4)));
        }
        mHolder.tvOnlineDoctorGrade.setText(tempOnlineDoctorEntity.grade);
        // Hospital names longer than 10 characters are shortened with an ellipsis
        if (TextUtils.isEmpty(tempOnlineDoctorEntity.hospitalName) || tempOnlineDoctorEntity.hospitalName.trim()
                .length() <= 10) {
            mHolder.tvOnlineDoctorHospital.setText(mContext.getString(R.string.format_doctor_info, tempOnlineDoctorEntity
                    .hospitalName, tempOnlineDoctorEntity.hospitalFacultyName));
        } else {
            // For example, a 12-character hospital name is cut to its first 10 characters and
            // passed through format_ellipsis. The result becomes the first argument of
            // format_doctor_info, beside the faculty name.
            String tempHospitalName = mContext.getString(R.string.format_ellipsis, tempOnlineDoctorEntity.hospitalName
                    .substring(0, 10));
            mHolder.tvOnlineDoctorHospital.setText(mContext.getString(R.string.format_doctor_info, tempHospitalName,
                    tempOnlineDoctorEntity.hospitalFacultyName));
        }
        mHolder.tvDoctorGoodAt.setText(mContext.getString(R.string.format_good_at, tempOnlineDoctorEntity.specialize));


        return convertView;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row skips the findById lookups.
     */
    static class ViewHolder {
        RoundImageView ivOnlineDoctorHead;
        ImageView ivHospitalLevel;
        TextView tvOnlineDoctorName;
        TextView tvOnlineDoctorGrade;
        TextView tvOnlineDoctorHospital;
        TextView tvDoctorGoodAt;
    }
}
