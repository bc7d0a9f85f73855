package com.selvotec.android.adapter.disease;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

/**
 * 相关疾病列表：每行一个疾病名
 */
public class DiseaseReleateListAdapter extends ListAdapter {

    public DiseaseReleateListAdapter(Activity activity, List<Object> list, PageEntity page) {
        super(activity, list, page);
    }

    @Override
    protected View getConverView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflateView(R.layout.item_disease);
        }
        Map<String, Object> disease = getEntity(position);
        Object name = disease == null ? null : disease.get("name");
        ((TextView) convertView.findViewById(R.id.tv_disease_name)).setText(name == null ? "" : name.toString());
        convertView.findViewById(R.id.tv_disease_doctor_count).setVisibility(View.GONE);
        return convertView;
    }
}
