package com.selvotec.android.a_patient.intention;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;

import java.util.List;

/**
 * 患者的病历列表：每行显示病历标题和提交时间，勾选框标出选中的病历，点勾选框即选中该行
 */
public class ChooseMedicalHistoryAdapter extends BaseAdapter {

    public interface ISelectItemListener {
        void selectItemCallback(int position);
    }

    private Fragment fragment;
    private ISelectItemListener listener;
    private List<AllMedicalEntity.Content> medicals;

    public <T extends Fragment & ISelectItemListener> ChooseMedicalHistoryAdapter(T fragment, List<AllMedicalEntity.Content> medicals) {
        this.fragment = fragment;
        this.listener = fragment;
        this.medicals = medicals;
    }

    @Override
    public int getCount() {
        return medicals.size();
    }

    @Override
    public AllMedicalEntity.Content getItem(int position) {
        return medicals.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.a_item_choose_medical, parent, false);
        }
        AllMedicalEntity.Content medical = getItem(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_medical_title);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_medical_time);
        CheckBox cbSelect = (CheckBox) convertView.findViewById(R.id.cb_medical_select);
        AllMedicalEntity.BingliInfo bingliInfo = medical.bingliInfo;
        tvTitle.setText(bingliInfo == null ? "" : first(bingliInfo.getTitle()));
        tvTime.setText(bingliInfo == null ? "" : first(bingliInfo.getSubmitTime()));
        cbSelect.setChecked("1".equals(medical.isSelected));
        cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.selectItemCallback(position);
            }
        });
        return convertView;
    }

    private static String first(List<String> values) {
        return values == null || values.isEmpty() ? "" : values.get(0);
    }
}
