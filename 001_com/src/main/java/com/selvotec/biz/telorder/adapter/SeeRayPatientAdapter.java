/*
 * Shows the patients a check application can be made for, one row per patient. Each row is drawn
 * as selected or not from that patient's own isSelected flag. The adapter keeps no selection state
 * of its own. To change the highlight, set isSelected on the entries of the shared list and
 * refresh the adapter. Rows are reused through a ViewHolder that is built once per inflated view.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.payui.R;
import com.selvotec.biz.telorder.entity.InitSeeRaySubmitDataEntity;

import java.util.List;

/**
 * 检查申请单就诊人选择Adapter
 *
 */

public class SeeRayPatientAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored by reference without copying, so isSelected flags set on these entries elsewhere are
     * seen on the next getView.
     */
    private List<InitSeeRaySubmitDataEntity.Patient> mPatientList;
    private LayoutInflater mInflater;

    /**
     * Both colours are resolved once in the constructor instead of on every getView. Black text
     * goes on the gray-stroked white background and white text on the blue-filled one.
     */
    private int mColorNormal;
    private int mColorSelected;

    public SeeRayPatientAdapter(Context context, List<InitSeeRaySubmitDataEntity.Patient> patientList) {
        mContext = context;
        mPatientList = patientList;
        mInflater = LayoutInflater.from(mContext);

        mColorNormal = mContext.getResources().getColor(R.color.black);
        mColorSelected = mContext.getResources().getColor(com.fenratia.zhumu.R.color.white);
    }

    @Override
    public int getCount() {
        return mPatientList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPatientList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            // The layout and ids come from com.selvotec.android.R, while the colours above come from
            // the payui R class.
            convertView = mInflater.inflate(com.selvotec.android.R.layout.item_tel_see_ray_patient, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.llPatient = (LinearLayout) ButterKnife.findById(convertView, com.selvotec.android.R.id.ll_patient);
            viewHolder.tvPatientName = (TextView) ButterKnife.findById(convertView, com.selvotec.android.R.id.tv_patient_name);
            viewHolder.tvRelationship = (TextView) ButterKnife.findById(convertView, com.selvotec.android.R.id.tv_relationship);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        InitSeeRaySubmitDataEntity.Patient patient = mPatientList.get(position);

        // Each branch sets the background and both text colours, so a reused row never keeps the
        // look of the patient it showed before.
        if (patient.isSelected) {
            viewHolder.llPatient.setBackgroundResource(com.selvotec.android.R.drawable.shape_blue_stroke_blue_content);
            viewHolder.tvPatientName.setTextColor(mColorSelected);
            viewHolder.tvRelationship.setTextColor(mColorSelected);
        } else {
            viewHolder.llPatient.setBackgroundResource(com.selvotec.android.R.drawable.shape_gray_stroke_white_content);
            viewHolder.tvPatientName.setTextColor(mColorNormal);
            viewHolder.tvRelationship.setTextColor(mColorNormal);
        }

        viewHolder.tvPatientName.setText(patient.patientName);
        viewHolder.tvRelationship.setText(patient.relationship);

        return convertView;
    }

    private static class ViewHolder {
        public LinearLayout llPatient;
        public TextView tvPatientName;
        public TextView tvRelationship;
    }
}
