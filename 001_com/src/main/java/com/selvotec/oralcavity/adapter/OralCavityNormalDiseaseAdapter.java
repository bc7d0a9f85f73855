/*
 * Supplies disease-name chips to a FlowLayout. Each item view shows a disease name and gets a
 * click listener that opens DiseaseMessageInfoActivity for that disease. The list is held by
 * reference, so getCount and each click read its current contents.
 */
package com.selvotec.oralcavity.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.oralcavity.entity.OralCavityEntity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.sickness.DiseaseMessageInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class OralCavityNormalDiseaseAdapter implements FlowLayout.FlowLayoutAdapter {

    private List<OralCavityEntity.ContentBean.DiseasesBean> mList;
    private Activity mActivity;

    public OralCavityNormalDiseaseAdapter(Activity mActivity, List<OralCavityEntity.ContentBean.DiseasesBean> list) {
        this.mList = list;
        this.mActivity = mActivity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.brand_fragment_comment_doctor_home_flow_item;
    }

    @Override
    public int getCount() {
        // The list must not be null, and its size is read on every call.
        return mList.size();
    }

    @Override
    public void doItemAdapter(View view, final int position) {
        // The listener captures the position, not the bean, and looks the entry up again at click
        // time. If the list changes afterwards, the click uses whatever entry then sits at that
        // index.
        final OralCavityEntity.ContentBean.DiseasesBean bean = mList.get(position);
        TextView tvFlItem = (TextView) view.findViewById(R.id.tv_related_disease_item);
        tvFlItem.setText(bean.getDiseaseName());
        tvFlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before anything else, the click passes the clicked view, together with the
                // listener's class, method name and signature, to
                // MobileDispatcher.monitorListener.
                List<Object> monitorArgs = new ArrayList<>();
                monitorArgs.add(view);
                MobileDispatcher.monitorListener(monitorArgs, "com/selvotec/oralcavity/adapter/OralCavityNormalDiseaseAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Without a network connection the click does nothing.
                if (!NetWorkUtils.isNetworkConnected()) {
                    return;
                }
                // A disease named "口腔正畸" opens the page with "牙颌畸形" as the last argument; every
                // other disease passes its own name. equals is called on the name, so a null name
                // throws.
                if (mList.get(position).getDiseaseName().equals("口腔正畸")) {
                    DiseaseMessageInfoActivity.startActivity(mActivity, mList.get(position).getDiseaseId(), mList.get(position).getDiseaseKey(), "牙颌畸形");

                } else {
                    DiseaseMessageInfoActivity.startActivity(mActivity, mList.get(position).getDiseaseId(), mList.get(position).getDiseaseKey(), mList.get(position).getDiseaseName());
                }

            }
        });
    }
}
