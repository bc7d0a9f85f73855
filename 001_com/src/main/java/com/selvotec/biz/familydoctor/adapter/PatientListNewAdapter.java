/*
 * Adapter listing patient entities with name, sex and age, and marking as selected the row whose
 * patientId equals the id given at construction. getView builds a fresh row per position. On the
 * matching row, it records the position in selectIndex and keeps the row's views in the fir_
 * fields. reSetSelectFirst later uses those kept views to undo the selected look and clears
 * patientId, so getView must have built the matching row before reSetSelectFirst is called.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;

import java.util.List;

/**
 * 我的家庭医生服务患者列表
 */
public class PatientListNewAdapter extends BaseAdapter {

    private Activity mContext;
    private List<GetPatientListEntity.PatientEntity> mPatientList;
    /**
     * Id of the patient to show as selected; it is compared with each entity's patientId in
     * getView and set to null by reSetSelectFirst.
     */
    String patientId;
    /**
     * Views of the most recent row built as the selected one, kept so reSetSelectFirst can restore
     * their normal look without rebuilding the list.
     */
    private RelativeLayout fir_rl_content;
    private ImageView fir_iv_icon;
    private TextView fir_tvPatientName;
    private TextView fir_tv_patient_info;
    private TextView fir_tvPatientAge;


    public PatientListNewAdapter(Activity context, List<GetPatientListEntity.PatientEntity> patientEntity, String id) {
        this.mContext = context;
        this.mPatientList = patientEntity;
        this.patientId = id;
    }

    @Override
    public int getCount() {
        return mPatientList.size();
    }

    @Override
    public Object getItem(int i) {
        return mPatientList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View contentView, ViewGroup viewGroup) {
        contentView = LayoutInflater.from(mContext).inflate(R.layout.biz_adapter_family_doctor_select_patient_list_new, null);
        ViewHolder viewHolder = new ViewHolder(contentView);
        String patientName = mPatientList.get(i).patientName;
        if (!TextUtils.isEmpty(patientName)) {
            if (patientName.length() > 8) {
                patientName = patientName.substring(0, 8) + "...";
            }
            viewHolder.tvPatientName.setText(patientName);
        }
        String sex = mPatientList.get(i).sex;
        if (TextUtils.isEmpty(sex)) {
            viewHolder.tv_patient_info.setText("");
        } else {
            // Sex codes map to a display word: "0" and "1" each get their own label, while "2" and
            // any other value fall through to an empty string.
            switch (sex) {
                case "0":
                    viewHolder.tv_patient_info.setText("女");
                    break;
                case "1":
                    viewHolder.tv_patient_info.setText("男");
                    break;
                case "2":
                default:
                    viewHolder.tv_patient_info.setText("");
                    break;
            }
        }

        String age = mPatientList.get(i).age;
        if (!TextUtils.isEmpty(age)) {
            viewHolder.tvPatientAge.setText(mPatientList.get(i).age);
        } else {
            viewHolder.tvPatientAge.setText("");
        }

        // equals is called on the entity's id, and a null patientId in the adapter matches no row.
        // Each time the matching row is rebuilt, the fir_ fields are overwritten with that row's
        // new views.
        if (mPatientList.get(i).patientId.equals(patientId)) {
            selectIndex = i;
            fir_rl_content = viewHolder.rl_content;
            fir_iv_icon = viewHolder.iv_icon;
            fir_tvPatientName = viewHolder.tvPatientName;
            fir_tv_patient_info = viewHolder.tv_patient_info;
            fir_tvPatientAge = viewHolder.tvPatientAge;
            // A selected row gets setSelected(true) on its container and icon, so state-based
            // drawables can switch, plus bold text on all three labels.
            viewHolder.rl_content.setSelected(true);
            viewHolder.iv_icon.setSelected(true);
            viewHolder.tvPatientName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tvPatientAge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            viewHolder.rl_content.setSelected(false);
            viewHolder.iv_icon.setSelected(false);
            viewHolder.tvPatientName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            viewHolder.tvPatientAge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        contentView.setTag(viewHolder);
        return contentView;
    }

    /**
     * 重置 选中
     */
    public void reSetSelectFirst() {
        fir_rl_content.setSelected(false);
        fir_iv_icon.setSelected(false);
        fir_tvPatientName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fir_tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        fir_tvPatientAge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // With patientId cleared, later getView calls bold no row, while selectIndex keeps its
        // last value.
        patientId = null;
    }

    /**
     * Position of the most recently built row that matched patientId, or -1 if none has matched;
     * read through getSelectIndex.
     */
    int selectIndex = -1;

    public int getSelectIndex() {
        return selectIndex;
    }

    static class ViewHolder {
        @InjectView(R.id.rl_content)
        RelativeLayout rl_content;

        @InjectView(R.id.tv_patient_name)
        TextView tvPatientName;

        @InjectView(R.id.iv_icon)
        ImageView iv_icon;

        @InjectView(R.id.tv_patient_info)
        TextView tv_patient_info;

        @InjectView(R.id.tv_patient_age)
        TextView tvPatientAge;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
