/*
 * Binds a list of doctor records to rows that show a rounded head image, name, optional grade,
 * department and hospital. Rows are recycled through a ViewHolder kept in each row's tag. Each
 * text first goes through isBlank, so null or blank fields become empty strings before
 * isMaxLengthForName shortens them. The name is cut to four characters and padded only when a
 * grade is shown.
 */
package com.selvotec.ptt.servicehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.home.finddoctor.FindDoctorEntity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class RecommendHorizontalListViewAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Backing list; it must be non-null because getCount and getView read it directly.
     */
    private List<FindDoctorEntity.FindDoctorEntityInfo> mLists;

    public RecommendHorizontalListViewAdapter(Context context, List<FindDoctorEntity.FindDoctorEntityInfo> lists) {
        mContext = context;
        mLists = lists;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // On a row's first use, inflate it and cache its child views in a ViewHolder stored in the
        // tag, so a recycled row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.ptt_recommend_adapter_item, null);
            viewHolder.mIvHead = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head);
            viewHolder.mIvHeadTemp = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head_temp);
            viewHolder.mTvDoctorName = (TextView) convertView.findViewById(R.id.tv_doc_name);
            viewHolder.mTvDoctorGrade = (TextView) convertView.findViewById(R.id.tv_doc_grade);
            viewHolder.mTvDoctorKeShi = (TextView) convertView.findViewById(R.id.tv_keshi);
            viewHolder.mTvDoctorHospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FindDoctorEntity.FindDoctorEntityInfo docEntity = mLists.get(position);

        String headImageUrl = docEntity.headImageForMobile;
        if (headImageUrl != null || !"".equals(headImageUrl)) {
            // Both head views get the same corner radius of 9, but only mIvHead receives the
            // loaded image.
            viewHolder.mIvHead.setRectAdius(9);
            viewHolder.mIvHeadTemp.setRectAdius(9);
            HelperFactory.getInstance().getImaghelper().load(headImageUrl, viewHolder.mIvHead, R.drawable.ptt_doctor_head_default_no_sperate);
        }

        // A blank grade hides the grade view and shows the full name. Otherwise the name is cut to
        // 4 characters before padding, so a 5-character name becomes its first 4 followed by
        // "...".
        if (StringUtils.isBlank(docEntity.doctorGrade)) {
            viewHolder.mTvDoctorGrade.setVisibility(View.GONE);
            viewHolder.mTvDoctorName.setText(isBlank(docEntity.doctorName));
        } else {

            viewHolder.mTvDoctorGrade.setVisibility(View.VISIBLE);
            viewHolder.mTvDoctorName.setText(addDocNameSpace(isMaxLengthForName(isBlank(docEntity.doctorName), 4)));
        }
        // Grade text is set even when the view is hidden, so a recycled row never keeps a stale
        // grade.
        viewHolder.mTvDoctorGrade.setText(isBlank(docEntity.doctorGrade));
        // Department and hospital are cut at 8 characters: a 10-character hospital name shows its
        // first 8 followed by "...".
        viewHolder.mTvDoctorKeShi.setText(isMaxLengthForName(isBlank(docEntity.hospitalFacultyName), 8));
        viewHolder.mTvDoctorHospital.setText(isMaxLengthForName(isBlank(docEntity.hospitalName), 8));
        return convertView;
    }

    private static class ViewHolder {
        private RoundImageView mIvHead;
        private RoundImageView mIvHeadTemp;
        private TextView mTvDoctorName;
        private TextView mTvDoctorGrade;
        private TextView mTvDoctorKeShi;
        private TextView mTvDoctorHospital;
    }

    /**
     * Maps null, empty or whitespace-only text to "", so the helpers after it never get null.
     */
    private String isBlank(String content) {
        return StringUtils.isBlank(content) ? "" : content;
    }

    /**
     * Pads only names of exactly two characters, adding two spaces. A truncated name is at least 7
     * characters long, so it is never padded.
     */
    private String addDocNameSpace(String name) {
        if (name.length() == 2) {
            return name + "  ";
        } else {
            return name;
        }
    }

    /**
     * Keeps strings of up to maxLength characters as they are. Longer ones are cut to maxLength
     * characters and end in "...", so the result can be maxLength + 3 long. content must be
     * non-null.
     */
    private String isMaxLengthForName(String content, int maxLength) {
        if (content.length() > maxLength) {
            return content.substring(0, maxLength) + "...";
        } else {
            return content;
        }
    }


}
