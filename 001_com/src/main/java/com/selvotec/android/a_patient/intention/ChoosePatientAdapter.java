/*
 * Shows the patients in the selection grid, one cell per entry, and treats the final entry as the
 * add-new-patient cell. Each cell's look follows the entry's isSelected flag, which
 * ChoosePatientFragment updates before calling notifyDataSetChanged.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.ptt.flow.utils.CenteredImageSpan;

import java.util.List;

public class ChoosePatientAdapter extends BaseAdapter {

    List<PatientMedicalEntity.Patient> patients;
    Context context;

    public ChoosePatientAdapter(Context context, List<PatientMedicalEntity.Patient> patients) {
        this.context = context;
        this.patients = patients;
    }

    @Override
    public int getCount() {
        // Includes the trailing add-new entry, so a list with two real patients gives three cells.
        return patients.size();
    }

    @Override
    public Object getItem(int position) {
        return patients.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, because entries have no stable numeric key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflates and caches the child views only for a new cell; a recycled cell reuses the
        // holder from its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_net_consult_patient, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.tv_patient_name = (TextView) convertView.findViewById(R.id.tv_patient_name);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHolder.rl_container = (RelativeLayout) convertView.findViewById(R.id.rl_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The last item is the "add new patient" entry
        if (position == patients.size() - 1) {
            viewHolder.tv_patient_name.setText("添加新患者");
            viewHolder.iv_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_patient_name.setText(patients.get(position).patientName);
            viewHolder.iv_icon.setVisibility(View.GONE);
        }
        // Only "1" counts as selected; null or "0" gets the unselected colour and background.
        if ("1".equals(patients.get(position).isSelected)) {
            viewHolder.tv_patient_name.setTextColor(context.getResources().getColor(R.color.blue_title));
            viewHolder.rl_container.setBackgroundResource(R.drawable.ptt_selector_diary_selected);
        } else {
            viewHolder.tv_patient_name.setTextColor(context.getResources().getColor(R.color.common_g2));
            viewHolder.rl_container.setBackgroundResource(R.drawable.ptt_selector_diary_selected_no);
        }
        return convertView;
    }

    /**
     * The U+FFFC placeholder character gives the image span one character to draw over, and the
     * label text follows it.
     */
    private CharSequence getAddNewPatientText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append('\uFFFC');
        CenteredImageSpan span = new CenteredImageSpan(context, R.drawable.add_new_patient_icon);
        ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("添加新患者");

        return ssb;
    }

    static class ViewHolder {
        TextView tv_patient_name;
        ImageView iv_icon;
        RelativeLayout rl_container;
    }

}
