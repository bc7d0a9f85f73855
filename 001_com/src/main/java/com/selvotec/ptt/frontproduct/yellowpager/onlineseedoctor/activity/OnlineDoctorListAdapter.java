/*
 * Adapts a list of doctor entries to list rows. Each row inflates ptt_item_online_doctor_list and
 * is filled through ItemDoctorLayoutHelper. setData swaps in the caller's list and clearData
 * empties it, and both then call notifyDataSetChanged.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.helper.ItemDoctorLayoutHelper;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.entity.NewClinicDoctorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线看病医生列表界面adapter
 */
public class OnlineDoctorListAdapter extends BaseAdapter {

    private Activity activity;
    private List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorList = new ArrayList<>();
    private ItemDoctorLayoutHelper mItemDoctorLayoutHelper;


    public OnlineDoctorListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<NewClinicDoctorEntity.ContentEntity.DoctorListEntity> doctorList) {
        // Keeps the caller's list reference rather than copying it, so later changes the caller
        // makes to that list appear on the next redraw.
        this.doctorList = doctorList;
        notifyDataSetChanged();
    }

    public void clearData() {
        // A null list passed to setData is replaced first, so that clear and the later getCount
        // calls work.
        if (doctorList == null) {
            doctorList = new ArrayList<>();
        }
        doctorList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return doctorList.size();
    }

    @Override
    public Object getItem(int position) {
        return doctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (doctorList == null || doctorList.size() == 0) {
            return view;
        }

        // convertView is not reused: each call inflates a new row and creates a new helper, which
        // setDoctorLayout then reads through the field.
        view = View.inflate(activity, R.layout.ptt_item_online_doctor_list, null);
        mItemDoctorLayoutHelper = new ItemDoctorLayoutHelper(view, "", "综合");
        setDoctorLayout(doctorList.get(position));
        return view;
    }

    private void setDoctorLayout(final NewClinicDoctorEntity.ContentEntity.DoctorListEntity info) {
        mItemDoctorLayoutHelper.setDoctorLogo(info.getLogoUrl());
        mItemDoctorLayoutHelper.setDoctorName(info.getName());
        mItemDoctorLayoutHelper.setReplaDesc(info.replyTips);
        mItemDoctorLayoutHelper.setRepla(info.replyValue);
        mItemDoctorLayoutHelper.setDoctorGrade(info.getFullGrade());
        mItemDoctorLayoutHelper.setDoctorHospital(info.getHospitalFacultyFullName());
        // Carriage returns and newlines are removed so that the specialty text stays on one line.
        mItemDoctorLayoutHelper.setDoctorSpecialize(info.getSpecialize().replaceAll("\r|\n", ""));
        mItemDoctorLayoutHelper.setRating(info.getRecommendStatus(),
                info.getRecommendIndex(), info.getRankType());
        mItemDoctorLayoutHelper.setRankShow(0);
        mItemDoctorLayoutHelper.setEffect(info.getEffect());
        mItemDoctorLayoutHelper.setAttitude(info.getAttitude());
        mItemDoctorLayoutHelper.setOnlinePhoneClick(info.isPhoneOnline(), info.getSpaceId());
        NewClinicDoctorEntity.ContentEntity.DoctorListEntity.ProductInfoEntity productInfo = info.getProductInfo();

        // The text price is passed together with whether text consultation is open.
        mItemDoctorLayoutHelper.setChatPrice(productInfo.getIsOpenText(), productInfo.getTextPrice());
        mItemDoctorLayoutHelper.setSanjiaLabel(info.getIsSanJia());
    }
}
