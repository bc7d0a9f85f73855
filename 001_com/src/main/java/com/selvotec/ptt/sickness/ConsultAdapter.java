/*
 * Fills a list with one consultation per row: the user's question, the doctor's latest reply, the
 * reply time, the doctor's photo and a one-line doctor summary. getView inflates or reuses a row
 * and caches its views in a ViewHolder stored as the row's tag. It then hands the item to
 * bindData, which fills the views.
 */
package com.selvotec.ptt.sickness;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ConsultAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, but the constructor replaces it, so the adapter keeps the caller's
     * own list object and shows later changes to it once notified.
     */
    private List<DiseaseBaseEntity.FlowEntity> list = new ArrayList<DiseaseBaseEntity.FlowEntity>();
    private Context context;

    public ConsultAdapter(Context context, List<DiseaseBaseEntity.FlowEntity> list) {
        this.context = context;
        // Clears only the placeholder from the field initializer, not the caller's list; the
        // caller's list then takes its place and must not be null, since getCount calls size on
        // it.
        this.list.clear();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ptt_new_diease_consulting_item, parent, false);
        }
        // A reused row already carries its holder in the tag, so the findViewById lookups run only
        // once per inflated row.
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.doctorPic = (RoundImageView) convertView.findViewById(R.id.ptt_consulting_riv_doctorpic);
            viewHolder.question = (TextView) convertView.findViewById(R.id.tv_question);
            viewHolder.answer = (TextView) convertView.findViewById(R.id.tv_answer);
            viewHolder.time = (TextView) convertView.findViewById(R.id.tv_reply_time);
            viewHolder.doctor = (TextView) convertView.findViewById(R.id.tv_doctor_info);
            convertView.setTag(viewHolder);
        }
        bindData(list.get(position), viewHolder);
        return convertView;
    }

    /**
     * Every text used here, plus doctorInfo and its doctorName, must be non-null, since trim,
     * replace and length are called on them. Post texts are trimmed and stripped of line breaks so
     * that each stays on one line.
     */
    public void bindData(DiseaseBaseEntity.FlowEntity data, ViewHolder viewHolder) {
        viewHolder.answer.setText(data.lastDoctorPostContent.trim().replace("\n", ""));
        viewHolder.time.setText(data.lastPostTime);
        // The leading spaces indent the question text.
        viewHolder.question.setText("       " + data.firstUserPostContent.trim().replace("\n", ""));
        String doctor = data.doctorInfo.doctorName + " " + data.doctorInfo.grade + " " + data.doctorInfo.hospitalName + " " + data.doctorInfo.hospitalFacultyName;
        // Colors black only the first doctorName.length characters, which hold the name at the
        // start of the joined line; for example, a 3-character name colors characters 0 to 3 and
        // leaves the grade, hospital and faculty as they are.
        viewHolder.doctor.setText(TextUtil.getHeighLightText(doctor, 0, data.doctorInfo.doctorName.length(), Color.parseColor("#000000")));
        // Loads the photo into the round view, with the default doctor head drawable as the
        // fallback image.
        HelperFactory.getInstance().getImaghelper().load(data.doctorInfo.logoUrl, viewHolder.doctorPic, R.drawable.icon_default_doctor_head);
    }

    public static class ViewHolder {
        RoundImageView doctorPic;
        TextView question, answer, time, doctor;
    }
}
